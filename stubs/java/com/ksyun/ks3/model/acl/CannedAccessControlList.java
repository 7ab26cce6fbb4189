/*
 * Stand-in for the Kingsoft KS3 object storage SDK (com.ksyun.ks3, a vendor SDK no registry
 * serves). The object store can't be had: who may read an object.
 */
package com.ksyun.ks3.model.acl;

public enum CannedAccessControlList {
    Private,
    PublicRead,
    PublicReadWrite
}

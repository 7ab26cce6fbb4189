/*
 * Stand-in for the Kingsoft KS3 object storage SDK (com.ksyun.ks3, a vendor SDK no registry
 * serves). The object store can't be had: an upload of a file as bucket/key.
 */
package com.ksyun.ks3.services.request;

import com.ksyun.ks3.model.acl.CannedAccessControlList;

import java.io.File;

public class PutObjectRequest {

    private final String bucket;
    private final String key;
    private final File file;
    private CannedAccessControlList cannedAcl;
    private String url;

    public PutObjectRequest(String bucket, String key, File file) {
        this.bucket = bucket;
        this.key = key;
        this.file = file;
    }

    public void setCannedAcl(CannedAccessControlList cannedAcl) {
        this.cannedAcl = cannedAcl;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Where the object can be read once it is uploaded. */
    public String getUrl() {
        return url;
    }
}

/*
 * Stand-in for the Kingsoft KS3 object storage SDK (com.ksyun.ks3, a vendor SDK no registry
 * serves). The object store can't be had: the client settings (defaults only).
 */
package com.ksyun.ks3.services;

public class Ks3ClientConfiguration {

    public static Ks3ClientConfiguration getDefaultConfiguration() {
        return new Ks3ClientConfiguration();
    }
}

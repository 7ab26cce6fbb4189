/*
 * Stand-in for the Kingsoft KS3 object storage SDK (com.ksyun.ks3, a vendor SDK no registry
 * serves). The object store can't be had: an upload error.
 */
package com.ksyun.ks3.exception;

public class Ks3Error {

    private final String message;

    public Ks3Error(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

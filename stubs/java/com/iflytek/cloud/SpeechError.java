/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a vendor jar no registry serves).
 * Speech is a device service that can't be had here: an error reported to a listener.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

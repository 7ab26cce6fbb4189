/*
 * VIP receipt outcome callbacks, plus a primitive boolean that tells whether a QR code was used.
 */
package com.ixnerel.videos.view.activity.view;

public interface ScanResultView {
    void receivedVipSuccess();

    void receivedVipFail();

    void checkQrCodeUsed(boolean result);

}

/*
 * Declares VIP receipt by code and a check of whether a QR code is used.
 */
package com.ixnerel.videos.presenter;

public interface ScanResultPresenter {
    void receivedVip(String vipCode);
    void checkQrCodeUsed(String qrCode);
}

/*
 * Declares one login operation driven by a QR code string.
 */
package com.ixnerel.videos.presenter;

public interface LoginPresenter {
    void qrCodeLogin(String qrCode);
}

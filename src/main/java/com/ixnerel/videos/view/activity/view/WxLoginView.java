package com.ixnerel.videos.view.activity.view;

public interface WxLoginView {
    /**
     * 微信 扫码登陆 成功
     */
    void onQrCodeLoginSuccess();
}

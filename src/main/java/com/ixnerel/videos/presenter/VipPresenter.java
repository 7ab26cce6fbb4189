/*
 * Declares two no-argument requests that implementing presenters must supply.
 */
package com.ixnerel.videos.presenter;

public interface VipPresenter {
    void getVideoEquityPermission(); //获取视频特权
    void getVideoPackageProfit(); //视频面板收益
}

/*
 * Declares permission, VIP type, welfare data and paged profit rank requests.
 */
package com.ixnerel.videos.presenter;

public interface CreateVideoWelfarePresenter {
    void getUserUpVideoPermission();
    void getVipType();
    void getCreateVideoWelfareData();
    void getCreateProfitRankList(int startPage,int pageSize);
}

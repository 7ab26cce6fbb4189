/*
 * Declares keyword search, paged joiner listing, gift data, joining and praise by int id for one
 * feature.
 */
package com.ixnerel.videos.presenter;

public interface CollectPraiseSendGiftPresenter {
    void searchCollectPraiseUser(String keyword);
    void getCollectPraiseJoinerData(int startPage,int pageSize);
    void getCollectPraiseGiftData();
    void requestJoinCollectGift();
    void requestClickUserPraise(int id);
}

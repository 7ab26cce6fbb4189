package com.ixnerel.videos.presenter;

public interface RankListPresenter {
    void getRankListData(int index, int currentIndex);
    void getRankBanner();
    void checkPlayVideoPermission(String videoId);
}

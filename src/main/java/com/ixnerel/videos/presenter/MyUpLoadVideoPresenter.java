/*
 * Declares paged listing, typed operations by string id and deletion by int id.
 */
package com.ixnerel.videos.presenter;

public interface MyUpLoadVideoPresenter {
    void requestMyUpVideo(int currentIndex,int index);
    void requestOperateVideo(int optionType, String videoId);
    void requestDelVideo(int videoId);
}

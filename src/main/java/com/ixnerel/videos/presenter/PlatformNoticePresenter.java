/*
 * Every method defaults to an empty body, so implementers override only the requests they need.
 */
package com.ixnerel.videos.presenter;

public interface PlatformNoticePresenter {
    default void requestPlatformMessageData(int currentPage, int pageSize){}
    default void requestPlatformNoticeData(int currentPage, int pageSize){}
    default void requestSquareVideoDetail(String videoId){}
}

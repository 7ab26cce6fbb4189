/*
 * Declares collect and uncollect by video id, paged VIP movie listing by classify id, and detail
 * and typed permission requests.
 */
package com.ixnerel.videos.presenter;

public interface VipMovieChildPresenter {
    void collectMethod(String videoId);
    void deleteCollectMethod(String videoId);
    void requestVipMovie(int page, int pageSize, int classifyId);
    void requestPlayVideoDetail(String videoId);
    void checkPlayVideoPermission(String videoId, int type);
}

/*
 * Adds collection, classification, video list, detail and permission calls to the follow calls;
 * two home recommend methods default to empty bodies.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.req.MovieReq;

public interface RecommendVideoPresenter extends BaseSquarePresenter {
    //广场收藏
    void collectMethod(String videoId);

    //广场删除收藏
    void deleteCollectMethod(String videoId);

    //获取二级分类
    void getSecondClassify(long categoryId);

    //视频列表
    void getCollectVideo(MovieReq movieReq);

    //首页分类
    void getHomeFragmentVideo(long categoryId, int page, int pageSize);
    /**
     * Does nothing unless an implementer overrides it, and neither does getHomeRecommendData
     * below.
     */
    default void getHomeRecommendSecondClassify(){}
    default void getHomeRecommendData(int page, int pageSize){}
    void requestPlayVideoDetail(String videoId);
    void checkPlayVideoPermission(String videoId);
}

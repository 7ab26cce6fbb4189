package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpHYResp;
import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.DynamicSearchResponse;
import com.ixnerel.videos.model.bean.bean.HomeCategoryBean;
import com.ixnerel.videos.model.bean.bean.HomeFragmentBean;
import com.ixnerel.videos.model.bean.bean.LabelBean;
import com.ixnerel.videos.model.bean.bean.LarvaBean;
import com.ixnerel.videos.model.bean.bean.MovieBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.MovieRecommendResp;
import com.ixnerel.videos.model.bean.bean.MyUpVideoBean;
import com.ixnerel.videos.model.bean.bean.SecondClassifyBean;
import com.ixnerel.videos.model.bean.bean.SequelVideoBean;
import com.ixnerel.videos.model.bean.bean.UpVideoBean;
import com.ixnerel.videos.model.bean.req.RecommentMovieReq;
import com.ixnerel.videos.model.bean.req.UpVideoReq;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/***
 *
 * @desc 推荐电影
 */

public interface RecommendMovieService {

    /**
     * 视频换一批
     * @param body
     * @return
     */
    @POST("magic3dRecommend")
    Observable<HttpResp<MovieRecommendResp>> getRecommendVideo(@Body RequestBody body);

    /**
     * 首页视频列表
     * @param req
     * @return
     */
    @POST("getVideos")
    Observable<HttpHYResp<List<MovieBean>>> getIndexVideoList(@Body RecommentMovieReq req);

    /**
     * 一级分类
     * @return
     */
    @POST("newMagic3dCategoryParent")
    Observable<HttpResp<List<HomeCategoryBean>>> getHomeCategory(@Body RequestBody body);

    /**
     * 二级分类
     * @return
     */
    @POST("videosRevision/revisionCategory")
    Observable<HttpResp<List<SecondClassifyBean>>> getSecondClassify(@Body RequestBody body);

    /**
     * 套系视频
     * @return
     */
    @POST("videosRevision/teleplayVideosList")
    Observable<HttpResp<SequelVideoBean>> getSequelVideo(@Body RequestBody body);

    /**
     * 获取广场视频推荐
     * @return
     */
    @POST("videosRevision/getRecommend")
    Observable<HttpResp<List<MovieBeanDTO>>> squareRecommend(@Body RequestBody body);

    /**
     * 男女版分类二级分类接口
     */
    @POST("videosRevision/getRecommend/secondClassification")
    Observable<HttpResp<List<SecondClassifyBean>>> getHomeRecommendSecondClassify();

    /**
     * 获取动画所有数据
     * @return
     */
    @POST("videosRevision/teleplaySeries")
    Observable<HttpResp<List<LarvaBean>>> getLarvaData(@Body RequestBody body);

    /**
     * 获取男女版推荐视频
     * @param body
     * @return
     */
    @POST("videosRevision/getRecommendVideo")
    Observable<HttpResp<HomeFragmentBean>> getHomeRecommendVideo(@Body RequestBody body);

    /**
     * 获取收藏视频
     * @return
     */
    @POST("getMagic3DCollector")
    Observable<HttpResp<List<MovieBeanDTO>>> getCollectionVideo(@Body RequestBody body);

    /**
     * 标记上传的视频
     * @param body
     * @return
     */
    @POST("videosRevision/editFlagUserVideo")
    Observable<HttpResp<UpVideoBean>>  delUpVideo(@Body RequestBody body);

    /**
     * 获取Tab(首页)
     * @return
     */
    @POST("videosRevision/parentVideosList")
    Observable<HttpResp<HomeFragmentBean>> getHomeVideo(@Body RequestBody body);

    /**
     * 视频搜索接口
     * @param body
     * @return
     */
    @POST("searchVideos")
    Observable<HttpResp<List<MovieBeanDTO>>> searchVideo(@Body RequestBody body);

    /**
     * 根据ID获取视频详情
     * @param body
     * @return
     */
    @POST("videosRevision/videosDtl")
    Observable<HttpResp<MovieBeanDTO>> getVideoDetailById(@Body RequestBody body);

    /**
     * 获取视频详情推荐关联视频
     * @param body
     * @return
     */
    @POST("videosRevision/revisionRecommend")
    Observable<HttpResp<List<MovieBeanDTO>>> videoDetailRecommend(@Body RequestBody body);

    /**
     * 获取标签接口
     */
    @POST("videosRevision/getAllUserLabel")
    Observable<HttpResp<List<LabelBean>>> getVideoLabel(@Body RequestBody body);

    /**
     * 获取当日剩余的上传次数
     * **/
    @POST("videosRevision/getUserUploadLimitNums")
    Observable<HttpResp<String>> requestTodayUpVideo();

    /**
     * 我的视频
     * **/
    @POST("videosRevision/userIdSeekVideo")
    Observable<HttpResp<MyUpVideoBean>> getMyUpVideo(@Body RequestBody body);

    /**
     * 动态广场
     * **/
    @POST("videosRevision/IdSeekVideo")
    Observable<HttpResp<DynamicBean>> getSquareVideo(@Body RequestBody body);

    /**修改动态视频**/
    @POST("videosRevision/editUserIdSeekVideo")
    Observable<HttpResp<UpVideoBean>> operateUpVideo(@Body RequestBody body);

    /**动态搜索视频**/
    @POST("videosRevision/search/userVideo")
    Observable<HttpResp<DynamicSearchResponse>> searchVideoDynamic(@Body RequestBody body);

    /**
     * 上传视频
     * @param body
     * @return
     */
    @POST("videosRevision/upload/addVideo")
    Observable<HttpResp> requestUpVideo(@Body UpVideoReq body);

}

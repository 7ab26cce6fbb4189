/*
 * Static wrappers for video requests: home categories and feeds, search, detail pages, sequels,
 * recommendations, classifications and the user's own uploaded videos. Every method asks
 * Service.getRecommendMovie() for one call and hands it with the caller's listener to
 * subscribeOnUiThread from BaseApi, so results arrive only through that listener. Request beans
 * pass through unchanged, while plain strings are wrapped as JSON bodies and sent verbatim. The
 * class holds no fields, and no method depends on another having run first.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.DynamicSearchResponse;
import com.ixnerel.videos.model.bean.bean.HomeCategoryBean;
import com.ixnerel.videos.model.bean.bean.HomeFragmentBean;
import com.ixnerel.videos.model.bean.bean.LabelBean;
import com.ixnerel.videos.model.bean.bean.LarvaBean;
import com.ixnerel.videos.model.bean.bean.MovieBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.MyUpVideoBean;
import com.ixnerel.videos.model.bean.bean.SecondClassifyBean;
import com.ixnerel.videos.model.bean.bean.SequelVideoBean;
import com.ixnerel.videos.model.bean.bean.UpVideoBean;
import com.ixnerel.videos.model.bean.req.RecommentMovieReq;
import com.ixnerel.videos.model.bean.req.UpVideoReq;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecommendMovieApi extends BaseApi {

    /**
     * getChildrenList maps to getIndexVideoList and passes the RecommentMovieReq bean unchanged.
     */
    public static void getChildrenList(RecommentMovieReq request, final OnHttpFinishListener<List<MovieBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getRecommendMovie().getIndexVideoList(request), httpFinishListener);
    }

    /**
     * searchVideo and searchVideoDynamic send the same kind of body but hit different calls: this
     * one yields a list of MovieBeanDTO, the other a single DynamicSearchResponse. The text is
     * sent verbatim, so a bare search word must already be wrapped in the JSON the endpoint
     * expects.
     */
    public static void searchVideo(String videoName, final OnHttpFinishListener<List<MovieBeanDTO>> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), videoName);
        subscribeOnUiThread(Service.getRecommendMovie().searchVideo(body), httpFinishListener);
    }

    public static void searchVideoDynamic(String videoName, final OnHttpFinishListener<DynamicSearchResponse> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), videoName);
        subscribeOnUiThread(Service.getRecommendMovie().searchVideoDynamic(body), httpFinishListener);
    }

    /**
     * getCollectionVideo and videoDetailRecommend both return MovieBeanDTO lists built from the
     * caller's verbatim JSON text.
     */
    public static void getCollectionVideo(String request, OnHttpFinishListener<List<MovieBeanDTO>> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().getCollectionVideo(body), httpFinishListener);
    }

    public static void getHomeCategory(String request, OnHttpFinishListener<List<HomeCategoryBean>> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().getHomeCategory(body), httpFinishListener);
    }

    /**
     * getHomeVideo and getHomeRecommendVideo below both deliver a HomeFragmentBean, each from a
     * different service call.
     */
    public static void getHomeVideo(String request, OnHttpFinishListener<HomeFragmentBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().getHomeVideo(body), httpFinishListener);
    }

    public static void videoDetailRecommend(String request, OnHttpFinishListener<List<MovieBeanDTO>> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().videoDetailRecommend(body), httpFinishListener);
    }

    /**
     * The videoId string becomes the whole body unchanged, so a plain id rather than JSON text is
     * sent as-is under a JSON content type.
     */
    public static void sequelVideoDetail(String videoId, OnHttpFinishListener<SequelVideoBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), videoId);
        subscribeOnUiThread(Service.getRecommendMovie().getSequelVideo(body), httpFinishListener);
    }

    /**
     * Routes to the service's squareRecommend call, not a sequel-specific one. recommendNum is a
     * String sent verbatim as the JSON body, so a count must already be inside JSON text.
     */
    public static void sequelRecommend(String recommendNum, OnHttpFinishListener<List<MovieBeanDTO>> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), recommendNum);
        subscribeOnUiThread(Service.getRecommendMovie().squareRecommend(body), httpFinishListener);

    }

    public static void getSecondClassify(String request, OnHttpFinishListener<List<SecondClassifyBean>> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().getSecondClassify(body), httpFinishListener);
    }

    /**
     * getVideoDetail maps to getVideoDetailById and returns one MovieBeanDTO, while
     * getSquareVideoDetail below maps to getSquareVideo and returns a DynamicBean.
     */
    public static void getVideoDetail(String request, OnHttpFinishListener<MovieBeanDTO> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().getVideoDetailById(body), httpFinishListener);
    }

    public static void getSquareVideoDetail(String request, OnHttpFinishListener<DynamicBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().getSquareVideo(body), httpFinishListener);
    }

    /**
     * getLarvaMovieData maps to getLarvaData, and the result list is passed to the listener
     * without any filtering here.
     */
    public static void getLarvaMovieData(String request, OnHttpFinishListener<List<LarvaBean>> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().getLarvaData(body), httpFinishListener);
    }

    /**
     * Fetches labels through getVideoLabel; the caller's string is the full JSON body.
     */
    public static void requestUpVideoLabel(String request, OnHttpFinishListener<List<LabelBean>> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().getVideoLabel(body), httpFinishListener);
    }

    /**
     * The only upload method here that takes a typed bean. The UpVideoReq goes to requestUpVideo
     * unchanged, and the listener has no type argument, so the result is not type-checked at
     * compile time.
     */
    public static void requestUpVideoInfo(UpVideoReq request, OnHttpFinishListener httpFinishListener) {
        subscribeOnUiThread(Service.getRecommendMovie().requestUpVideo(request), httpFinishListener);
    }

    /**
     * requestMyUpVideo, requestOperateVideo and requestDelUpVideo each wrap the caller's string as
     * a JSON body; the last two both deliver an UpVideoBean.
     */
    public static void requestMyUpVideo(String request, OnHttpFinishListener<MyUpVideoBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().getMyUpVideo(body), httpFinishListener);
    }

    public static void requestOperateVideo(String request, OnHttpFinishListener<UpVideoBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().operateUpVideo(body), httpFinishListener);
    }

    public static void requestDelUpVideo(String request, OnHttpFinishListener<UpVideoBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().delUpVideo(body), httpFinishListener);
    }

    /**
     * Takes no input and delivers a plain String result.
     */
    public static void requestTodayUpVideo(OnHttpFinishListener<String> httpFinishListener) {
        subscribeOnUiThread(Service.getRecommendMovie().requestTodayUpVideo(), httpFinishListener);
    }

    public static void getHomeRecommendVideo(String request, OnHttpFinishListener<HomeFragmentBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getRecommendMovie().getHomeRecommendVideo(body), httpFinishListener);
    }

    /**
     * Parameterless counterpart to getSecondClassify: it sends no body and uses
     * getHomeRecommendSecondClassify.
     */
    public static void getHomeRecommendSecondClassify(OnHttpFinishListener<List<SecondClassifyBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getRecommendMovie().getHomeRecommendSecondClassify(), httpFinishListener);
    }
}

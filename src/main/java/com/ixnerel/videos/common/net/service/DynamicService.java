/*
 * Retrofit interface for the video feed, classifications, followed videos, follow lists and
 * follower counts under videosRevision. All methods except focusAndFansNums post a caller-built
 * RequestBody. Each returns an Observable of HttpResp that the caller subscribes to.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.ClassifyBean;
import com.ixnerel.videos.model.bean.bean.DynamicResponse;
import com.ixnerel.videos.model.bean.bean.FansAndFollowBean;
import com.ixnerel.videos.model.bean.bean.FansOrFocusResponse;
import com.ixnerel.videos.model.bean.bean.FollowDynamicResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DynamicService {
    @POST("videosRevision/seek/allVideo")
    Observable<HttpResp<DynamicResponse>> getDynamic(@Body RequestBody body);

    @POST("videosRevision/seekClassify")
    Observable<HttpResp<List<ClassifyBean>>> getSquareClassify(@Body RequestBody body);

    @POST("videosRevision/seekFocus/userVideo")
    Observable<HttpResp<FollowDynamicResponse>> getSquareFollow(@Body RequestBody body);

    /**
     * Raw HttpResp, as with addFocus and cancelFocus, so the outcome is read from the envelope
     * alone.
     */
    @POST("videosRevision/addTimes")
    Observable<HttpResp> addDynamicPlayTimes(@Body RequestBody body);

    //获取粉丝或关注
    @POST("videosRevision/seekFocusUser")
    Observable<HttpResp<FansOrFocusResponse>> seekFocusUser(@Body RequestBody body);

    /**
     * Decoded into the same FansOrFocusResponse as seekFocusUser, so one bean must fit both lists.
     */
    @POST("videosRevision/seekFocusedUser")
    Observable<HttpResp<FansOrFocusResponse>> seekFocusedUser(@Body RequestBody body);

    @POST("videosRevision/addFocus")
    Observable<HttpResp> addFocus(@Body RequestBody body);

    @POST("videosRevision/cancelFocus")
    Observable<HttpResp> cancelFocus(@Body RequestBody body);

    @POST("videosRevision/focusAndFansNums")
    Observable<HttpResp<FansAndFollowBean>> focusAndFansNums();
}

/*
 * Retrofit interface for ranking, heat-value and recycling requests, split between the
 * videoRankList and videoHotValue path prefixes. Each method returns an Observable of HttpResp,
 * and the request goes out only on subscription. The type argument declared here is what the
 * converter decodes the payload into.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.FirePoolBean;
import com.ixnerel.videos.model.bean.bean.RecycleHistoryConfigurationBean;
import com.ixnerel.videos.model.bean.resp.ChartViewDataResp;
import com.ixnerel.videos.model.bean.resp.FireHistoryResp;
import com.ixnerel.videos.model.bean.resp.MyFireResp;
import com.ixnerel.videos.model.bean.resp.RankListBeanResp;
import com.ixnerel.videos.model.bean.resp.UserRecycleHistoryResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FireService {
    @POST("videoRankList/tVdieoRankList")
    Observable<HttpResp<RankListBeanResp>> getRankListData(@Body RequestBody body);

    /**
     * Raw HttpResp, like judgeFrontFire, so no payload is decoded and success is judged from the
     * envelope.
     */
    @POST("videoRankList/addDiamond")
    Observable<HttpResp> addDiamond(@Body RequestBody body);

    @POST("videoRankList/hotIndicatorTendencyChart")
    Observable<HttpResp<ChartViewDataResp>> hotIndicatorTendencyChart(@Body RequestBody body);

    @POST("videoHotValue/userHotValue")
    Observable<HttpResp<MyFireResp>> getMyFire(@Body RequestBody body);

    /**
     * The payload is a plain String rather than a bean.
     */
    @POST("videoRankList/recycling")
    Observable<HttpResp<String>> recycleFire(@Body RequestBody body);

    /**
     * Takes no body, so Retrofit sends an empty POST body, and the result is a list of
     * RecycleHistoryConfigurationBean.
     */
    @POST("videoHotValue/getHistoryConfiguration")
    Observable<HttpResp<List<RecycleHistoryConfigurationBean>>> getHistoryConfiguration();

    @POST("videoHotValue/getUserHotValueHistory")
    Observable<HttpResp<UserRecycleHistoryResp>> getUserHotValueHistory(@Body RequestBody body);

    @POST("videoRankList/firePoolAndTotalHot")
    Observable<HttpResp<FirePoolBean>> firePoolAndTotalHot(@Body RequestBody body);

    @POST("videoRankList/fireHistory")
    Observable<HttpResp<FireHistoryResp>> fireHistory(@Body RequestBody body);

    @POST("videoRankList/judgeFrontFire")
    Observable<HttpResp> judgeFrontFire(@Body RequestBody body);
}

/*
 * Retrofit interface for advertisement endpoints under videosRevision. Each method posts a
 * caller-built RequestBody and returns an Observable that sends nothing until it is subscribed.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.AdvertisementBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdvertisementService {
    @POST("videosRevision/videoAdvertis")
    Observable<HttpResp<AdvertisementBean>> getAdvertisement(@Body RequestBody body);

    /**
     * Declared with a raw HttpResp, so callers read only the envelope and get no typed payload.
     */
    @POST("videosRevision/clickAdvertis")
    Observable<HttpResp> uploadAdvertisementCount(@Body RequestBody body);

    @POST("videosRevision/popUpAdvertis")
    Observable<HttpResp<AdvertisementBean>> getHomeAdvertisement(@Body RequestBody body);
}

package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.resp.WelfareCenterTaskResp;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/***
 *
 * @desc 福利中心接口
 */
public interface WelfareCenterService {

    /**
     * 任务获得钻石
     */
    @POST("welfare/taskDiamond")
    Observable<HttpResp<Integer>> taskDiamond();

    /**
     * 领取任务奖励
     */
    @POST("welfare/receivedReward")
    Observable<HttpResp<Integer>> receivedReward(@Body RequestBody body);

    /**
     * 福利中心任务文案
     */
    @POST("welfare/returnText")
    Observable<HttpResp<WelfareCenterTaskResp>> returnText();
}

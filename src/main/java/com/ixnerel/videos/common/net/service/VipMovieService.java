package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.ClassifyBean;
import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftBean;
import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftUserBean;
import com.ixnerel.videos.model.bean.bean.CreateVideoWelfareBean;
import com.ixnerel.videos.model.bean.bean.VipFlagBean;
import com.ixnerel.videos.model.bean.bean.VipFlagMovieResponse;
import com.ixnerel.videos.model.bean.bean.VipMovieBean;
import com.ixnerel.videos.model.bean.resp.CollectPraiseSendGiftUserResp;
import com.ixnerel.videos.model.bean.resp.CreateProfitRankResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/***
 *
 * @desc VIP影片、集赞送礼、创作激励接口
 */
public interface VipMovieService {

    /**
     * VIP标签
     */
    @POST("vip/getVipFlag")
    Observable<HttpResp<List<VipFlagBean>>> getVipFlag();

    /**
     * VIP标签下的影片
     */
    @POST("vip/getVipFlagVideo")
    Observable<HttpResp<VipFlagMovieResponse>> requestVipTagMovieData(@Body RequestBody body);

    /**
     * VIP影片分类
     */
    @POST("vip/getVipClassify")
    Observable<HttpResp<List<ClassifyBean>>> requestVipMovieTabType(@Body RequestBody body);

    /**
     * 校验是否可以播放该视频
     */
    @POST("vip/checkPlayVideo")
    Observable<HttpResp<Boolean>> requestCheckVideoPermission(@Body RequestBody body);

    /**
     * VIP影片详情
     */
    @POST("vip/seekVideo")
    Observable<HttpResp<VipMovieBean>> seekVideo(@Body RequestBody body);

    /**
     * 集赞送礼活动
     */
    @POST("vip/collectPraise/gift")
    Observable<HttpResp<CollectPraiseSendGiftBean>> getCollectPraiseGiftData();

    /**
     * 集赞送礼参与者
     */
    @POST("vip/collectPraise/joiner")
    Observable<HttpResp<CollectPraiseSendGiftUserResp>> getCollectPraiseJoinerData(@Body RequestBody body);

    /**
     * 集赞送礼搜索用户
     */
    @POST("vip/collectPraise/searchUser")
    Observable<HttpResp<List<CollectPraiseSendGiftUserBean>>> requestSearchCollectPraiseUser(@Body RequestBody body);

    /**
     * 集赞--获赞
     */
    @POST("vip/collectPraise/clickPraise")
    Observable<HttpResp<CollectPraiseSendGiftUserBean>> requestClickUserPraise(@Body RequestBody body);

    /**
     * 创作激励
     */
    @POST("vip/createWelfare")
    Observable<HttpResp<CreateVideoWelfareBean>> getCreateVideoWelfareData();

    /**
     * 创作激励充值榜
     */
    @POST("vip/createWelfare/benefitsList")
    Observable<HttpResp<CreateProfitRankResp>> getCreateBenefitsList(@Body RequestBody body);
}

/*
 * Retrofit interface for miscellaneous requests: splash and start-up ads, app info, feedback,
 * image upload, brand lists, reports, upload applications, banners, diamond rules and rewards,
 * sign-in history, notices and system config. Paths mix the bare root with the videosRevision,
 * diamond, inform, whether and shareDiamond prefixes. Some methods post typed request beans that
 * the converter serializes, some post a caller-built RequestBody, one sends a multipart part, and
 * many send no body. Each returns an Observable of HttpResp whose type argument is what the
 * payload is decoded into.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.AccusationBean;
import com.ixnerel.videos.model.bean.bean.AppBean;
import com.ixnerel.videos.model.bean.bean.ApplyUpLoadInfoBean;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.BaseAdvertisementBean;
import com.ixnerel.videos.model.bean.bean.BrandShopBean;
import com.ixnerel.videos.model.bean.bean.ImageBean;
import com.ixnerel.videos.model.bean.bean.InfoMessageBean;
import com.ixnerel.videos.model.bean.bean.MonthDataBean;
import com.ixnerel.videos.model.bean.bean.NewsBean;
import com.ixnerel.videos.model.bean.bean.NoticeCenterBean;
import com.ixnerel.videos.model.bean.bean.NoticeMessageDetailBean;
import com.ixnerel.videos.model.bean.bean.OrderGoods;
import com.ixnerel.videos.model.bean.bean.SplashBean;
import com.ixnerel.videos.model.bean.bean.UploadImageBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.req.GetAppReq;
import com.ixnerel.videos.model.bean.req.GetBrandShopReq;
import com.ixnerel.videos.model.bean.req.GetImageReq;
import com.ixnerel.videos.model.bean.req.UploadPhoneModeReq;
import com.ixnerel.videos.model.bean.req.UploadSuggestionReq;
import com.ixnerel.videos.model.bean.resp.HomeScrollTabBean;
import com.ixnerel.videos.model.bean.resp.LuckyDrawPrizeResp;
import com.ixnerel.videos.model.bean.resp.SignInConfigResp;
import com.ixnerel.videos.model.bean.resp.SystemConfigResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface OtherService {

    @POST("getSplash")
    Observable<HttpResp<List<SplashBean>>> getSplashList();

    /**
     * The converter serializes GetAppReq into the JSON body, as it does the other typed request
     * beans here.
     */
    @POST("getApp")
    Observable<HttpResp<AppBean>> getApp(@Body GetAppReq app);

    //意见反馈
    @POST("uploadSuggestion")
    Observable<HttpResp> uploadSuggestion(@Body UploadSuggestionReq uploadSuggestionReq);

    /**
     * Raw HttpResp, as with uploadSuggestion, uploadOrderGoods, insertReport and applyForUpload,
     * so only the envelope is read and no payload is decoded.
     */
    @POST("uploadPhoneType")
    Observable<HttpResp> uploadPhoneModel(@Body UploadPhoneModeReq uploadPhoneModeReq);

    //顶部图片
    @POST("getImage")
    Observable<HttpResp<ImageBean>> getImage(@Body GetImageReq getImageReq);

    //新闻接口
    @POST("getNewsList")
    Observable<HttpResp<List<NewsBean>>> getNewsList();

    //商城订单物品
    @POST("uploadOrderGoods")
    Observable<HttpResp> uploadOrderGoods(@Body OrderGoods jsonContent);

    @Multipart
    @POST("uploadPhoto")
    Observable<HttpResp<UploadImageBean>> uploadImage(@Part MultipartBody.Part image);

    //修改用户头像
    @POST("urlUpdateUserImg")
    Observable<HttpResp<User>> upUserImage(@Body RequestBody imageUrl);

    /**
     * The payload is a bare list of strings rather than beans.
     */
    @POST("getAllBranch")
    Observable<HttpResp<List<String>>> getBrandList();

    /**
     * GetBrandShopReq is posted as JSON, and the reply is a list of BrandShopBean, unlike the
     * plain strings from getBrandList.
     */
    @POST("getPhoneType")
    Observable<HttpResp<List<BrandShopBean>>> getBrandShopList(@Body GetBrandShopReq getBrandShopReq);

    //获取光圈
    @POST("whether/getDiaphragm")
    Observable<HttpResp<Integer>> getDiaphragm();

    //获取举报类型
    @POST("videosRevision/getAllReportType")
    Observable<HttpResp<List<AccusationBean>>> getAllReportType();

    //插入举报
    @POST("videosRevision/insertReport")
    Observable<HttpResp> insertReport(@Body RequestBody requestBody);

    /**
     * requestCheckUpLoadInfo is bodiless and decodes ApplyUpLoadInfoBean, while applyForUpload
     * below posts a caller-built body and decodes nothing.
     */
    @POST("videosRevision/getUpload")
    Observable<HttpResp<ApplyUpLoadInfoBean>> requestCheckUpLoadInfo();

    @POST("videosRevision/applyForUpload")
    Observable<HttpResp> applyForUpload(@Body RequestBody requestBody);

    //上传在放3d视频的手机型号
    @POST("videosRevision/getSustainingPhone")
    Observable<HttpResp<String>> getPhoneParams(@Body RequestBody requestBody);

    //  更新用户播放视频的时长
    @POST("diamond/todayWatchVideoTime")
    Observable<HttpResp<String>> requestUpdateWatchVideoTime(@Body RequestBody requestBody);

    //  启动页广告
    @POST("videosRevision/magic3dStartAdvertis")
    Observable<HttpResp<BaseAdvertisementBean>> getAdvertisement();

    // 是否开启首页推荐排行榜
    @POST("videosRevision/getWhetherOpen")
    Observable<HttpResp<HomeScrollTabBean>> requestHomeScrollTabConfig();

    // 广告首页tab接口
    @POST("videosRevision/revisionBanner")
    Observable<HttpResp<List<BannerBean>>> getAllBanner(@Body RequestBody requestBody);

    //  视频-排行榜广告
    @POST("videosRevision/advertising")
    Observable<HttpResp<List<BannerBean>>> requestRankBanner();

    //  宝石转换页广告
    @POST("diamond/getBanner")
    Observable<HttpResp<List<BannerBean>>> requestDiamondBannerData();

    //  获取钻石兑换规则
    @POST("diamond/getDiamondRule")
    Observable<HttpResp<SignInConfigResp>> getSignInConfigData();

    //  获取幸运转盘奖励
    @POST("diamond/getDiamondPrize")
    Observable<HttpResp<LuckyDrawPrizeResp>> requestLuckDrawData();

    //  获取最近一个月的签到数据
    @POST("diamond/month/help")
    Observable<HttpResp<List<MonthDataBean>>> requestLatelyTimeData();

    //  首页推荐播放页广告
    @POST("videosRevision/getRecommendBanner")
    Observable<HttpResp<List<BannerBean>>> getHomeRecommendBanner();

    /**
     * The payload is a bare Integer with no wrapping bean, as with getDiaphragm.
     */
    @POST("shareDiamond/campaign")
    Observable<HttpResp<Integer>> requestJoinCollectGift();


    //  获取个人站内信
    @POST("inform/notice")
    Observable<HttpResp<NoticeCenterBean>> requestPlatformNotice(@Body RequestBody body);

    //  获取个人站内信（平台推送）
    @POST("inform/video/push/message")
    Observable<HttpResp<InfoMessageBean>> requestPlatformMessage(@Body RequestBody body);

    //  获取个人消息详情
    @POST("inform/message/detail")
    Observable<HttpResp<NoticeMessageDetailBean>> requestNoticeMsgDetail(@Body RequestBody body);

    /**
     * Bodiless like the other config getters, and decodes into SystemConfigResp.
     */
    @POST("diamond/system/custom/config")
    Observable<HttpResp<SystemConfigResp>> requestSystemConfig();


}

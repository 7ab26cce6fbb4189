/*
 * Static wrappers for miscellaneous requests such as app version, share images, banners, splash
 * entries, uploads, reports, notices, sign-in, lucky draw and system configuration. Each method
 * gets the other service from Service, creates one call, and hands it with the listener to
 * subscribeOnUiThread from BaseApi. None keeps state or returns a value, so outcomes arrive only
 * through the listener. Request beans and multipart parts reach the service as given, while plain
 * strings are first wrapped as JSON request bodies. No method depends on another having been
 * called first.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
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

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OtherApi extends BaseApi {

    /**
     * getNewestApp maps to the service's getApp call. The GetAppReq bean is passed unchanged, so
     * turning it into a request body is left to the service.
     */
    public static void getNewestApp(GetAppReq request, final OnHttpFinishListener<AppBean> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getApp(request), httpFinishListener);
    }

    public static void getShareImage(GetImageReq request, final OnHttpFinishListener<ImageBean> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getImage(request), httpFinishListener);
    }

    public static void getNewsList(final OnHttpFinishListener<List<NewsBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getNewsList(), httpFinishListener);
    }

    /**
     * The listener is declared without a type argument, so whatever result the call produces
     * reaches it without compile-time typing. uploadPhoneModel, uploadOrderGoods, insertReport and
     * applyForUpload work the same way.
     */
    public static void uploadSuggestion(UploadSuggestionReq request, final OnHttpFinishListener httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().uploadSuggestion(request), httpFinishListener);
    }

    public static void getBrandList(final OnHttpFinishListener<List<String>> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getBrandList(), httpFinishListener);
    }

    public static void getBrandShopList(GetBrandShopReq request, final OnHttpFinishListener<List<BrandShopBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getBrandShopList(request), httpFinishListener);
    }

    public static void uploadPhoneModel(UploadPhoneModeReq request, final OnHttpFinishListener httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().uploadPhoneModel(request), httpFinishListener);
    }

    /**
     * Nothing is cached in this class, so each call to this or any other wrapper creates a new
     * service call.
     */
    public static void getSplashList(final OnHttpFinishListener<List<SplashBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getSplashList(), httpFinishListener);
    }

    public static void uploadOrderGoods(OrderGoods orderGoods, final OnHttpFinishListener httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().uploadOrderGoods(orderGoods), httpFinishListener);
    }

    /**
     * The videoId string is used verbatim as the JSON body, so the caller must supply the complete
     * JSON text the endpoint expects, not a bare id. Every other string-taking method below
     * follows the same rule.
     */
    public static void getBannerList(String videoId, final OnHttpFinishListener<List<BannerBean>> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), videoId);
        subscribeOnUiThread(Service.getOtherService().getAllBanner(body), httpFinishListener);
    }

    /**
     * Overload for multipart uploads: the prepared part is passed straight through, and the result
     * is an UploadImageBean.
     */
    public static void uploadImage(MultipartBody.Part part, final OnHttpFinishListener<UploadImageBean> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().uploadImage(part), httpFinishListener);
    }

    public static void getAdvertisement(final OnHttpFinishListener<BaseAdvertisementBean> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getAdvertisement(), httpFinishListener);
    }

    /**
     * Overload chosen when a String is passed. It goes to upUserImage instead of uploadImage,
     * sends the user info text as a JSON body and returns a User, so passing a part versus a
     * string changes both the endpoint and the result type.
     */
    public static void uploadImage(String userInfo, final OnHttpFinishListener<User> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userInfo);
        subscribeOnUiThread(Service.getOtherService().upUserImage(body), httpFinishListener);
    }

    /**
     * This method sends the report text verbatim as a JSON body with an untyped listener.
     * getAllReportType below fetches the list of AccusationBean entries.
     */
    public static void insertReport(String request, final OnHttpFinishListener httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getOtherService().insertReport(body), httpFinishListener);
    }

    public static void getAllReportType(final OnHttpFinishListener<List<AccusationBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getAllReportType(), httpFinishListener);
    }

    /**
     * The result arrives as a plain String rather than a parsed bean.
     */
    public static void getPhoneParams(String request, final OnHttpFinishListener<String> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getOtherService().getPhoneParams(body), httpFinishListener);
    }

    public static void requestNoticeMsgDetail(String request, final OnHttpFinishListener<NoticeMessageDetailBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getOtherService().requestNoticeMsgDetail(body), httpFinishListener);
    }

    /**
     * requestPlatformNoticeData and requestPlatformMessageData differ only in the service call and
     * result type: NoticeCenterBean versus InfoMessageBean.
     */
    public static void requestPlatformNoticeData(String request, final OnHttpFinishListener<NoticeCenterBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getOtherService().requestPlatformNotice(body), httpFinishListener);
    }

    public static void requestPlatformMessageData(String request, final OnHttpFinishListener<InfoMessageBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getOtherService().requestPlatformMessage(body), httpFinishListener);
    }

    public static void applyForUpload(String request, final OnHttpFinishListener httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getOtherService().applyForUpload(body), httpFinishListener);
    }

    public static void checkUpLoadInfo(final OnHttpFinishListener<ApplyUpLoadInfoBean> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().requestCheckUpLoadInfo(), httpFinishListener);
    }

    public static void requestLatelyTimeData(final OnHttpFinishListener<List<MonthDataBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().requestLatelyTimeData(), httpFinishListener);
    }

    /**
     * Four methods here deliver List<BannerBean>. getBannerList sends a JSON body, while this one,
     * getHomeRecommendBannerList and requestRankBanner send none.
     */
    public static void getDiamondBannerList(final OnHttpFinishListener<List<BannerBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().requestDiamondBannerData(), httpFinishListener);
    }

    /**
     * The time argument is a String sent verbatim as the JSON body, so any number must already be
     * formatted inside JSON text by the caller.
     */
    public static void requestUpdateWatchVideoTime(String time, final OnHttpFinishListener<String> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), time);
        subscribeOnUiThread(Service.getOtherService().requestUpdateWatchVideoTime(body), httpFinishListener);
    }

    public static void requestLuckDrawData(final OnHttpFinishListener<LuckyDrawPrizeResp> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().requestLuckDrawData(), httpFinishListener);
    }

    public static void getSignInConfigData(final OnHttpFinishListener<SignInConfigResp> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getSignInConfigData(), httpFinishListener);
    }

    /**
     * The config lookups for sign-in, system and the home scroll tab take only a listener and pass
     * a parameterless service call.
     */
    public static void requestSystemConfig(final OnHttpFinishListener<SystemConfigResp> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().requestSystemConfig(), httpFinishListener);
    }

    /**
     * Delivers a boxed Integer rather than a bean; requestJoinCollectGift is the only other method
     * here with that result type.
     */
    public static void getDiaphragm(OnHttpFinishListener<Integer> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getDiaphragm(), httpFinishListener);
    }

    public static void requestHomeScrollTabConfig(OnHttpFinishListener<HomeScrollTabBean> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().requestHomeScrollTabConfig(), httpFinishListener);
    }

    /**
     * Maps to getHomeRecommendBanner in the service and sends no body.
     */
    public static void getHomeRecommendBannerList(final OnHttpFinishListener<List<BannerBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().getHomeRecommendBanner(), httpFinishListener);
    }

    public static void requestRankBanner(final OnHttpFinishListener<List<BannerBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().requestRankBanner(), httpFinishListener);
    }

    /**
     * Sends no body and expects an Integer back.
     */
    public static void requestJoinCollectGift(final OnHttpFinishListener<Integer> httpFinishListener) {
        subscribeOnUiThread(Service.getOtherService().requestJoinCollectGift(), httpFinishListener);
    }
}

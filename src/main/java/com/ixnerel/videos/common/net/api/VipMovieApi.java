/*
 * Static helpers that request VIP film tags and listings, play-permission checks, seeking,
 * praise-collection gift events and creator-reward rankings. Each method either calls a
 * no-argument method on Service.getVipMovieService(), or first wraps the caller's JSON string in
 * an application/json UTF-8 RequestBody. It then passes the call and the listener to
 * subscribeOnUiThread from BaseApi. No state is kept between calls, and no call order is required.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.ClassifyBean;
import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftBean;
import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftUserBean;
import com.ixnerel.videos.model.bean.bean.CreateVideoWelfareBean;
import com.ixnerel.videos.model.bean.bean.VipFlagBean;
import com.ixnerel.videos.model.bean.bean.VipFlagMovieResponse;
import com.ixnerel.videos.model.bean.bean.VipMovieBean;
import com.ixnerel.videos.model.bean.resp.CollectPraiseSendGiftUserResp;
import com.ixnerel.videos.model.bean.resp.CreateProfitRankResp;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VipMovieApi extends BaseApi {

    /**
     * No request body; the reply is a List of VipFlagBean.
     */
    public static void getVipFlag(OnHttpFinishListener<List<VipFlagBean>> listener) {
        subscribeOnUiThread(Service.getVipMovieService().getVipFlag(), listener);
    }

    /**
     * The JSON text is wrapped without parsing or validation; the reply is a VipFlagMovieResponse.
     */
    public static void getVipTagMovieData(String toJSONString, OnHttpFinishListener<VipFlagMovieResponse> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        subscribeOnUiThread(Service.getVipMovieService().requestVipTagMovieData(requestBody), listener);
    }

    /**
     * Calls requestVipMovieTabType; the reply is a List of ClassifyBean.
     */
    public static void getVipMovieTabType(String request, OnHttpFinishListener<List<ClassifyBean>> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, request);
        subscribeOnUiThread(Service.getVipMovieService().requestVipMovieTabType(requestBody), listener);
    }

    /**
     * The reply is a boxed Boolean, and unboxing a null Boolean in an if condition throws
     * NullPointerException.
     */
    public static void checkPlayVideoPermission(String request, OnHttpFinishListener<Boolean> httpFinishListener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, request);
        subscribeOnUiThread(Service.getVipMovieService().requestCheckVideoPermission(requestBody), httpFinishListener);
    }

    /**
     * The request text passes through unread; the reply is one VipMovieBean.
     */
    public static void seekVideo(String request, OnHttpFinishListener<VipMovieBean> httpFinishListener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, request);
        subscribeOnUiThread(Service.getVipMovieService().seekVideo(requestBody), httpFinishListener);
    }

    /**
     * No request body; the reply is a CollectPraiseSendGiftBean.
     */
    public static void getCollectPraiseGiftData(OnHttpFinishListener<CollectPraiseSendGiftBean> listener) {
        subscribeOnUiThread(Service.getVipMovieService().getCollectPraiseGiftData(), listener);
    }

    /**
     * Wraps the caller's JSON; the reply is a CollectPraiseSendGiftUserResp.
     */
    public static void getCollectPraiseJoinerData(String jsonString, OnHttpFinishListener<CollectPraiseSendGiftUserResp> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonString);
        subscribeOnUiThread(Service.getVipMovieService().getCollectPraiseJoinerData(requestBody), listener);
    }

    /**
     * The reply is a List of CollectPraiseSendGiftUserBean rather than the Resp wrapper used by
     * getCollectPraiseJoinerData.
     */
    public static void requestSearchCollectPraiseUser(String toJSONString, OnHttpFinishListener<List<CollectPraiseSendGiftUserBean>> listener) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        subscribeOnUiThread(Service.getVipMovieService().requestSearchCollectPraiseUser(requestBody), listener);
    }

    /**
     * No request body; the reply is a CreateVideoWelfareBean.
     */
    public static void getCreateVideoWelfareData(OnHttpFinishListener<CreateVideoWelfareBean> listener) {
        subscribeOnUiThread(Service.getVipMovieService().getCreateVideoWelfareData(), listener);
    }

    /**
     * 创作激励充值榜
     */
    public static void getCreateBenefitsList(String toJSONString, OnHttpFinishListener<CreateProfitRankResp> listener) {
        // Wraps the JSON text; the reply is a CreateProfitRankResp.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        subscribeOnUiThread(Service.getVipMovieService().getCreateBenefitsList(requestBody), listener);
    }

    /**
     * 集赞--获赞
     */
    public static void requestClickUserPraise(String toJSONString, OnHttpFinishListener<CollectPraiseSendGiftUserBean> listener) {
        // The reply is a single CollectPraiseSendGiftUserBean, the same element type that
        // requestSearchCollectPraiseUser returns in a list.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, toJSONString);
        subscribeOnUiThread(Service.getVipMovieService().requestClickUserPraise(requestBody), listener);
    }
}

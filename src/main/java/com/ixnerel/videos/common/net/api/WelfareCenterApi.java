/*
 * Exposes welfare-center requests as static calls. Each one takes an Observable from
 * Service.getWelfareCenterService() and passes it, along with the caller's OnHttpFinishListener,
 * to the inherited subscribeOnUiThread, which delivers the result. No state is kept between calls.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.resp.WelfareCenterTaskResp;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WelfareCenterApi extends BaseApi {
    /**
     * 任务获得钻石
     */
    public static void taskDiamond(OnHttpFinishListener<Integer> onHttpFinishListener) {
        subscribeOnUiThread(Service.getWelfareCenterService().taskDiamond(), onHttpFinishListener);
    }

    /**
     * 领取任务奖励
     */
    public static void receivedReward(String jsonStringContent, OnHttpFinishListener<Integer> onHttpFinishListener) {
        // The string is wrapped unchanged with a UTF-8 JSON media type. Nothing here checks it, so
        // the caller must pass well-formed JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStringContent);
        subscribeOnUiThread(Service.getWelfareCenterService().receivedReward(requestBody), onHttpFinishListener);
    }

    public static void returnText(OnHttpFinishListener<WelfareCenterTaskResp> onHttpFinishListener) {
        subscribeOnUiThread(Service.getWelfareCenterService().returnText(), onHttpFinishListener);
    }
}

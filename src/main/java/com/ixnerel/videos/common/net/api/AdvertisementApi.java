/*
 * Sends advertisement requests, each taking a caller-built JSON string as the request body. Each
 * call passes its observable to BaseApi, so results or failures reach the listener on the main
 * thread.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.AdvertisementBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdvertisementApi extends BaseApi {
    public static void getAdvertisement(String advertisementReqStr,OnHttpFinishListener<AdvertisementBean> onHttpFinishListener){
        // The string is sent as-is with a UTF-8 JSON media type; it is not checked or
        // re-serialised here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), advertisementReqStr);
        subscribeOnUiThread(Service.getAdvertisementService().getAdvertisement(body),onHttpFinishListener);
    }

    /**
     * The listener is untyped because the caller does not use the result type here.
     */
    public static void uploadAdvertisementCount(String reqStr,OnHttpFinishListener onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqStr);
        subscribeOnUiThread(Service.getAdvertisementService().uploadAdvertisementCount(body),onHttpFinishListener);
    }

    public static void getHomeAdvertisement(String advertisementReqStr,OnHttpFinishListener<AdvertisementBean> onHttpFinishListener){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), advertisementReqStr);
        subscribeOnUiThread(Service.getAdvertisementService().getHomeAdvertisement(body),onHttpFinishListener);
    }
}

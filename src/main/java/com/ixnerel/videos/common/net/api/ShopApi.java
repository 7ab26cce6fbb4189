/*
 * Static entry points for shop and diamond-exchange calls. Each method gets a call from the
 * service returned by Service.getShopService() and passes it, with the caller's listener, to the
 * inherited subscribeOnUiThread. It then returns at once, so results reach the caller only through
 * the listener. Three methods take a raw JSON string and wrap it in an okhttp RequestBody. The
 * other three send nothing or pass a request object straight through. No state is kept between
 * calls.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;
import com.ixnerel.videos.model.bean.bean.ExchangeCenterBean;
import com.ixnerel.videos.model.bean.req.ExchangeDiamondShopReq;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopApi extends BaseApi {
    /**
     * 兑换中心
     */
    public static void exchangeCenter(OnHttpFinishListener<ExchangeCenterBean> onFinishListener) {
        subscribeOnUiThread(Service.getShopService().exchangeCenter(), onFinishListener);
    }

    public static void commitOrder(String jsonString, OnHttpFinishListener onFinishListener) {
        // The string is sent as given, encoded as UTF-8 under the JSON content type. It is not
        // parsed or checked here, so its shape must already match what the endpoint expects; the
        // two methods below follow the same rule.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        subscribeOnUiThread(Service.getShopService().commitOrder(body), onFinishListener);
    }

    public static void requestDiamondExchangeData(OnHttpFinishListener<List<DiamondExchangeDetailBean>> onHttpFinishListener) {
        subscribeOnUiThread(Service.getShopService().requestDiamondExchangeData(), onHttpFinishListener);
    }

    public static void requestDiamondExchangeDetail(String jsonString, OnHttpFinishListener<DiamondExchangeDetailBean> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        subscribeOnUiThread(Service.getShopService().requestDiamondExchangeDetail(body), onHttpFinishListener);
    }

    public static void requestCheckExchangeGoodsPermission(String jsonString, OnHttpFinishListener<String> onHttpFinishListener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        subscribeOnUiThread(Service.getShopService().requestCheckExchangeGoodsPermission(body), onHttpFinishListener);
    }

    /**
     * Unlike the JSON-string methods, the request object goes to the service unwrapped, and the
     * service decides how it is serialized.
     */
    public static void requestExchangeShop(ExchangeDiamondShopReq exchangeDiamondShopReq, OnHttpFinishListener<String> onHttpFinishListener) {
        subscribeOnUiThread(Service.getShopService().requestExchangeShop(exchangeDiamondShopReq), onHttpFinishListener);
    }
}

/*
 * Static entry points for order and payment requests. Each method gets the order service from
 * Service, builds the matching call and passes it with the caller's listener to
 * subscribeOnUiThread inherited from BaseApi, so results reach callers only through the listener.
 * Typed beans go to the service unchanged, while string arguments are first wrapped as JSON
 * request bodies. The two pay methods choose between two service calls based on the bean's order
 * property type.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;
import com.ixnerel.videos.model.bean.bean.Order;
import com.ixnerel.videos.model.bean.bean.PayBean;
import com.ixnerel.videos.model.bean.bean.VipFee;
import com.ixnerel.videos.model.bean.bean.VipPackageResp;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.resp.MineExchangeOrderResp;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderApi extends BaseApi {

    /**
     * The constant-first equals keeps a null getOrderPropType from throwing and sends it to the
     * else branch. For example, "2" selects payVideoPackageZFB, while "1" or null selects payZFB.
     */
    public static void payZFB(PayBean request, final OnHttpFinishListener<Order> httpFinishListener) {
        if ("2".equals(request.getOrderPropType())) {
            subscribeOnUiThread(Service.getOrderService().payVideoPackageZFB(request), httpFinishListener);
        } else {
            subscribeOnUiThread(Service.getOrderService().payZFB(request), httpFinishListener);
        }
    }

    /**
     * Same routing as payZFB but with the WeChat calls; the listener receives an Order carrying a
     * WechatResultBean.
     */
    public static void payWeChat(PayBean request, final OnHttpFinishListener<Order<WechatResultBean>> httpFinishListener) {
        if ("2".equals(request.getOrderPropType())) {
            subscribeOnUiThread(Service.getOrderService().payVideoPackageWeChat(request), httpFinishListener);
        } else {
            subscribeOnUiThread(Service.getOrderService().payWechat(request), httpFinishListener);
        }
    }

    public static void getVipFee(String feeId, final OnHttpFinishListener<VipFee> httpFinishListener) {
        // The string becomes the body exactly as given, under a JSON content type. Nothing is
        // quoted or wrapped, so the caller must pass complete JSON text rather than a bare id.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), feeId);
        subscribeOnUiThread(Service.getOrderService().getVipFee(body), httpFinishListener);
    }

    public static void getAllVipFee(final OnHttpFinishListener<List<VipFee>> httpFinishListener) {
        subscribeOnUiThread(Service.getOrderService().getAllVipFee(), httpFinishListener);
    }

    public static void getVipCommodity(final OnHttpFinishListener<VipPackageResp> httpFinishListener) {
        subscribeOnUiThread(Service.getOrderService().getVipCommodity(), httpFinishListener);
    }

    /**
     * As in getVipFee, the request text is sent verbatim as the JSON body.
     * requestConfirmReceiveOrder and upApplyRefundData below do the same, and both deliver a
     * MineExchangeOrderBean.
     */
    public static void getExchangeOrderData(String request, final OnHttpFinishListener<MineExchangeOrderResp> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getOrderService().getExchangeOrderData(body), httpFinishListener);
    }

    public static void requestConfirmReceiveOrder(String request, final OnHttpFinishListener<MineExchangeOrderBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getOrderService().requestConfirmReceiveOrder(body), httpFinishListener);
    }

    public static void upApplyRefundData(String request, final OnHttpFinishListener<MineExchangeOrderBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getOrderService().upApplyRefundData(body), httpFinishListener);
    }
}

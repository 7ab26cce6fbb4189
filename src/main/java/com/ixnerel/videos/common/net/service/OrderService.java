/*
 * Retrofit interface for commodity, VIP purchase and diamond exchange order requests. The payment
 * methods post a PayBean through the configured converter. The rest post a prebuilt RequestBody or
 * send an empty body.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;
import com.ixnerel.videos.model.bean.bean.Order;
import com.ixnerel.videos.model.bean.bean.PayBean;
import com.ixnerel.videos.model.bean.bean.VipFee;
import com.ixnerel.videos.model.bean.bean.VipPackageResp;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.resp.MineExchangeOrderResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

//购买vip商品
public interface OrderService {
    //获取所有的VIP设置
    @POST("commodity/getCommodityAll")
    Observable<HttpResp<List<VipFee>>> getAllVipFee();

    /**
     * Shares its path with payVideoPackageZFB. The two differ only in how the Order payload is
     * typed: this one binds WechatResultBean as its type argument.
     */
    @POST("vip/pay/createOrder")
    Observable<HttpResp<Order<WechatResultBean>>> payVideoPackageWeChat(@Body PayBean payBean);

    /**
     * Order is used raw here, so its type argument is not bound to any class.
     */
    @POST("vip/pay/createOrder")
    Observable<HttpResp<Order>> payVideoPackageZFB(@Body PayBean payBean);

    /**
     * Same split as the vip/pay pair: payZFB and payWechat post to one path and differ only in the
     * Order typing.
     */
    @POST("pay/createOrder")
    Observable<HttpResp<Order>> payZFB(@Body PayBean payBean);

    @POST("pay/createOrder")
    Observable<HttpResp<Order<WechatResultBean>>> payWechat(@Body PayBean payBean);

    @POST("getCommodity")
    Observable<HttpResp<VipFee>> getVipFee(@Body RequestBody jsonContent);

    @POST("diamond/getMyDiamondExchangeOrder")
    Observable<HttpResp<MineExchangeOrderResp>> getExchangeOrderData(@Body RequestBody body);

    @POST("vip/getVipCommodity")
    Observable<HttpResp<VipPackageResp>> getVipCommodity();

    @POST("diamond/confirmReceipt")
    Observable<HttpResp<MineExchangeOrderBean>> requestConfirmReceiveOrder(@Body RequestBody body);

    @POST("diamond/salesReturn")
    Observable<HttpResp<MineExchangeOrderBean>> upApplyRefundData(@Body RequestBody body);
}

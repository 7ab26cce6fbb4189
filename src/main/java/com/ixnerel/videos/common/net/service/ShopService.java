/*
 * Declares the shop's Retrofit POST endpoints, each returning an RxJava Observable of HttpResp:
 * committing a convert order, plus the diamond exchange steps of listing goods, reading one item's
 * detail, checking whether the user may exchange it and confirming the exchange. Most bodies are
 * caller-built okhttp RequestBody values; requestExchangeShop instead takes an
 * ExchangeDiamondShopReq that Retrofit's converter serializes.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;
import com.ixnerel.videos.model.bean.bean.ExchangeCenterBean;
import com.ixnerel.videos.model.bean.req.ExchangeDiamondShopReq;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShopService {

    /**
     * 提交订单
     * @param requestBody
     * @return
     */
    @POST("createConvertOrders")
    Observable<HttpResp> commitOrder(@Body RequestBody requestBody);

    /**
     * 校验用户可不可以购买当前商品
     */
    @POST("diamond/whether/conversion")
    Observable<HttpResp<String>> requestCheckExchangeGoodsPermission(@Body RequestBody requestBody);

    /**
     * 获取钻石购买商品数据
     */
    @POST("diamond/getExchange/goodsList")
    Observable<HttpResp<List<DiamondExchangeDetailBean>>> requestDiamondExchangeData();

    /**
     * 获取钻石购买商品的数据详情
     */
    @POST("diamond/getExchange/goodsDetails")
    Observable<HttpResp<DiamondExchangeDetailBean>> requestDiamondExchangeDetail(@Body RequestBody requestBody);

    /**
     * 钻石购买商品
     */
    @POST("diamond/confirm/conversion")
    Observable<HttpResp<String>> requestExchangeShop(@Body ExchangeDiamondShopReq requestBody);

    /**
     * Takes no body and yields a single ExchangeCenterBean from grass/goodsList, unlike
     * requestDiamondExchangeData, whose goods come back as a list.
     */
    @POST("grass/goodsList")
    Observable<HttpResp<ExchangeCenterBean>> exchangeCenter();
}

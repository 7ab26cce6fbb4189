/*
 * Retrofit interface for eye-protection categories, goods, and the user's wallet and card details.
 * Four methods send an empty POST body, and the two detail lookups post a caller-built
 * RequestBody.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.CYTSGoodsBean;
import com.ixnerel.videos.model.bean.bean.EyeProtectClassificationBean;
import com.ixnerel.videos.model.bean.bean.EyeProtectionClassificationChildBean;
import com.ixnerel.videos.model.bean.bean.GoodsDetailsBean;
import com.ixnerel.videos.model.bean.bean.MyCardDetailBean;
import com.ixnerel.videos.model.bean.bean.MyWalletBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProtectionService {

    @POST("classify/classifyIndex")
    Observable<HttpResp<List<EyeProtectClassificationBean>>> getClassifyIndex();

    @POST("classify/classifyMenu")
    Observable<HttpResp<List<EyeProtectionClassificationChildBean>>> getClassifyMenu();

    @POST("goods/cytsGoods")
    Observable<HttpResp<List<CYTSGoodsBean>>> getCYTSGoodsList();

    /**
     * Despite its name, jsonString is a RequestBody, so the caller must wrap the JSON first, for
     * example with RequestBody.create as WelfareCenterApi.receivedReward does. getCardDetail below
     * takes the same shape.
     */
    @POST("goods/cytsGoodsDtl")
    Observable<HttpResp<GoodsDetailsBean>> getGoodsDetail(@Body RequestBody jsonString);

    @POST("goods/cytsUserGoods")
    Observable<HttpResp<List<MyWalletBean>>> getMyWalletList();

    @POST("goods/cytsUserGoodsDtl")
    Observable<HttpResp<MyCardDetailBean>> getCardDetail(@Body RequestBody jsonString);
}

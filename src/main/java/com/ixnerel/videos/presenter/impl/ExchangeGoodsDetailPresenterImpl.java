/*
 * Drives the exchange-goods detail screen. It fetches an item's detail by id, asks whether the
 * user may exchange it, and submits the exchange. Each request goes through ShopApi, and its
 * listener forwards the parsed result or the exception message to ExchangeGoodsDetailView,
 * ignoring replies when the view is null. The permission and exchange calls use the same ShopApi
 * methods and body shapes as the address-confirmation presenter, so a server change to them
 * affects both screens.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.ShopApi;
import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.req.ExchangeDiamondShopReq;
import com.ixnerel.videos.presenter.ExchangeGoodsDetailPresenter;
import com.ixnerel.videos.view.activity.view.ExchangeGoodsDetailView;

/*
  兑换商品详情   Presenter 实现
 */
public class ExchangeGoodsDetailPresenterImpl extends BaseUserDiamondsPresenterImpl<ExchangeGoodsDetailView> implements ExchangeGoodsDetailPresenter {

    /**
     * Held with its concrete type so the detail, permission and exchange callbacks can be called;
     * the same object is also passed to the superclass.
     */
    private ExchangeGoodsDetailView mView;

    public ExchangeGoodsDetailPresenterImpl(ExchangeGoodsDetailView view) {
        super(view);
        this.mView = view;
    }

    /**
     * 请求 兑换商品详情
     */
    @Override
    public void requestExchangeGoodsDetail(int id) {
        JSONObject jsonObject = new JSONObject();
        // The body is only the item id; for example, id 12 produces {"id":12}.
        jsonObject.put("id", id);

        // The reply is parsed into a DiamondExchangeDetailBean before the listener sees it, so the
        // view receives a typed object rather than raw JSON.
        ShopApi.requestDiamondExchangeDetail(jsonObject.toString(), new OnHttpFinishListener<DiamondExchangeDetailBean>() {
            @Override
            public void onSuccess(DiamondExchangeDetailBean diamondExchangeDetailBean) {
                if (mView != null) {
                    mView.onRequestExchangeShopDetailSuc(diamondExchangeDetailBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestExchangeShopDetailFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 请求 兑换商品权限判断
     */
    @Override
    public void requestCheckExchangeGoodsPermission(int id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);

        // The permission reply is passed on as a raw string; deciding whether the exchange may
        // proceed is left to the view's onRequestChangePermissionSuc.
        ShopApi.requestCheckExchangeGoodsPermission(jsonObject.toString(), new OnHttpFinishListener<String>() {

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.onRequestChangePermissionSuc(s);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestChangePermissionFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 请求 钻石商品兑换
     */
    @Override
    public void requestExchangeShop(ExchangeDiamondShopReq exchangeDiamondShopReq) {
        // Sends the caller-built ExchangeDiamondShopReq unchanged; success returns the server
        // string and failure returns the exception message.
        ShopApi.requestExchangeShop(exchangeDiamondShopReq, new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String bean) {
                if (mView != null) {
                    mView.onRequestExchangeShopSuc(bean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestExchangeShopFail(e.getMessage());
                }
            }
        });
    }
}

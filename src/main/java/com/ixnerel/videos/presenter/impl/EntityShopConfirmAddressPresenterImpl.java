/*
 * Supports the address-confirmation step of a physical goods exchange. It loads the user's saved
 * addresses, checks whether a goods item may be exchanged, and submits the exchange. Each method
 * sends one request through UserDataApi or ShopApi and forwards the typed result or the exception
 * message to EntityShopConfirmAddressView, skipping the call when the view is null. The view is
 * also handed to BaseUserDiamondsPresenterImpl. The three calls are independent, so any order
 * between them, such as checking permission before exchanging, is up to the view.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.ShopApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.AddressBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.req.BaseUserReq;
import com.ixnerel.videos.model.bean.req.ExchangeDiamondShopReq;
import com.ixnerel.videos.presenter.EntityShopConfirmAddressPresenter;
import com.ixnerel.videos.view.activity.view.EntityShopConfirmAddressView;

import java.util.List;

public class EntityShopConfirmAddressPresenterImpl extends BaseUserDiamondsPresenterImpl<EntityShopConfirmAddressView> implements EntityShopConfirmAddressPresenter {

    private EntityShopConfirmAddressView mView;

    public EntityShopConfirmAddressPresenterImpl(EntityShopConfirmAddressView view) {
        super(view);
        this.mView = view;
    }

    /**
     * 地址数据
     */
    @Override
    public void getAddressData() {
        BaseUserReq baseUserReq = new BaseUserReq();
        // The user id comes from the user data stored through PaperUtils, so a stored user must
        // exist before this is called; the request goes out as a BaseUserReq object rather than a
        // JSON string.
        baseUserReq.setUserId(PaperUtils.readUserData().getUserid());
        UserDataApi.getAddressList(baseUserReq, new OnHttpFinishListener<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> s) {
                // Addresses arrive already parsed into a List of AddressBean and are passed on as
                // is.
                if (mView != null) {
                    mView.onAddressDataSuc(s);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onAddressDataFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 请求 实体商品兑换
     */
    @Override
    public void requestExchangeShop(ExchangeDiamondShopReq exchangeDiamondShopReq) {
        // The request object is built by the caller and passed on unchanged; this presenter adds
        // no fields.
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

    /**
     * 请求 兑换商品权限
     */
    @Override
    public void requestCheckExchangeGoodsPermission(int id) {
        JSONObject jsonObject = new JSONObject();
        // Permission is checked by goods id alone; for example, id 7 produces the body {"id":7}.
        jsonObject.put("id", id);

        // Uses toString rather than toJSONString; on a fastjson JSONObject both give the JSON
        // text.
        ShopApi.requestCheckExchangeGoodsPermission(jsonObject.toString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    // The reply string is handed over as is, so the view decides from it whether
                    // the exchange may go ahead.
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
}

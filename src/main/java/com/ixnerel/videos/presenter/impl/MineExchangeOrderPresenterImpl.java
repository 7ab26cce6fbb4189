/*
 * Fetches a user's exchange orders page by page and confirms receipt of a single order, reporting
 * each outcome to the view given at construction. Each method builds a small JSON body with
 * fastjson and sends it through OrderApi. An anonymous listener then forwards either the parsed
 * response or the error's message to the matching view callback. Both callbacks skip the view when
 * that reference is null.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OrderApi;
import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.MineExchangeOrderResp;
import com.ixnerel.videos.presenter.MineExchangeOrderPresenter;
import com.ixnerel.videos.view.activity.view.MineExchangeOrderView;

public class MineExchangeOrderPresenterImpl implements MineExchangeOrderPresenter {

    private MineExchangeOrderView mView;

    public MineExchangeOrderPresenterImpl(MineExchangeOrderView orderView){
        mView = orderView;
    }

    @Override
    public void getExchangeOrderData(int type, int startPage, int pageSize) {
        JSONObject object = new JSONObject();
        object.put("startPage",startPage);
        object.put("pageSize",pageSize);
        object.put("type",type);
        OrderApi.getExchangeOrderData(object.toJSONString(), new OnHttpFinishListener<MineExchangeOrderResp>() {
            @Override
            public void onSuccess(MineExchangeOrderResp mineExchangeOrderResp) {

                if (mView != null){
                    mView.onRequestOrderDataSuc(mineExchangeOrderResp);
                }

            }

            @Override
            public void onFail(MyException error) {
                if (mView != null){
                    mView.onRequestOrderDataFail(error.getMessage());
                }
            }
        });
    }

    @Override
    public void requestConfirmReceiveOrder(String orderId) {
        JSONObject object = new JSONObject();
        object.put("id",orderId);
        OrderApi.requestConfirmReceiveOrder(object.toJSONString(), new OnHttpFinishListener<MineExchangeOrderBean>() {
            @Override
            public void onSuccess(MineExchangeOrderBean mineExchangeOrderResp) {

                if (mView != null){
                    mView.onRequestConfirmReceiverOrderSuc(mineExchangeOrderResp);
                }

            }

            @Override
            public void onFail(MyException error) {
                if (mView != null){
                    mView.onRequestConfirmReceiverOrderFail(error.getMessage());
                }
            }
        });
    }
}

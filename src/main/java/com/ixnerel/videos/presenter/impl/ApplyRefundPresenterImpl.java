/*
 * Submits a refund application with contact details and a note for one order id, then hands the
 * view either the MineExchangeOrderBean the server returns or the error message.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OrderApi;
import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.ApplyRefundPresenter;
import com.ixnerel.videos.view.activity.view.ApplyRefundView;

public class ApplyRefundPresenterImpl implements ApplyRefundPresenter {
    private ApplyRefundView mView;

    public ApplyRefundPresenterImpl(ApplyRefundView view) {
        mView = view;
    }

    @Override
    public void upApplyRefundInfo(String realName, String realPhone, String postscript, String id) {
        // All four values are strings, sent under the keys id, realName, realPhone and postscript.
        final JSONObject mParams = new JSONObject();
        mParams.put("id",id);
        mParams.put("realName",realName);
        mParams.put("realPhone",realPhone);
        mParams.put("postscript",postscript);
        OrderApi.upApplyRefundData(mParams.toJSONString(), new OnHttpFinishListener<MineExchangeOrderBean>() {
            @Override
            public void onSuccess(MineExchangeOrderBean response) {
                // The null check lets the presenter be built with a null view without the
                // callbacks throwing.
                if (mView != null) {
                    mView.onUpApplyRefundInfoSuc(response);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onUpApplyRefundInfoFail(e.getMessage());
                }
            }
        });
    }
}

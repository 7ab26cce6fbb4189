/*
 * Builds pay-password requests for the diamond pay-password screen and passes each server reply to
 * DiamondPayPwdManageView. Every method runs the password through StringUtil.makeMd5 and puts it
 * in a fastjson JSONObject. It sends the JSON string through a UserDataApi call whose listener
 * forwards either the success string or the exception message to the view. Setting and resetting
 * use one endpoint and one pair of view callbacks. Replies arrive asynchronously and are dropped
 * when mView is null.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.DiamondPayPwdManagePresenter;
import com.ixnerel.videos.view.activity.view.BaseDiamondPayPwdManageView;
import com.ixnerel.videos.view.activity.view.DiamondPayPwdManageView;

/*
  网络请求 - 设置支付密码的公共api接口
 */
public class DiamondPayPwdManagePresenterImpl<T extends BaseDiamondPayPwdManageView>
        extends BaseDiamondPayPwdManagePresenterImpl
        implements DiamondPayPwdManagePresenter {

    /**
     * Kept with the DiamondPayPwdManageView type because the success and failure callbacks used
     * below are declared on it; the same object is also handed to the superclass.
     */
    private DiamondPayPwdManageView mView;

    public DiamondPayPwdManagePresenterImpl(DiamondPayPwdManageView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void setDiamondPayPwd(String firstPwd, String confirmPwd) {
        JSONObject params = new JSONObject();
        // The value sent under payPassword is makeMd5 applied to confirmPwd, not the raw string.
        params.put("payPassword", StringUtil.makeMd5(confirmPwd));

        UserDataApi.requestCreateDiamondPwd(params.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Guards against a null view given to the constructor; in that case the reply is
                // silently dropped.
                if (mView != null) {
                    mView.onSetDiamondPayPwdSuc(s);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onSetDiamondPayPwdFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void resetDiamondPayPwd(String msgId, String code, String payPwd) {
        // The body carries the makeMd5 result of payPwd plus msgId and code, which are sent
        // unchanged.
        JSONObject params = new JSONObject();
        params.put("payPassword", StringUtil.makeMd5(payPwd));
        params.put("msgId", msgId);
        params.put("code", code);

        // Posts to the same requestCreateDiamondPwd call as setDiamondPayPwd and reports through
        // the same onSetDiamondPayPwd callbacks, so only the extra body fields set a reset apart
        // from a first set.
        UserDataApi.requestCreateDiamondPwd(params.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.onSetDiamondPayPwdSuc(s);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onSetDiamondPayPwdFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void updateOldPayPwd(String oldPwd, String token) {
        JSONObject params = new JSONObject();
        // oldPwd goes through makeMd5 under the same payPassword key, and token is added
        // unchanged.
        params.put("payPassword", StringUtil.makeMd5(oldPwd));
        params.put("token", token);

        // Uses a separate UserDataApi call and the onUpDateDiamondPayPwd callbacks, so update
        // results never reach the set and reset handlers.
        UserDataApi.updateOldPayPwd(params.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.onUpDateDiamondPayPwdSuc(s);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onUpDateDiamondPayPwdFail(e.getMessage());
                }
            }
        });
    }
}

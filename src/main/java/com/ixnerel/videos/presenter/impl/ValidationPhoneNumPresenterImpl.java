/*
 * Drives phone verification by SMS code. One method asks the server to send a code to a phone
 * number, and the other submits a received code back. Each builds a small fastjson body and
 * reports the outcome to the ValidationPhoneNumView.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.DiamondPhoneValidationBean;
import com.ixnerel.videos.presenter.ValidationPhoneNumPresenter;
import com.ixnerel.videos.view.activity.view.ValidationPhoneNumView;

public class ValidationPhoneNumPresenterImpl implements ValidationPhoneNumPresenter {

    private ValidationPhoneNumView mView;

    public ValidationPhoneNumPresenterImpl(ValidationPhoneNumView validationPhoneNumView) {
        mView = validationPhoneNumView;
    }
    @Override
    public void getVerifyCode(String phoneNumber) {
        // The body is a single "phone" key. The server's reply is passed to onGetSmsCodeSuc as a
        // plain String, without any parsing here.
        JSONObject object = new JSONObject();
        object.put("phone", phoneNumber);
        UserDataApi.getDiamondVerifyCode(object.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.onGetSmsCodeSuc(result);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onGetSmsCodeFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void validationVerifyCode(String msgId, String smsCode, String phoneNumber) {
        // msgId, the code and the phone go out together under the keys "msgId", "code" and
        // "phone". The parsed DiamondPhoneValidationBean goes to onValidationVerifySuc, and on
        // failure only the message text reaches the view.
        JSONObject object = new JSONObject();
        object.put("msgId", msgId);
        object.put("code", smsCode);
        object.put("phone", phoneNumber);
        UserDataApi.requestValidationPhoneDiamond(object.toJSONString(), new OnHttpFinishListener<DiamondPhoneValidationBean>() {
            @Override
            public void onSuccess(DiamondPhoneValidationBean diamondPhoneValidationBean) {
                if (mView != null) {
                    mView.onValidationVerifySuc(diamondPhoneValidationBean);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onValidationVerifyFail(e.getMessage());
                }
            }
        });
    }
}

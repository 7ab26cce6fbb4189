/*
 * Sends the youth mode password requests and reports each outcome to the view. setYouthPassword
 * posts the new password under "youthPassword". updateYouthPassword posts the new one under the
 * same key, along with the current one under "originalPassword". The view learns only whether the
 * call succeeded; the response string and the exception details are not passed on.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.presenter.YouthPasswordPresenter;
import com.ixnerel.videos.view.activity.view.YouthPasswordView;

public class YouthPasswordPresenterImpl implements YouthPasswordPresenter {
    
    private YouthPasswordView mView;
    
    public YouthPasswordPresenterImpl(YouthPasswordView mView) {
        this.mView = mView;
    }
    
    @Override
    public void setYouthPassword(String password) {
        JSONObject json = new JSONObject();
        json.put("youthPassword", password);
        UserDataApi.setYouthPassword(json.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setPasswordSuccess();
            }
            
            @Override
            public void onFail(MyException e) {
                mView.setPasswordFail();
            }
        });
    }
    
    @Override
    public void updateYouthPassword(String original, String newPassword) {
        JSONObject json = new JSONObject();
        json.put("youthPassword", newPassword);
        json.put("originalPassword", original);
        // The parameters are (original, newPassword); swapping them at a call site would send the
        // current password as the new one.
        UserDataApi
                .updateYouthPassword(json.toJSONString(), new OnHttpFinishListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        mView.updatePasswordSuccess();
                    }
                    
                    @Override
                    public void onFail(MyException e) {
                        mView.updatePasswordFail();
                    }
                });
    }
}

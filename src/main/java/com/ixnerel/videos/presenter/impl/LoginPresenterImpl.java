package com.ixnerel.videos.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.WeChatBean;
import com.ixnerel.videos.presenter.LoginPresenter;
import com.ixnerel.videos.view.activity.view.WxLoginView;

/**
 * WeChat login: sends the authorization code WeChat returned to qrCodeLogin and, on success,
 * stores the login key and user as the code login does before telling the view.
 */
public class LoginPresenterImpl implements LoginPresenter {

    private static final String CHANNEL_NAME = "FujianTelecom";

    private WxLoginView mView;

    public LoginPresenterImpl(WxLoginView view) {
        mView = view;
    }

    @Override
    public void qrCodeLogin(String qrCode) {
        UserDataApi.weChatLogin(weChatBean(qrCode), new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    PaperUtils.writeLoginKey(user.getLoginKey());
                    PaperUtils.writeUserData(user);
                    if (!TextUtils.isEmpty(user.getYouthPassword())) {
                        PaperUtils.writeYouthModelPassword(user.getYouthPassword());
                    }
                }
                if (mView != null) {
                    mView.onQrCodeLoginSuccess();
                }
            }

            @Override
            public void onFail(MyException e) {
                ToastUtil.showShortTimeMsg(e.getMessage());
            }
        });
    }

    /**
     * WeChatBean has no setters, so it is built the way the request converter (Gson) reads it:
     * field by field. The code goes in openid for the server to exchange; nickname and head image
     * are left to the server.
     */
    private static WeChatBean weChatBean(String code) {
        JsonObject json = new JsonObject();
        json.addProperty("openid", code);
        json.addProperty("channelName", CHANNEL_NAME);
        return new Gson().fromJson(json, WeChatBean.class);
    }
}

/*
 * Logs a user in with a phone number and password. It builds a LoginReq, sends it through
 * LoginApi.phoneLogin, and on success stores the returned User through PaperUtils before passing
 * it to the LoginView.
 */
package com.ixnerel.videos.presenter.impl;

import android.util.Log;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.LoginApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.req.LoginReq;
import com.ixnerel.videos.presenter.PhoneLoginPresenter;
import com.ixnerel.videos.view.activity.view.LoginView;

public class PhoneLoginPresenterImpl implements PhoneLoginPresenter {

    private LoginView mLoginView;


    public PhoneLoginPresenterImpl(LoginView loginView) {
        mLoginView = loginView;
    }

    @Override
    public void phoneLogin(String phone, String password) {
        // Phone and password go into the request exactly as given; no check for empty or null
        // values is made here.
        LoginReq req = new LoginReq();
        req.setPhone(phone);
        req.setPassword(password);
        Log.i("ML", "phoneLogin");
        LoginApi.phoneLogin(req, new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User s) {
                // The user is handed to PaperUtils before onLoginSuccess is called, so the store
                // write is issued ahead of anything the view does in response.
                PaperUtils.writeUserData(s);
                mLoginView.onLoginSuccess(s);
            }

            @Override
            public void onFail(MyException exception) {

            }
        });
    }
}

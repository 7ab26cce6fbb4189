/*
 * Each method builds its request bean, calls LoginApi or UserDataApi, and turns the answer into
 * exactly one success or failure event on the default EventBus. Any subscriber registered there
 * receives it. Login and register/password change share saveLogin, which runs before their success
 * event is posted. Subscribers that then read PaperUtils therefore see the new login key.
 */
package com.ixnerel.videos.presenter.impl;

import android.text.TextUtils;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.LoginApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGetChildrenFail;
import com.ixnerel.videos.model.bean.eventbus.EventLogin;
import com.ixnerel.videos.model.bean.eventbus.EventLoginFail;
import com.ixnerel.videos.model.bean.eventbus.EventRegister;
import com.ixnerel.videos.model.bean.eventbus.EventRegisterFail;
import com.ixnerel.videos.model.bean.req.GetChildrenListReq;
import com.ixnerel.videos.model.bean.req.LoginReq;
import com.ixnerel.videos.model.bean.req.RegisterReq;
import com.ixnerel.videos.presenter.MainViewPresenter;
import com.ixnerel.videos.view.activity.view.BaseMainView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Account presenter of the main screens: password login, register or password change, the
 * children list and (inherited) the user refresh. Results go out on EventBus; a login stores the
 * login key and user through PaperUtils before its event is posted.
 */
public class MainViewPresenterImpl extends MainViewPresenter {

    private BaseMainView mView;

    /**
     * Without a view, results still reach subscribers, because every shown callback posts to
     * EventBus rather than calling mView.
     */
    public MainViewPresenterImpl() {
    }

    public MainViewPresenterImpl(BaseMainView view) {
        mView = view;
    }

    @Override
    public void login(String phone, String password) {
        // Phone and password go to the server exactly as given; nothing here checks them.
        LoginReq req = new LoginReq();
        req.setPhone(phone);
        req.setPassword(password);
        LoginApi.phoneLogin(req, new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User user) {
                // saveLogin skips a null user, but EventLogin is still posted, carrying that null
                // user.
                saveLogin(user);
                EventLogin eventLogin = new EventLogin();
                eventLogin.setUser(user);
                EventBus.getDefault().post(eventLogin);
            }

            @Override
            public void onFail(MyException e) {
                // The failure event carries the exception message, so a subscriber can show the
                // server's reason.
                EventLoginFail eventLoginFail = new EventLoginFail();
                eventLoginFail.setMessage(e.getMessage());
                EventBus.getDefault().post(eventLoginFail);
            }
        });
    }

    /**
     * isRegister true registers the phone (register), false sets a new password for it
     * (changePassword). Either way the user comes back logged in.
     */
    @Override
    public void registerOrChangePassword(RegisterReq checkLogin, boolean isRegister) {
        // Both branches share one listener, so register and password change end the same way: the
        // user is stored and EventRegister is posted.
        OnHttpFinishListener<User> listener = new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User user) {
                saveLogin(user);
                EventBus.getDefault().post(new EventRegister());
            }

            @Override
            public void onFail(MyException e) {
                // Failure both shows a toast here and posts EventRegisterFail, so subscribers only
                // need to reset their own state.
                ToastUtil.showShortTimeMsg(e.getMessage());
                EventBus.getDefault().post(new EventRegisterFail());
            }
        };
        if (isRegister) {
            LoginApi.register(checkLogin, listener);
        } else {
            LoginApi.forgotPassword(checkLogin, listener);
        }
    }

    @Override
    public void getChildrenList(String userId) {
        GetChildrenListReq req = new GetChildrenListReq();
        req.setParentsId(userId);
        // The type is sent as the fixed string "0", and the user id goes into parentsId.
        req.setType("0");
        UserDataApi.getChildrenList(req, new OnHttpFinishListener<List<Children>>() {
            @Override
            public void onSuccess(List<Children> childrenList) {
                // The list is forwarded unchanged and may be null or empty.
                EventChildrenListSuccess success = new EventChildrenListSuccess();
                success.setChildrenList(childrenList);
                EventBus.getDefault().post(success);
            }

            @Override
            public void onFail(MyException e) {
                // Unlike a login failure, this event carries no message.
                EventBus.getDefault().post(new EventGetChildrenFail());
            }
        });
    }

    /**
     * Stores the logged-in user as the code login does: login key, user, and the youth password
     * when the server sends one.
     */
    private static void saveLogin(User user) {
        // A null user writes nothing, so any previously stored key and user stay in place.
        if (user == null) {
            return;
        }
        PaperUtils.writeLoginKey(user.getLoginKey());
        PaperUtils.writeUserData(user);
        // The youth password is written only when it is non-empty. An empty one leaves any stored
        // value untouched.
        if (!TextUtils.isEmpty(user.getYouthPassword())) {
            PaperUtils.writeYouthModelPassword(user.getYouthPassword());
        }
    }
}

package com.ixnerel.videos.testing;

import com.ixnerel.videos.App;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.LoginApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.req.LoginReq;

import java.util.concurrent.atomic.AtomicReference;

/** A signed-in user: a password login on the server, kept as the app keeps it after a login. */
public final class Session {

    /** The seed user of the server stand-in's data. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "12345678";

    private Session() {
    }

    public static User signIn() {
        LoginReq req = new LoginReq();
        req.setPhone(PHONE);
        req.setPassword(PASSWORD);
        AtomicReference<Object> answer = new AtomicReference<>();
        LoginApi.phoneLogin(req, new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User user) {
                answer.set(user);
            }

            @Override
            public void onFail(MyException exception) {
                answer.set(exception);
            }
        });
        Ui.until(() -> answer.get() != null);
        if (!(answer.get() instanceof User)) {
            throw new AssertionError("login failed: " + answer.get());
        }
        User user = (User) answer.get();
        PaperUtils.writeLoginKey(user.getLoginKey());
        PaperUtils.writeUserData(user);
        App.isLogin = true;
        return user;
    }
}

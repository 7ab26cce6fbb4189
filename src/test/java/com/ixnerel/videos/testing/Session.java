package com.ixnerel.videos.testing;

import com.ixnerel.videos.App;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.LoginApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.req.LoginReq;
import com.ixnerel.videos.model.bean.req.SMSLoginReq;
import com.ixnerel.videos.model.bean.req.SendSMS;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** A signed-in user: a login on the server, kept as the app keeps it after a login. */
public final class Session {

    /** The seed user of the server stand-in's data. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "12345678";
    /** A phone the server's seed does not hold. */
    public static final String NEW_PHONE = "13912345678";

    private Session() {
    }

    public static User signIn() {
        LoginReq req = new LoginReq();
        req.setPhone(PHONE);
        req.setPassword(PASSWORD);
        return keep(answer(listener -> LoginApi.phoneLogin(req, listener)));
    }

    /** A code login with a phone the server does not hold yet: the server makes its user. */
    public static User signUp() {
        SendSMS send = new SendSMS();
        send.setPhone(NEW_PHONE);
        SmsInbox sms = SmsInbox.open();
        SMSLoginReq req = new SMSLoginReq();
        req.setPhone(NEW_PHONE);
        req.setMsgId(answer(listener -> UserDataApi.sendSMS(send, listener)));
        req.setCode(sms.codeFor(NEW_PHONE));
        sms.close();
        return keep(answer(listener -> UserDataApi.verifyCodeLogin(req, listener)));
    }

    private static <T> T answer(Consumer<OnHttpFinishListener<T>> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new OnHttpFinishListener<T>() {
            @Override
            public void onSuccess(T result) {
                answer.set(result);
            }

            @Override
            public void onFail(MyException exception) {
                answer.set(exception);
            }
        });
        Ui.until(() -> answer.get() != null);
        if (answer.get() instanceof MyException) {
            throw new AssertionError("login failed: " + answer.get());
        }
        @SuppressWarnings("unchecked")
        T result = (T) answer.get();
        return result;
    }

    private static User keep(User user) {
        PaperUtils.writeLoginKey(user.getLoginKey());
        PaperUtils.writeUserData(user);
        App.isLogin = true;
        return user;
    }
}

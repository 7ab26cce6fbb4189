/*
 * Carries out SMS-code login. sendSms asks for a code for a phone number and posts the message id
 * it gets back. verifyCodeLogin sends the phone, message id and code, and on success saves the
 * login key, the user and any youth password before posting EventLogin. checkSMS checks a code
 * without saving anything. Calls arrive by name through reflective dispatch on a new instance, and
 * every outcome is posted on the default EventBus.
 */
package com.ixnerel.videos.presenter.business;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.CheckSMSBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.eventbus.EventCheckSMSFail;
import com.ixnerel.videos.model.bean.eventbus.EventCheckSMSSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventLogin;
import com.ixnerel.videos.model.bean.eventbus.EventLoginFail;
import com.ixnerel.videos.model.bean.eventbus.EventSendSMSFail;
import com.ixnerel.videos.model.bean.eventbus.EventSendSMSSuccess;
import com.ixnerel.videos.model.bean.req.SMSLoginReq;
import com.ixnerel.videos.model.bean.req.SendSMS;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class VerifyCodeLoginService implements ServiceManager.IService {

    /**
     * SEND_SMS_PHONE is read by both sendSms and verifyCodeLogin, so the same request fields can
     * serve both steps. MSG_ID and VERIFY_CODE hold plain strings, while CHECK_SMS_KEY holds a
     * JSON string.
     */
    public static final String SEND_SMS_PHONE = "send_sms_phone";
    public static final String MSG_ID = "msg_id";
    public static final String VERIFY_CODE = "verify_code";
    public static final String CHECK_SMS_KEY = "checkSMS";

    @Override
    public void invoke(String iid, JSONObject req, org.json.JSONObject callback) {
        try {
            Class<?> cla = Class.forName("com.ixnerel.videos.presenter.business.VerifyCodeLoginService");
            // All three public action methods take one fastjson JSONObject, so each one can be
            // found by name here; any lookup or call failure is only printed.
            Method method = cla.getMethod(iid, JSONObject.class);
            method.invoke(cla.getDeclaredConstructor().newInstance(), req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onManagingCreated(JSONObject arguments) {
    }


    /**
     * The request bean is built from a plain string field instead of being parsed from JSON.
     * Success posts the message id returned by the server.
     */
    public void sendSms(final JSONObject req) {
        SendSMS sendSMS = new SendSMS();
        sendSMS.setPhone(req.getString(SEND_SMS_PHONE));
        UserDataApi.sendSMS(sendSMS, new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String result) {
                EventSendSMSSuccess eventSendSMSSuccess = new EventSendSMSSuccess();
                eventSendSMSSuccess.setMsgId(result);
                EventBus.getDefault().post(eventSendSMSSuccess);

            }

            @Override
            public void onFail(MyException exception) {
                EventSendSMSFail eventSendSMSFail = new EventSendSMSFail();
                // The failure event carries the whole exception rather than just its message.
                eventSendSMSFail.setMyException(exception);
                EventBus.getDefault().post(eventSendSMSFail);
            }
        });
    }

    /**
     * Builds the login request field by field from the request. A missing key leaves that field
     * null instead of throwing.
     */
    public void verifyCodeLogin(final JSONObject req) {
        SMSLoginReq smsLogin = new SMSLoginReq();
        smsLogin.setPhone(req.getString(SEND_SMS_PHONE));
        smsLogin.setMsgId(req.getString(MSG_ID));
        smsLogin.setCode(req.getString(VERIFY_CODE));
        // The channel name is a fixed constant and is not taken from the request.
        smsLogin.setChannelName("FujianTelecom");
        UserDataApi.verifyCodeLogin(smsLogin, new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User bean) {
                EventLogin eventLogin = new EventLogin();
                eventLogin.setUser(bean);
                // The login key and user are saved before EventLogin is posted, so subscribers
                // find the credentials already stored.
                PaperUtils.writeLoginKey(bean.getLoginKey());
                PaperUtils.writeUserData(eventLogin.getUser());
                // TextUtils.isEmpty covers both null and "", so a user without a youth password
                // leaves any password stored earlier in place.
                if (!TextUtils.isEmpty(bean.getYouthPassword())) {
                    PaperUtils.writeYouthModelPassword(bean.getYouthPassword());
                }
                EventBus.getDefault().post(eventLogin);
            }

            @Override
            public void onFail(MyException exception) {
                EventLoginFail eventLoginFail = new EventLoginFail();
                eventLoginFail.setMessage(exception.getMessage());
                EventBus.getDefault().post(eventLoginFail);
            }
        });
    }

    public void checkSMS(final JSONObject req) {
        // The whole SMSLoginReq is parsed from the JSON string under CHECK_SMS_KEY. Only the
        // CheckSMSBean result is posted, and nothing is saved.
        SMSLoginReq smsLoginReq = JSONObject.parseObject(req.getString(CHECK_SMS_KEY), SMSLoginReq.class);
        UserDataApi.checkSMS(smsLoginReq, new OnHttpFinishListener<CheckSMSBean>() {
            @Override
            public void onSuccess(CheckSMSBean bean) {
                EventCheckSMSSuccess eventCheckSMSSuccess = new EventCheckSMSSuccess();
                eventCheckSMSSuccess.setCheckSMSBean(bean);
                EventBus.getDefault().post(eventCheckSMSSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventCheckSMSFail eventCheckSMSFail = new EventCheckSMSFail();
                eventCheckSMSFail.setMessage(exception.getMessage());
                EventBus.getDefault().post(eventCheckSMSFail);
            }
        });
    }
}

/*
 * Checks that the user still controls their stored phone number by sending an SMS code to it and
 * confirming the typed code before opening ChangePhoneActivity. onCreate loads the saved user,
 * registers for EventBus and immediately requests a code, which starts a sixty-second countdown on
 * the resend label. Server replies come back as EventBus events rather than callbacks. A
 * successful send stores msgId, and checkSMSMessage sends that msgId with the typed code once six
 * characters are entered. A validated check opens the next screen and closes this one.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DownCountUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.eventbus.EventCheckSMSFail;
import com.ixnerel.videos.model.bean.eventbus.EventCheckSMSSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventSendSMSFail;
import com.ixnerel.videos.model.bean.eventbus.EventSendSMSSuccess;
import com.ixnerel.videos.model.bean.req.SMSLoginReq;
import com.ixnerel.videos.presenter.business.VerifyCodeLoginService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckUserPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_have_send_phone)
    TextView sendPhone;
    @BindView(R.id.tv_have_send_time)
    TextView sendTime;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    /**
     * Drives the resend countdown. It is released when the count reaches zero and again in
     * onDestroy.
     */
    private DownCountUtil mTimeUtils = new DownCountUtil();

    /**
     * Read once in onCreate. initView and both requests call getPhone on it directly, so saved
     * user data must exist when this screen opens.
     */
    private User mUser;
    /**
     * Null until the first send-success event arrives, and replaced by each later resend. It is
     * sent back with the code so the server can match the check to the message it sent.
     */
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_user_phone, true);
        mUser = PaperUtils.readUserData();
        // ServiceManager must be initialized before ServiceManager.get is called in the request
        // methods.
        ServiceManager.initialize(this);
        // Registration happens before initView because initView already sends the first SMS
        // request, and its reply event must find this subscriber.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void initImmersionBar() {
        // 设置沉浸式
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)   // 使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)   // 状态栏字体是深色，不写默认为亮色(白色)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Releasing here covers the case where the screen closes while the count is still running.
        mTimeUtils.release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        sendPhone.setText(getString(R.string.have_send_phone) + mUser.getPhone());
        setTitleVisible(View.GONE);
        setFinishTextVisible(View.GONE);

        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入满 6 位后自动校验验证码
                if (s.toString().length() == 6) {
                    // The check fires whenever the length becomes exactly 6. A seventh character
                    // does not trigger it, but deleting a digit and retyping it sends a new check.
                    checkSMSMessage(s.toString());
                }
            }
        });
        // The first code is requested as soon as the screen opens, without a tap.
        getVerifyCode();
    }

    @Override
    @OnClick(R.id.tv_have_send_time)
    public void onClick(View v) {
        // The label is clickable only after the countdown ends, so a resend cannot start while a
        // count is running.
        if (v.getId() == R.id.tv_have_send_time) {
            getVerifyCode();
        }
    }

    /**
     * Packs the typed code, msgId and phone into an SMSLoginReq and serializes it to a JSON string
     * under "checkSMS". Nothing comes back from invoke; the outcome arrives later as an
     * EventCheckSMSSuccess or EventCheckSMSFail event.
     */
    private void checkSMSMessage(String s) {
        JSONObject object = new JSONObject();
        SMSLoginReq bean = new SMSLoginReq();
        bean.setCode(s);
        bean.setMsgId(msgId);
        bean.setPhone(mUser.getPhone());
        object.put("checkSMS", JSONObject.toJSONString(bean));
        VerifyCodeLoginService service = (VerifyCodeLoginService) ServiceManager.get("verifycodeloginservice");
        service.invoke("checkSMS", object, null);
    }

    private void getVerifyCode() {

        // Clicks are disabled until the listener sees the count reach zero.
        sendTime.setClickable(false);
        sendTime.setText("60s");
        sendTime.setTextColor(getResources().getColor(R.color.money_type_color));

        // The label shows "60s" at once and the counter starts at 59. A tick value of 59 is shown
        // as "59s", and a value of 0 or less restores the clickable "get code" text in grey.
        mTimeUtils.setTime(59);
        mTimeUtils.startCount();
        mTimeUtils.setListener(l -> {
            if (l <= 0) {
                mTimeUtils.release();
                sendTime.setClickable(true);
                sendTime.setText(getText(R.string.get_verify_code));
                sendTime.setTextColor(getResources().getColor(R.color.gray_aab8c1));
            } else {
                sendTime.setText(l + "s");
            }
        });

        JSONObject object = new JSONObject();

        // The send request carries the raw phone string, unlike the check request, which carries a
        // serialized bean.
        object.put("send_sms_phone", mUser.getPhone());
        VerifyCodeLoginService service = (VerifyCodeLoginService) ServiceManager.get("verifycodeloginservice");
        service.invoke("sendSms", object, null);
    }


    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onSendSMSSuccess(EventSendSMSSuccess bean) {
        ToastUtil.showShortTimeMsg(getString(R.string.send_success));
        // This id must be present before the check request, or the server cannot link the code to
        // this message.
        msgId = bean.getMsgId();
    }

    @Subscribe
    public void onSendSMSFail(EventSendSMSFail bean) {
        ToastUtil.showShortTimeMsg(getString(R.string.send_fail));
    }

    @Subscribe
    public void onCheckSMSSuccess(EventCheckSMSSuccess bean) {
        // A successful reply can still reject the code. Only isValidation() true moves on, and
        // finish() keeps Back from returning to this screen.
        if (bean.getCheckSMSBean().isValidation()) {
            startActivity(ChangePhoneActivity.class);
            finish();
        } else {
            ToastUtil.showShortTimeMsg(getString(R.string.sms_error));
        }
    }

    @Subscribe
    public void onCheckSMSFail(EventCheckSMSFail bean) {

    }

}

/*
 * Runs the forgot-password flow: the user enters a phone number, requests an SMS code, enters the
 * code, and on success moves to ChangePasswordActivity with the phone number. Requests go out
 * through services fetched from ServiceManager, and answers come back as EventBus events, so the
 * @Subscribe methods chain the steps. The get-code click triggers a user lookup, and its success
 * event sends the SMS and starts a countdown. The send-success event stores msgId, and the
 * next-step click checks the code together with that msgId and the phone. The activity is
 * registered with EventBus in onCreate and unregistered in onDestroy.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.DownCountUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.eventbus.EventCheckSMSFail;
import com.ixnerel.videos.model.bean.eventbus.EventCheckSMSSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventCheckUserSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventRegister;
import com.ixnerel.videos.model.bean.eventbus.EventSendSMSFail;
import com.ixnerel.videos.model.bean.eventbus.EventSendSMSSuccess;
import com.ixnerel.videos.model.bean.req.CheckUserReq;
import com.ixnerel.videos.model.bean.req.SMSLoginReq;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.VerifyCodeLoginService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.et_input_phone)
    EditText etPhone;
    @BindView(R.id.et_input_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.tv_login_verify_code)
    TextView tvNextStep;

    /**
     * Phone number captured at the get-code click; the later code check and the bundle passed to
     * ChangePasswordActivity use this value, not whatever the field holds by then.
     */
    private String mPhone;
    /**
     * Message id taken from the send-success event; it is null until that event arrives and is
     * sent along with the code in checkSMSMessage.
     */
    private String msgId;
    private DownCountUtil timeUtils = new DownCountUtil();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password, true);

        EventBus.getDefault().register(this);//注册事件
        // ServiceManager.get is called from the click handlers and getVerifyCode, so
        // initialization happens here in onCreate.
        ServiceManager.initialize(ForgotPasswordActivity.this);
        setMyTitle(getString(R.string.forgot_password));
        initView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }


    private void initView() {
        setFinishTextVisible(View.INVISIBLE);
        setTitleVisible(View.INVISIBLE);
        // The next-step button is enabled only when both the phone and the code field are
        // non-empty. This watcher runs on changes to the code field only, so editing the phone
        // alone does not re-evaluate it.
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = etPhone.getText().toString();
                if (phone.isEmpty() || s.toString().isEmpty()) {
                    tvNextStep.setClickable(false);
                    tvNextStep.setEnabled(false);
                } else {
                    tvNextStep.setClickable(true);
                    tvNextStep.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.tv_login_verify_code, R.id.tv_get_verify_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_verify_code:
                UIUtils.hideInput(ForgotPasswordActivity.this, etPhone);
                String verifyCode = etVerifyCode.getText().toString();
                // A code shorter than six characters is rejected before any request: "12345" shows
                // the error, while "123456" or longer goes on to the check.
                if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) {
                    ToastUtil.showShortTimeMsg(getString(R.string.sms_error));
                    return;
                }
                checkSMSMessage(verifyCode);
                break;
            case R.id.tv_get_verify_code:
                mPhone = etPhone.getText().toString();
                UIUtils.hideInput(ForgotPasswordActivity.this, etPhone);
                // Empty input and malformed input get different messages; a number passes only if
                // it is exactly 11 characters long and DataUtils.isMobile accepts it.
                if(TextUtils.isEmpty(mPhone)){
                    ToastUtil.showShortTimeMsg(getString(R.string.input_phone_number));
                    return;
                }
                if(mPhone.length() != 11 || !DataUtils.isMobile(mPhone)){
                    ToastUtil.showShortTimeMsg(getString(R.string.check_phone_number));
                    return;
                }
                // The lookup request is serialized to a JSON string and placed as a string value
                // under "get_user". No code is sent here; the SMS goes out only when
                // EventCheckUserSuccess arrives.
                CheckUserReq checkUserReq = new CheckUserReq();
                checkUserReq.setPhone(mPhone);
                String infoJson = JSONObject.toJSONString(checkUserReq);
                JSONObject param = new JSONObject();
                param.put("get_user", infoJson);
                UserService userService = (UserService) ServiceManager.get("user_service_id");
                userService.invoke("getUser",param,null);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * These subscribers use EventBus's default posting thread mode, so they run on whichever
     * thread posted the event. FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and
     * removes the activities above it, and the login flag is set before this screen finishes.
     */
    @Subscribe
    public void onRegisterSuccess(EventRegister event) {
        Intent intent = new Intent(ForgotPasswordActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        App.isLogin = true;
        finish();
    }

    /**
     * 发送短信成功
     */
    @Subscribe
    public void onSendSMSSuccess(EventSendSMSSuccess event) {
        ToastUtil.showShortTimeMsg(getString(R.string.send_success));
        // Saved so the next-step click can pair the typed code with this message.
        this.msgId = event.getMsgId();
    }

    @Subscribe
    public void onSendSMSFail(EventSendSMSFail event) {
        ToastUtil.showShortTimeMsg(getString(R.string.send_fail));
    }

    @Subscribe
    public void onCheckSMSFail(EventCheckSMSFail event) {
        ToastUtil.showShortTimeMsg(getString(R.string.sms_error));
    }

    @Subscribe
    public void onCheckSMSSuccess(EventCheckSMSSuccess event) {
        // A success event can still carry a failed validation, which is reported with the same
        // message as EventCheckSMSFail. Only a validated code leads to ChangePasswordActivity, and
        // this screen then finishes so back does not return to it.
        if(event.getCheckSMSBean().isValidation()){
            Bundle bundle = new Bundle();
            bundle.putString("phone", mPhone);
            startActivity(ChangePasswordActivity.class,bundle);
            finish();
        }else{
            ToastUtil.showShortTimeMsg(getString(R.string.sms_error));
        }
    }

    @Subscribe
    public void onCheckUserSuccess(EventCheckUserSuccess event) {
        // The user lookup only has to succeed for the SMS to be sent; getVerifyCode does the rest.
        getVerifyCode();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the listener drops the countdown's reference to the lambda, which refers to
        // this activity's views.
        timeUtils.setListener(null);
        // The countdown is released when the activity is destroyed.
        timeUtils.release();
    }


    /**
     * Moves focus to the code field, locks the get-code button and shows "60s", then starts a
     * countdown from 59 whose ticks rewrite the label; a tick of 12 shows "12s". A tick of 0 or
     * less releases the countdown, re-enables the button and restores its label and gray color.
     * The SMS request is sent after the countdown is set up, using the phone stored at the click.
     */
    private void getVerifyCode(){
        etVerifyCode.requestFocus();
        etPhone.clearFocus();
        tvGetVerifyCode.setClickable(false);
        tvGetVerifyCode.setText("60s");
        tvGetVerifyCode.setTextColor(getResources().getColor(R.color.black_061b30));
        timeUtils.setTime(59);
        timeUtils.startCount();
        timeUtils.setListener(aLong -> {
            if(aLong <=0){
                timeUtils.release();
                tvGetVerifyCode.setClickable(true);
                tvGetVerifyCode.setText(getText(R.string.get_verify_code));
                tvGetVerifyCode.setTextColor(getResources().getColor(R.color.gray_aab8c1));
            }else {
                tvGetVerifyCode.setText(String.valueOf(aLong)+"s");
            }
        });
        JSONObject param = new JSONObject();
        param.put("send_sms_phone",mPhone);
        VerifyCodeLoginService service = (VerifyCodeLoginService) ServiceManager.get("verifycodeloginservice");
        service.invoke("sendSms",param,null);
    }

    /**
     * Builds the check request from the typed code, the stored msgId and mPhone, and serializes it
     * to a JSON string under "checkSMS". The answer returns as EventCheckSMSSuccess or
     * EventCheckSMSFail.
     */
    private void checkSMSMessage(String code){
        JSONObject param = new JSONObject();
        SMSLoginReq req = new SMSLoginReq();
        req.setCode(code);
        req.setMsgId(msgId);
        req.setPhone(mPhone);
        String infoJson = JSONObject.toJSONString(req);
        param.put("checkSMS", infoJson);
        VerifyCodeLoginService service = (VerifyCodeLoginService) ServiceManager.get("verifycodeloginservice");
        service.invoke("checkSMS", param,null);
    }
}

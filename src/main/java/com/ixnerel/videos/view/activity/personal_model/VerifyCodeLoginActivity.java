/*
 * Login screen that signs in with a phone number and an SMS code, with a WeChat authorization
 * option and an agreement checkbox that must be ticked first. Requests go through a
 * VerifyCodeLoginService fetched from ServiceManager by name, and their results come back as
 * EventBus events handled by the @Subscribe methods. The activity is subscribed only between
 * onResume and onPause, so events posted while it is paused are not handled here. The msgId from
 * the SMS-success event is sent with the code at login; a successful login sets App.isLogin, opens
 * MainActivity and finishes this screen.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.eventbus.EventLogin;
import com.ixnerel.videos.model.bean.eventbus.EventLoginFail;
import com.ixnerel.videos.model.bean.eventbus.EventSendSMSFail;
import com.ixnerel.videos.model.bean.eventbus.EventSendSMSSuccess;
import com.ixnerel.videos.presenter.business.VerifyCodeLoginService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyCodeLoginActivity extends BaseActivity {

    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.tv_login_verify_code)
    TextView tvLoginVerifyCode;
    @BindView(R.id.et_input_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;

    @BindView(R.id.bt_check)
    ImageView bt_check;
    @BindView(R.id.login_tips)
    RelativeLayout login_tips;

    private String mPhone;
    private String mVerifyCode;
    /**
     * Drives the 60-second resend countdown on the get-code button; released when the countdown
     * reaches zero and in onDestroy.
     */
    private DownCountUtil mTimeUtils = new DownCountUtil();
    /**
     * Kept because initView runs on every resume: the previous watcher is removed before a new one
     * is added, so watchers do not pile up on the code field.
     */
    private TextWatcher mCodeWatcher;
    /**
     * Set only by onSendSMSSuccess; until that event arrives, a login request carries a null
     * msg_id.
     */
    private String msgId;
    /**
     * Static, so one WeChat API handle is shared across instances; it is recreated on each resume
     * and used by qrCodeLogin.
     */
    public static IWXAPI mWXAPI;

    //协议
    private boolean ischeck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code_login, true);
        // ServiceManager must be initialized before the service lookups in getVerifyCode and
        // verifyCodeLogin, which both run on clicks after creation.
        ServiceManager.initialize(this);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        etVerifyCode.addTextChangedListener(null);
        mTimeUtils.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume; unregistering here keeps each resume/pause
        // cycle balanced, so register never runs twice without an unregister between.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // View and WeChat setup run before registering, so event handlers fire only after the
        // views and API handle are ready.
        initView();
        initWeChat();
        EventBus.getDefault().register(this);
    }


    private void initWeChat() {
        // The same app id string is given both to createWXAPI and to registerApp.
        mWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initView() {
        // Hides the normal title and labels the finish text for password login, which the
        // tv_finish_my_title click opens.
        setFinishText(getString(R.string.password_login));
        setTitleVisible(View.GONE);

        // Detaches the watcher added on the previous resume before creating its replacement.
        etVerifyCode.removeTextChangedListener(mCodeWatcher);
        mCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Six or more characters make the login view clickable and enabled; e.g. "12345"
                // keeps it off and "123456" turns it on.
                boolean ready = charSequence.length() >= 6;
                tvLoginVerifyCode.setClickable(ready);
                tvLoginVerifyCode.setEnabled(ready);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etVerifyCode.addTextChangedListener(mCodeWatcher);

        // The watcher fires only on changes, so the button state is synced here with any text
        // already in the field when the screen resumes.
        if (etVerifyCode.getText().toString().isEmpty() || etVerifyCode.getText().toString().length() < 6) {
            tvLoginVerifyCode.setClickable(false);
            tvLoginVerifyCode.setEnabled(false);
        } else {
            tvLoginVerifyCode.setClickable(true);
            tvLoginVerifyCode.setEnabled(true);
        }
    }


    @OnClick({R.id.tv_get_verify_code, R.id.iv_login_wechat, R.id.tv_login_verify_code, R.id.tv_agreement, R.id.tv_finish_my_title, R.id.bt_check})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                // An invalid number returns before focus changes, the countdown or the SMS
                // request.
                mPhone = etInputPhone.getText().toString();
                if (!DataUtils.checkPhoneNumber(mPhone)) {
                    return;
                }
                // Moves focus from the phone field to the code field once a code is about to be
                // requested.
                etVerifyCode.requestFocus();
                etInputPhone.clearFocus();
                getVerifyCode();
                break;
            case R.id.iv_login_wechat:
                qrCodeLogin();
                break;
            case R.id.tv_login_verify_code:
                mPhone = etInputPhone.getText().toString();
                mVerifyCode = etVerifyCode.getText().toString();
                // Checks run in order: both fields non-empty (toast), phone format, then
                // agreement; an unticked agreement shows login_tips instead of a toast.
                if (mPhone.isEmpty() || mVerifyCode.isEmpty()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.input_phone_or_password));
                    return;
                }
                if (!DataUtils.checkPhoneNumber(mPhone)) {
                    return;
                }
                if (!ischeck) {
                    login_tips.setVisibility(View.VISIBLE);
                    return;
                }
                verifyCodeLogin();
                break;
            case R.id.tv_agreement:
                // Opens the agreement page in H5ManagerActivity, passing a serialized H5Bean with
                // title and URL under the "url" key.
                Bundle bundle = new Bundle();
                H5Bean h5Bean = new H5Bean();
                h5Bean.setTitle(getString(R.string.agreement));
                h5Bean.setUrl("https://docs.example/html/agreement.html");
                bundle.putSerializable("url", h5Bean);
                startActivity(H5ManagerActivity.class, bundle);
                break;
            case R.id.tv_finish_my_title:
                // Starts the password login screen without finishing this one, so back returns
                // here.
                startActivity(LoginPhoneActivity.class);
                break;
            case R.id.bt_check:
                // Ticking hides login_tips (INVISIBLE, so it keeps its space); unticking only
                // swaps the image, and the tips reappear on the next blocked login attempt.
                ischeck = !ischeck;
                if (ischeck) {
                    bt_check.setImageResource(R.mipmap.bt1_check);
                    login_tips.setVisibility(View.INVISIBLE);
                } else {
                    bt_check.setImageResource(R.mipmap.bt1_uncheck);
                }
                break;
        }
    }

    private void verifyCodeLogin() {
        // Login payload keys are send_sms_phone, msg_id and verify_code; msg_id is null if no
        // SMS-success event has been received.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("send_sms_phone", mPhone);
        jsonObject.put("msg_id", msgId);
        jsonObject.put("verify_code", mVerifyCode);
        ((VerifyCodeLoginService) ServiceManager.get("verifycodeloginservice")).invoke("verifyCodeLogin", jsonObject, null);
    }

    private void getVerifyCode() {
        //倒计时，发送验证码
        tvGetVerifyCode.setClickable(false);
        // The label shows "60s" at once while the counter starts at 59, and the listener shows
        // each remaining value as "Ns"; at zero or below it releases the timer and restores the
        // label, color and clickability.
        tvGetVerifyCode.setText("60s");
        tvGetVerifyCode.setTextColor(getResources().getColor(R.color.black_061b30));
        mTimeUtils.setTime(59);
        mTimeUtils.startCount();
        mTimeUtils.setListener(time -> {
            if (time <= 0) {
                mTimeUtils.release();
                tvGetVerifyCode.setClickable(true);
                tvGetVerifyCode.setText(getText(R.string.get_verify_code));
                tvGetVerifyCode.setTextColor(getResources().getColor(R.color.gray_aab8c1));
                return;
            }
            tvGetVerifyCode.setText(String.valueOf(time) + "s");
        });

        // The SMS request goes out after the countdown has started; onSendSMSFail only shows a
        // toast, so the button stays locked until the countdown finishes even when sending fails.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("send_sms_phone", mPhone);
        ((VerifyCodeLoginService) ServiceManager.get("verifycodeloginservice")).invoke("sendSms", jsonObject, null);
    }

    private void qrCodeLogin() {
        // Without WeChat installed only a toast is shown; otherwise an authorization request with
        // scope snsapi_userinfo is sent, and its result is not handled in this class.
        if (!mWXAPI.isWXAppInstalled()) {
            ToastUtil.showShortTimeMsg(getString(R.string.install_wechat));
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "vision_test";
            mWXAPI.sendReq(req);
        }
    }


    @Subscribe
    public void onSendSMSSuccess(EventSendSMSSuccess event) {
        ToastUtil.showShortTimeMsg(getString(R.string.send_success));
        // Stores the id from the event, which verifyCodeLogin later sends as msg_id.
        msgId = event.getMsgId();
    }

    @Subscribe
    public void onSendSMSFail(EventSendSMSFail event) {
        ToastUtil.showShortTimeMsg(getString(R.string.send_fail));
    }

    @Subscribe
    public void onEventLoginFail(EventLoginFail event) {
        // Shows the failure message carried by the event; the fields and countdown are left as
        // they are.
        ToastUtil.showShortTimeMsg(event.getMessage());
    }

    @Subscribe
    public void onEventLoginSuccess(EventLogin event) {
        ToastUtil.showShortTimeMsg(getString(R.string.login_success));
        App.isLogin = true;

        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity in the task,
        // and finish then removes this login screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }
}

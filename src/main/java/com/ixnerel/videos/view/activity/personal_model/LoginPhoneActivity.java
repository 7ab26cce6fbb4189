/*
 * Lets a user sign in with a phone number and password. The login button stays disabled until the
 * phone field passes DataUtils.isMobile and the password has at least 8 characters. A click
 * re-checks the input, shows a loading dialog and passes both strings to MainViewPresenter.login.
 * The outcome comes back as EventBus events rather than a return value, so the activity registers
 * with the default bus in onCreate and unregisters in onDestroy. EventLogin sets App.isLogin and
 * opens MainActivity, while EventLoginFail only shows the failure message.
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

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.eventbus.EventLogin;
import com.ixnerel.videos.model.bean.eventbus.EventLoginFail;
import com.ixnerel.videos.presenter.MainViewPresenter;
import com.ixnerel.videos.presenter.impl.MainViewPresenterImpl;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPhoneActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_password_login)
    TextView tvLogin;

    private MainViewPresenter mainViewPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login, true);
        mainViewPresenter = new MainViewPresenterImpl();
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    private void initView() {
        setFinishTextVisible(View.INVISIBLE);
        // The button starts disabled, and only the password watcher below can turn it on.
        tvLogin.setClickable(false);
        tvLogin.setEnabled(false);
        // The button state is recomputed only when the password text changes, so editing the phone
        // number alone does not re-evaluate it.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etPhone.getText().toString().isEmpty() && DataUtils.isMobile(etPhone.getText().toString())) {
                    // s is the password's new text: with a valid phone, an 8-character password
                    // enables the button and a 7-character one disables it.
                    if (s.toString().length() >= 8) {
                        tvLogin.setClickable(true);
                        tvLogin.setEnabled(true);
                    } else {
                        tvLogin.setClickable(false);
                        tvLogin.setEnabled(false);
                    }
                } else {
                    tvLogin.setClickable(false);
                    tvLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @OnClick({R.id.iv_back_my_title, R.id.tv_password_login, R.id.tv_verify_code_login, R.id.tv_forgot_password})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back_my_title:
            // Both the back arrow and the switch to verification-code login simply close this
            // screen and return to whatever opened it.
            case R.id.tv_verify_code_login:
                finish();
                break;
            case R.id.tv_forgot_password:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
            case R.id.tv_password_login:
                UIUtils.hideInput(this, etPassword);
                String phone = etPhone.getText().toString();
                String password = etPassword.getText().toString();
                // Empty fields and a malformed number show the same check_phone_number message.
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortTimeMsg(getString(R.string.check_phone_number));
                    return;
                }
                // The number must be exactly 11 characters and pass isMobile; a 10-digit string is
                // rejected on length alone.
                if (phone.length() != 11 || (phone.length() == 11 && !DataUtils.isMobile(phone))) {
                    ToastUtil.showShortTimeMsg(getString(R.string.check_phone_number));
                    return;
                }
                // The loading dialog stays up until one of the two event handlers below dismisses
                // it.
                getLoadingProgress().show();
                mainViewPresenter.login(phone, password);
                break;
        }
    }

    /**
     * Handles EventLogin posted after a successful login; with no thread mode given, EventBus
     * calls it on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(EventLogin eventLogin) {
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.login_success));
        App.isLogin = true;
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if a MainActivity is already in the task, the activities above it are
        // removed and it comes to the front; this screen then finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Subscribe
    public void onEventLoginFail(EventLoginFail loginFail) {
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(loginFail.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops login events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        etPassword.addTextChangedListener(null);
    }
}

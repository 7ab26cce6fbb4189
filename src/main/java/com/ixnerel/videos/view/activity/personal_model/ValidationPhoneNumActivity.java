/*
 * Screen that checks the logged-in user's phone with an SMS code before opening
 * DiamondPayPwdManageActivity. onCreate shows the stored phone masked and creates the presenter;
 * tapping the obtain button asks the presenter to send a code, and its success callback stores the
 * returned id in msgId and starts a 60-second countdown on that button. The validate button is
 * enabled only once six or more characters are typed, and tapping it sends msgId, the typed code
 * and the stored phone to the presenter. A positive validation result starts the next screen with
 * msgId and the code in a Bundle.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.OnCountDownTimerEndListener;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.TimeUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.resp.DiamondPhoneValidationBean;
import com.ixnerel.videos.presenter.ValidationPhoneNumPresenter;
import com.ixnerel.videos.presenter.impl.ValidationPhoneNumPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.ValidationPhoneNumView;

public class ValidationPhoneNumActivity extends BaseActivity implements ValidationPhoneNumView {
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_validation)
    TextView tvValidation;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_obtain_verify)
    TextView tvObtainVerify;

    private ValidationPhoneNumPresenter validationPhoneNumPresenter;
    /**
     * Id from the last successful SMS request; null before any request and again once the
     * countdown ends, and validation sends whatever value it holds at that moment.
     */
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation_phone_num);
        setMyTitle(getString(R.string.validation_phone));
        // The phone comes from the stored user data each time it is needed, here passed through
        // DataUtils.phone2Hide for display.
        tvPhoneNum.setText(DataUtils.phone2Hide(PaperUtils.readUserData().getPhone()));
        // Creates the presenter only if none exists, so the same instance serves every callback on
        // this screen.
        if (validationPhoneNumPresenter == null) {
            validationPhoneNumPresenter = new ValidationPhoneNumPresenterImpl(this);
        }
    }

    @OnTextChanged(value = R.id.et_verify_code)
    public void onViewChange() {
        // Length decides the button state: "12345" leaves validate disabled, "123456" or longer
        // enables it.
        if (etVerifyCode.getText().toString().isEmpty() || etVerifyCode.getText().toString().length() < 6) {
            tvValidation.setEnabled(false);
        } else {
            tvValidation.setEnabled(true);
        }
    }

    @OnClick({R.id.tv_validation, R.id.tv_obtain_verify})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_validation:
                // The stored phone is read again here rather than taken from the displayed, masked
                // text.
                validationPhoneNumPresenter.validationVerifyCode(msgId, etVerifyCode.getText().toString(),
                                                   PaperUtils.readUserData().getPhone());
                break;
            case R.id.tv_obtain_verify:
                getVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Guards against a tap arriving before onCreate has created the presenter.
        if (validationPhoneNumPresenter != null) {
            validationPhoneNumPresenter.getVerifyCode(PaperUtils.readUserData().getPhone());
        }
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
    public void onGetSmsCodeSuc(String smsCode) {
        // Whatever the presenter returns here is kept as msgId and later paired with the typed
        // code, both in validation and in the Bundle for the next screen.
        msgId = smsCode;
        // Runs a 60-second countdown on the obtain button with the two string resources as labels;
        // when it ends, msgId is cleared, so a code submitted afterwards is validated with a null
        // id.
        TimeUtils.countDownTimer(tvObtainVerify, 60L, getString(R.string.again_obtain_verify_code),
                         getString(R.string.obtain_verify_new_code), new OnCountDownTimerEndListener() {
                    @Override
                    public void onCountTimerEnd() {
                        msgId = null;
                    }
                });
    }

    @Override
    public void onGetSmsCodeFail(String errorMsg) {
        ToastUtil.showLongTimeMsg(errorMsg);
    }

    @Override
    public void onValidationVerifySuc(DiamondPhoneValidationBean validationBean) {
        // A null result or one with isValidation false does nothing: no message and no navigation.
        if (validationBean != null && validationBean.isValidation()) {
            Bundle bundle = new Bundle();
            // Passes the integer 3 under pay_diamonds_password, along with msgId and the typed
            // code under their reset keys, for DiamondPayPwdManageActivity to read.
            bundle.putInt("pay_diamonds_password", 3);
            bundle.putString("reset_diamond_pwd_msg_id", msgId);
            bundle.putString("reset_diamond_pwd_msg_code", etVerifyCode.getText().toString());
            startActivity(DiamondPayPwdManageActivity.class, bundle);
        }
    }

    @Override
    public void onValidationVerifyFail(String errorMsg) {
        ToastUtil.showLongTimeMsg(errorMsg);
    }
}

/*
 * Screen for setting, changing or resetting a diamond payment password, chosen by the
 * "pay_diamonds_password" int extra: 1 is set, 2 is change and 3 is reset. onResume reads the mode
 * and the cached user, then initView sets titles and tips and installs a listener on the password
 * field. Each completed entry advances a small state machine held in firstPwd,
 * UPDATE_NEW_PAY_PWD_TYPE and checkBean: the first new entry is stored, the second must match it,
 * and only then is the presenter called. The presenter reports back through the view callbacks,
 * which show toasts, advance the change flow once the old password passes, or close the screen.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordCheckBean;
import com.ixnerel.videos.presenter.DiamondPayPwdManagePresenter;
import com.ixnerel.videos.presenter.impl.DiamondPayPwdManagePresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.DiamondPayPwdManageView;
import com.ixnerel.videos.view.widget.PassWordEditText;

public class DiamondPayPwdManageActivity extends BaseActivity implements DiamondPayPwdManageView {
    @BindView(R.id.tv_title_tip)
    TextView tvTitleTip;
    @BindView(R.id.tv_set_tip)
    TextView tvSetTip;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.password_set_view)
    PassWordEditText passWordEditText;
    private int managePwdType = -1; //1为设置 2为修改支付密码 3 重置支付密码
    /**
     * Step within the mode: 1 waits for the old password in change mode, 2 collects the new one
     * after the old password passed, and 3 collects a reset password; it stays 0 in set mode.
     */
    private int UPDATE_NEW_PAY_PWD_TYPE;
    /**
     * firstPwd holds the first entry of the new password; while it is empty the next entry counts
     * as the first, otherwise as the confirmation.
     */
    private String firstPwd, confirmPwd;
    private User mUser;
    private DiamondPayPwdManagePresenter diamondPayPwdManagePresenter;
    /**
     * Result of the old-password check; its token authorizes the update in change mode, and while
     * it is null step-2 entries are ignored.
     */
    private DiamondPasswordCheckBean checkBean;
    /**
     * Message id and code passed in for reset mode, sent along with the new password.
     */
    private String resetMsgId, resetMsgCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_pay_pwd_manage);
        if (diamondPayPwdManagePresenter == null) {
            diamondPayPwdManagePresenter = new DiamondPayPwdManagePresenterImpl<>(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mode is read in onResume so that an intent stored by onNewIntent reconfigures the
        // screen; the default -1 matches no mode, leaving only the title tip shown and every entry
        // ignored.
        managePwdType = getIntent().getIntExtra("pay_diamonds_password", -1);
        getIntent().getExtras().clear();
        // The user is re-read on each resume; the forget link checks its phone number.
        mUser = PaperUtils.readUserData();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the next onResume sees the new mode and extras.
        setIntent(intent);
    }

    private void initView() {
        tvTitleTip.setVisibility(View.VISIBLE);
        Log.d("devlog", "managePwdType == " + managePwdType);
        if (managePwdType == 1) {
            setMyTitle(getString(R.string.set_pay_pwd));
            tvSetTip.setVisibility(View.VISIBLE);
            tvForget.setVisibility(View.GONE);
            tvTitleTip.setText(getString(R.string.ple_set_diamond_pay_pwd_tip));
        } else if (managePwdType == 2) {
            setMyTitle(getString(R.string.update_set_pay_pwd));
            tvForget.setVisibility(View.VISIBLE);
            tvSetTip.setVisibility(View.GONE);
            tvTitleTip.setText(getString(R.string.ple_input_old_diamond_pwd));
            // Change mode starts at step 1, so the first entry is treated as the old password.
            UPDATE_NEW_PAY_PWD_TYPE = 1;
        } else if (managePwdType == 3) {
            setMyTitle(getString(R.string.update_set_pay_pwd));
            tvForget.setVisibility(View.GONE);
            tvTitleTip.setText(getString(R.string.reset_new_pay_diamond_pwd));
            tvSetTip.setVisibility(View.VISIBLE);
            UPDATE_NEW_PAY_PWD_TYPE = 3;
            // Only reset mode reads the message id and code from the extras.
            resetMsgId = getIntent().getExtras().getString("reset_diamond_pwd_msg_id");
            resetMsgCode = getIntent().getExtras().getString("reset_diamond_pwd_msg_code");
        }

        passWordEditText.setOnFinishListener(new PassWordEditText.OnFinishListener() {
            @Override
            public void onFinish(String msg) {
                if (managePwdType == 1) {
                    // Example in set mode with entries "1234" then "1234": the first is stored,
                    // the tip changes and the field clears; the second matches, and
                    // setDiamondPayPwd("1234", "1234") is sent. On a mismatch firstPwd is kept, so
                    // only the confirmation is retried.
                    if (TextUtils.isEmpty(firstPwd)) {
                        firstPwd = msg;
                        tvTitleTip.setText(getString(R.string.ple_again_input_confirm_pwd));
                        tvSetTip.setVisibility(View.GONE);
                        passWordEditText.clearContent();
                    } else {
                        if (!TextUtils.equals(firstPwd, msg)) {
                            ToastUtil.showShortTimeMsg(getString(R.string.password_not_match));
                            passWordEditText.clearContent();
                            return;
                        }
                        confirmPwd = msg;
                        diamondPayPwdManagePresenter.setDiamondPayPwd(firstPwd, confirmPwd);
                    }
                } else if (managePwdType == 2) {
                    if (UPDATE_NEW_PAY_PWD_TYPE == 1) {
                        passWordEditText.clearContent();
                        // The old password goes to the presenter; onCheckOldPwdSuc moves the flow
                        // to step 2 only if the check passes.
                        diamondPayPwdManagePresenter.checkOldDiamondPwd(msg);
                    } else if (UPDATE_NEW_PAY_PWD_TYPE == 2) {
                        // Entries in step 2 are dropped until a check result exists.
                        if (checkBean == null) return;
                        if (TextUtils.isEmpty(firstPwd)) {
                            firstPwd = msg;
                            passWordEditText.clearContent();
                            tvTitleTip.setText(getString(R.string.reset_new_pay_diamond_pwd_again));
                        } else {
                            if (!TextUtils.equals(firstPwd, msg)) {
                                ToastUtil.showShortTimeMsg(getString(R.string.password_not_match));
                                passWordEditText.clearContent();
                                return;
                            }
                            confirmPwd = msg;
                            // The token from the old-password check is sent in place of the old
                            // password.
                            diamondPayPwdManagePresenter.updateOldPayPwd(confirmPwd, checkBean.getCheckToken());
                        }
                    }
                } else if (managePwdType == 3) {
                    // Reset entries count only after initView has set step 3.
                    if (UPDATE_NEW_PAY_PWD_TYPE != 3) return;
                    if (TextUtils.isEmpty(firstPwd)) {
                        firstPwd = msg;
                        passWordEditText.clearContent();
                        tvTitleTip.setText(getString(R.string.reset_new_pay_diamond_pwd_again));
                    } else {
                        // Here the match is tested first; on a mismatch firstPwd stays, so only
                        // the confirmation is asked again.
                        if (TextUtils.equals(firstPwd, msg)) {
                            confirmPwd = msg;
                            diamondPayPwdManagePresenter.resetDiamondPayPwd(resetMsgId, resetMsgCode, confirmPwd);
                        } else {
                            ToastUtil.showShortTimeMsg(getString(R.string.password_not_match));
                            passWordEditText.clearContent();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_forget)
    public void onViewClick(View view) {
        // Users with a phone number go to ValidationPhoneNumActivity; otherwise
        // ChangePhoneActivity is opened.
        if (view.getId() == R.id.tv_forget) {
            if (mUser != null && mUser.getPhone() != null) {
                startActivity(ValidationPhoneNumActivity.class);
            } else {
                startActivity(ChangePhoneActivity.class);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onSetDiamondPayPwdSuc(String emptyDataResp) {
        // Only the response string "1" counts as success; any other value leaves the screen open
        // with no message.
        if (!TextUtils.isEmpty(emptyDataResp) && TextUtils.equals("1", emptyDataResp)) {
            ToastUtil.showShortTimeMsg(getString(R.string.diamond_pay_pwd_set_suc));
            finish();
        }
    }

    @Override
    public void onSetDiamondPayPwdFail(String message) {
        ToastUtil.showShortTimeMsg(message);
    }

    @Override
    public void onCheckOldPwdSuc(DiamondPasswordCheckBean diamondPasswordCheckBean) {
        // Stored even when null or failed, but the step stays 1 in those cases, so the next entry
        // is again checked as the old password.
        checkBean = diamondPasswordCheckBean;
        if (diamondPasswordCheckBean != null) {
            // A check value of 1 switches to step 2 and shows the new-password tip.
            if (diamondPasswordCheckBean.getCheckSuc() == 1) {
                tvSetTip.setVisibility(View.VISIBLE);
                tvForget.setVisibility(View.GONE);
                tvTitleTip.setText(getString(R.string.reset_new_pay_diamond_pwd));
                UPDATE_NEW_PAY_PWD_TYPE = 2;
            } else {
                ToastUtil.showShortTimeMsg(getString(R.string.cur_pwd_no_right));
            }
        } else {
            ToastUtil.showShortTimeMsg(getString(R.string.cur_pwd_no_right));
        }
    }

    @Override
    public void onCheckOldPwdFail(String message) {
        ToastUtil.showShortTimeMsg(message);
    }

    @Override
    public void onUpDateDiamondPayPwdSuc(String emptyDataResp) {
        ToastUtil.showShortTimeMsg(getString(R.string.diamond_pay_pwd_update_suc));
        // Instead of only finishing, the app manager returns to PersonalActivity, which leaves
        // this screen.
        AppManagerUtil.getAppManager().returnToActivity(PersonalActivity.class);
    }

    @Override
    public void onUpDateDiamondPayPwdFail(String message) {
        ToastUtil.showShortTimeMsg(message);
    }
}

/*
 * Runs the youth-mode password screens: fromType in the YouthPasswordBean from the intent picks a
 * flow, 0 to set a new password, 1 to check it and toggle youth mode, 2 to verify the old one and
 * change it, 3 to set one and return to YouthOpenCloseActivity. Each completed entry in the
 * RepeatInputPassWordView reaches onInputFinished, where the three string fields record how far
 * the flow has got, and the bean's texts are edited and redrawn to prompt the next step. Saving
 * goes through the presenter, which answers via the YouthPasswordView callbacks that store the
 * password with PaperUtils and navigate away.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.OnInputListener;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.YouthPasswordBean;
import com.ixnerel.videos.presenter.YouthPasswordPresenter;
import com.ixnerel.videos.presenter.impl.YouthPasswordPresenterImpl;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.protection_model.AppealActivity;
import com.ixnerel.videos.view.activity.protection_model.YouthOpenCloseActivity;
import com.ixnerel.videos.view.activity.view.YouthPasswordView;
import com.ixnerel.videos.view.widget.RepeatInputPassWordView;

public class SetYouthPasswordActivity extends BaseActivity implements YouthPasswordView {

    @BindView(R.id.splitEdit)
    RepeatInputPassWordView setText;

    @BindView(R.id.tv_youth_password1)
    TextView tvYouthPassword1;

    @BindView(R.id.tv_youth_desc)
    TextView tvYouthDesc;

    @BindView(R.id.ll_appeal)
    LinearLayout llAppeal;

    private YouthPasswordBean youthPasswordBean;

    /**
     * Performs the set and update requests; their results come back through the four callbacks at
     * the bottom of the class.
     */
    private YouthPasswordPresenter mPresenter;

    //记录输入的三个密码
    private String firstPassword = "", confirmPassword = "", thirdPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_youth_password);
        mPresenter = new YouthPasswordPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bean is read again on each resume, and onNewIntent swaps the intent, so a relaunch
        // with a new bean is picked up here; the three password fields are not reset, so a flow's
        // progress carries across a pause.
        youthPasswordBean = (YouthPasswordBean) getIntent().getSerializableExtra("youthPasswordBean");
        refreshUI();
        handleEvent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would keep returning the first launch's intent
        // and its bean.
        setIntent(intent);

    }

    /**
     * Copies the bean's title, prompt and description into the views; the input handler calls it
     * after changing the bean's texts to move to the next prompt. Flow 0 hides the appeal link
     * from the start.
     */
    private void refreshUI() {
        if (youthPasswordBean != null) {
            setMyTitle(youthPasswordBean.getTitle());
        }
        tvYouthPassword1.setText(youthPasswordBean.getSecondTitle());
        tvYouthDesc.setText(youthPasswordBean.getDesc());

        if (youthPasswordBean.getFromType() == 0) {
            llAppeal.setVisibility(View.GONE);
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


    @OnClick(R.id.tv_appeal)
    public void onClick() {
        startActivity(AppealActivity.class);
    }

    private void handleEvent() {
        setText.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputChanged(String s) {
                super.onInputChanged(s);
            }

            @Override
            public void onInputFinished(String text) {

                // Each branch decides the stage from which password fields are still empty, so
                // clearing a field sends the next entry back to that stage.
                switch (youthPasswordBean.getFromType()) {

                    case 0:
                        // Stage one of flow 0: the entry is kept, and only a four-character entry
                        // switches the prompt to confirm and clears the input for the repeat.
                        if (firstPassword.isEmpty()) {
                            //第一次输入的密码
                            firstPassword = text;

                            if (text.length() == 4) {
                                youthPasswordBean.setSecondTitle(getString(R.string.confirm_password));
                                refreshUI();
                                setText.clearContent();
                                setText.requestFocus();
                            }

                        } else {//再次输入密码
                            UIUtils.hideInput(SetYouthPasswordActivity.this, setText);
                            confirmPassword = text;
                            // A match goes to the presenter, and setPasswordSuccess then stores
                            // confirmPassword, which here equals firstPassword. On mismatch only
                            // confirmPassword is cleared, so the user retries the repeat against
                            // the same first entry.
                            if (confirmPassword.equals(firstPassword)) {
                                mPresenter.setYouthPassword(confirmPassword);

                            } else {
                                ToastUtil.showShortTimeMsg(getString(R.string.password_not_match));
                                setText.clearContent();
                                setText.requestFocus();
                                confirmPassword = "";

                            }
                        }


                        break;


                    case 1:
                        // Flow 1 toggles youth mode only on a correct password: with the mode
                        // stored as off, isOpen is true, true is written and MainActivity is
                        // started with CLEAR_TOP; with it on, it is turned off and the app returns
                        // to MainActivity through startMainActivityClearTop.
                        if (text.equals(PaperUtils.readYouthModelPassword())) {
                            boolean isOpen = !PaperUtils.readYouthModel();
                            PaperUtils.writeYouthModel(isOpen);
                            if (isOpen) {//就是打开青少年模式，则返回首页并清除当前所有主页面之上的Activity
                                Intent intent = new Intent(SetYouthPasswordActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                startMainActivityClearTop();
                            }
                        } else {
                            // A wrong password leaves the mode untouched and clears the input for
                            // another try.
                            ToastUtil.showShortTimeMsg(getString(R.string.password_not_match));
                            setText.clearContent();
                            setText.requestFocus();
                        }


                        break;
                    case 2:
                        // Flow 2 takes three entries; for example with "1234" stored, entering
                        // 1234, then 5678, then 5679 fails the repeat and clears only
                        // thirdPassword, and a further 5678 calls updateYouthPassword("1234",
                        // "5678").
                        if (firstPassword.isEmpty()) {
                            //第一次输入的密码
                            firstPassword = text;
                            // The old password is checked locally against the stored copy before
                            // any new one is asked for.
                            if (firstPassword.equals(PaperUtils.readYouthModelPassword())) {
                                //通过验证后输入新密码
                                youthPasswordBean.setSecondTitle(getString(R.string.input_new_password));
                                youthPasswordBean.setDesc(getString(R.string.youth_desc7));
                                llAppeal.setVisibility(View.INVISIBLE);

                                refreshUI();
                                setText.clearContent();
                                setText.requestFocus();

                            } else {
                                ToastUtil.showShortTimeMsg(getString(R.string.password_not_match));
                                setText.clearContent();
                                setText.requestFocus();
                                // Clearing firstPassword keeps the flow at the old-password stage.
                                firstPassword = "";
                            }
                        } else if (confirmPassword.isEmpty()) {
                            //确认新密码
                            confirmPassword = text;
                            youthPasswordBean.setSecondTitle(getString(R.string.confirm_new_password));
                            refreshUI();
                            llAppeal.setVisibility(View.INVISIBLE);
                            setText.clearContent();
                            setText.requestFocus();


                        } else if (thirdPassword.isEmpty()) {//再次输入的密码
                            thirdPassword = text;
                            // The appeal link is hidden once the repeat of the new password has
                            // been entered.
                            llAppeal.setVisibility(View.GONE);
                            if (confirmPassword.equals(text)) {
                                mPresenter.updateYouthPassword(firstPassword, thirdPassword);
                            } else {
                                thirdPassword = "";
                                ToastUtil.showShortTimeMsg(getString(R.string.password_not_match));
                                setText.clearContent();
                                setText.requestFocus();
                            }
                        } else {
                            // All three fields are already filled only after a matching repeat
                            // whose update failed, since updatePasswordFail clears the input but
                            // keeps the fields; the retry is compared with the new password again.
                            if (confirmPassword.equals(text)) {
                                thirdPassword = text;
                                mPresenter.updateYouthPassword(firstPassword, thirdPassword);
                            } else {
                                thirdPassword = "";
                                ToastUtil.showShortTimeMsg(getString(R.string.password_not_match));
                                setText.clearContent();
                                setText.requestFocus();
                            }
                        }
                        break;
                    case 3:
                        // Flow 3 skips the old-password check: the first entry is the new password
                        // and the second its repeat.
                        if (confirmPassword.isEmpty()) {
                            //确认新密码
                            confirmPassword = text;
                            youthPasswordBean.setSecondTitle(getString(R.string.confirm_new_password));
                            refreshUI();
                            setText.clearContent();
                            setText.requestFocus();

                        } else if (thirdPassword.isEmpty()) {//再次输入的密码
                            thirdPassword = text;
                            if (confirmPassword.equals(text)) {
                                mPresenter.setYouthPassword(thirdPassword);
                            } else {
                                thirdPassword = "";
                                ToastUtil.showShortTimeMsg(getString(R.string.password_not_match));
                                setText.clearContent();
                                setText.requestFocus();
                            }
                        } else {
                            // Reached again after setPasswordFail, which leaves thirdPassword set;
                            // the retry is checked against confirmPassword as before.
                            if (confirmPassword.equals(text)) {
                                thirdPassword = text;
                                mPresenter.setYouthPassword(thirdPassword);
                            } else {
                                thirdPassword = "";
                                ToastUtil.showShortTimeMsg(getString(R.string.password_not_match));
                                setText.clearContent();
                                setText.requestFocus();
                            }
                        }
                        break;
                }


            }
        });
    }

    /**
     * Shows the success toast, pops the activity stack back to MainActivity through AppManagerUtil
     * and finishes this screen.
     */
    private void startMainActivityClearTop() {
        ToastUtil.showShortTimeMsg(getString(R.string.check_success));
        AppManagerUtil.getAppManager().returnToActivity(MainActivity.class);
        finish();
    }

    @Override
    public void setPasswordSuccess() {
        // Stores confirmPassword: in flow 0 it equals firstPassword and in flow 3 it equals
        // thirdPassword, the value sent to the presenter.
        PaperUtils.writeYouthModelPassword(confirmPassword);
        ToastUtil.showShortTimeMsg(getString(R.string.set_success));
        // Only flows 0 and 3 call setYouthPassword, so the else branch is flow 0, which also turns
        // youth mode on.
        if (youthPasswordBean.getFromType() == 3) {//青少年开启关闭设置密码成功返回
            AppManagerUtil.getAppManager().returnToActivity(YouthOpenCloseActivity.class);
            finish();
        } else {
            //成功开启青少年模式
            PaperUtils.writeYouthModel(true);
            startMainActivityClearTop();
        }
    }

    @Override
    public void setPasswordFail() {
        // The password fields are kept, so the next entry lands in the retry branch of the current
        // flow.
        ToastUtil.showShortTimeMsg(getString(R.string.set_fail));
        setText.clearContent();
        setText.requestFocus();
    }

    @Override
    public void updatePasswordSuccess() {
        // thirdPassword is the confirmed new password from flow 2; changing the password also
        // leaves youth mode switched on.
        PaperUtils.writeYouthModelPassword(thirdPassword);
        ToastUtil.showShortTimeMsg(getString(R.string.set_success));
        //成功开启青少年模式
        PaperUtils.writeYouthModel(true);
        startMainActivityClearTop();

    }

    @Override
    public void updatePasswordFail() {
        // As with setPasswordFail, the fields stay filled so the next entry retries the update.
        ToastUtil.showShortTimeMsg(getString(R.string.set_fail));
        setText.clearContent();
        setText.requestFocus();
    }
}

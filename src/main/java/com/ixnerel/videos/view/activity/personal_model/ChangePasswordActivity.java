/*
 * Screen that sets a new password for a phone number passed in by the caller. A confirm tap
 * validates the two entered passwords and sends them through the presenter, and the outcome comes
 * back as EventBus events. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so results reach it only while it exists. On success it returns to MainActivity and
 * marks the app as logged in.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.eventbus.EventRegister;
import com.ixnerel.videos.model.bean.eventbus.EventRegisterFail;
import com.ixnerel.videos.model.bean.req.RegisterReq;
import com.ixnerel.videos.presenter.MainViewPresenter;
import com.ixnerel.videos.presenter.impl.MainViewPresenterImpl;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordActivity extends BaseActivity {

  @BindView(R.id.et_input_password1)
  EditText password1;

  @BindView(R.id.et_new_password2)
  EditText password2;

  @BindView(R.id.tv_change_password_confirm)
  TextView tvConfirm;

  private MainViewPresenter mainViewPresenter;
  private String mPassword1;
  private String mPassword2;
  private String mPhone;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_password, true);
    // getExtras() returns null when the Intent carries no extras, so callers must start this
    // screen with a "phone" extra or onCreate throws.
    mPhone = getIntent().getExtras().getString("phone");
    EventBus.getDefault().register(this);
    mainViewPresenter = new MainViewPresenterImpl();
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

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void initView() {
    setMyTitle(getString(R.string.change_password));
    setFinishTextVisible(View.INVISIBLE);
  }

  @Override
  @OnClick(R.id.tv_change_password_confirm)
  public void onClick(View view) {
    if (view.getId() == R.id.tv_change_password_confirm) {
      mPassword1 = password1.getText().toString();
      mPassword2 = password2.getText().toString();
      // The keyboard is hidden before validation, so it goes away even when the input is rejected.
      UIUtils.hideInput(this, password2);
      // Empty, mismatched or shorter-than-8 input is rejected with one generic toast. For example,
      // "abcd1234" entered twice passes, while "abc123" entered twice fails on length.
      if (mPassword1.isEmpty()
          || mPassword2.isEmpty()
          || !mPassword1.equals(mPassword2)
          ||mPassword1.length()<8||mPassword2.length()<8) {
        ToastUtil.showShortTimeMsg(getString(R.string.please_input));
        return;
      }
      RegisterReq req = new RegisterReq();
      req.setPhone(mPhone);
      req.setPassword(mPassword1);
      // The second argument is false. The result arrives later as an EventRegister or
      // EventRegisterFail event rather than as a return value.
      mainViewPresenter.registerOrChangePassword(req,false);
    }
  }

  @Subscribe
  public void onRegisterSuccess(EventRegister eventRegister) {
    ToastUtil.showShortTimeMsg(getString(R.string.login_success));
    Intent intent = new Intent(ChangePasswordActivity.this, MainActivity.class);
    // CLEAR_TOP removes the activities above an existing MainActivity in the task, so this screen
    // and any opened over MainActivity leave the stack. App.isLogin is set before finish.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    App.isLogin = true;
    finish();
  }

  @Subscribe
  public void onRegisterFail(EventRegisterFail fail) {
    // Only dismisses the loading dialog; no message is shown here.
    getLoadingProgress().dismiss();
  }
}

/*
 * Screen for replacing the account's phone number through a two-step SMS flow. Tapping get-code
 * validates the number, starts a countdown on the button and asks the verify-code service to send
 * an SMS; the send result arrives as an event that supplies msgId. Tapping confirm first checks
 * the code with the same service, and only a positive check calls changePhone through the user
 * service. Services are looked up by string id from ServiceManager, and every reply comes back as
 * an EventBus event, so the activity must stay registered between onCreate and onDestroy.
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
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.DownCountUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.eventbus.EventCheckSMSFail;
import com.ixnerel.videos.model.bean.eventbus.EventCheckSMSSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventLogin;
import com.ixnerel.videos.model.bean.eventbus.EventSendSMSFail;
import com.ixnerel.videos.model.bean.eventbus.EventSendSMSSuccess;
import com.ixnerel.videos.model.bean.req.ChangePhoneReq;
import com.ixnerel.videos.model.bean.req.SMSLoginReq;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.VerifyCodeLoginService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 更改手机号
 */
public class ChangePhoneActivity extends BaseActivity {

  @BindView(R.id.et_change_phone)
  EditText etChangePhone;

  @BindView(R.id.et_change_verify)
  EditText etChangeVerify;

  @BindView(R.id.tv_change_phone_confirm)
  TextView tvChangePhoneConfirm;

  @BindView(R.id.tv_change_get_verify)
  TextView tvChangeGetVerify;

  /**
   * mPhone is re-read on every tap, so a number edited after the SMS was sent is the one that gets
   * checked and submitted. msgId is set only by onSendSMSSuccess and stays null until a send
   * succeeds.
   */
  private String mPhone;
  private String msgId;

  /**
   * One countdown shared by all get-code taps. It is released when it reaches zero and again in
   * onDestroy.
   */
  private DownCountUtil mTimeUtils = new DownCountUtil();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_phone, true);
    EventBus.getDefault().register(this);
    // Must run before any ServiceManager.get lookup in the click handlers.
    ServiceManager.initialize(this);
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
    // Releasing the countdown here covers a screen that closes mid-count, because the tick
    // listener releases it only at zero.
    mTimeUtils.release();
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * This method and onChangeSuccess both subscribe to EventLogin, so one posted EventLogin runs
   * both: a toast, the start of PersonalActivity, and finish.
   */
  @Subscribe
  public void onPhoneChangeSuccess(EventLogin success) {
    startActivity(PersonalActivity.class);
    finish();
  }

  @Override
  @OnClick({R.id.tv_change_get_verify, R.id.tv_change_phone_confirm})
  public void onClick(View view) {
    switch (view.getId()) {
      // An invalid number returns silently in both cases; checkPhoneNumber decides validity.
      case R.id.tv_change_get_verify:
        // 获取验证码
        mPhone = etChangePhone.getText().toString();
        if (!DataUtils.checkPhoneNumber(mPhone)) {
          return;
        }
        getVerifyCode();
        break;
      case R.id.tv_change_phone_confirm:
        // 点击更换手机
        mPhone = etChangePhone.getText().toString();
        if (!DataUtils.checkPhoneNumber(mPhone)) {
          return;
        }
        // The code typed now is the one checked, but onCheckSMSSuccess reads the field again when
        // submitting, so an edit made during the check changes what changePhone sends.
        if (etChangeVerify.getText().toString().isEmpty()) {
          return;
        }
        // 先验证验证码，再点击确定更改手机
        checkSMSMessage(etChangeVerify.getText().toString());
        break;
    }
  }

  /**
   * 更改手机
   */
  private void changePhone(String code) {
    ChangePhoneReq changePhoneReq = new ChangePhoneReq();
    changePhoneReq.setCode(code);
    changePhoneReq.setPhone(mPhone);
    changePhoneReq.setMsgId(msgId);
    // The request is serialized to a JSON string and placed under the "change_phone" key, so the
    // body holds a string value rather than a nested object.
    String changePhore = JSONObject.toJSONString(changePhoneReq);
    JSONObject body = new JSONObject();
    body.put("change_phone", changePhore);
    ((UserService) ServiceManager.get("user_service_id")).invoke("changePhone", body, null);
  }

  /**
   * 验证验证码
   */
  private void checkSMSMessage(String code) {
    // Uses the same nesting as changePhone: the SMS request becomes a JSON string under
    // "checkSMS". msgId comes from the last successful send and is null if none succeeded.
    JSONObject object = new JSONObject();
    SMSLoginReq smsLoginReq = new SMSLoginReq();
    smsLoginReq.setCode(code);
    smsLoginReq.setMsgId(msgId);
    smsLoginReq.setPhone(mPhone);
    String loginReq = JSONObject.toJSONString(smsLoginReq);
    object.put("checkSMS", loginReq);
    ((VerifyCodeLoginService) ServiceManager.get("verifycodeloginservice")).invoke("checkSMS", object, null);
  }

  /**
   * 发送短信，获取验证码
   */
  private void getVerifyCode() {
    // The button is made unclickable so a second send cannot start during the count; the tick
    // listener re-enables it at zero.
    tvChangeGetVerify.setClickable(false);
    tvChangeGetVerify.setText("60s");
    //设置60秒的倒计时
    tvChangeGetVerify.setTextColor(getResources().getColor(R.color.black_061b30));
    //发送验证码按钮颜色变化。
    mTimeUtils.setTime(59);
    mTimeUtils.startCount();
    // Each tick rewrites the label with the remaining time; for example, 42 shows "42s". At 0 or
    // below, the countdown is released and the button gets back its clickable gray label.
    mTimeUtils.setListener((time) -> {
      if (time <= 0) {
        mTimeUtils.release();
        tvChangeGetVerify.setClickable(true);
        tvChangeGetVerify.setText(getText(R.string.get_verify_code));
        tvChangeGetVerify.setTextColor(getResources().getColor(R.color.gray_aab8c1));
      } else {
        tvChangeGetVerify.setText(String.valueOf(time) + "s");
      }
    });
    // The SMS is requested after the countdown starts, so the button stays locked for the full
    // count even if sending fails.
    JSONObject object = new JSONObject();
    object.put("send_sms_phone", mPhone);
    ((VerifyCodeLoginService) ServiceManager.get("verifycodeloginservice")).invoke("sendSms", object, null);
  }

  private void initView() {
    setMyTitle(getString(R.string.change_phone));
    setFinishTextVisible(View.INVISIBLE);
    // Enables confirm only when both the phone field and the code are non-empty. Editing the phone
    // field alone does not re-run this check, since only the code field has a watcher.
    etChangeVerify.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!etChangePhone.getText().toString().isEmpty() && s.toString().length() > 0) {
          tvChangePhoneConfirm.setClickable(true);
        } else {
          tvChangePhoneConfirm.setClickable(false);
        }
      }
    });
  }

  /**
   * 发送短信成功
   */
  @Subscribe
  public void onSendSMSSuccess(EventSendSMSSuccess success) {
    ToastUtil.showShortTimeMsg(getString(R.string.send_success));
    // Stores the message id that later check and change requests must carry.
    msgId = success.getMsgId();
  }

  /**
   * 发送短信失败
   */
  @Subscribe
  public void onSendSMSFail(EventSendSMSFail fail) {
    ToastUtil.showShortTimeMsg(getString(R.string.send_fail));
  }

  /**
   * 验证成功
   */
  @Subscribe
  public void onCheckSMSSuccess(EventCheckSMSSuccess success) {
    // Only a validated check goes on to the phone change; an invalid code shows a toast and leaves
    // the form as it is.
    if (success.getCheckSMSBean().isValidation()) {
      changePhone(etChangeVerify.getText().toString());
    } else {
      ToastUtil.showShortTimeMsg(getString(R.string.sms_error));
    }
  }

  /**
   * 验证失败
   */
  @Subscribe
  public void onCheckSMSFail(EventCheckSMSFail fail) {
    // Shows the failure's own message rather than a fixed string.
    ToastUtil.showShortTimeMsg(fail.getMessage());
  }

  /**
   * 更换手机成功
   */
  @Subscribe
  public void onChangeSuccess(EventLogin login) {
    ToastUtil.showShortTimeMsg(getString(R.string.phone_change_success));
    finish();
  }
}

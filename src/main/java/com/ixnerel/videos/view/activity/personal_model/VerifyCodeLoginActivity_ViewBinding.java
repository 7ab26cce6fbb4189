/*
 * Finds the verify-code login screen's phone and code inputs, its login and get-code buttons, the
 * bt_check image and the tips layout under a root view. Clicks on six views go to the activity's
 * onClick through debouncing listeners: login, get code, bt_check, iv_login_wechat, the agreement
 * text and the title's finish text. Each lookup is required, so the constructor throws if an id is
 * absent from the layout. unbind nulls the six fields, detaches all six listeners, and throws if
 * called twice.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds VerifyCodeLoginActivity's views and click handlers. unbind clears them again.
 */
public class VerifyCodeLoginActivity_ViewBinding implements Unbinder {
  private VerifyCodeLoginActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View viewTvGetVerifyCode;

  private View viewIvLoginWechat;

  private View viewTvLoginVerifyCode;

  private View viewTvAgreement;

  private View viewTvFinishMyTitle;

  private View viewBtCheck;

  public VerifyCodeLoginActivity_ViewBinding(VerifyCodeLoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeLoginActivity_ViewBinding(final VerifyCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    // One lookup serves both the tvLoginVerifyCode field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_login_verify_code, "field 'tvLoginVerifyCode' and method 'onClick'");
    target.tvLoginVerifyCode = Utils.castView(view, R.id.tv_login_verify_code, "field 'tvLoginVerifyCode'", TextView.class);
    viewTvLoginVerifyCode = view;
    // A click that follows another too soon is dropped, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_input_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    viewTvGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check, "field 'bt_check' and method 'onClick'");
    // castView throws if the view under bt_check is not an ImageView.
    target.bt_check = Utils.castView(view, R.id.bt_check, "field 'bt_check'", ImageView.class);
    viewBtCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_tips gets a field but no click listener.
    target.login_tips = Utils.findRequiredViewAsType(source, R.id.login_tips, "field 'login_tips'", RelativeLayout.class);
    // The last three views get listeners only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onClick'");
    viewIvLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_my_title, "method 'onClick'");
    viewTvFinishMyTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails the check above.
    this.target = null;

    target.etInputPhone = null;
    target.tvLoginVerifyCode = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.bt_check = null;
    target.login_tips = null;

    // With every listener removed, a click arriving after unbind reaches no activity.
    viewTvGetVerifyCode.setOnClickListener(null);
    viewTvGetVerifyCode = null;
    viewIvLoginWechat.setOnClickListener(null);
    viewIvLoginWechat = null;
    viewTvLoginVerifyCode.setOnClickListener(null);
    viewTvLoginVerifyCode = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvFinishMyTitle.setOnClickListener(null);
    viewTvFinishMyTitle = null;
    viewBtCheck.setOnClickListener(null);
    viewBtCheck = null;
  }
}

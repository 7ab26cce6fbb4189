/*
 * Finds the login screen's phone and password fields and its login button under a root view, and
 * sends clicks on four views to the activity's onClick through debouncing listeners: the back
 * arrow, password login, verify-code login and forgot password. Every lookup is required and
 * throws if its id is absent, so the layout must be set first. unbind nulls the fields, detaches
 * the listeners, and throws on a second call.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds LoginPhoneActivity's views and click handlers. unbind clears them again.
 */
public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  /**
   * Each clicked view is kept here so unbind can detach its listener.
   */
  private View viewIvBackMyTitle;

  private View viewTvPasswordLogin;

  private View viewTvVerifyCodeLogin;

  private View viewTvForgotPassword;

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // One lookup serves both the tvLogin field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_password_login, "field 'tvLogin'", TextView.class);
    viewTvPasswordLogin = view;
    // A click that follows another too soon is dropped, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_my_title, "method 'onClick'");
    viewIvBackMyTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_code_login, "method 'onClick'");
    viewTvVerifyCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onClick'");
    viewTvForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails the check above.
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvLogin = null;

    viewIvBackMyTitle.setOnClickListener(null);
    viewIvBackMyTitle = null;
    viewTvPasswordLogin.setOnClickListener(null);
    viewTvPasswordLogin = null;
    viewTvVerifyCodeLogin.setOnClickListener(null);
    viewTvVerifyCodeLogin = null;
    viewTvForgotPassword.setOnClickListener(null);
    viewTvForgotPassword = null;
  }
}

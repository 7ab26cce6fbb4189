/*
 * Connects CheckUserPhoneActivity to its layout, ButterKnife style. The constructor finds the
 * phone label, resend label and code field in the source view and writes them into the activity's
 * fields. It also routes resend-label taps through a debouncing listener to the activity's
 * onClick. unbind clears those fields and the listener and may run only once.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class CheckUserPhoneActivity_ViewBinding implements Unbinder {
  private CheckUserPhoneActivity target;

  private View viewSendTime;

  public CheckUserPhoneActivity_ViewBinding(CheckUserPhoneActivity target) {
    // With no source view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckUserPhoneActivity_ViewBinding(final CheckUserPhoneActivity target, View source) {
    this.target = target;

    target.sendPhone = Utils.findRequiredViewAsType(source, R.id.tv_have_send_phone, "field 'sendPhone'", TextView.class);
    View view;
    // One lookup serves both the sendTime field and the click binding, and the view is kept so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_have_send_time, "field 'sendTime' and method 'onClick'");
    target.sendTime = Utils.castView(view, R.id.tv_have_send_time, "field 'sendTime'", TextView.class);
    viewSendTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
  }

  @Override
  public void unbind() {
    CheckUserPhoneActivity target = this.target;
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendPhone = null;
    target.sendTime = null;
    target.etVerifyCode = null;

    viewSendTime.setOnClickListener(null);
    viewSendTime = null;
  }
}

/*
 * Binds ChangePasswordActivity's two password fields and its confirm button from the layout, and
 * routes confirm taps through a debounced listener to the activity's onClick. unbind may run once;
 * it nulls those fields and removes the listener, and a second call throws IllegalStateException.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View viewTvChangePasswordConfirm;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches from the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.password1 = Utils.findRequiredViewAsType(source, R.id.et_input_password1, "field 'password1'", EditText.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.et_new_password2, "field 'password2'", EditText.class);
    // The confirm view is fetched untyped so it can be cast into tvConfirm and also kept for
    // detaching its listener.
    view = Utils.findRequiredView(source, R.id.tv_change_password_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_change_password_confirm, "field 'tvConfirm'", TextView.class);
    viewTvChangePasswordConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password1 = null;
    target.password2 = null;
    target.tvConfirm = null;

    // Detaching the listener stops later taps from calling onClick on an activity whose fields are
    // now null.
    viewTvChangePasswordConfirm.setOnClickListener(null);
    viewTvChangePasswordConfirm = null;
  }
}

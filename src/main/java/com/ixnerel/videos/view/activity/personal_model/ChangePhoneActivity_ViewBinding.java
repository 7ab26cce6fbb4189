/*
 * Binds ChangePhoneActivity's phone and code inputs and its two buttons from the layout. Taps on
 * both buttons go through debounced listeners to the one onClick method, which switches on the
 * view id. The two View fields keep the buttons so unbind can detach their listeners; unbind may
 * run only once and nulls every bound field.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View viewTvChangePhoneConfirm;

  private View viewTvChangeGetVerify;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description if the id is missing from the layout.
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
    target.etChangeVerify = Utils.findRequiredViewAsType(source, R.id.et_change_verify, "field 'etChangeVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_phone_confirm, "field 'tvChangePhoneConfirm' and method 'onClick'");
    target.tvChangePhoneConfirm = Utils.castView(view, R.id.tv_change_phone_confirm, "field 'tvChangePhoneConfirm'", TextView.class);
    viewTvChangePhoneConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reuses the local view variable; the previous button is already saved in
    // viewTvChangePhoneConfirm, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.tv_change_get_verify, "field 'tvChangeGetVerify' and method 'onClick'");
    target.tvChangeGetVerify = Utils.castView(view, R.id.tv_change_get_verify, "field 'tvChangeGetVerify'", TextView.class);
    viewTvChangeGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Nulling target before clearing makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangePhone = null;
    target.etChangeVerify = null;
    target.tvChangePhoneConfirm = null;
    target.tvChangeGetVerify = null;

    // Each listener is removed before its reference is dropped, so the buttons stop calling
    // onClick on the unbound activity.
    viewTvChangePhoneConfirm.setOnClickListener(null);
    viewTvChangePhoneConfirm = null;
    viewTvChangeGetVerify.setOnClickListener(null);
    viewTvChangeGetVerify = null;
  }
}

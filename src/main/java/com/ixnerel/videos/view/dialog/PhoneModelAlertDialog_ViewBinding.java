/*
 * Puts a debounced click listener on PhoneModelAlertDialog's confirm view that calls onClick, and
 * removes that listener in unbind. No dialog field is filled, so unbind only detaches the stored
 * view.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class PhoneModelAlertDialog_ViewBinding implements Unbinder {
  private PhoneModelAlertDialog target;

  private View viewTvConfirm;

  public PhoneModelAlertDialog_ViewBinding(final PhoneModelAlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneModelAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;


    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}

/*
 * Connects the think and pay-confirm views of an OpenVipDialog layout to its onClick method
 * without storing them in any dialog field. It keeps both views so unbind can remove their
 * listeners.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class OpenVipDialog_ViewBinding implements Unbinder {
  private OpenVipDialog target;

  private View viewTvThink;

  private View viewTvPayConfirm;

  public OpenVipDialog_ViewBinding(final OpenVipDialog target, View source) {
    this.target = target;

    View view;
    // Both views share onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_think, "method 'onClick'");
    viewTvThink = view;
    // Debouncing drops quick repeat taps, so one burst of taps produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_confirm, "method 'onClick'");
    viewTvPayConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipDialog target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the listeners releases the anonymous classes that hold the dialog as target.
    viewTvThink.setOnClickListener(null);
    viewTvThink = null;
    viewTvPayConfirm.setOnClickListener(null);
    viewTvPayConfirm = null;
  }
}

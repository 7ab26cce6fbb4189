/*
 * Connects a diamond-payment confirmation dialog's text views, password input and close control to
 * its fields. The constructor looks up each required view by id. The password input is cast to the
 * app's own PassWordEditText type, and a view of the wrong class fails right away, naming the
 * field. Only the close control gets a click listener, which forwards to onViewClick. unbind
 * reverses all of this and may run only once.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.PassWordEditText;

/**
 * Binds PayDiamondConfirmDialog's views and click handlers. unbind clears them again.
 */
public class PayDiamondConfirmDialog_ViewBinding implements Unbinder {
  private PayDiamondConfirmDialog target;

  /**
   * The only view that has a listener, so it is the only one kept for unbind to detach.
   */
  private View viewDialogClose;

  public PayDiamondConfirmDialog_ViewBinding(final PayDiamondConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFreezeDiamond = Utils.findRequiredViewAsType(source, R.id.tv_freeze_diamond, "field 'tvFreezeDiamond'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    // The layout id password_set_view must refer to a PassWordEditText, or the cast fails here.
    target.passWordEditText = Utils.findRequiredViewAsType(source, R.id.password_set_view, "field 'passWordEditText'", PassWordEditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onViewClick'");
    viewDialogClose = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap sends one close to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayDiamondConfirmDialog target = this.target;
    // Guards against a second unbind, which would otherwise hit null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvFreezeDiamond = null;
    target.tvDiamond = null;
    target.passWordEditText = null;

    // Removes the listener so the view no longer holds the dialog through the anonymous class.
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
  }
}

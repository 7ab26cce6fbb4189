/*
 * Binds UpDateVersionDialog's views from an inflated layout and wires its confirm button and close
 * icon to onViewClick through ButterKnife's DebouncingOnClickListener. Every lookup is required,
 * so a layout missing one of the ids fails in the constructor with an exception naming the field.
 * unbind reverses this once by nulling the dialog's fields and removing both click listeners.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixnerel.videos.R;

public class UpDateVersionDialog_ViewBinding implements Unbinder {
  private UpDateVersionDialog target;

  /**
   * Kept so unbind can detach the listeners after the dialog's own fields have been cleared.
   */
  private View tvConfirmUpdateView;
  private View ivCancelUpdateView;

  public UpDateVersionDialog_ViewBinding(final UpDateVersionDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_confirm_update, "field 'tvConfirmUpdate' and method 'onViewClick'");
    target.tvConfirmUpdate = Utils.castView(view, R.id.tv_confirm_update, "field 'tvConfirmUpdate'", TextView.class);
    tvConfirmUpdateView = view;
    // Both listeners forward to the same onViewClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_update, "field 'ivCancelUpdate' and method 'onViewClick'");
    target.ivCancelUpdate = Utils.castView(view, R.id.iv_cancel_update, "field 'ivCancelUpdate'", ImageView.class);
    ivCancelUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'numberProgressBar'", NumberProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    UpDateVersionDialog target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmUpdate = null;
    target.ivCancelUpdate = null;
    target.tvUpdateContent = null;
    target.numberProgressBar = null;
    target.tvError = null;

    tvConfirmUpdateView.setOnClickListener(null);
    tvConfirmUpdateView = null;
    ivCancelUpdateView.setOnClickListener(null);
    ivCancelUpdateView = null;
  }
}

/*
 * Wires BottomShareDialog to its inflated layout; ButterKnife.bind reaches this constructor. It
 * looks up the two views the dialog reads and the six clickable views. It keeps each clickable
 * view in a field and gives it a debouncing listener that forwards the tap to onViewClick. unbind
 * reverses this exactly once. It clears the target reference, nulls the dialog's view fields, and
 * removes every click listener before dropping its view.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class BottomShareDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private BottomShareDialog target;

  private View view7f0903df;

  private View view7f0903dd;

  private View view7f0903dc;

  private View view7f090363;

  private View view7f09038c;

  private View view7f090619;

  public BottomShareDialog_ViewBinding(final BottomShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has another type. The quoted description names the field in that message.
    target.ivCollected = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollected'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // Kept in a field only so unbind can reach this view again to detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_share_wx, "method 'onViewClick'");
    view7f0903df = view;
    // DebouncingOnClickListener ignores taps that arrive before handling of the previous one has
    // finished on the main thread. Rapid double taps therefore call onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_pyq, "method 'onViewClick'");
    view7f0903dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_link, "method 'onViewClick'");
    view7f0903dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClick'");
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClick'");
    view7f09038c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    view7f090619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomShareDialog target = this.target;
    // A second unbind fails at once rather than working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setCollectedImage must not be called, because both fields it uses are null.
    target.ivCollected = null;
    target.tvCollect = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the dialog.
    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
    view7f0903dd.setOnClickListener(null);
    view7f0903dd = null;
    view7f0903dc.setOnClickListener(null);
    view7f0903dc = null;
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f09038c.setOnClickListener(null);
    view7f09038c = null;
    view7f090619.setOnClickListener(null);
    view7f090619 = null;
  }
}

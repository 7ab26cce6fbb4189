/*
 * Connects a dialog with title, tip message, and cancel and sure views. The layout is the same as
 * the tip-only dialog's plus the title text. Cancel and sure are stored as fields and both forward
 * clicks to onViewClick, which must branch on the view it receives. The title is looked up last,
 * but all lookups run in the constructor, so a missing view fails before the dialog is used.
 * unbind clears all four fields and both listeners, and may be called once only.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds TitleSureCancelDialog's views and click handlers. unbind clears them again.
 */
public class TitleSureCancelDialog_ViewBinding implements Unbinder {
  private TitleSureCancelDialog target;

  /**
   * Kept with viewTvSure so unbind can detach the listeners after the dialog's own references are
   * gone.
   */
  private View viewTvCancel;

  private View viewTvSure;

  public TitleSureCancelDialog_ViewBinding(final TitleSureCancelDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    // Debounced, so a fast double tap on cancel calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The title has no listener, so only the typed lookup is needed.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleSureCancelDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mTvCancel = null;
    target.mTvSure = null;
    target.mTvTitle = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}

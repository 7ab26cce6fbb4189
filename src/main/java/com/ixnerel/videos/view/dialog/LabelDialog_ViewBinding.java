/*
 * Connects a label-picking dialog's title, list and two tappable views to fields and a click
 * handler on the dialog. Each required view is looked up by id in the source view and, where a
 * field needs it, cast to that field's type. A missing view or wrong type fails during
 * construction, using the description string in the message. unbind clears the fields and click
 * listeners, and may be called once only.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds LabelDialog's views and click handlers. unbind clears them again.
 */
public class LabelDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how a second unbind is detected.
   */
  private LabelDialog target;

  /**
   * Kept only so unbind can remove the click listener; the dialog's own field is nulled
   * separately.
   */
  private View viewIvCancel;

  private View viewTvConfirm;

  public LabelDialog_ViewBinding(final LabelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    // Both tappable views forward to the same target.onClick, so that method must tell cancel from
    // confirm by the view it receives. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    // The confirm view gets a click listener but no field on the dialog, so no cast is needed.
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
    LabelDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.rvClassify = null;

    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}

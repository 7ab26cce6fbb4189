/*
 * Connects a privacy notice dialog's text, confirm view and disagree view. The confirm view is
 * stored as a field and gets a click listener; the disagree view only gets a listener. Both
 * forward to the same onclick method, which has to branch on the view it is passed. unbind nulls
 * the dialog's fields and removes both listeners, and calling it a second time throws.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds PrivacyHintDialog's views and click handlers. unbind clears them again.
 */
public class PrivacyHintDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null check at the start of unbind depends on it.
   */
  private PrivacyHintDialog target;

  private View viewTvDisagree;

  private View viewTvConfirm;

  public PrivacyHintDialog_ViewBinding(final PrivacyHintDialog target, View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // A single lookup serves both the field and the click listener, so the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onclick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // There is no field for the disagree view; the reference below is kept only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onclick'");
    viewTvDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyHintDialog target = this.target;
    // Throws if bindings were already cleared, so unbind must be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_confirm = null;

    viewTvDisagree.setOnClickListener(null);
    viewTvDisagree = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}

/*
 * Connects a fragment's content container and status bar view to its fields. There are no click
 * handlers here, so unbind only clears the two fields, and it throws if run twice.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds DevelopFragment's views. unbind clears them again.
 */
public class DevelopFragment_ViewBinding implements Unbinder {
  private DevelopFragment target;

  public DevelopFragment_ViewBinding(final DevelopFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Needs no cast, since the field is a plain View; construction still fails if the id is
    // missing.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
  }

  @Override
  public void unbind() {
    DevelopFragment target = this.target;
    // Shows that the bindings were already cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.statusBarView = null;
  }
}

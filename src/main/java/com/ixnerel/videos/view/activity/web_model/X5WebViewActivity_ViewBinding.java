/*
 * Finds X5WebViewActivity's content container in the given root view, or in the window's decor
 * view by default, and stores it in the activity's field. No click handlers are bound. A second
 * unbind throws.
 */
package com.ixnerel.videos.view.activity.web_model;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds X5WebViewActivity's views. unbind clears them again.
 */
public class X5WebViewActivity_ViewBinding implements Unbinder {
  private X5WebViewActivity target;

  public X5WebViewActivity_ViewBinding(X5WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X5WebViewActivity_ViewBinding(final X5WebViewActivity target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    X5WebViewActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
  }
}

/*
 * Finds LarvaActivity's video container in the given root view and stores it in the activity's
 * field. Taps on the back button go to the activity's onClick through a debouncing listener.
 * unbind nulls the field, removes that listener, and throws if it is called a second time.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds LarvaActivity's views and click handlers. unbind clears them again.
 */
public class LarvaActivity_ViewBinding implements Unbinder {
  private LarvaActivity target;

  private View viewIvBack;

  public LarvaActivity_ViewBinding(LarvaActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LarvaActivity_ViewBinding(final LarvaActivity target, View source) {
    this.target = target;

    View view;
    target.llVideoContent = Utils.findRequiredViewAsType(source, R.id.ll_video_content, "field 'llVideoContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LarvaActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVideoContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

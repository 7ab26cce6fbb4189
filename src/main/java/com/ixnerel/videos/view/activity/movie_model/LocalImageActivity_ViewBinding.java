/*
 * Finds LocalImageActivity's image list by id and assigns it to the activity, and wires the back
 * button to the activity's onClick without storing that button in the activity. unbind nulls the
 * list field and detaches the back listener. Lookups are required, so a missing id or a wrong view
 * type throws during binding.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds LocalImageActivity's views and click handlers. unbind clears them again.
 */
public class LocalImageActivity_ViewBinding implements Unbinder {
  private LocalImageActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View viewIvBack;

  public LocalImageActivity_ViewBinding(LocalImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalImageActivity_ViewBinding(final LocalImageActivity target, View source) {
    this.target = target;

    View view;
    target.rvLocalImage = Utils.findRequiredViewAsType(source, R.id.rv_local_image, "field 'rvLocalImage'", RecyclerView.class);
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
    LocalImageActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLocalImage = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

/*
 * Assigns LocalVideoActivity's video list from the given root and routes back-button taps,
 * debounced, to the activity's onClick. unbind nulls the list and removes the listener so the view
 * no longer references the activity. A missing id or a view of the wrong type throws while
 * binding.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds LocalVideoActivity's views and click handlers. unbind clears them again.
 */
public class LocalVideoActivity_ViewBinding implements Unbinder {
  private LocalVideoActivity target;

  /**
   * The back button is not an activity field, so this is the only reference unbind has to it.
   */
  private View viewIvBack;

  public LocalVideoActivity_ViewBinding(LocalVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalVideoActivity_ViewBinding(final LocalVideoActivity target, View source) {
    this.target = target;

    View view;
    target.rvLocalVideo = Utils.findRequiredViewAsType(source, R.id.rv_local_video, "field 'rvLocalVideo'", RecyclerView.class);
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
    LocalVideoActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLocalVideo = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

/*
 * Binds ChooseVideoActivity to its layout: it finds the grid by id and stores it in rvLocalVideo,
 * and routes clicks on the next button to onViewClick. unbind undoes both.
 */
package com.ixnerel.videos.view.activity.upload_model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ChooseVideoActivity_ViewBinding implements Unbinder {
  private ChooseVideoActivity target;

  private View tvNextView;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView, or the required
   * lookups throw.
   */
  public ChooseVideoActivity_ViewBinding(ChooseVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseVideoActivity_ViewBinding(final ChooseVideoActivity target, View source) {
    this.target = target;

    target.rvLocalVideo = Utils.findRequiredViewAsType(source, R.id.rv_local_video, "field 'rvLocalVideo'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClick'");
    tvNextView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run startNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseVideoActivity target = this.target;
    // A second unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLocalVideo = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

/*
 * Finds the recommendation list and its refresh layout in the inflated view and stores them in
 * HomeRecommendFragment's fields; unbind nulls them and can run only once per binder. A missing id
 * or a mismatched view type throws IllegalStateException from the constructor.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds HomeRecommendFragment's views. unbind clears them again.
 */
public class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  public HomeRecommendFragment_ViewBinding(final HomeRecommendFragment target, View source) {
    this.target = target;

    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", BetterRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // Because this.target is cleared right after this check, calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMovie = null;
    target.smartRefreshLayout = null;
  }
}

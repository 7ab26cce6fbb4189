/*
 * Binds MyRecycleHistoryActivity's tab layout, history list, refresh layout and empty image to
 * views found by id, and clears those fields again on unbind.
 */
package com.ixnerel.videos.view.activity.fire_model;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixnerel.videos.R;

public class MyRecycleHistoryActivity_ViewBinding implements Unbinder {
  private MyRecycleHistoryActivity target;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  public MyRecycleHistoryActivity_ViewBinding(MyRecycleHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRecycleHistoryActivity_ViewBinding(MyRecycleHistoryActivity target, View source) {
    this.target = target;

    // Each view is required, so binding fails if one of these ids is not in the layout.
    target.tlRecycle = Utils.findRequiredViewAsType(source, R.id.tl_recycle, "field 'tlRecycle'", TabLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_recycle_history, "field 'rvHistory'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivEmptyRecycle = Utils.findRequiredViewAsType(source, R.id.iv_empty_recycle, "field 'ivEmptyRecycle'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyRecycleHistoryActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlRecycle = null;
    target.rvHistory = null;
    target.refreshLayout = null;
    target.ivEmptyRecycle = null;
  }
}

/*
 * Butter Knife binder that fills VipFlagActivity's grid and refresh-layout fields from the view
 * tree and clears them again on unbind.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

public class VipFlagActivity_ViewBinding implements Unbinder {
  private VipFlagActivity target;

  public VipFlagActivity_ViewBinding(VipFlagActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public VipFlagActivity_ViewBinding(VipFlagActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has another type, so both
    // fields are set once the constructor returns.
    target.rvVipFlag = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvVipFlag'", BetterRecyclerView.class);
    target.crlMovie = Utils.findRequiredViewAsType(source, R.id.crl_movie, "field 'crlMovie'", CommonRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VipFlagActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVipFlag = null;
    target.crlMovie = null;
  }
}

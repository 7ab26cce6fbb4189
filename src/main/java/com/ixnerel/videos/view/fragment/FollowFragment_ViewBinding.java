/*
 * Connects FollowFragment's login tip, list, refresh layout and two empty-state views to their ids
 * when bound, and sets them back to null on unbind.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of another type throws, with the quoted field
    // name in the message.
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    target.rvDynamicFollow = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_follow, "field 'rvDynamicFollow'", BetterRecyclerView.class);
    target.crlDynamicFollow = Utils.findRequiredViewAsType(source, R.id.crl_dynamic_follow, "field 'crlDynamicFollow'", CommonRefreshLayout.class);
    target.ivNoDynamic = Utils.findRequiredViewAsType(source, R.id.iv_no_dynamic, "field 'ivNoDynamic'", ImageView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment no longer references the views, so any code that touches
    // them afterwards must check for null.
    target.tvLoginTips = null;
    target.rvDynamicFollow = null;
    target.crlDynamicFollow = null;
    target.ivNoDynamic = null;
    target.layoutEmpty = null;
  }
}

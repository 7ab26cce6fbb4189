/*
 * Connects VipMovieFragment's three view fields to views in an inflated layout by id, and clears
 * them again on unbind. The constructor fails if a required id is absent or holds the wrong view
 * type. unbind may run once; a second call throws IllegalStateException.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixnerel.videos.R;

public class VipMovieFragment_ViewBinding implements Unbinder {
  private VipMovieFragment target;

  public VipMovieFragment_ViewBinding(VipMovieFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_vip_flag, "field 'tabLayout'", TabLayout.class);
    target.vpVipFlag = Utils.findRequiredViewAsType(source, R.id.vp_vip_flag, "field 'vpVipFlag'", ViewPager.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  public void unbind() {
    VipMovieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check at the top of unbind trips on any later
    // call.
    this.target = null;

    target.tabLayout = null;
    target.vpVipFlag = null;
    target.viewSpace = null;
  }
}

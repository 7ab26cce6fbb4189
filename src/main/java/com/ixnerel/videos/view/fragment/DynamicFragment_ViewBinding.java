/*
 * Connects DynamicFragment's tab strip and pager fields to their views by id when bound, and sets
 * them back to null on unbind.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerel.videos.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_dynamic, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpDynamic = Utils.findRequiredViewAsType(source, R.id.vp_dynamic, "field 'vpDynamic'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpDynamic = null;
  }
}

/*
 * Connects a bottom dialog's pager, its sliding tab strip and a close control. The pager and tabs
 * are required and type-checked, so the layout must contain a ViewPager and a SlidingTabLayout
 * with these ids. The close control forwards to target.onClick, which takes no argument. unbind
 * nulls the two fields, removes the close listener, and throws if run again.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerel.videos.R;

/**
 * Binds SequelBottomDialog's views and click handlers. unbind clears them again.
 */
public class SequelBottomDialog_ViewBinding implements Unbinder {
  private SequelBottomDialog target;

  /**
   * Held only so unbind can remove the close control's listener.
   */
  private View viewLlClose;

  public SequelBottomDialog_ViewBinding(final SequelBottomDialog target, View source) {
    this.target = target;

    View view;
    target.vpSequel = Utils.findRequiredViewAsType(source, R.id.vp_sequel, "field 'vpSequel'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_sequel, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    viewLlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, since there is only one clickable control.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SequelBottomDialog target = this.target;
    // Called a second time, unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSequel = null;
    target.tabLayout = null;

    viewLlClose.setOnClickListener(null);
    viewLlClose = null;
  }
}

/*
 * Finds the welfare screen's tab layout, pager and title text by id in a source view and assigns
 * them to the activity. It also sends taps on the back and share icons through debounced listeners
 * to onViewClick. unbind nulls those fields and removes both listeners, and it throws if called a
 * second time.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerel.videos.R;

public class VipOverbalanceWelfareActivity_ViewBinding implements Unbinder {
  private VipOverbalanceWelfareActivity target;

  /**
   * Neither icon has a field on the activity, so these references exist only for unbind to detach
   * their listeners.
   */
  private View ivBackMyTitleView;

  private View ivShareView;

  public VipOverbalanceWelfareActivity_ViewBinding(VipOverbalanceWelfareActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipOverbalanceWelfareActivity_ViewBinding(final VipOverbalanceWelfareActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_overbalance, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_my_title, "method 'onViewClick'");
    ivBackMyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipOverbalanceWelfareActivity target = this.target;
    // Clearing target first is what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitle = null;

    ivBackMyTitleView.setOnClickListener(null);
    ivBackMyTitleView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}

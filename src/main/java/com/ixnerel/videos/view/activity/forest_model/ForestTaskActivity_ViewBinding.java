/*
 * Connects ForestTaskActivity's pager and tab layout fields to the layout and sends taps on the
 * header finish text to onFinishClick. unbind() clears those fields and that listener. Missing or
 * mistyped ids make the constructor throw.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixnerel.videos.R;

public class ForestTaskActivity_ViewBinding implements Unbinder {
  private ForestTaskActivity target;

  private View tvFinishMyTitleView;

  public ForestTaskActivity_ViewBinding(ForestTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForestTaskActivity_ViewBinding(final ForestTaskActivity target, View source) {
    this.target = target;

    View view;
    target.vpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'vpTask'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_task, "field 'tabLayout'", TabLayout.class);
    // Bound for its click only, so this private reference is the only handle unbind() has to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_finish_my_title, "method 'onFinishClick'");
    tvFinishMyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForestTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTask = null;
    target.tabLayout = null;

    // The listener captured the activity, so it is removed before the reference is dropped.
    tvFinishMyTitleView.setOnClickListener(null);
    tvFinishMyTitleView = null;
  }
}

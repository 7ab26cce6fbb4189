/*
 * Binds MyFireActivity's list, refresh layout and empty image to views found by id. Clicks on the
 * back icon and the title's finish text are routed to the activity's onClick through debouncing
 * listeners, and unbind undoes all of it.
 */
package com.ixnerel.videos.view.activity.fire_model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

public class MyFireActivity_ViewBinding implements Unbinder {
  private MyFireActivity target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View backMyTitleView;

  private View finishMyTitleView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public MyFireActivity_ViewBinding(MyFireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFireActivity_ViewBinding(final MyFireActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so binding fails if one of these views is missing from the layout.
    target.rvMyFire = Utils.findRequiredViewAsType(source, R.id.rv_my_fire, "field 'rvMyFire'", BetterRecyclerView.class);
    target.crlMyFire = Utils.findRequiredViewAsType(source, R.id.crl_my_fire, "field 'crlMyFire'", CommonRefreshLayout.class);
    target.ivFireEmpty = Utils.findRequiredViewAsType(source, R.id.iv_fire_empty, "field 'ivFireEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_my_title, "method 'onClick'");
    backMyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_my_title, "method 'onClick'");
    finishMyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFireActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyFire = null;
    target.crlMyFire = null;
    target.ivFireEmpty = null;

    backMyTitleView.setOnClickListener(null);
    backMyTitleView = null;
    finishMyTitleView.setOnClickListener(null);
    finishMyTitleView = null;
  }
}

/*
 * Finds the VIP screen's views by resource id inside a source view and stores them in the
 * activity's fields. It also attaches debounced click listeners that send taps on the time,
 * package, movie-package and back views to the activity's single onClick method. The constructor
 * does all the binding, and unbind later clears the fields and listeners; unbind works once per
 * binding.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VipActivity target;

  /**
   * Views with a click listener are kept only so unbind can detach it.
   */
  private View tvVipTimeView;

  private View tvVipPackageView;

  private View tvVipMoviePackageView;

  private View ivBackView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_time, "field 'tvVipTime' and method 'onClick'");
    target.tvVipTime = Utils.castView(view, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    tvVipTimeView = view;
    // The debouncing listener drops further clicks until the main thread re-enables them, so a
    // quick double tap reaches onClick once. All four views share onClick, which tells them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlVipTitle = Utils.findRequiredViewAsType(source, R.id.rl_vip_title, "field 'rlVipTitle'", RelativeLayout.class);
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    target.ivUserVipType = Utils.findRequiredViewAsType(source, R.id.iv_user_vip_type, "field 'ivUserVipType'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivVipBg = Utils.findRequiredViewAsType(source, R.id.iv_vip_bg, "field 'ivVipBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_package, "field 'tvVipPackage' and method 'onClick'");
    target.tvVipPackage = Utils.castView(view, R.id.tv_vip_package, "field 'tvVipPackage'", TextView.class);
    tvVipPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_movie_package, "field 'tvVipMoviePackage' and method 'onClick'");
    target.tvVipMoviePackage = Utils.castView(view, R.id.tv_vip_movie_package, "field 'tvVipMoviePackage'", TextView.class);
    tvVipMoviePackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVideoPackageIcon = Utils.findRequiredViewAsType(source, R.id.ll_video_package_icon, "field 'llVideoPackageIcon'", LinearLayout.class);
    target.ivVipEquity = Utils.findRequiredViewAsType(source, R.id.iv_vip_equity, "field 'ivVipEquity'", ImageView.class);
    // Only a listener is bound here; the activity has no field for the back view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvVipTime = null;
    target.rlVipTitle = null;
    target.ivVipStatus = null;
    target.ivUserVipType = null;
    target.rlTitle = null;
    target.ivVipBg = null;
    target.tvVipPackage = null;
    target.tvVipMoviePackage = null;
    target.llVideoPackageIcon = null;
    target.ivVipEquity = null;

    // Removing the listeners drops their captured reference to the activity.
    tvVipTimeView.setOnClickListener(null);
    tvVipTimeView = null;
    tvVipPackageView.setOnClickListener(null);
    tvVipPackageView = null;
    tvVipMoviePackageView.setOnClickListener(null);
    tvVipMoviePackageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

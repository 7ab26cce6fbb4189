/*
 * Looks up ScanResultActivity's views by id in a root view, stores them in the activity's fields
 * and sends taps on the receiver text to the activity's onClick; unbind undoes all of this. The
 * one-argument constructor uses the window's decor view as the root, so it can only run after the
 * layout has been set. Every lookup is required: ButterKnife throws if an id is absent or the view
 * has the wrong type, and the message names the field.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds ScanResultActivity's views and click handlers. unbind clears them again.
 */
public class ScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws instead of doing nothing.
   */
  private ScanResultActivity target;

  private View viewTvReceiver;

  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver' and method 'onClick'");
    target.tvReceiver = Utils.castView(view, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    // Kept here because unbind must still reach this view after the target's fields are nulled.
    viewTvReceiver = view;
    // Debounced, so a burst of taps on the receiver does not run onClick over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvName'", TextView.class);
    target.ivUserVipType = Utils.findRequiredViewAsType(source, R.id.iv_user_vip_type, "field 'ivUserVipType'", ImageView.class);
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.rlVipTitle = Utils.findRequiredViewAsType(source, R.id.rl_vip_title, "field 'rlVipTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiver = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivUserVipType = null;
    target.ivVipStatus = null;
    target.tvVipTime = null;
    target.rlVipTitle = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewTvReceiver.setOnClickListener(null);
    viewTvReceiver = null;
  }
}

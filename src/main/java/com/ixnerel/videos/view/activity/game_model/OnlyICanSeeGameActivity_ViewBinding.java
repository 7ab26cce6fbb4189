/*
 * Connects OnlyICanSeeGameActivity's name and photo fields and its five clickable views to a view
 * hierarchy. The constructor looks up each required id under the source view and assigns the two
 * typed views into the activity. It then attaches a debouncing click listener to back, settings,
 * description, start-play and choose-child, and each listener forwards the tapped view to the
 * activity's single onClick, which switches on the view id. unbind clears both fields, detaches
 * all five listeners and nulls the stored views. It throws if called again.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class OnlyICanSeeGameActivity_ViewBinding implements Unbinder {
  private OnlyICanSeeGameActivity target;

  /**
   * Each clicked view is kept only so unbind can detach the listener that was attached to it.
   */
  private View ivBackView;

  private View tvSettingView;

  private View tvGameDescView;

  private View ivStartPlayView;

  private View llChooseChildrenView;

  /**
   * Defaults the source to the activity's window decor view.
   */
  public OnlyICanSeeGameActivity_ViewBinding(OnlyICanSeeGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlyICanSeeGameActivity_ViewBinding(final OnlyICanSeeGameActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an error naming the field from this
    // description string.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on start-play opens the
    // skill screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_desc, "method 'onClick'");
    tvGameDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_play, "method 'onClick'");
    ivStartPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_children, "method 'onClick'");
    llChooseChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first; a second unbind then finds null
    // and throws.
    OnlyICanSeeGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPhoto = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvGameDescView.setOnClickListener(null);
    tvGameDescView = null;
    ivStartPlayView.setOnClickListener(null);
    ivStartPlayView = null;
    llChooseChildrenView.setOnClickListener(null);
    llChooseChildrenView = null;
  }
}

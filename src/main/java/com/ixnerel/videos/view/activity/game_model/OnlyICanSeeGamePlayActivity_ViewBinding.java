/*
 * Binds the play screen's views to the activity's fields and routes their clicks to onItemClick or
 * onOtherClick; unbind reverses both steps.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Keeps the target and every clicked view so that unbind can null the fields and remove the
 * listeners it set.
 */
public class OnlyICanSeeGamePlayActivity_ViewBinding implements Unbinder {
  private OnlyICanSeeGamePlayActivity target;

  private View tvItem1ClickView;

  private View tvItem2ClickView;

  private View tvItem3ClickView;

  private View tvItem4ClickView;

  private View tvSetting1ClickView;

  private View ivBackClickView;

  private View tvSettingClickView;

  private View tvTrainingAgainClickView;

  private View tvNextClickView;

  /**
   * Looks views up from the window's decor view, so it must run after setContentView has inflated
   * the layout.
   */
  public OnlyICanSeeGamePlayActivity_ViewBinding(OnlyICanSeeGamePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlyICanSeeGamePlayActivity_ViewBinding(final OnlyICanSeeGamePlayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted text,
    // if the id is missing or the view has another type.
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
    target.ivItem4 = Utils.findRequiredViewAsType(source, R.id.iv_item4, "field 'ivItem4'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The view is found once and serves as both the field and the click source; the description
    // names both uses so that a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_item1, "field 'tvItem1' and method 'onItemClick'");
    target.tvItem1 = Utils.castView(view, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    tvItem1ClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one's reset has run
    // on the main thread, across every view bound with it, so a quick double tap reaches
    // onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item2, "field 'tvItem2' and method 'onItemClick'");
    target.tvItem2 = Utils.castView(view, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    tvItem2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item3, "field 'tvItem3' and method 'onItemClick'");
    target.tvItem3 = Utils.castView(view, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    tvItem3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item4, "field 'tvItem4' and method 'onItemClick'");
    target.tvItem4 = Utils.castView(view, R.id.tv_item4, "field 'tvItem4'", TextView.class);
    tvItem4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // tv_setting1 is both a field and a click source, while the back, setting, training-again and
    // next views below only get listeners and no field.
    view = Utils.findRequiredView(source, R.id.tv_setting1, "field 'tvSetting1' and method 'onOtherClick'");
    target.tvSetting1 = Utils.castView(view, R.id.tv_setting1, "field 'tvSetting1'", TextView.class);
    tvSetting1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClick(p0);
      }
    });
    // llSetting only gets a field; no listener is set on it.
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onOtherClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onOtherClick'");
    tvSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_training_again, "method 'onOtherClick'");
    tvTrainingAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onOtherClick'");
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlyICanSeeGamePlayActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object stays alive.
    target.ivQuestion = null;
    target.ivItem1 = null;
    target.ivItem2 = null;
    target.ivItem3 = null;
    target.ivItem4 = null;
    target.tvScore = null;
    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.tvItem4 = null;
    target.tvSetting1 = null;
    target.llSetting = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    tvItem1ClickView.setOnClickListener(null);
    tvItem1ClickView = null;
    tvItem2ClickView.setOnClickListener(null);
    tvItem2ClickView = null;
    tvItem3ClickView.setOnClickListener(null);
    tvItem3ClickView = null;
    tvItem4ClickView.setOnClickListener(null);
    tvItem4ClickView = null;
    tvSetting1ClickView.setOnClickListener(null);
    tvSetting1ClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSettingClickView.setOnClickListener(null);
    tvSettingClickView = null;
    tvTrainingAgainClickView.setOnClickListener(null);
    tvTrainingAgainClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}

/*
 * Connects ForestHomeActivity to its layout by finding each view by id, storing it in the
 * activity's fields and sending taps on twelve views to the activity's single onClick(View). The
 * constructor does all lookups and listener wiring in one pass, and unbind() reverses it. The
 * private View fields exist only so that unbind() can detach the listeners later. The binding
 * holds the activity in target from construction until unbind(), and unbind() may run only once.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class ForestHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null value marks the binding as
   * already released.
   */
  private ForestHomeActivity target;

  /**
   * One field per view that has a click listener. The six views from here to ivPlantGuide3View are
   * also assigned to activity fields. The six after them (sign-in, back, explain, task, exchange,
   * weight) are bound only for clicks, so these references are the only way unbind() can reach
   * them.
   */
  private View ivBottomTreeView;
  private View tvPlantTreeView;
  private View ivKettleView;
  private View ivKettleGuideView;
  private View tvExchangeTipsView;
  private View ivPlantGuide3View;
  private View ivSignInView;
  private View ivBackView;
  private View ivForestExplainView;
  private View ivTaskView;
  private View ivExchangeView;
  private View llWeightView;

  /**
   * Binds against the window's decor view, so the activity must have set its content view before
   * this runs, or the required lookups below fail.
   */
  public ForestHomeActivity_ViewBinding(ForestHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source, which must contain every id used below. Butter Knife's
   * findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is absent
   * or has the wrong type, and put the quoted description text into the message. The target
   * parameter is final so that the anonymous listeners can capture it.
   */
  public ForestHomeActivity_ViewBinding(final ForestHomeActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is fetched once as a plain View, cast for the
    // field, kept for unbind(), and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_tree, "field 'ivBottomTree' and method 'onClick'");
    target.ivBottomTree = Utils.castView(view, R.id.iv_tree, "field 'ivBottomTree'", ImageView.class);
    ivBottomTreeView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the main thread moves on.
    // Each listener here passes the tapped view to target.onClick, so that method has to tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views get no listener and no local reference; unbind() just nulls the activity
    // field.
    target.ivTopTree = Utils.findRequiredViewAsType(source, R.id.iv_tree1, "field 'ivTopTree'", ImageView.class);
    target.rlTopPlantTree = Utils.findRequiredViewAsType(source, R.id.rl_top_plant_tree, "field 'rlTopPlantTree'", RelativeLayout.class);
    target.ivSunshine = Utils.findRequiredViewAsType(source, R.id.iv_sunshine, "field 'ivSunshine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_plant_tree, "field 'tvPlantTree' and method 'onClick'");
    target.tvPlantTree = Utils.castView(view, R.id.tv_plant_tree, "field 'tvPlantTree'", TextView.class);
    tvPlantTreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlantTreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_plant_tree_title, "field 'tvPlantTreeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kettle, "field 'ivKettle' and method 'onClick'");
    target.ivKettle = Utils.castView(view, R.id.iv_kettle, "field 'ivKettle'", ImageView.class);
    ivKettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivKettle1 = Utils.findRequiredViewAsType(source, R.id.iv_kettle1, "field 'ivKettle1'", ImageView.class);
    target.ivWatering = Utils.findRequiredViewAsType(source, R.id.iv_watering, "field 'ivWatering'", ImageView.class);
    target.ivClouds1 = Utils.findRequiredViewAsType(source, R.id.iv_clouds1, "field 'ivClouds1'", ImageView.class);
    target.ivClouds2 = Utils.findRequiredViewAsType(source, R.id.iv_clouds2, "field 'ivClouds2'", ImageView.class);
    target.ivClouds3 = Utils.findRequiredViewAsType(source, R.id.iv_clouds3, "field 'ivClouds3'", ImageView.class);
    // Bound as MarqueeView, so the layout element with this id must be that class or a subclass,
    // or the typed lookup throws.
    target.tvRollTips = Utils.findRequiredViewAsType(source, R.id.tv_roll_tips, "field 'tvRollTips'", MarqueeView.class);
    target.ivHourglass = Utils.findRequiredViewAsType(source, R.id.iv_hourglass, "field 'ivHourglass'", ImageView.class);
    target.rlWateringGuide = Utils.findRequiredViewAsType(source, R.id.rl_watering_guide, "field 'rlWateringGuide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_kettle_guide, "field 'ivkettleGuide' and method 'onClick'");
    target.ivkettleGuide = Utils.castView(view, R.id.iv_kettle_guide, "field 'ivkettleGuide'", ImageView.class);
    ivKettleGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvForestTips = Utils.findRequiredViewAsType(source, R.id.tv_forest_tips, "field 'tvForestTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_tips, "field 'tvExchangeTips' and method 'onClick'");
    target.tvExchangeTips = Utils.castView(view, R.id.tv_exchange_tips, "field 'tvExchangeTips'", TextView.class);
    tvExchangeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTreeWeight = Utils.findRequiredViewAsType(source, R.id.tv_tree_weight, "field 'tvTreeWeight'", TextView.class);
    target.rlWateringTips = Utils.findRequiredViewAsType(source, R.id.rl_watering_tips, "field 'rlWateringTips'", LinearLayout.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    target.tvWateringTime = Utils.findRequiredViewAsType(source, R.id.tv_watering_time, "field 'tvWateringTime'", TextView.class);
    target.ivDrop1 = Utils.findRequiredViewAsType(source, R.id.iv_drop1, "field 'ivDrop1'", ImageView.class);
    target.ivDrop2 = Utils.findRequiredViewAsType(source, R.id.iv_drop2, "field 'ivDrop2'", ImageView.class);
    target.ivDrop3 = Utils.findRequiredViewAsType(source, R.id.iv_drop3, "field 'ivDrop3'", ImageView.class);
    target.ivDrop4 = Utils.findRequiredViewAsType(source, R.id.iv_drop4, "field 'ivDrop4'", ImageView.class);
    target.ivDrop5 = Utils.findRequiredViewAsType(source, R.id.iv_drop5, "field 'ivDrop5'", ImageView.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    target.ivPlantGuide1 = Utils.findRequiredViewAsType(source, R.id.iv_plant_guide1, "field 'ivPlantGuide1'", ImageView.class);
    target.ivPlantGuide2 = Utils.findRequiredViewAsType(source, R.id.iv_plant_guide2, "field 'ivPlantGuide2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_plant_guide3, "field 'ivPlantGuide3' and method 'onClick'");
    target.ivPlantGuide3 = Utils.castView(view, R.id.iv_plant_guide3, "field 'ivPlantGuide3'", ImageView.class);
    ivPlantGuide3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are used only for clicks. The description names just the method, and
    // no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "method 'onClick'");
    ivSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forest_explain, "method 'onClick'");
    ivForestExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task, "method 'onClick'");
    ivTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange, "method 'onClick'");
    ivExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onClick'");
    llWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local variable and clears the field before doing anything else. A second
    // call then sees null and throws instead of touching views that have already been released.
    ForestHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field that the constructor assigned, so the activity no longer holds
    // the views.
    target.ivBottomTree = null;
    target.ivTopTree = null;
    target.rlTopPlantTree = null;
    target.ivSunshine = null;
    target.tvPlantTree = null;
    target.tvPlantTreeTitle = null;
    target.ivKettle = null;
    target.ivKettle1 = null;
    target.ivWatering = null;
    target.ivClouds1 = null;
    target.ivClouds2 = null;
    target.ivClouds3 = null;
    target.tvRollTips = null;
    target.ivHourglass = null;
    target.rlWateringGuide = null;
    target.ivkettleGuide = null;
    target.tvForestTips = null;
    target.tvExchangeTips = null;
    target.tvTreeWeight = null;
    target.rlWateringTips = null;
    target.ivTriangle = null;
    target.tvWateringTime = null;
    target.ivDrop1 = null;
    target.ivDrop2 = null;
    target.ivDrop3 = null;
    target.ivDrop4 = null;
    target.ivDrop5 = null;
    target.llDown = null;
    target.ivPlantGuide1 = null;
    target.ivPlantGuide2 = null;
    target.ivPlantGuide3 = null;

    // Removing each listener matters because every listener captured the activity. A view that
    // outlived the binding would otherwise keep the activity reachable.
    ivBottomTreeView.setOnClickListener(null);
    ivBottomTreeView = null;
    tvPlantTreeView.setOnClickListener(null);
    tvPlantTreeView = null;
    ivKettleView.setOnClickListener(null);
    ivKettleView = null;
    ivKettleGuideView.setOnClickListener(null);
    ivKettleGuideView = null;
    tvExchangeTipsView.setOnClickListener(null);
    tvExchangeTipsView = null;
    ivPlantGuide3View.setOnClickListener(null);
    ivPlantGuide3View = null;
    ivSignInView.setOnClickListener(null);
    ivSignInView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivForestExplainView.setOnClickListener(null);
    ivForestExplainView = null;
    ivTaskView.setOnClickListener(null);
    ivTaskView = null;
    ivExchangeView.setOnClickListener(null);
    ivExchangeView = null;
    llWeightView.setOnClickListener(null);
    llWeightView = null;
  }
}

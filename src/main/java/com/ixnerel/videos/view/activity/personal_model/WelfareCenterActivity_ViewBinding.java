/*
 * Connects a WelfareCenterActivity to the views of its layout through ButterKnife. The constructor
 * looks up each required view by resource ID and stores it in the activity's fields. It attaches
 * debounced click listeners that all forward to the activity's onViewClick. The eight clickable
 * views are also kept in this object's own fields so unbind can later detach their listeners.
 * Construction must come after the activity's content view is set, because each required lookup
 * fails when its ID is absent. unbind may run only once, and afterwards the activity's view fields
 * are null.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.RoundImageView;

public class WelfareCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private WelfareCenterActivity target;

  /**
   * Each of these eight fields holds a clickable view so unbind can remove its listener; the ID it
   * was looked up under is named where it is assigned.
   */
  private View view7f090488;

  private View view7f090ab4;

  private View view7f090ab2;

  private View view7f090408;

  private View view7f090406;

  private View view7f09040a;

  private View view7f0904ba;

  private View view7f0904bb;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public WelfareCenterActivity_ViewBinding(WelfareCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelfareCenterActivity_ViewBinding(final WelfareCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class; the quoted string only
    // names the field in the error raised when the view is missing or has the wrong type.
    target.tvTreasureChest1 = Utils.findRequiredViewAsType(source, R.id.tv_treasure_chest1, "field 'tvTreasureChest1'", TextView.class);
    target.tvTreasureChest2 = Utils.findRequiredViewAsType(source, R.id.tv_treasure_chest2, "field 'tvTreasureChest2'", TextView.class);
    target.tvTodayEarnCount = Utils.findRequiredViewAsType(source, R.id.tv_earn_count, "field 'tvTodayEarnCount'", TextView.class);
    target.llDailyTask = Utils.findRequiredViewAsType(source, R.id.ll_daily_task, "field 'llDailyTask'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvAddDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_add_diamond, "field 'tvAddDiamonds'", TextView.class);
    target.tvRobTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_rob_task_desc, "field 'tvRobTaskDesc'", TextView.class);
    // Views that are both a field and a click target are found once and then cast, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_rob_status, "field 'tvRobStatus' and method 'onViewClick'");
    target.tvRobStatus = Utils.castView(view, R.id.tv_rob_status, "field 'tvRobStatus'", TextView.class);
    view7f090488 = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click too closely,
    // so a quick double tap calls onViewClick once. All eight views share this handler, so the
    // activity must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvMostLook = Utils.findRequiredViewAsType(source, R.id.tv_most_look, "field 'tvMostLook'", TextView.class);
    target.tvMostLookDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_most_look_diamond, "field 'tvMostLookDiamonds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_most_look_button, "field 'tvMostLookButton' and method 'onViewClick'");
    target.tvMostLookButton = Utils.castView(view, R.id.tv_most_look_button, "field 'tvMostLookButton'", TextView.class);
    view7f090ab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvFirstUpVideo = Utils.findRequiredViewAsType(source, R.id.tv_first_up_video, "field 'tvFirstUpVideo'", TextView.class);
    target.tvUpDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_up_diamond, "field 'tvUpDiamonds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_up_video_button, "field 'tvUpVideoButton' and method 'onViewClick'");
    target.tvUpVideoButton = Utils.castView(view, R.id.tv_up_video_button, "field 'tvUpVideoButton'", TextView.class);
    view7f090ab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The avatar image views take clicks too, and are cast to RoundImageView rather than TextView.
    view = Utils.findRequiredView(source, R.id.riv_rob_user, "field 'rivRobUser' and method 'onViewClick'");
    target.rivRobUser = Utils.castView(view, R.id.riv_rob_user, "field 'rivRobUser'", RoundImageView.class);
    view7f090408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvRobTime = Utils.findRequiredViewAsType(source, R.id.tv_rob_time, "field 'tvRobTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_rob_user1, "field 'rivRobUser1' and method 'onViewClick'");
    target.rivRobUser1 = Utils.castView(view, R.id.riv_rob_user1, "field 'rivRobUser1'", RoundImageView.class);
    view7f090406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvStartTime1 = Utils.findRequiredViewAsType(source, R.id.tv_start_time1, "field 'tvStartTime1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_rob_user2, "field 'rivRobUser2' and method 'onViewClick'");
    target.rivRobUser2 = Utils.castView(view, R.id.riv_rob_user2, "field 'rivRobUser2'", RoundImageView.class);
    view7f09040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvStartTime2 = Utils.findRequiredViewAsType(source, R.id.tv_start_time2, "field 'tvStartTime2'", TextView.class);
    target.layoutDayLook = Utils.findRequiredViewAsType(source, R.id.layout_day_look, "field 'layoutDayLook'", ConstraintLayout.class);
    target.layoutUpVideo = Utils.findRequiredViewAsType(source, R.id.layout_up_video, "field 'layoutUpVideo'", ConstraintLayout.class);
    target.layoutRobTask = Utils.findRequiredViewAsType(source, R.id.layout_rob_task_one, "field 'layoutRobTask'", RelativeLayout.class);
    target.llRobTask = Utils.findRequiredViewAsType(source, R.id.layout_rob_task, "field 'llRobTask'", LinearLayout.class);
    // The two box layouts get no field on the activity; only their listener is bound, and the view
    // is kept here solely so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.layout_one_box, "method 'onViewClick'");
    view7f0904ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_two_box, "method 'onViewClick'");
    view7f0904bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so a second call throws instead of
    // silently doing nothing.
    WelfareCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments drop the activity's references to the view tree; any activity code that
    // reads these fields after unbind gets null.
    target.tvTreasureChest1 = null;
    target.tvTreasureChest2 = null;
    target.tvTodayEarnCount = null;
    target.llDailyTask = null;
    target.tvStartTime = null;
    target.tvAddDiamonds = null;
    target.tvRobTaskDesc = null;
    target.tvRobStatus = null;
    target.tvMostLook = null;
    target.tvMostLookDiamonds = null;
    target.tvMostLookButton = null;
    target.tvFirstUpVideo = null;
    target.tvUpDiamonds = null;
    target.tvUpVideoButton = null;
    target.rivRobUser = null;
    target.tvRobTime = null;
    target.rivRobUser1 = null;
    target.tvStartTime1 = null;
    target.rivRobUser2 = null;
    target.tvStartTime2 = null;
    target.layoutDayLook = null;
    target.layoutUpVideo = null;
    target.layoutRobTask = null;
    target.llRobTask = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and the views may outlive this binding.
    view7f090488.setOnClickListener(null);
    view7f090488 = null;
    view7f090ab4.setOnClickListener(null);
    view7f090ab4 = null;
    view7f090ab2.setOnClickListener(null);
    view7f090ab2 = null;
    view7f090408.setOnClickListener(null);
    view7f090408 = null;
    view7f090406.setOnClickListener(null);
    view7f090406 = null;
    view7f09040a.setOnClickListener(null);
    view7f09040a = null;
    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
  }
}

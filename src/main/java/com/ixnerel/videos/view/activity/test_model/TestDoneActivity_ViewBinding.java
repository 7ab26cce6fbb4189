/*
 * Binds the result screen's views to fields of a TestDoneActivity and routes five clickable views
 * to its onClick(View) through Butterknife helpers. The constructor looks up every view once,
 * casts it to the field's type and attaches debounced click listeners. unbind() reverses this: it
 * nulls every field on the activity and detaches the listeners. unbind() must run at most once
 * after construction, because a second call finds the target already cleared.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.RadarView;

import lecho.lib.hellocharts.view.PieChartView;

public class TestDoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here to detect that
   * bindings were already cleared.
   */
  private TestDoneActivity target;

  /**
   * Clickable views are also kept here so unbind() can remove their listeners, including iv_back
   * and rl_root_view, which have no field on the activity.
   */
  private View viewTvCheckReport;

  private View viewTvShare;

  private View viewIvBack;

  private View viewTvAddChildren;

  private View viewRlRootView;

  /**
   * With no explicit source the lookups search the window's decor view, so any id in the whole
   * window content can be bound.
   */
  public TestDoneActivity_ViewBinding(TestDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field or method when the id is
   * absent, and each cast throws when the view has a different class, so a layout mismatch fails
   * here rather than later with a null field.
   */
  public TestDoneActivity_ViewBinding(final TestDoneActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and reused for the cast,
    // the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_check_report, "field 'tvCheckReport' and method 'onClick'");
    target.tvCheckReport = Utils.castView(view, R.id.tv_check_report, "field 'tvCheckReport'", TextView.class);
    viewTvCheckReport = view;
    // The debouncing listener drops rapid repeated clicks; it passes the clicked view along so the
    // single onClick(View) handler receives which of the five views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views need no listener, so lookup and cast are done in one call and no
    // reference is kept here.
    target.tvRightEyeVision = Utils.findRequiredViewAsType(source, R.id.tv_right_eye_vision, "field 'tvRightEyeVision'", TextView.class);
    target.tvLeftEyeVision = Utils.findRequiredViewAsType(source, R.id.tv_left_eye_vision, "field 'tvLeftEyeVision'", TextView.class);
    target.tvWarningColor = Utils.findRequiredViewAsType(source, R.id.tv_warning_color, "field 'tvWarningColor'", TextView.class);
    target.tvWarningDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_warning_desc1, "field 'tvWarningDesc1'", TextView.class);
    target.rlComprehensivePerformance = Utils.findRequiredViewAsType(source, R.id.comprehensive_performance, "field 'rlComprehensivePerformance'", RelativeLayout.class);
    target.rlProgressLeft = Utils.findRequiredViewAsType(source, R.id.rl_progress_left, "field 'rlProgressLeft'", RelativeLayout.class);
    target.rlProgressRight = Utils.findRequiredViewAsType(source, R.id.rl_progress_right, "field 'rlProgressRight'", RelativeLayout.class);
    target.ivProgressLeft = Utils.findRequiredViewAsType(source, R.id.iv_progress_left, "field 'ivProgressLeft'", ImageView.class);
    target.ivProgressRight = Utils.findRequiredViewAsType(source, R.id.iv_progress_right, "field 'ivProgressRight'", ImageView.class);
    target.rlTimeProgress = Utils.findRequiredViewAsType(source, R.id.rl_my_time_progress, "field 'rlTimeProgress'", RelativeLayout.class);
    target.ivTimeProgress = Utils.findRequiredViewAsType(source, R.id.iv_my_time_progress, "field 'ivTimeProgress'", ImageView.class);
    target.tvAverageTime = Utils.findRequiredViewAsType(source, R.id.tv_average_time, "field 'tvAverageTime'", TextView.class);
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChartView'", PieChartView.class);
    target.llAverageTime = Utils.findRequiredViewAsType(source, R.id.ll_average_time, "field 'llAverageTime'", LinearLayout.class);
    target.llAverageCorrect = Utils.findRequiredViewAsType(source, R.id.ll_average_correct, "field 'llAverageCorrect'", LinearLayout.class);
    target.tvBeatExplain = Utils.findRequiredViewAsType(source, R.id.tv_beat_explain, "field 'tvBeatExplain'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvAverageCorrect = Utils.findRequiredViewAsType(source, R.id.tv_average_correct, "field 'tvAverageCorrect'", TextView.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radar_test_done, "field 'radarView'", RadarView.class);
    target.tvMyCorrectTime = Utils.findRequiredViewAsType(source, R.id.tv_my_correct_time, "field 'tvMyCorrectTime'", TextView.class);
    target.rlSystemTimeProgress = Utils.findRequiredViewAsType(source, R.id.rl_system_time_progress, "field 'rlSystemTimeProgress'", RelativeLayout.class);
    target.ivSystemTimeProgress = Utils.findRequiredViewAsType(source, R.id.iv_system_time_progress, "field 'ivSystemTimeProgress'", ImageView.class);
    target.tvSystemCorrectTime = Utils.findRequiredViewAsType(source, R.id.tv_system_correct_time, "field 'tvSystemCorrectTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_children, "field 'tvAddChildren' and method 'onClick'");
    target.tvAddChildren = Utils.castView(view, R.id.tv_add_children, "field 'tvAddChildren'", TextView.class);
    viewTvAddChildren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom1, "field 'llBottom1'", LinearLayout.class);
    target.llComprehensivePerformance = Utils.findRequiredViewAsType(source, R.id.ll_comprehensive_performance, "field 'llComprehensivePerformance'", LinearLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    // The back icon is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout also forwards its taps to the same onClick(View) handler as the buttons.
    view = Utils.findRequiredView(source, R.id.rl_root_view, "method 'onClick'");
    viewRlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestDoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that belong to the discarded
    // layout.
    target.tvCheckReport = null;
    target.tvShare = null;
    target.tvRightEyeVision = null;
    target.tvLeftEyeVision = null;
    target.tvWarningColor = null;
    target.tvWarningDesc1 = null;
    target.rlComprehensivePerformance = null;
    target.rlProgressLeft = null;
    target.rlProgressRight = null;
    target.ivProgressLeft = null;
    target.ivProgressRight = null;
    target.rlTimeProgress = null;
    target.ivTimeProgress = null;
    target.tvAverageTime = null;
    target.pieChartView = null;
    target.llAverageTime = null;
    target.llAverageCorrect = null;
    target.tvBeatExplain = null;
    target.tvExplain = null;
    target.tvAverageCorrect = null;
    target.radarView = null;
    target.tvMyCorrectTime = null;
    target.rlSystemTimeProgress = null;
    target.ivSystemTimeProgress = null;
    target.tvSystemCorrectTime = null;
    target.tvAddChildren = null;
    target.llBottom1 = null;
    target.llComprehensivePerformance = null;
    target.svContent = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity.
    viewTvCheckReport.setOnClickListener(null);
    viewTvCheckReport = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvAddChildren.setOnClickListener(null);
    viewTvAddChildren = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlRootView.setOnClickListener(null);
    viewRlRootView = null;
  }
}

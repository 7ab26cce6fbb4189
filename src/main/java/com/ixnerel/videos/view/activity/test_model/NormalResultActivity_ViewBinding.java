/*
 * Connects NormalResultActivity to its layout. The constructor looks up nine views and stores them
 * in the activity's fields. It also wires six views so that each tap calls the activity's single
 * onClick(View), which tells the views apart by id. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set or the required lookups throw.
 * unbind undoes all of this and may run only once.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class NormalResultActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the bindings as already released.
   */
  private NormalResultActivity target;

  private View rlRootView;

  private View tvAddChildrenView;

  private View tvCheckReportView;

  private View tvShareReportView;

  private View ivFinishView;

  private View ivForestNoticeView;

  public NormalResultActivity_ViewBinding(NormalResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalResultActivity_ViewBinding(final NormalResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_test_result, "field 'tvResult'", TextView.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", TextView.class);
    // rl_root is both a field and a click target, so it is found once untyped and then cast;
    // castView fails if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onClick'");
    target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    rlRootView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread has run its
    // reset, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
    target.clWater = Utils.findRequiredViewAsType(source, R.id.cl_water, "field 'clWater'", ConstraintLayout.class);
    target.ivNormalMiddle = Utils.findRequiredViewAsType(source, R.id.iv_normal_middle, "field 'ivNormalMiddle'", ImageView.class);
    // The lookup goes by the id ll_share_content1, whose name differs from the field
    // llShareContent.
    target.llShareContent = Utils.findRequiredViewAsType(source, R.id.ll_share_content1, "field 'llShareContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_children, "field 'tvAddChildren' and method 'onClick'");
    target.tvAddChildren = Utils.castView(view, R.id.tv_add_children, "field 'tvAddChildren'", TextView.class);
    tvAddChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    // The activity has no field for this view or the three that follow, so the local reference
    // kept here is the only way unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_check_report, "method 'onClick'");
    tvCheckReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_report, "method 'onClick'");
    tvShareReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forest_notice, "method 'onClick'");
    ivForestNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NormalResultActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds the views of the
    // released layout.
    target.tvResult = null;
    target.tvResultTitle = null;
    target.rlRoot = null;
    target.svRoot = null;
    target.clWater = null;
    target.ivNormalMiddle = null;
    target.llShareContent = null;
    target.tvAddChildren = null;
    target.llReport = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    rlRootView.setOnClickListener(null);
    rlRootView = null;
    tvAddChildrenView.setOnClickListener(null);
    tvAddChildrenView = null;
    tvCheckReportView.setOnClickListener(null);
    tvCheckReportView = null;
    tvShareReportView.setOnClickListener(null);
    tvShareReportView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivForestNoticeView.setOnClickListener(null);
    ivForestNoticeView = null;
  }
}

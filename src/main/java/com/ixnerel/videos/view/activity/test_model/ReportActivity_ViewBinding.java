/*
 * Connects ReportActivity to its layout. The report text, the horizontal progress bar and the
 * loading overlay are stored in the activity's fields, and the finish and retest views forward
 * taps to its onClick(View). These fields must be filled before the activity's initView runs,
 * because the loading animation and the report text use them at once.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View ivReportFinishView;

  private View tvTestAgainView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'pbLoading'", ProgressBar.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // The finish and retest views have no activity field; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_report_finish, "method 'onClick'");
    ivReportFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_again, "method 'onClick'");
    tvTestAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second call throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to the views of the released layout.
    target.tvReport = null;
    target.pbLoading = null;
    target.rlLoading = null;

    // Dropping the listeners removes the views' reference to the activity through the captured
    // target.
    ivReportFinishView.setOnClickListener(null);
    ivReportFinishView = null;
    tvTestAgainView.setOnClickListener(null);
    tvTestAgainView = null;
  }
}

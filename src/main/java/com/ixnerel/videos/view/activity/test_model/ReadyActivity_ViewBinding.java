/*
 * Connects ReadyActivity to whichever layout it was opened with. The two description TextViews are
 * stored in the activity's fields, and three controls (finish, back and start) each forward taps
 * to its onClick(View). Because every lookup is required, any layout given to ReadyActivity must
 * contain all five ids. unbind clears the fields, detaches the listeners and rejects a second
 * call.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ReadyActivity_ViewBinding implements Unbinder {
  private ReadyActivity target;

  private View tvCalibrationFinishView;

  private View ivCalibrationBackView;

  private View tvStartTestView;

  public ReadyActivity_ViewBinding(ReadyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadyActivity_ViewBinding(final ReadyActivity target, View source) {
    this.target = target;

    View view;
    target.tvDescCustom1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_custom1, "field 'tvDescCustom1'", TextView.class);
    target.tvDescCustom2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_custom2, "field 'tvDescCustom2'", TextView.class);
    // Finish and back both end in finish() on the activity; only the start view leads onward.
    view = Utils.findRequiredView(source, R.id.tv_calibration_finish, "method 'onClick'");
    tvCalibrationFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calibration_back, "method 'onClick'");
    ivCalibrationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_test, "method 'onClick'");
    tvStartTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadyActivity target = this.target;
    // A second call throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the description fields drops the activity's references to views of the released
    // layout.
    target.tvDescCustom1 = null;
    target.tvDescCustom2 = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    tvCalibrationFinishView.setOnClickListener(null);
    tvCalibrationFinishView = null;
    ivCalibrationBackView.setOnClickListener(null);
    ivCalibrationBackView = null;
    tvStartTestView.setOnClickListener(null);
    tvStartTestView = null;
  }
}

/*
 * Butter Knife binding for CalibrationActivity that fills its two spinner fields and routes clicks
 * on four views to its onClick. Every click view gets a DebouncingOnClickListener that forwards
 * the clicked view, so the activity's switch on getId() picks the branch. The matched views are
 * kept in fields so that unbind can detach their listeners and drop the activity reference.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class CalibrationActivity_ViewBinding implements Unbinder {
  private CalibrationActivity target;

  /**
   * Each of these four fields holds one view with a click listener, kept only so unbind() can
   * remove that listener.
   */
  private View view2131362396;

  private View view2131363542;

  private View view2131363544;

  private View view2131363802;

  public CalibrationActivity_ViewBinding(CalibrationActivity target) {
    // With no root given, views are searched from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CalibrationActivity_ViewBinding(final CalibrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // Spinner, so a layout change fails at bind time instead of leaving a null field.
    target.spLeftEye = Utils.findRequiredViewAsType(source, R.id.sp_left_eye, "field 'spLeftEye'", Spinner.class);
    target.spRightEye = Utils.findRequiredViewAsType(source, R.id.sp_right_eye, "field 'spRightEye'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data_jump, "method 'onClick'");
    view2131363802 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched. This keeps a double tap from starting the next activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calibration_next_step, "method 'onClick'");
    view2131363544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calibration_back, "method 'onClick'");
    view2131362396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calibration_finish, "method 'onClick'");
    view2131363542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CalibrationActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spLeftEye = null;
    target.spRightEye = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    view2131363802.setOnClickListener(null);
    view2131363802 = null;
    view2131363544.setOnClickListener(null);
    view2131363544 = null;
    view2131362396.setOnClickListener(null);
    view2131362396 = null;
    view2131363542.setOnClickListener(null);
    view2131363542 = null;
  }
}

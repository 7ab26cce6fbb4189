/*
 * Butter Knife binding for CalibrationResultActivity: fills the hidden finish ImageView and the
 * distance TextView, and sends clicks on the know and back views to the activity's onClick through
 * debouncing listeners. The two clicked views are kept in fields so unbind can detach their
 * listeners.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class CalibrationResultActivity_ViewBinding implements Unbinder {
  private CalibrationResultActivity target;

  private View view2131362396;

  private View view2131363745;

  public CalibrationResultActivity_ViewBinding(CalibrationResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalibrationResultActivity_ViewBinding(final CalibrationResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Binding fails at once if tv_calibration_finish is missing or is not an ImageView, even
    // though the same id is a click target in CalibrationActivity's layout.
    target.tvCalibrationFinish = Utils.findRequiredViewAsType(source, R.id.tv_calibration_finish, "field 'tvCalibrationFinish'", ImageView.class);
    target.tvCalibrationDistance = Utils.findRequiredViewAsType(source, R.id.tv_calibration_distance, "field 'tvCalibrationDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    // The view is stored so unbind() can later clear its listener.
    view2131363745 = view;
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
  }

  @Override
  public void unbind() {
    CalibrationResultActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCalibrationFinish = null;
    target.tvCalibrationDistance = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    view2131363745.setOnClickListener(null);
    view2131363745 = null;
    view2131362396.setOnClickListener(null);
    view2131362396 = null;
  }
}

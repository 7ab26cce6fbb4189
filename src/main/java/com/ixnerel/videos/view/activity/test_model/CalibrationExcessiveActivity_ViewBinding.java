/*
 * Butter Knife binding that fills CalibrationExcessiveActivity's message TextView from the layout
 * and clears it again on unbind. The view has no click handlers, so there is no listener to
 * detach.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class CalibrationExcessiveActivity_ViewBinding implements Unbinder {
  private CalibrationExcessiveActivity target;

  public CalibrationExcessiveActivity_ViewBinding(CalibrationExcessiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalibrationExcessiveActivity_ViewBinding(CalibrationExcessiveActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no such id or the view is not a TextView.
    target.tvExcessiveContent = Utils.findRequiredViewAsType(source, R.id.tv_excessive_content, "field 'tvExcessiveContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CalibrationExcessiveActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExcessiveContent = null;
  }
}

/*
 * Connects CalibrationChooseDialog to its layout. The constructor finds the three clickable views,
 * keeps each in a field and gives each a debouncing listener that forwards to onClick. The dialog
 * has no bound view fields. unbind may run once; it clears the target and removes and drops all
 * three listeners.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class CalibrationChooseDialog_ViewBinding implements Unbinder {
  private CalibrationChooseDialog target;

  private View view7f0902ca;

  private View view7f0902cb;

  private View view7f090574;

  public CalibrationChooseDialog_ViewBinding(final CalibrationChooseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, so all three views must
    // exist in the dialog's layout.
    view = Utils.findRequiredView(source, R.id.tv_auto_calibration, "method 'onClick'");
    view7f0902ca = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    // A quick double tap therefore fires only one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hand_calibration, "method 'onClick'");
    view7f0902cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_think, "method 'onClick'");
    view7f090574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CalibrationChooseDialog target = this.target;
    // A second call throws instead of touching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f090574.setOnClickListener(null);
    view7f090574 = null;
  }
}

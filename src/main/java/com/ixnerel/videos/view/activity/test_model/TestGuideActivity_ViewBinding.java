/*
 * Binds the guide screen's display views to fields of a TestGuideActivity and wires the help icon,
 * its only clickable view, to the activity's no-argument onClick(). unbind() clears those fields
 * and detaches that listener, and a second call throws.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class TestGuideActivity_ViewBinding implements Unbinder {
  private TestGuideActivity target;

  /**
   * Kept so unbind() can detach the help icon's listener.
   */
  private View viewIvHelp;

  /**
   * Without an explicit source the lookups search the whole window through its decor view.
   */
  public TestGuideActivity_ViewBinding(TestGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestGuideActivity_ViewBinding(final TestGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another class.
    target.tvLeftEye = Utils.findRequiredViewAsType(source, R.id.tv_left_eye, "field 'tvLeftEye'", TextView.class);
    target.tvCurrentData = Utils.findRequiredViewAsType(source, R.id.tv_eyes_current_data, "field 'tvCurrentData'", TextView.class);
    target.ivEIcon = Utils.findRequiredViewAsType(source, R.id.iv_e_icon, "field 'ivEIcon'", ImageView.class);
    target.tv_calibration = Utils.findRequiredViewAsType(source, R.id.tv_calibration, "field 'tv_calibration'", TextView.class);
    target.tvEyeDistance = Utils.findRequiredViewAsType(source, R.id.tv_eye_distance, "field 'tvEyeDistance'", TextView.class);
    target.ivSlideUp = Utils.findRequiredViewAsType(source, R.id.iv_slide_up, "field 'ivSlideUp'", ImageView.class);
    target.ivSlideRight = Utils.findRequiredViewAsType(source, R.id.iv_slide_right, "field 'ivSlideRight'", ImageView.class);
    target.ivSlideLeft = Utils.findRequiredViewAsType(source, R.id.iv_slide_left, "field 'ivSlideLeft'", ImageView.class);
    target.ivSlideDown = Utils.findRequiredViewAsType(source, R.id.iv_slide_down, "field 'ivSlideDown'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onClick'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    viewIvHelp = view;
    // The debounced listener drops rapid repeat taps; the clicked view is not passed on, since
    // onClick() takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TestGuideActivity target = this.target;
    // Reading and clearing the target first makes any second unbind() call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftEye = null;
    target.tvCurrentData = null;
    target.ivEIcon = null;
    target.tv_calibration = null;
    target.tvEyeDistance = null;
    target.ivSlideUp = null;
    target.ivSlideRight = null;
    target.ivSlideLeft = null;
    target.ivSlideDown = null;
    target.ivHelp = null;

    // Removing the listener drops the view's hold on the anonymous listener, which captures the
    // activity.
    viewIvHelp.setOnClickListener(null);
    viewIvHelp = null;
  }
}

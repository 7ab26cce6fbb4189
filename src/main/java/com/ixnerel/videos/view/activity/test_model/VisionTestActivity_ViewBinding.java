/*
 * Binds the layout's views into VisionTestActivity's package-visible fields and attaches the click
 * handlers named on its @BindView and @OnClick members. Every lookup is required, so a missing
 * view or wrong type fails during binding. Four of the clickable views route to onClick(View), and
 * tv_unclear routes to the no-argument onClick(). The clickable views are kept so unbind can
 * detach their listeners after it clears the target's fields.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixlavio.qas.ASAdjustmentView;

public class VisionTestActivity_ViewBinding implements Unbinder {
  private VisionTestActivity target;

  /**
   * These five fields exist only so unbind can remove the listeners attached in the constructor.
   */
  private View calibrationClickView;

  private View listenerClickView;

  private View testReturnClickView;

  private View testCloseClickView;

  private View unclearClickView;

  public VisionTestActivity_ViewBinding(VisionTestActivity target) {
    // Binding from an activity searches its whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VisionTestActivity_ViewBinding(final VisionTestActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given type, and
    // the description string names the field in that error.
    target.tvLeftEye = Utils.findRequiredViewAsType(source, R.id.tv_left_eye, "field 'tvLeftEye'", TextView.class);
    target.tvCurrentData = Utils.findRequiredViewAsType(source, R.id.tv_eyes_current_data, "field 'tvCurrentData'", TextView.class);
    target.asEIcon = Utils.findRequiredViewAsType(source, R.id.as_e_icon, "field 'asEIcon'", ASAdjustmentView.class);
    target.rlVideoReady = Utils.findRequiredViewAsType(source, R.id.rl_video_ready, "field 'rlVideoReady'", RelativeLayout.class);
    target.ivEIcon = Utils.findRequiredViewAsType(source, R.id.iv_e_icon, "field 'ivEIcon'", ImageView.class);
    target.ivTestKatong = Utils.findRequiredViewAsType(source, R.id.iv_test_katong, "field 'ivTestKatong'", ImageView.class);
    target.tvTestKatong = Utils.findRequiredViewAsType(source, R.id.tv_test_katong, "field 'tvTestKatong'", TextView.class);
    // One lookup serves both the field and the click listener, because tv_calibration is both
    // bound and clickable.
    View view = Utils.findRequiredView(source, R.id.tv_calibration, "field 'tv_calibration' and method 'onClick'");
    target.tv_calibration = Utils.castView(view, R.id.tv_calibration, "field 'tv_calibration'", TextView.class);
    calibrationClickView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEyeDistance = Utils.findRequiredViewAsType(source, R.id.tv_eye_distance, "field 'tvEyeDistance'", TextView.class);
    target.tvCurrentDistance = Utils.findRequiredViewAsType(source, R.id.tv_current_distance, "field 'tvCurrentDistance'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_listener, "field 'ivListener' and method 'onClick'");
    target.ivListener = Utils.castView(view, R.id.iv_listener, "field 'ivListener'", ImageView.class);
    listenerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipStrTv = Utils.findRequiredViewAsType(source, R.id.tip_str_tv, "field 'tipStrTv'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    // These ids have no field, so the view is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.iv_test_return, "method 'onClick'");
    testReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_close, "method 'onClick'");
    testCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unclear, "method 'onClick'");
    unclearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_unclear goes to the no-argument overload, which counts an error.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    VisionTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftEye = null;
    target.tvCurrentData = null;
    target.asEIcon = null;
    target.rlVideoReady = null;
    target.ivEIcon = null;
    target.ivTestKatong = null;
    target.tvTestKatong = null;
    target.tv_calibration = null;
    target.tvEyeDistance = null;
    target.tvCurrentDistance = null;
    target.tvDirection = null;
    target.ivListener = null;
    target.tipStrTv = null;
    target.ivHelp = null;

    calibrationClickView.setOnClickListener(null);
    calibrationClickView = null;
    listenerClickView.setOnClickListener(null);
    listenerClickView = null;
    testReturnClickView.setOnClickListener(null);
    testReturnClickView = null;
    testCloseClickView.setOnClickListener(null);
    testCloseClickView = null;
    unclearClickView.setOnClickListener(null);
    unclearClickView = null;
  }
}

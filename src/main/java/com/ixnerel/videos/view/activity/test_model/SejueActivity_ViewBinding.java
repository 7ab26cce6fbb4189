/*
 * Binds SejueActivity's image, four answer text views, ASAdjustmentView and distance text from the
 * given root view into the activity's fields. Taps on the four answers and the two calibration
 * buttons all go to the activity's single onClick, which has to tell them apart by view id. Each
 * clickable view is also kept in a field of its own, so unbind can remove exactly those listeners.
 * unbind nulls every bound field and listener and throws on a second call.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavio.qas.ASAdjustmentView;
import com.ixnerel.videos.R;

/**
 * Binds SejueActivity's views and click handlers. unbind clears them again.
 */
public class SejueActivity_ViewBinding implements Unbinder {
  private SejueActivity target;

  private View viewTvAnswer1;

  private View viewTvAnswer2;

  private View viewTvAnswer3;

  private View viewTvAnswer4;

  private View viewIvCalibrationBackBlue;

  private View viewTvCalibrationFinishBlue;

  public SejueActivity_ViewBinding(SejueActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SejueActivity_ViewBinding(final SejueActivity target, View source) {
    this.target = target;

    View view;
    target.ivColorTestResource = Utils.findRequiredViewAsType(source, R.id.iv_color_test_resource, "field 'ivColorTestResource'", ImageView.class);
    // Each answer view is looked up once and then cast, because it serves both as a field and as a
    // click target; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_answer1, "field 'answer1' and method 'onClick'");
    target.answer1 = Utils.castView(view, R.id.tv_answer1, "field 'answer1'", TextView.class);
    viewTvAnswer1 = view;
    // DebouncingOnClickListener drops a tap that arrives right after another one on a debounced
    // view, so a quick double tap on an answer reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer2, "field 'answer2' and method 'onClick'");
    target.answer2 = Utils.castView(view, R.id.tv_answer2, "field 'answer2'", TextView.class);
    viewTvAnswer2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer3, "field 'answer3' and method 'onClick'");
    target.answer3 = Utils.castView(view, R.id.tv_answer3, "field 'answer3'", TextView.class);
    viewTvAnswer3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer4, "field 'answer4' and method 'onClick'");
    target.answer4 = Utils.castView(view, R.id.tv_answer4, "field 'answer4'", TextView.class);
    viewTvAnswer4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups: these two views get a field but no click handler.
    target.asSejue = Utils.findRequiredViewAsType(source, R.id.as_sejue, "field 'asSejue'", ASAdjustmentView.class);
    target.tvEyeDistance = Utils.findRequiredViewAsType(source, R.id.tv_eye_distance, "field 'tvEyeDistance'", TextView.class);
    // The calibration buttons are bound to no field; only the views are kept, so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.iv_calibration_back_blue, "method 'onClick'");
    viewIvCalibrationBackBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calibration_finish_blue, "method 'onClick'");
    viewTvCalibrationFinishBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SejueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the check above catches a repeated call.
    this.target = null;

    target.ivColorTestResource = null;
    target.answer1 = null;
    target.answer2 = null;
    target.answer3 = null;
    target.answer4 = null;
    target.asSejue = null;
    target.tvEyeDistance = null;

    // Detaching the listeners drops their references to the activity along with the view
    // references.
    viewTvAnswer1.setOnClickListener(null);
    viewTvAnswer1 = null;
    viewTvAnswer2.setOnClickListener(null);
    viewTvAnswer2 = null;
    viewTvAnswer3.setOnClickListener(null);
    viewTvAnswer3 = null;
    viewTvAnswer4.setOnClickListener(null);
    viewTvAnswer4 = null;
    viewIvCalibrationBackBlue.setOnClickListener(null);
    viewIvCalibrationBackBlue = null;
    viewTvCalibrationFinishBlue.setOnClickListener(null);
    viewTvCalibrationFinishBlue = null;
  }
}

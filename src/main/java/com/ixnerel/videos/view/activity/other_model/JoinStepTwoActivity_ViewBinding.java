/*
 * Connects JoinStepTwoActivity to its layout. Each bound field is looked up by id in the source
 * view and cast to its type. Taps on the next-step button, the three card areas and the back arrow
 * all go to the activity's single onClick. The View fields keep those click targets so that unbind
 * can detach their listeners, and unbind nulls the activity's fields and can run only once.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class JoinStepTwoActivity_ViewBinding implements Unbinder {
  private JoinStepTwoActivity target;

  /**
   * Holds the next-step button so unbind can remove its listener; the other View fields below do
   * the same for the card areas and the back arrow.
   */
  private View view7f0a07d8;

  private View view7f0a00e8;

  private View view7f0a00e7;

  private View view7f0a00e6;

  private View view7f0a0253;

  /**
   * Uses the activity window's decor view as the root in which every id is searched.
   */
  public JoinStepTwoActivity_ViewBinding(JoinStepTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinStepTwoActivity_ViewBinding(final JoinStepTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so the layout and the fields must stay in step.
    target.ivIdCardPositive = Utils.findRequiredViewAsType(source, R.id.iv_id_card_positive, "field 'ivIdCardPositive'", ImageView.class);
    target.ivIdCardNegative = Utils.findRequiredViewAsType(source, R.id.iv_id_card_negative, "field 'ivIdCardNegative'", ImageView.class);
    target.ivIdCardHold = Utils.findRequiredViewAsType(source, R.id.iv_id_card_hold, "field 'ivIdCardHold'", ImageView.class);
    target.svStepTwo = Utils.findRequiredViewAsType(source, R.id.sv_step_two, "field 'svStepTwo'", NestedScrollView.class);
    // The next-step button is both a bound field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view7f0a07d8 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the main thread has moved
    // past the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPositiveTag = Utils.findRequiredViewAsType(source, R.id.iv_positive_card_tag, "field 'ivPositiveTag'", ImageView.class);
    target.ivNegativeTag = Utils.findRequiredViewAsType(source, R.id.iv_negative_card_tag, "field 'ivNegativeTag'", ImageView.class);
    target.ivHoldTag = Utils.findRequiredViewAsType(source, R.id.iv_hold_card_tag, "field 'ivHoldTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_id_card_positive, "method 'onClick'");
    view7f0a00e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_id_card_negative, "method 'onClick'");
    view7f0a00e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_id_card_hold, "method 'onClick'");
    view7f0a00e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_my_title, "method 'onClick'");
    view7f0a0253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinStepTwoActivity target = this.target;
    // A second call throws, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdCardPositive = null;
    target.ivIdCardNegative = null;
    target.ivIdCardHold = null;
    target.svStepTwo = null;
    target.tvNextStep = null;
    target.ivPositiveTag = null;
    target.ivNegativeTag = null;
    target.ivHoldTag = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    view7f0a07d8.setOnClickListener(null);
    view7f0a07d8 = null;
    view7f0a00e8.setOnClickListener(null);
    view7f0a00e8 = null;
    view7f0a00e7.setOnClickListener(null);
    view7f0a00e7 = null;
    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
    view7f0a0253.setOnClickListener(null);
    view7f0a0253 = null;
  }
}

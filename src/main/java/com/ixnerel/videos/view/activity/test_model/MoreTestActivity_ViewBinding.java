/*
 * Connects MoreTestActivity's annotated fields and its click handler to the views of the layout,
 * and undoes that in unbind. The constructor finds five display views by id and assigns them
 * directly into the activity's package-visible fields. It then wraps a DebouncingOnClickListener
 * around each of seven clickable views, so every click is forwarded to target.onClick, which tells
 * them apart by id. unbind clears everything once, and a second call throws.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class MoreTestActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; unbind sets it to null to mark the binding as
   * cleared.
   */
  private MoreTestActivity target;

  /**
   * Each view7f0a field holds one clickable view so that unbind can detach its listener later.
   */
  private View view7f0a0339;

  private View view7f0a0300;

  private View view7f0a02fc;

  private View view7f0a02f9;

  private View view7f0a02b4;

  private View view7f0a02c4;

  private View view7f0a06e4;

  public MoreTestActivity_ViewBinding(MoreTestActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MoreTestActivity_ViewBinding(final MoreTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent or the view has another type; the quoted
    // text names the field in that failure message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLeftVision = Utils.findRequiredViewAsType(source, R.id.tv_left_vision, "field 'tvLeftVision'", TextView.class);
    target.tvRightVision = Utils.findRequiredViewAsType(source, R.id.tv_right_vision, "field 'tvRightVision'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vision_test, "method 'onClick'");
    view7f0a0339 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has just passed
    // on, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sanguang_test, "method 'onClick'");
    view7f0a02fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ronghe_test, "method 'onClick'");
    view7f0a02f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liti_test, "method 'onClick'");
    view7f0a02c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sejue_test, "method 'onClick'");
    view7f0a0300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jinyong_test, "method 'onClick'");
    view7f0a02b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_change_user goes to the same onClick as the test buttons; the activity's switch on view
    // id decides what happens.
    view = Utils.findRequiredView(source, R.id.tv_change_user, "method 'onClick'");
    view7f0a06e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreTestActivity target = this.target;
    // Guards against a second unbind; because the target is cleared right after this check, any
    // later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLeftVision = null;
    target.tvRightVision = null;
    target.ivPhoto = null;
    target.tvAge = null;

    // Listeners are removed so these views stop forwarding clicks to an activity whose bound
    // fields are now null.
    view7f0a0339.setOnClickListener(null);
    view7f0a0339 = null;
    view7f0a02fc.setOnClickListener(null);
    view7f0a02fc = null;
    view7f0a02f9.setOnClickListener(null);
    view7f0a02f9 = null;
    view7f0a02c4.setOnClickListener(null);
    view7f0a02c4 = null;
    view7f0a0300.setOnClickListener(null);
    view7f0a0300 = null;
    view7f0a02b4.setOnClickListener(null);
    view7f0a02b4 = null;
    view7f0a06e4.setOnClickListener(null);
    view7f0a06e4 = null;
  }
}

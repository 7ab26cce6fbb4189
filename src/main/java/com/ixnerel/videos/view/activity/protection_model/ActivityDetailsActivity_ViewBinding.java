/*
 * Binds ActivityDetailsActivity's image field and routes clicks on the copy layout and the back
 * button to its onClick. Both clickable views are kept here so unbind can detach their listeners.
 * The activity's layout must be set before construction, because each lookup is required.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ActivityDetailsActivity_ViewBinding implements Unbinder {
  private ActivityDetailsActivity target;

  private View view7f090558;

  private View view7f09010f;

  public ActivityDetailsActivity_ViewBinding(ActivityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDetailsActivity_ViewBinding(final ActivityDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.iv_des = Utils.findRequiredViewAsType(source, R.id.iv_des, "field 'iv_des'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.copy_layout, "method 'onClick'");
    view7f090558 = view;
    // Both listeners call the same onClick with the clicked view, and the activity switches on
    // that view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    ActivityDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_des = null;

    // Listeners are cleared before the references are dropped so the views stop holding the
    // activity.
    view7f090558.setOnClickListener(null);
    view7f090558 = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
  }
}

/*
 * Binds AppealActivity's ID input and confirm button, and forwards debounced clicks on the button
 * to the activity's onClick, which takes no arguments. The button view is also kept here so unbind
 * can remove that listener.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  private View view7f0906df;

  public AppealActivity_ViewBinding(AppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_appeal, "field 'tvConfirmAppeal' and method 'onClick'");
    target.tvConfirmAppeal = Utils.castView(view, R.id.tv_confirm_appeal, "field 'tvConfirmAppeal'", TextView.class);
    view7f0906df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here because the target method takes no parameter.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, since the first call clears target.
    AppealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdNumber = null;
    target.tvConfirmAppeal = null;

    view7f0906df.setOnClickListener(null);
    view7f0906df = null;
  }
}

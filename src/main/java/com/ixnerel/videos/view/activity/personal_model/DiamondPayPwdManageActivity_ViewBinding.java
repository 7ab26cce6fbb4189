/*
 * Connects DiamondPayPwdManageActivity's title tip, set tip, forget link and password field to
 * views found under a layout root, and sends clicks on the forget link to onViewClick. Each lookup
 * fails if the id is missing or the view has the wrong type. unbind may run only once; it nulls
 * those fields and removes the listener.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.PassWordEditText;

public class DiamondPayPwdManageActivity_ViewBinding implements Unbinder {
  private DiamondPayPwdManageActivity target;

  private View tvForgetView;

  public DiamondPayPwdManageActivity_ViewBinding(DiamondPayPwdManageActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DiamondPayPwdManageActivity_ViewBinding(final DiamondPayPwdManageActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
    target.tvSetTip = Utils.findRequiredViewAsType(source, R.id.tv_set_tip, "field 'tvSetTip'", TextView.class);
    // The forget view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    // Kept so unbind can remove the click listener.
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.passWordEditText = Utils.findRequiredViewAsType(source, R.id.password_set_view, "field 'passWordEditText'", PassWordEditText.class);
  }

  @Override
  public void unbind() {
    DiamondPayPwdManageActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTip = null;
    target.tvSetTip = null;
    target.tvForget = null;
    target.passWordEditText = null;

    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}

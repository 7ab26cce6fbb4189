/*
 * Binds PaySuccessActivity's views for ButterKnife. It finds the price view and the film-button
 * view in the given root and sends button clicks to onClick through a debouncing listener. unbind
 * undoes all of this.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View tvMembraneView;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    View view;
    // Throws if the layout lacks this id, so a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_get_membrane, "field 'tvMembrane' and method 'onClick'");
    target.tvMembrane = Utils.castView(view, R.id.tv_get_membrane, "field 'tvMembrane'", TextView.class);
    tvMembraneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayPrice = null;
    target.tvMembrane = null;

    // The listener is detached so the view no longer calls back into the activity.
    tvMembraneView.setOnClickListener(null);
    tvMembraneView = null;
  }
}

/*
 * Connects ChoosePayChannelActivity to its layout, ButterKnife style. It looks up the price label
 * and both payment rows, and sends taps on either row through debouncing listeners to the
 * activity's single onClick, which switches on the view id. unbind clears the field and both
 * listeners and throws if the bindings were already cleared.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ChoosePayChannelActivity_ViewBinding implements Unbinder {
  private ChoosePayChannelActivity target;

  private View viewWechatPay;

  private View viewAliPay;

  public ChoosePayChannelActivity_ViewBinding(ChoosePayChannelActivity target) {
    // The default source is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePayChannelActivity_ViewBinding(final ChoosePayChannelActivity target, View source) {
    this.target = target;

    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    View view;
    // Neither row is stored in an activity field. They are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "method 'onClick'");
    viewWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "method 'onClick'");
    viewAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePayChannelActivity target = this.target;
    // The target is nulled on the first unbind, so any second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMoneyTv = null;

    viewWechatPay.setOnClickListener(null);
    viewWechatPay = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
  }
}

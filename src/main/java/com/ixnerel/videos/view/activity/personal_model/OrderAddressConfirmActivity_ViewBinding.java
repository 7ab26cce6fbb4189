/*
 * Finds the address-confirm screen's add-address row, address row, receiver name, phone and
 * address texts, and phone-model text under a root view. It sends clicks on the add-address row,
 * the address row and the confirm button to the activity's onClick through debouncing listeners.
 * Each lookup is required, so the constructor throws if the layout lacks an id; unbind reverses
 * every step and throws on a second call.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds OrderAddressConfirmActivity's views and click handlers. unbind clears them again.
 */
public class OrderAddressConfirmActivity_ViewBinding implements Unbinder {
  private OrderAddressConfirmActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View viewTvConfirm;

  private View viewLlAddAddress;

  private View viewRlAddress;

  public OrderAddressConfirmActivity_ViewBinding(OrderAddressConfirmActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderAddressConfirmActivity_ViewBinding(final OrderAddressConfirmActivity target, View source) {
    this.target = target;

    View view;
    // The add-address row is both stored in a field and given a click listener from one lookup.
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'llAddAddress' and method 'onClick'");
    target.llAddAddress = Utils.castView(view, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    viewLlAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four text views get fields only and no listeners.
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvAddress'", TextView.class);
    target.tvPhoneModel = Utils.findRequiredViewAsType(source, R.id.tv_phone_model, "field 'tvPhoneModel'", TextView.class);
    // The confirm button gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAddressConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails the check above.
    this.target = null;

    target.llAddAddress = null;
    target.rlAddress = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvAddress = null;
    target.tvPhoneModel = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewLlAddAddress.setOnClickListener(null);
    viewLlAddAddress = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
  }
}

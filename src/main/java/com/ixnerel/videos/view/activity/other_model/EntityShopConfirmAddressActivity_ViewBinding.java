/*
 * ButterKnife-style view binding for the confirm-address screen. The constructor finds each view
 * by id in the given root, casts it and stores it in the activity's package-visible fields. It
 * also wires the address, empty-address and submit views to onViewClick through
 * DebouncingOnClickListener. It must run after the activity's layout is set, since every lookup is
 * required. unbind clears the fields and the three listeners and can run only once.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.CustomizeReduceAddView;

public class EntityShopConfirmAddressActivity_ViewBinding implements Unbinder {
  private EntityShopConfirmAddressActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View layoutAddressView;

  private View layoutEmptyAddressView;

  private View submitOrderView;

  public EntityShopConfirmAddressActivity_ViewBinding(EntityShopConfirmAddressActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EntityShopConfirmAddressActivity_ViewBinding(final EntityShopConfirmAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and this description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onViewClick'");
    target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    layoutAddressView = view;
    // DebouncingOnClickListener forwards a click to onViewClick and filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_empty_location, "field 'layoutEmptyAddress' and method 'onViewClick'");
    target.layoutEmptyAddress = Utils.castView(view, R.id.layout_empty_location, "field 'layoutEmptyAddress'", LinearLayout.class);
    layoutEmptyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'tvAddressContent'", TextView.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.riv_shop, "field 'roundedImageView'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvTitle'", TextView.class);
    target.customizeReduceAddView = Utils.findRequiredViewAsType(source, R.id.btn_number, "field 'customizeReduceAddView'", CustomizeReduceAddView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvParameter = Utils.findRequiredViewAsType(source, R.id.tv_parameter, "field 'tvParameter'", TextView.class);
    // The submit view has no field in the activity; it is kept only here for its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClick'");
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EntityShopConfirmAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAddress = null;
    target.layoutEmptyAddress = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressContent = null;
    target.roundedImageView = null;
    target.tvTitle = null;
    target.customizeReduceAddView = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.tvTotalCount = null;
    target.tvParameter = null;

    // Listeners are removed so the views stop calling into the activity.
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    layoutEmptyAddressView.setOnClickListener(null);
    layoutEmptyAddressView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}

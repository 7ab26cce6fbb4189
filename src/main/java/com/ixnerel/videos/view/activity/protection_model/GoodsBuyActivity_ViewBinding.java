/*
 * Binds GoodsBuyActivity's annotated view fields to views found under a root view and routes
 * clicks on the two price rows and the pay button to its onClick. Each clickable view is kept in
 * its own field so that unbind can detach its listener. unbind also nulls the activity's view
 * fields and may be called only once.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class GoodsBuyActivity_ViewBinding implements Unbinder {
  private GoodsBuyActivity target;

  private View rlVipPriceClick;
  private View rlNormalPriceClick;
  private View tvPayClick;

  public GoodsBuyActivity_ViewBinding(GoodsBuyActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsBuyActivity_ViewBinding(final GoodsBuyActivity target, View source) {
    this.target = target;

    target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_img, "field 'ivCardImage'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_ylf_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_ylf_normal_price, "field 'tvNormalPrice'", TextView.class);
    View view;
    // The required-view lookups throw if the id is absent or the view has the wrong type; the
    // description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_discount_price_ylf, "field 'rlVipPrice' and method 'onClick'");
    target.rlVipPrice = Utils.castView(view, R.id.rl_discount_price_ylf, "field 'rlVipPrice'", RelativeLayout.class);
    rlVipPriceClick = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled; the work is delegated to the activity's single onClick, which tells views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_normal_price, "field 'rlNormalPrice' and method 'onClick'");
    target.rlNormalPrice = Utils.castView(view, R.id.rl_normal_price, "field 'rlNormalPrice'", RelativeLayout.class);
    rlNormalPriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDistancePrice = Utils.findRequiredViewAsType(source, R.id.tv_distance_price_ylf, "field 'tvDistancePrice'", TextView.class);
    // The pay button has no field on the activity, only a click binding, so just its view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsBuyActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardImage = null;
    target.tvVipPrice = null;
    target.tvNormalPrice = null;
    target.rlVipPrice = null;
    target.rlNormalPrice = null;
    target.tvCardName = null;
    target.tvTotalPrice = null;
    target.tvDistancePrice = null;

    // Detaching the listeners drops their references to the activity.
    rlVipPriceClick.setOnClickListener(null);
    rlVipPriceClick = null;
    rlNormalPriceClick.setOnClickListener(null);
    rlNormalPriceClick = null;
    tvPayClick.setOnClickListener(null);
    tvPayClick = null;
  }
}

/*
 * Wires ExchangeGoodsDetailActivity's view fields and its onViewClick handler to the views in its
 * layout. The one-argument constructor uses the window's decor view as the root. Each id is looked
 * up as a required view. Both clickable views forward to onViewClick through
 * DebouncingOnClickListener, so rapid repeated taps reach the handler once. unbind reverses all of
 * this and may run only once.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.CustomWebView;
import com.zhpan.bannerview.BannerViewPager;

public class ExchangeGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private ExchangeGoodsDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View tvConfirmExchangeView;

  private View tvExchangeRuleView;

  public ExchangeGoodsDetailActivity_ViewBinding(ExchangeGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeGoodsDetailActivity_ViewBinding(final ExchangeGoodsDetailActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error message when a required view is missing or has
    // the wrong type.
    target.shopBanner = Utils.findRequiredViewAsType(source, R.id.shop_banner, "field 'shopBanner'", BannerViewPager.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvIndicator'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
    target.customWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'customWebView'", CustomWebView.class);
    View view;
    // Both clickable ids go to the same onViewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_confirm_exchange, "method 'onViewClick'");
    tvConfirmExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_rule, "method 'onViewClick'");
    tvExchangeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeGoodsDetailActivity target = this.target;
    // Guards against a repeated unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopBanner = null;
    target.tvIndicator = null;
    target.tvGoodsName = null;
    target.tvExpireTime = null;
    target.tvDiamondCount = null;
    target.customWebView = null;

    // Clears the listeners so the views no longer hold references back to the activity.
    tvConfirmExchangeView.setOnClickListener(null);
    tvConfirmExchangeView = null;
    tvExchangeRuleView.setOnClickListener(null);
    tvExchangeRuleView = null;
  }
}

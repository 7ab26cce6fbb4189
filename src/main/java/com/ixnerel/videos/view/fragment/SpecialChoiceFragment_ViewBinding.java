/*
 * Connects SpecialChoiceFragment to its layout. The constructor looks up each annotated view in
 * the source view, stores it in the fragment's matching field, and sends clicks on the login text
 * and the welfare image to the fragment's onClick. unbind reverses this once, clearing the fields
 * and removing the click listeners.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.CustomIndicatorView;
import com.ixnerel.videos.view.widget.TransparentScrollView;
import com.zhpan.bannerview.BannerViewPager;

public class SpecialChoiceFragment_ViewBinding implements Unbinder {
  private SpecialChoiceFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View tvUserLoginView;

  private View ivVipWelfareView;

  /**
   * Each lookup throws an exception naming the field when the id is missing or the view has the
   * wrong type, so the layout must contain every id used here.
   */
  public SpecialChoiceFragment_ViewBinding(final SpecialChoiceFragment target, View source) {
    this.target = target;

    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVipOverTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_over_time, "field 'tvVipOverTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_user_login, "field 'tvUserLogin' and method 'onClick'");
    target.tvUserLogin = Utils.castView(view, R.id.tv_user_login, "field 'tvUserLogin'", TextView.class);
    tvUserLoginView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another handled click, so
    // a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_special_choice, "field 'banner'", BannerViewPager.class);
    target.rvSpecialRecommend = Utils.findRequiredViewAsType(source, R.id.rv_today_recommend, "field 'rvSpecialRecommend'", RecyclerView.class);
    target.rvVipFlag = Utils.findRequiredViewAsType(source, R.id.rv_vip_flag, "field 'rvVipFlag'", RecyclerView.class);
    target.specialScrollView = Utils.findRequiredViewAsType(source, R.id.slv_special, "field 'specialScrollView'", TransparentScrollView.class);
    target.customBannerIndicatorView = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customBannerIndicatorView'", CustomIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_welfare, "method 'onClick'");
    ivVipWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialChoiceFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvVipOverTime = null;
    target.tvUserLogin = null;
    target.ivVipStatus = null;
    target.banner = null;
    target.rvSpecialRecommend = null;
    target.rvVipFlag = null;
    target.specialScrollView = null;
    target.customBannerIndicatorView = null;

    // Listeners are removed so that the views no longer call into the fragment after unbinding.
    tvUserLoginView.setOnClickListener(null);
    tvUserLoginView = null;
    ivVipWelfareView.setOnClickListener(null);
    ivVipWelfareView = null;
  }
}

/*
 * Binds the diamonds screen's views into fields of UserDiamondsActivity and routes four clickable
 * views to its onViewClick, and unbind reverses all of it. The constructor searches a root view
 * for each id with ButterKnife's Utils helpers, which throw if an id is missing or has the wrong
 * type, so the layout must hold every listed view. Views that only need a click handler are kept
 * in private fields of this binding rather than on the activity, so unbind can detach their
 * listeners later. A binding can be unbound once; after that, target is null and another unbind
 * call throws.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.RoundImageView;
import com.ixnerel.videos.view.widget.TransparentScrollView;
import com.zhpan.bannerview.BannerViewPager;

public class UserDiamondsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null first thing in unbind, which is how a second unbind is
   * detected.
   */
  private UserDiamondsActivity target;

  /**
   * References to click-only views, kept solely so unbind can remove their listeners; the activity
   * has no fields for them.
   */
  private View viewBackMyTitle;

  private View viewDiamondRule;

  private View viewRightTitle;

  private View viewRechargeAgreement;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or every lookup fails.
   */
  public UserDiamondsActivity_ViewBinding(UserDiamondsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDiamondsActivity_ViewBinding(final UserDiamondsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception message when the id is absent or the
    // cast fails.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_note_case, "field 'nestedScrollView'", TransparentScrollView.class);
    target.rvDiamondRecharge = Utils.findRequiredViewAsType(source, R.id.rv_diamond_recharge, "field 'rvDiamondRecharge'", RecyclerView.class);
    target.rvDiamondExchange = Utils.findRequiredViewAsType(source, R.id.rv_diamond_exchange, "field 'rvDiamondExchange'", RecyclerView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_note_case, "field 'bannerViewPager'", BannerViewPager.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
    target.rivUser = Utils.findRequiredViewAsType(source, R.id.riv_user, "field 'rivUser'", RoundImageView.class);
    target.ivPhotoBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_photo_bg, "field 'ivPhotoBg'", ImageView.class);
    target.layoutRecharge = Utils.findRequiredViewAsType(source, R.id.layout_recharge, "field 'layoutRecharge'", LinearLayout.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_diamonds, "field 'ivEmptyData'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.layoutDiamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layoutDiamond'", RelativeLayout.class);
    target.layoutExchange = Utils.findRequiredViewAsType(source, R.id.layout_exchange, "field 'layoutExchange'", LinearLayout.class);
    target.tvFreezeDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_freeze_diamond_count, "field 'tvFreezeDiamondCount'", TextView.class);
    // Each click target is looked up, remembered for unbind, and given a
    // DebouncingOnClickListener, which drops repeat clicks that arrive in quick succession before
    // forwarding one to onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_back_my_title, "method 'onViewClick'");
    viewBackMyTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onViewClick'");
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_agreement, "method 'onViewClick'");
    viewRechargeAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diamond_rule, "method 'onViewClick'");
    viewDiamondRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared before the activity's fields are reset.
    UserDiamondsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree; any code touching them
    // after unbind sees null.
    target.statusBarView = null;
    target.layoutTitle = null;
    target.nestedScrollView = null;
    target.rvDiamondRecharge = null;
    target.rvDiamondExchange = null;
    target.bannerViewPager = null;
    target.tvUserName = null;
    target.tvVipTime = null;
    target.ivVipStatus = null;
    target.tvDiamondCount = null;
    target.rivUser = null;
    target.ivPhotoBg = null;
    target.layoutRecharge = null;
    target.tvChange = null;
    target.ivEmptyData = null;
    target.viewLine = null;
    target.layoutDiamond = null;
    target.layoutExchange = null;
    target.tvFreezeDiamondCount = null;

    // Removing each listener matters because the anonymous listeners hold the activity; the view
    // fields are then nulled so this binding keeps no views either.
    viewBackMyTitle.setOnClickListener(null);
    viewBackMyTitle = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewRechargeAgreement.setOnClickListener(null);
    viewRechargeAgreement = null;
    viewDiamondRule.setOnClickListener(null);
    viewDiamondRule = null;
  }
}

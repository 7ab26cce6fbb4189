/*
 * Connects the train-plan detail screen's layout views to fields on TrainPlanDetailActivity and
 * sends clicks from eight views to its single onClick method, then undoes both on unbind. The
 * two-argument constructor looks up each id under the given root, casts the view and assigns it to
 * the activity field. For each clickable id it also keeps the view in a private field and attaches
 * a listener. unbind must come after construction and may run only once; it clears the activity
 * fields, detaches every listener and drops the kept views.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.StickyNavHost;

public class TrainPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private TrainPlanDetailActivity target;

  /**
   * These views are kept only so unbind can remove the click listener attached in the constructor;
   * reset_plan_btn and finish_iv are kept here without any matching activity field.
   */
  private View vipPackageOneRlView;

  private View twoVipPackageRlView;

  private View llChooseChildrenView;

  private View payVipPlanTvView;

  private View vipInterestsTvView;

  private View serviceAgreementTvView;

  private View resetPlanBtnView;

  private View finishIvView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set before
   * this runs or the required lookups throw.
   */
  public TrainPlanDetailActivity_ViewBinding(TrainPlanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainPlanDetailActivity_ViewBinding(final TrainPlanDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: the same found view is cast into the activity field, kept for
    // unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view is not of the given class.
    target.vipPackageTitleTv = Utils.findRequiredViewAsType(source, R.id.vip_package_title_tv, "field 'vipPackageTitleTv'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.vip_package_one_rl, "field 'vipPackageOneRl' and method 'onClick'");
    target.vipPackageOneRl = Utils.castView(view, R.id.vip_package_one_rl, "field 'vipPackageOneRl'", RelativeLayout.class);
    vipPackageOneRlView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled on the main thread. Every listener here forwards to the same target.onClick, which
    // must tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_vip_package_rl, "field 'twoVipPackageRl' and method 'onClick'");
    target.twoVipPackageRl = Utils.castView(view, R.id.two_vip_package_rl, "field 'twoVipPackageRl'", RelativeLayout.class);
    twoVipPackageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a LinearLayout; the class passed here must match the element in the layout or the
    // lookup throws.
    target.planDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.plan_detail_title_tv, "field 'planDetailTitleTv'", LinearLayout.class);
    target.tvPlanDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_title, "field 'tvPlanDetailTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.topNavBar = Utils.findRequiredViewAsType(source, R.id.snh_top, "field 'topNavBar'", StickyNavHost.class);
    target.stickyNavHostHead = Utils.findRequiredViewAsType(source, R.id.sticky_nav_layout, "field 'stickyNavHostHead'", StickyNavHost.class);
    target.train_plan_sv = Utils.findRequiredViewAsType(source, R.id.train_plan_sv, "field 'train_plan_sv'", ScrollView.class);
    // blank is bound as a plain View, so no type check is made.
    target.blank = Utils.findRequiredView(source, R.id.view_blank, "field 'blank'");
    target.twoVipSelectIv = Utils.findRequiredViewAsType(source, R.id.two_vip_select_iv, "field 'twoVipSelectIv'", ImageView.class);
    target.vipOneSelectIv = Utils.findRequiredViewAsType(source, R.id.vip_one_select_iv, "field 'vipOneSelectIv'", ImageView.class);
    target.chile_name_tv = Utils.findRequiredViewAsType(source, R.id.chile_name_tv, "field 'chile_name_tv'", TextView.class);
    target.planTimelongNumTv = Utils.findRequiredViewAsType(source, R.id.plan_timelong_num_tv, "field 'planTimelongNumTv'", TextView.class);
    target.weekNumberTv = Utils.findRequiredViewAsType(source, R.id.week_number_tv, "field 'weekNumberTv'", TextView.class);
    target.dayPlanTimeTv = Utils.findRequiredViewAsType(source, R.id.day_plan_time_tv, "field 'dayPlanTimeTv'", TextView.class);
    target.titlePlanTv = Utils.findRequiredViewAsType(source, R.id.title_plan_tv, "field 'titlePlanTv'", TextView.class);
    target.planPreviewLl = Utils.findRequiredViewAsType(source, R.id.plan_preview_ll, "field 'planPreviewLl'", LinearLayout.class);
    target.youGetIv = Utils.findRequiredViewAsType(source, R.id.you_get_iv, "field 'youGetIv'", ImageView.class);
    target.efficientPreventionIv = Utils.findRequiredViewAsType(source, R.id.efficient_prevention_iv, "field 'efficientPreventionIv'", ImageView.class);
    target.dietPlanIv = Utils.findRequiredViewAsType(source, R.id.diet_plan_iv, "field 'dietPlanIv'", ImageView.class);
    target.onlineConsultationIv = Utils.findRequiredViewAsType(source, R.id.online_consultation_iv, "field 'onlineConsultationIv'", ImageView.class);
    target.tvVipFeeOneMonth = Utils.findRequiredViewAsType(source, R.id.tv_vip_fee_one_month, "field 'tvVipFeeOneMonth'", TextView.class);
    target.tvVipFeeOneYear = Utils.findRequiredViewAsType(source, R.id.tv_vip_fee_one_year, "field 'tvVipFeeOneYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_children, "field 'llChooseChildren' and method 'onClick'");
    target.llChooseChildren = Utils.castView(view, R.id.ll_choose_children, "field 'llChooseChildren'", LinearLayout.class);
    llChooseChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_vip_plan_tv, "field 'payVipPlanTv' and method 'onClick'");
    target.payVipPlanTv = Utils.castView(view, R.id.pay_vip_plan_tv, "field 'payVipPlanTv'", TextView.class);
    payVipPlanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_interests_tv, "field 'tvVipInterests' and method 'onClick'");
    target.tvVipInterests = Utils.castView(view, R.id.vip_interests_tv, "field 'tvVipInterests'", TextView.class);
    vipInterestsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_agreement_tv, "field 'tvServiceAgreement' and method 'onClick'");
    target.tvServiceAgreement = Utils.castView(view, R.id.service_agreement_tv, "field 'tvServiceAgreement'", TextView.class);
    serviceAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'ivMore1'", ImageView.class);
    // reset_plan_btn and finish_iv get only a listener and no activity field, so unbind nulls
    // nothing on the target for them.
    view = Utils.findRequiredView(source, R.id.reset_plan_btn, "method 'onClick'");
    resetPlanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_iv, "method 'onClick'");
    finishIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the statements below can still reach
    // the activity while this object already counts as cleared.
    TrainPlanDetailActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree, and any later use
    // of these fields throws NullPointerException.
    target.vipPackageTitleTv = null;
    target.vipPackageOneRl = null;
    target.twoVipPackageRl = null;
    target.planDetailTitleTv = null;
    target.tvPlanDetailTitle = null;
    target.llTop = null;
    target.topNavBar = null;
    target.stickyNavHostHead = null;
    target.train_plan_sv = null;
    target.blank = null;
    target.twoVipSelectIv = null;
    target.vipOneSelectIv = null;
    target.chile_name_tv = null;
    target.planTimelongNumTv = null;
    target.weekNumberTv = null;
    target.dayPlanTimeTv = null;
    target.titlePlanTv = null;
    target.planPreviewLl = null;
    target.youGetIv = null;
    target.efficientPreventionIv = null;
    target.dietPlanIv = null;
    target.onlineConsultationIv = null;
    target.tvVipFeeOneMonth = null;
    target.tvVipFeeOneYear = null;
    target.llChooseChildren = null;
    target.payVipPlanTv = null;
    target.tvVipInterests = null;
    target.tvServiceAgreement = null;
    target.ivMore = null;
    target.ivMore1 = null;

    // Each listener is removed before its kept view is dropped, because each anonymous listener
    // holds the activity through the captured target.
    vipPackageOneRlView.setOnClickListener(null);
    vipPackageOneRlView = null;
    twoVipPackageRlView.setOnClickListener(null);
    twoVipPackageRlView = null;
    llChooseChildrenView.setOnClickListener(null);
    llChooseChildrenView = null;
    payVipPlanTvView.setOnClickListener(null);
    payVipPlanTvView = null;
    vipInterestsTvView.setOnClickListener(null);
    vipInterestsTvView = null;
    serviceAgreementTvView.setOnClickListener(null);
    serviceAgreementTvView = null;
    resetPlanBtnView.setOnClickListener(null);
    resetPlanBtnView = null;
    finishIvView.setOnClickListener(null);
    finishIvView = null;
  }
}

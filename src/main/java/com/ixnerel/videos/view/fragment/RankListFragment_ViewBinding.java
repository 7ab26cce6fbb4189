/*
 * Binds RankListFragment's annotated view fields and its click handler to views in a given layout,
 * and undoes this on unbind. The constructor looks up each required view by id and type. It then
 * attaches click listeners to five views, and each of them calls onViewClick. unbind nulls the
 * fields and detaches those listeners.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixnerel.videos.R;
import com.zhpan.bannerview.BannerViewPager;

public class RankListFragment_ViewBinding implements Unbinder {
  private RankListFragment target;

  /**
   * References to the five clickable views, kept so unbind can remove their listeners.
   */
  private View view7f0a0360;

  private View view7f0a0368;

  private View view7f0a0862;

  private View view7f0a037f;

  private View view7f0a0790;

  public RankListFragment_ViewBinding(final RankListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or has a different type;
    // the quoted name appears in that error.
    target.rvRankList = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'rvRankList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivRankVip = Utils.findRequiredViewAsType(source, R.id.iv_rank_vip, "field 'ivRankVip'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvHotIndex = Utils.findRequiredViewAsType(source, R.id.tv_hot_index, "field 'tvHotIndex'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvHotRank = Utils.findRequiredViewAsType(source, R.id.tv_hot_rank, "field 'tvHotRank'", TextView.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    target.bannerRank = Utils.findRequiredViewAsType(source, R.id.banner_rank, "field 'bannerRank'", BannerViewPager.class);
    target.ivEmptyHotRank = Utils.findRequiredViewAsType(source, R.id.iv_empty_hot_rank, "field 'ivEmptyHotRank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_index, "method 'onViewClick'");
    view7f0a0360 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. It then passes the
    // clicked view to onViewClick, whose id switch routes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rank, "method 'onViewClick'");
    view7f0a0368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task, "method 'onViewClick'");
    view7f0a0862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip, "method 'onViewClick'");
    view7f0a037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interest_diamonds, "method 'onViewClick'");
    view7f0a0790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to it.
    target.rvRankList = null;
    target.smartRefreshLayout = null;
    target.ivRankVip = null;
    target.tvIndex = null;
    target.tvHotIndex = null;
    target.tvRank = null;
    target.tvHotRank = null;
    target.scrollerLayout = null;
    target.bannerRank = null;
    target.ivEmptyHotRank = null;

    // The listeners are removed so these views no longer reference the fragment.
    view7f0a0360.setOnClickListener(null);
    view7f0a0360 = null;
    view7f0a0368.setOnClickListener(null);
    view7f0a0368 = null;
    view7f0a0862.setOnClickListener(null);
    view7f0a0862 = null;
    view7f0a037f.setOnClickListener(null);
    view7f0a037f = null;
    view7f0a0790.setOnClickListener(null);
    view7f0a0790 = null;
  }
}

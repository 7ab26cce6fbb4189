/*
 * Binds VipPackageMovieFragment's two RecyclerViews and its open-button TextView by id, and routes
 * clicks on the open button and the agreement view to the fragment's onClick. The agreement view
 * has no field; its reference is kept here so unbind can remove its listener. A missing required
 * id makes a lookup throw. unbind nulls the fields, detaches both listeners and may be called
 * once; a second call throws IllegalStateException.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class VipPackageMovieFragment_ViewBinding implements Unbinder {
  private VipPackageMovieFragment target;

  private View tvOpenVipView;

  private View tvVipAgreementView;

  public VipPackageMovieFragment_ViewBinding(final VipPackageMovieFragment target, View source) {
    this.target = target;

    target.rvVipPackage = Utils.findRequiredViewAsType(source, R.id.rv_vip_package, "field 'rvVipPackage'", RecyclerView.class);
    target.rvVipMoviePackageMonth = Utils.findRequiredViewAsType(source, R.id.rv_vip_movie_package_month, "field 'rvVipMoviePackageMonth'", RecyclerView.class);
    View view;
    // tv_open_vip is looked up once and serves both as the tvOpenVip field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onClick'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    tvOpenVipView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick. doClick passes the
    // tapped view to onClick, where its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_agreement, "method 'onClick'");
    tvVipAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipPackageMovieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVipPackage = null;
    target.rvVipMoviePackageMonth = null;
    target.tvOpenVip = null;

    // Listeners are cleared so these views no longer reach the fragment after unbind.
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
    tvVipAgreementView.setOnClickListener(null);
    tvVipAgreementView = null;
  }
}

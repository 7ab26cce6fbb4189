/*
 * Looks up the package list and two tappable text views in the fragment's inflated layout. It
 * stores the list and the open-VIP view into the fragment's fields and sends taps on both text
 * views to the fragment's single onClick, which has to tell them apart by the view it receives.
 * The constructor needs the layout to exist already. unbind detaches both listeners and nulls the
 * fields, and it may be called only once.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds VipPackageFragment's views and click handlers. unbind clears them again.
 */
public class VipPackageFragment_ViewBinding implements Unbinder {
  private VipPackageFragment target;

  private View viewTvOpenVip;

  /**
   * Both views are kept here only so unbind can remove their click listeners; the agreement view
   * is never stored on the fragment itself.
   */
  private View viewTvVipAgreement;

  public VipPackageFragment_ViewBinding(final VipPackageFragment target, View source) {
    this.target = target;

    View view;
    target.rvVipPackage = Utils.findRequiredViewAsType(source, R.id.rv_vip_package, "field 'rvVipPackage'", RecyclerView.class);
    // The lookup fails with an exception whose message names the field and method when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onClick'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    viewTvOpenVip = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so a fast
    // double tap on open VIP reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_agreement, "method 'onClick'");
    viewTvVipAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipPackageFragment target = this.target;
    // The first call nulls target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVipPackage = null;
    target.tvOpenVip = null;

    viewTvOpenVip.setOnClickListener(null);
    viewTvOpenVip = null;
    viewTvVipAgreement.setOnClickListener(null);
    viewTvVipAgreement = null;
  }
}

/*
 * Binds MyBillDetailActivity's annotated fields to views found in its layout. It also routes
 * clicks on the bill time and bill type labels to the activity's onClick through debouncing
 * listeners. unbind undoes this by nulling the activity's view fields and detaching both
 * listeners; calling it a second time throws IllegalStateException.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixnerel.videos.R;

public class MyBillDetailActivity_ViewBinding implements Unbinder {
  private MyBillDetailActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View tvBillTimeView;

  private View tvBillTypeView;

  public MyBillDetailActivity_ViewBinding(MyBillDetailActivity target) {
    // With no view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyBillDetailActivity_ViewBinding(final MyBillDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bill_time, "field 'tvBillTime' and method 'onClick'");
    target.tvBillTime = Utils.castView(view, R.id.tv_bill_time, "field 'tvBillTime'", TextView.class);
    tvBillTimeView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap cannot toggle a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType' and method 'onClick'");
    target.tvBillType = Utils.castView(view, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    tvBillTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'commonRefreshLayout'", SmartRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyBillDetailActivity target = this.target;
    // target is nulled on the first call, which is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillTime = null;
    target.tvBillType = null;
    target.rvBill = null;
    target.commonRefreshLayout = null;
    target.layoutEmpty = null;
    target.ivEmpty = null;

    tvBillTimeView.setOnClickListener(null);
    tvBillTimeView = null;
    tvBillTypeView.setOnClickListener(null);
    tvBillTypeView = null;
  }
}

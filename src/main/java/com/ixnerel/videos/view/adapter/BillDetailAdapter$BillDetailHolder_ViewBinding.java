/*
 * Sets BillDetailHolder's six view fields from views found by id in the row, using
 * Utils.findRequiredViewAsType. unbind clears the target and all six fields, and any call after
 * the first throws IllegalStateException.
 */
package com.ixnerel.videos.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.RoundImageView;

public class BillDetailAdapter$BillDetailHolder_ViewBinding implements Unbinder {
  private BillDetailAdapter.BillDetailHolder target;

  public BillDetailAdapter$BillDetailHolder_ViewBinding(BillDetailAdapter.BillDetailHolder target,
      View source) {
    // The target is kept so that unbind can null its fields later.
    this.target = target;

    target.ivBillIcon = Utils.findRequiredViewAsType(source, R.id.iv_bill_icon, "field 'ivBillIcon'", RoundImageView.class);
    target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvBillName'", TextView.class);
    target.tvBillTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_time, "field 'tvBillTime'", TextView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailAdapter.BillDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.ivBillIcon = null;
    target.tvBillName = null;
    target.tvBillTime = null;
    target.tvBillPrice = null;
    target.tvCheck = null;
    target.tvChange = null;
  }
}

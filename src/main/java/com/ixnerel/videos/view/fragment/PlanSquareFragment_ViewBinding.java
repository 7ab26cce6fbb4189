/*
 * Connects PlanSquareFragment to its inflated layout by storing the rv_plan RecyclerView in
 * rvPlan, failing if that view is absent or of another type.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class PlanSquareFragment_ViewBinding implements Unbinder {
  private PlanSquareFragment target;

  @UiThread
  public PlanSquareFragment_ViewBinding(PlanSquareFragment target, View source) {
    this.target = target;

    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanSquareFragment target = this.target;
    // Calling unbind twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlan = null;
  }
}

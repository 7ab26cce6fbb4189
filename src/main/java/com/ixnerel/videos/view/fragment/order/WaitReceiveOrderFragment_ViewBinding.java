/*
 * Binds WaitReceiveOrderFragment's four annotated view fields to views found by id under the given
 * root view, and clears them again on unbind.
 */
package com.ixnerel.videos.view.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

public class WaitReceiveOrderFragment_ViewBinding implements Unbinder {
  private WaitReceiveOrderFragment target;

  /**
   * Each lookup throws, naming the field, if its id is missing from the layout or the view has a
   * different type, so the layout must contain all four views.
   */
  public WaitReceiveOrderFragment_ViewBinding(WaitReceiveOrderFragment target, View source) {
    this.target = target;

    target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'commonRefreshLayout'", CommonRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_recycler_order, "field 'rvOrder'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaitReceiveOrderFragment target = this.target;
    // Unbinding works only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRefreshLayout = null;
    target.rvOrder = null;
    target.layoutEmpty = null;
    target.ivEmpty = null;
  }
}

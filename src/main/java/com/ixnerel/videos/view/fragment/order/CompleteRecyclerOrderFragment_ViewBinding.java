/*
 * Finds the refresh layout, the order list, the empty-state container and its image in the
 * fragment's inflated layout, and writes them into the fragment's fields. unbind nulls the same
 * four fields. Each lookup throws, naming the field, when the id is missing or the view has
 * another type. A second unbind throws because the first one clears the target reference.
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

/**
 * Binds CompleteRecyclerOrderFragment's views. unbind clears them again.
 */
public class CompleteRecyclerOrderFragment_ViewBinding implements Unbinder {
  private CompleteRecyclerOrderFragment target;

  public CompleteRecyclerOrderFragment_ViewBinding(final CompleteRecyclerOrderFragment target, View source) {
    this.target = target;

    target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'commonRefreshLayout'", CommonRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_recycler_order, "field 'rvOrder'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompleteRecyclerOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail the check above.
    this.target = null;

    target.commonRefreshLayout = null;
    target.rvOrder = null;
    target.layoutEmpty = null;
    target.ivEmpty = null;
  }
}

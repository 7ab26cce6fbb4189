/*
 * Binds the four views that AllRecyclerOrderFragment marks with BindView. The constructor looks
 * each one up by id in source and assigns it to the fragment's package-visible field.
 * Butterknife's findRequiredViewAsType throws when a view is missing or has the wrong type, so a
 * layout without any of these ids fails right away. unbind nulls the same fields and the stored
 * target.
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

public class AllRecyclerOrderFragment_ViewBinding implements Unbinder {
  private AllRecyclerOrderFragment target;

  public AllRecyclerOrderFragment_ViewBinding(AllRecyclerOrderFragment target, View source) {
    this.target = target;

    target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'commonRefreshLayout'", CommonRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_recycler_order, "field 'rvOrder'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllRecyclerOrderFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRefreshLayout = null;
    target.rvOrder = null;
    target.layoutEmpty = null;
    target.ivEmpty = null;
  }
}

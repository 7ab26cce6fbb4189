/*
 * Connects PlatformMessageFragment to its inflated layout by storing the message list, the refresh
 * layout, the empty-state container and its image into the fragment's fields. Each lookup fails if
 * its view is missing or has a different type. unbind sets all four fields back to null so the
 * fragment stops holding the views.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

public class PlatformMessageFragment_ViewBinding implements Unbinder {
  private PlatformMessageFragment target;

  @UiThread
  public PlatformMessageFragment_ViewBinding(PlatformMessageFragment target, View source) {
    this.target = target;

    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CommonRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformMessageFragment target = this.target;
    // Calling unbind twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.refreshLayout = null;
    target.layoutEmpty = null;
    target.ivEmpty = null;
  }
}

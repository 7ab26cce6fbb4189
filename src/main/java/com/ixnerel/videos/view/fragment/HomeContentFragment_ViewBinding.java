package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds HomeContentFragment's views. unbind clears them again.
 */
public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  public HomeContentFragment_ViewBinding(final HomeContentFragment target, View source) {
    this.target = target;

    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", BetterRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivClassification = Utils.findRequiredViewAsType(source, R.id.iv_classification, "field 'ivClassification'", ImageView.class);
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llWithPhoto = Utils.findRequiredViewAsType(source, R.id.ll_with_photo, "field 'llWithPhoto'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMovie = null;
    target.smartRefreshLayout = null;
    target.ivClassification = null;
    target.tvClassification = null;
    target.tvName = null;
    target.llWithPhoto = null;
  }
}

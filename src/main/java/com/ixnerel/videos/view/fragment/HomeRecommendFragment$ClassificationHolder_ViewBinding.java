/*
 * Connects the four view fields of HomeRecommendFragment.ClassificationHolder to views looked up
 * by id in the item view, failing if any id is missing or has another type, and releases them
 * again in unbind.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class HomeRecommendFragment$ClassificationHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder only between construction and unbind.
   */
  private HomeRecommendFragment.ClassificationHolder target;

  @UiThread
  public HomeRecommendFragment$ClassificationHolder_ViewBinding(
      HomeRecommendFragment.ClassificationHolder target, View source) {
    this.target = target;

    target.ivClassification = Utils.findRequiredViewAsType(source, R.id.iv_classification, "field 'ivClassification'", ImageView.class);
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llWithPhoto = Utils.findRequiredViewAsType(source, R.id.ll_with_photo, "field 'llWithPhoto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendFragment.ClassificationHolder target = this.target;
    // The target reference doubles as the bound flag: after the first unbind it is null, so a
    // second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassification = null;
    target.tvClassification = null;
    target.tvName = null;
    target.llWithPhoto = null;
  }
}

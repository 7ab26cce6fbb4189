/*
 * Binds the four views of a classification item holder by id when it is constructed, and sets them
 * back to null on unbind, so the holder keeps no views once its bindings are cleared.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class HomeContentFragment$ClassificationHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here. It is set to null by unbind, and that null is what
   * marks the binding as cleared.
   */
  private HomeContentFragment.ClassificationHolder target;

  public HomeContentFragment$ClassificationHolder_ViewBinding(
      HomeContentFragment.ClassificationHolder target, View source) {
    this.target = target;

    // If an id is missing from the source view, or has another view type, the lookup fails with
    // the quoted field name.
    target.ivClassification = Utils.findRequiredViewAsType(source, R.id.iv_classification, "field 'ivClassification'", ImageView.class);
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llWithPhoto = Utils.findRequiredViewAsType(source, R.id.ll_with_photo, "field 'llWithPhoto'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeContentFragment.ClassificationHolder target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassification = null;
    target.tvClassification = null;
    target.tvName = null;
    target.llWithPhoto = null;
  }
}

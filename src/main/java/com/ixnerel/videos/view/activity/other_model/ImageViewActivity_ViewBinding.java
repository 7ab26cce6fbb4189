/*
 * Butter Knife-style binder: the constructor finds the required iv_pic ImageView under the given
 * root and stores it in the activity's ivPic field, and unbind nulls that field and drops the
 * activity reference, so it works once only.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds ImageViewActivity's views. unbind clears them again.
 */
public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout should
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}

/*
 * Binds a grid cell's rounded image view into its holder's field, searching the item view passed
 * in. unbind clears that field and throws if called a second time.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.RoundImageView;

public class LocalImageActivity$LocalVideoHolder_ViewBinding implements Unbinder {
  private LocalImageActivity.LocalVideoHolder target;

  public LocalImageActivity$LocalVideoHolder_ViewBinding(LocalImageActivity.LocalVideoHolder target,
      View source) {
    this.target = target;

    // Fails when the item view has no iv_video_img, or when that view is not a RoundImageView.
    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImage'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    LocalImageActivity.LocalVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoImage = null;
  }
}

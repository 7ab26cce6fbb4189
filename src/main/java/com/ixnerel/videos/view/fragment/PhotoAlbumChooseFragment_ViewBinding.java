/*
 * Connects PhotoAlbumChooseFragment to its inflated layout by looking up rv_cover as a
 * RecyclerView and storing it in rvCover. findRequiredViewAsType fails if that view is missing or
 * has another type.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class PhotoAlbumChooseFragment_ViewBinding implements Unbinder {
  private PhotoAlbumChooseFragment target;

  @UiThread
  public PhotoAlbumChooseFragment_ViewBinding(PhotoAlbumChooseFragment target, View source) {
    this.target = target;

    target.rvCover = Utils.findRequiredViewAsType(source, R.id.rv_cover, "field 'rvCover'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumChooseFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCover = null;
  }
}

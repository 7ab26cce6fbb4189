/*
 * Binds ChooseVideoCoverActivity to its layout. The two tab buttons are stored in
 * tvVideoScreenShot and tvPhotoAlbum, and those two, plus back and next, all send their clicks to
 * onViewClick. Each bound view is also kept in a private field, so unbind can remove its listener
 * and clear the activity's fields.
 */
package com.ixnerel.videos.view.activity.upload_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ChooseVideoCoverActivity_ViewBinding implements Unbinder {
  private ChooseVideoCoverActivity target;

  private View tvVideoScreenShotView;

  private View tvPhotoAlbumView;

  private View ivBackView;

  private View tvNextView;

  /**
   * Looks views up from the window's decor view, so the activity's content must already be set, or
   * the required lookups throw.
   */
  public ChooseVideoCoverActivity_ViewBinding(ChooseVideoCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseVideoCoverActivity_ViewBinding(final ChooseVideoCoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView. The quoted text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_video_screenshot, "field 'tvVideoScreenShot' and method 'onViewClick'");
    target.tvVideoScreenShot = Utils.castView(view, R.id.tv_video_screenshot, "field 'tvVideoScreenShot'", TextView.class);
    tvVideoScreenShotView = view;
    // Clicks go through a debouncing listener, which drops a click that follows another too
    // closely, so a fast double tap on a tab counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_album, "field 'tvPhotoAlbum' and method 'onViewClick'");
    target.tvPhotoAlbum = Utils.castView(view, R.id.tv_photo_album, "field 'tvPhotoAlbum'", TextView.class);
    tvPhotoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Back and next are bound for clicks only, and the activity keeps no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseVideoCoverActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoScreenShot = null;
    target.tvPhotoAlbum = null;

    // Removing each listener drops the reference that the anonymous listener holds to the
    // activity, and nulling the field lets the view go.
    tvVideoScreenShotView.setOnClickListener(null);
    tvVideoScreenShotView = null;
    tvPhotoAlbumView.setOnClickListener(null);
    tvPhotoAlbumView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

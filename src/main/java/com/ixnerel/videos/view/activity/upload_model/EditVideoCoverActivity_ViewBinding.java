/*
 * Binds EditVideoCoverActivity to its layout. The rotate button and the crop view go into ivRotate
 * and corpToView, and the rotate, back and finish buttons send their clicks to onViewClick. unbind
 * reverses every one of these steps, and calling it a second time throws.
 */
package com.ixnerel.videos.view.activity.upload_model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.CorpToView;

public class EditVideoCoverActivity_ViewBinding implements Unbinder {
  private EditVideoCoverActivity target;

  private View ivRotateView;

  private View ivBackMyTitleView;

  private View tvFinishMyTitleView;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView, or the required
   * lookups throw.
   */
  public EditVideoCoverActivity_ViewBinding(EditVideoCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditVideoCoverActivity_ViewBinding(final EditVideoCoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_rotate, "field 'ivRotate' and method 'onViewClick'");
    target.ivRotate = Utils.castView(view, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
    ivRotateView = view;
    // Debounced, so a fast second tap on rotate is dropped instead of turning the image twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Throws if the layout has no view with this id or if the view is not a CorpToView.
    target.corpToView = Utils.findRequiredViewAsType(source, R.id.corp_view, "field 'corpToView'", CorpToView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_my_title, "method 'onViewClick'");
    ivBackMyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The finish button's view is kept only so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_finish_my_title, "method 'onViewClick'");
    tvFinishMyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditVideoCoverActivity target = this.target;
    // A second unbind throws rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRotate = null;
    target.corpToView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivRotateView.setOnClickListener(null);
    ivRotateView = null;
    ivBackMyTitleView.setOnClickListener(null);
    ivBackMyTitleView = null;
    tvFinishMyTitleView.setOnClickListener(null);
    tvFinishMyTitleView = null;
  }
}

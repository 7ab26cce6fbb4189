/*
 * Connects UpLoadVideoInfoActivity to its layout: the constructor finds each annotated view by id
 * in a source view, which is the window's decor view by default, and stores it in the activity's
 * field. It also gives four views a DebouncingOnClickListener that forwards to onViewClick.
 * unbind() clears those fields and listeners, and it may run only once, since a second call
 * throws.
 */
package com.ixnerel.videos.view.activity.upload_model;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnerel.videos.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UpLoadVideoInfoActivity_ViewBinding implements Unbinder {
  private UpLoadVideoInfoActivity target;

  private View tvUpVideoView;

  private View tvEditCoverView;

  private View layout3dView;

  private View llLabelTitleView;

  public UpLoadVideoInfoActivity_ViewBinding(UpLoadVideoInfoActivity target) {
    // Uses the whole window as the search root, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public UpLoadVideoInfoActivity_ViewBinding(final UpLoadVideoInfoActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the id is missing or the view has
    // the wrong type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.iv3D = Utils.findRequiredViewAsType(source, R.id.iv_3d, "field 'iv3D'", ImageView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", TagFlowLayout.class);
    target.etInputTitle = Utils.findRequiredViewAsType(source, R.id.et_input_title, "field 'etInputTitle'", EditText.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_tro, "field 'etIntroduce'", EditText.class);
    // The upload view is both a bound field and a click target, so it is found once and then cast.
    View view = Utils.findRequiredView(source, R.id.tv_up_video, "field 'tvUpVideo' and method 'onViewClick'");
    target.tvUpVideo = Utils.castView(view, R.id.tv_up_video, "field 'tvUpVideo'", TextView.class);
    tvUpVideoView = view;
    // Debouncing drops a second click that follows too closely, on top of the fast-click check
    // inside onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_cover, "method 'onViewClick'");
    tvEditCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3d, "method 'onViewClick'");
    layout3dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label_title, "method 'onViewClick'");
    llLabelTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpLoadVideoInfoActivity target = this.target;
    // Nulling target first is what makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.iv3D = null;
    target.llLabel = null;
    target.etInputTitle = null;
    target.etIntroduce = null;
    target.tvUpVideo = null;

    // The click views are held here so their listeners, which reference the activity, can be
    // removed.
    tvUpVideoView.setOnClickListener(null);
    tvUpVideoView = null;
    tvEditCoverView.setOnClickListener(null);
    tvEditCoverView = null;
    layout3dView.setOnClickListener(null);
    layout3dView = null;
    llLabelTitleView.setOnClickListener(null);
    llLabelTitleView = null;
  }
}

/*
 * Connects a video package dialog's profit list and its single acknowledge control. The list must
 * be a RecyclerView, and the control's clicks go to target.onClick with the tapped view. unbind
 * nulls the list field and removes the control's listener; a second call throws.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds VideoPackageDialog's views and click handlers. unbind clears them again.
 */
public class VideoPackageDialog_ViewBinding implements Unbinder {
  private VideoPackageDialog target;

  /**
   * Holds the acknowledge control only so unbind can remove its listener.
   */
  private View view2131363745;

  public VideoPackageDialog_ViewBinding(final VideoPackageDialog target, View source) {
    this.target = target;

    View view;
    target.rvVideoPackageProfit = Utils.findRequiredViewAsType(source, R.id.rv_video_package_profit, "field 'rvVideoPackageProfit'", androidx.recyclerview.widget.RecyclerView.class);
    // This view has no field on the dialog, only a listener, so it is not cast.
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    view2131363745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPackageDialog target = this.target;
    // Throws if already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoPackageProfit = null;

    view2131363745.setOnClickListener(null);
    view2131363745 = null;
  }
}

/*
 * Connects the dialog's confirm view to its onClick method, and removes that link again on unbind.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class FileManagePermissionDialog_ViewBinding implements Unbinder {
  private FileManagePermissionDialog target;

  private View tvConfirmView;

  public FileManagePermissionDialog_ViewBinding(final FileManagePermissionDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_confirm view. The view is kept so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

/*
 * Routes clicks on the open-youth-mode and acknowledge buttons to YouthDialog.onClick through
 * debouncing listeners. The dialog has no bound view fields, so only the two clicked views are
 * kept for unbind.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class YouthDialog_ViewBinding implements Unbinder {
  private YouthDialog target;

  private View openYouthModelView;

  private View knowView;

  public YouthDialog_ViewBinding(final YouthDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_open_youth_model, "method 'onClick'");
    openYouthModelView = view;
    // Both listeners forward the tapped view, and onClick picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is the only state checked here; a second unbind throws before any listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching both listeners stops the buttons from referencing the dialog after unbind.
    openYouthModelView.setOnClickListener(null);
    openYouthModelView = null;
    knowView.setOnClickListener(null);
    knowView = null;
  }
}

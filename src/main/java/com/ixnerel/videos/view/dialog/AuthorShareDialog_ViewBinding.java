/*
 * Connects AuthorShareDialog's four action rows to its onViewClick through debouncing listeners.
 * None of the rows fills a field in the dialog, so this class keeps each view itself and detaches
 * its listener in unbind, which may run only once.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class AuthorShareDialog_ViewBinding implements Unbinder {
  private AuthorShareDialog target;

  private View wxView;
  private View pyqView;
  private View linkView;
  private View cancelView;

  public AuthorShareDialog_ViewBinding(final AuthorShareDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the handler for the error message.
    view = Utils.findRequiredView(source, R.id.rl_share_wx, "method 'onViewClick'");
    wxView = view;
    // Each listener ignores repeat clicks until the current one is handled, so one tap cannot send
    // two share requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_pyq, "method 'onViewClick'");
    pyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The copy row goes through the same handler as the share rows.
    view = Utils.findRequiredView(source, R.id.rl_share_link, "method 'onViewClick'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No dialog fields were bound, so only the listeners need clearing.
    this.target = null;


    // Each listener holds the dialog through target; removing it drops that reference.
    wxView.setOnClickListener(null);
    wxView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

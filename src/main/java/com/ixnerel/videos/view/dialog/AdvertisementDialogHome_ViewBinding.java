/*
 * Binds AdvertisementDialogHome's image and countdown text fields. It sends taps on the know-more
 * link and the close icon to onClick through debouncing listeners. unbind clears the fields and
 * detaches the listeners, once only.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class AdvertisementDialogHome_ViewBinding implements Unbinder {
  private AdvertisementDialogHome target;

  private View knowMoreView;
  private View closeView;

  public AdvertisementDialogHome_ViewBinding(final AdvertisementDialogHome target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not of the given class.
    target.ivAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'ivAdvertisement'", ImageView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
    // These two views only carry click handlers, so this class keeps them itself in order to
    // detach the listeners in unbind.
    view = Utils.findRequiredView(source, R.id.tv_know_more, "method 'onClick'");
    knowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementDialogHome target = this.target;
    // The first unbind nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdvertisement = null;
    target.tvTimeDesc = null;

    // Removing the listeners drops their reference to the dialog.
    knowMoreView.setOnClickListener(null);
    knowMoreView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

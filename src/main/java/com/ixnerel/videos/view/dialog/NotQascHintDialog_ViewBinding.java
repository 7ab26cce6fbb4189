/*
 * Binds NotQascHintDialog's two buttons and its message view by id. Each button is stored as a
 * field and also wired to onViewClick through a DebouncingOnClickListener, which drops rapid
 * repeat taps. unbind nulls the three fields and the two kept views, detaches the listeners, and
 * throws if the bindings were already cleared.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class NotQascHintDialog_ViewBinding implements Unbinder {
  private NotQascHintDialog target;

  private View view2131362951;

  private View view2131362948;

  public NotQascHintDialog_ViewBinding(final NotQascHintDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler. The description names both, so
    // a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.notice_yesbtn, "field 'yesbtn' and method 'onViewClick'");
    // castView checks that the found view is a Button and fails with the field name if it is not.
    target.yesbtn = Utils.castView(view, R.id.notice_yesbtn, "field 'yesbtn'", Button.class);
    // Kept so that unbind can detach this listener after the dialog's fields are nulled.
    view2131362951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_canclebtn, "field 'canclebtn' and method 'onViewClick'");
    target.canclebtn = Utils.castView(view, R.id.notice_canclebtn, "field 'canclebtn'", Button.class);
    view2131362948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.contenttv = Utils.findRequiredViewAsType(source, R.id.notice_tv2, "field 'contenttv'", TextView.class);
  }

  @Override
  public void unbind() {
    NotQascHintDialog target = this.target;
    // target is set to null on the next line, so a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yesbtn = null;
    target.canclebtn = null;
    target.contenttv = null;

    // The listeners are removed through the kept views because the dialog's button fields were
    // already nulled above.
    view2131362951.setOnClickListener(null);
    view2131362951 = null;
    view2131362948.setOnClickListener(null);
    view2131362948 = null;
  }
}

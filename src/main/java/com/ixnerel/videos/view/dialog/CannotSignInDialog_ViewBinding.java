/*
 * Connects CannotSignInDialog to its layout. tvMessage is looked up as a plain field. tvClose and
 * tvKnow are both fields and click targets: each is found once, cast to TextView and given a
 * debouncing listener that forwards to onClick. unbind may run once; it nulls the three fields and
 * detaches both listeners.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class CannotSignInDialog_ViewBinding implements Unbinder {
  private CannotSignInDialog target;

  private View view7f090605;

  private View view7f090637;

  public CannotSignInDialog_ViewBinding(final CannotSignInDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // One lookup serves both uses. The description names the field and the method, so an error for
    // a missing id mentions both.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    // castView throws IllegalStateException if the view with this id is not a TextView.
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view7f090605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onClick'");
    target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
    view7f090637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CannotSignInDialog target = this.target;
    // A second unbind throws rather than running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the dialog no longer holds its views; initAfter-style text updates must not run
    // after this.
    target.tvMessage = null;
    target.tvClose = null;
    target.tvKnow = null;

    view7f090605.setOnClickListener(null);
    view7f090605 = null;
    view7f090637.setOnClickListener(null);
    view7f090637 = null;
  }
}

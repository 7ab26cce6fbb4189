/*
 * Butter Knife binding for ActiveCalibrationDialog. The constructor finds the two buttons and the
 * message text in the source view, stores them in the dialog's fields, and routes both button
 * clicks to onViewClick through debouncing listeners. unbind reverses this exactly once.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ActiveCalibrationDialog_ViewBinding implements Unbinder {
  private ActiveCalibrationDialog target;

  private View setafterbtnView;
  private View tonowbtnView;

  public ActiveCalibrationDialog_ViewBinding(final ActiveCalibrationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.notice_yesbtn, "field 'setafterbtn' and method 'onViewClick'");
    target.setafterbtn = Utils.castView(view, R.id.notice_yesbtn, "field 'setafterbtn'", Button.class);
    setafterbtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap runs onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_canclebtn, "field 'tonowbtn' and method 'onViewClick'");
    target.tonowbtn = Utils.castView(view, R.id.notice_canclebtn, "field 'tonowbtn'", Button.class);
    tonowbtnView = view;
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
    ActiveCalibrationDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding views after unbinding.
    target.setafterbtn = null;
    target.tonowbtn = null;
    target.contenttv = null;

    // The views were kept only so their listeners, which reference the dialog, can be removed
    // here.
    setafterbtnView.setOnClickListener(null);
    setafterbtnView = null;
    tonowbtnView.setOnClickListener(null);
    tonowbtnView = null;
  }
}

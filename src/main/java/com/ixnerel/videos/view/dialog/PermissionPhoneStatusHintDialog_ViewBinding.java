/*
 * Binds PermissionPhoneStatusHintDialog's yes button, cancel button and content text to its
 * fields, and sends taps on both buttons to onViewClick. The button views are also kept here so
 * unbind can detach their listeners after nulling the dialog's fields.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class PermissionPhoneStatusHintDialog_ViewBinding implements Unbinder {
  private PermissionPhoneStatusHintDialog target;

  private View viewNoticeYesbtn;

  private View viewNoticeCanclebtn;

  public PermissionPhoneStatusHintDialog_ViewBinding(final PermissionPhoneStatusHintDialog target,
      View source) {
    this.target = target;

    View view;
    // The view is first fetched untyped, because it serves both a field and a click method;
    // castView then checks it is a Button.
    view = Utils.findRequiredView(source, R.id.notice_yesbtn, "field 'yesbtn' and method 'onViewClick'");
    target.yesbtn = Utils.castView(view, R.id.notice_yesbtn, "field 'yesbtn'", Button.class);
    viewNoticeYesbtn = view;
    // Debounced listeners drop quick repeat taps before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_canclebtn, "field 'canclebtn' and method 'onViewClick'");
    target.canclebtn = Utils.castView(view, R.id.notice_canclebtn, "field 'canclebtn'", Button.class);
    viewNoticeCanclebtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The content view has no click method, so one typed lookup is enough.
    target.contenttv = Utils.findRequiredViewAsType(source, R.id.notice_tv2, "field 'contenttv'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionPhoneStatusHintDialog target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yesbtn = null;
    target.canclebtn = null;
    target.contenttv = null;

    viewNoticeYesbtn.setOnClickListener(null);
    viewNoticeYesbtn = null;
    viewNoticeCanclebtn.setOnClickListener(null);
    viewNoticeCanclebtn = null;
  }
}

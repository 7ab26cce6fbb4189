/*
 * Connects EditNameActivity's text field and title label to views found under a layout root. It
 * routes clicks on the confirm and back views to the activity's onClick, which tells them apart by
 * id. unbind may run only once; it nulls the two fields and removes both listeners.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View confirmNickNameView;

  private View backView;

  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // The decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.etNikeName = Utils.findRequiredViewAsType(source, R.id.et_edit_nike_name, "field 'etNikeName'", EditText.class);
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    // The confirm and back views are click-only; they are kept solely so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_confirm_nick_name, "method 'onClick'");
    confirmNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_my_title, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNameActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNikeName = null;
    target.tvEditTitle = null;

    confirmNickNameView.setOnClickListener(null);
    confirmNickNameView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

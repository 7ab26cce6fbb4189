/*
 * Connects EditSchoolActivity's three label fields and its OnClick method to views found under a
 * root view, and undoes that in unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Each of the four clickable views gets a debouncing listener that
 * forwards to OnClick and is kept in a field so unbind can remove its listener.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class EditSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private EditSchoolActivity target;

  private View llSchoolName;
  private View llGradeName;
  private View llClassName;
  private View tvConfirmNickName;

  public EditSchoolActivity_ViewBinding(EditSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSchoolActivity_ViewBinding(final EditSchoolActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view is not a TextView,
    // and the quoted text names the field in that error.
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_school_name, "method 'OnClick'");
    llSchoolName = view;
    // The debouncing listener ignores a quick repeat click, so a double tap does not open the same
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade_name, "method 'OnClick'");
    llGradeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_name, "method 'OnClick'");
    llClassName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_nick_name, "method 'OnClick'");
    tvConfirmNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSchoolActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchool = null;
    target.tvGrade = null;
    target.tvClass = null;

    // Listeners are removed so these views no longer call back into the activity after unbind.
    llSchoolName.setOnClickListener(null);
    llSchoolName = null;
    llGradeName.setOnClickListener(null);
    llGradeName = null;
    llClassName.setOnClickListener(null);
    llClassName = null;
    tvConfirmNickName.setOnClickListener(null);
    tvConfirmNickName = null;
  }
}

/*
 * Binds the reset-plan screen's views to fields of a ResetPlanActivity and wires its clickable
 * views to the activity's single onClick(View), then undoes all of it in unbind. The constructor
 * looks up every view under one root, so the layout must contain every id listed or construction
 * throws. Seven clickable views are also kept in this object's own fields, because unbind has to
 * reach them to detach their listeners even where the activity has no field for them. unbind may
 * run only once, and the activity's bound fields are unusable after it.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.ResetEyeView;

/**
 * Keeps its own references only to the views that got click listeners; the plain bound views are
 * reachable through the target's fields and need no copy here.
 */
public class ResetPlanActivity_ViewBinding implements Unbinder {
  /**
   * Besides pointing at the bound activity, a null here marks bindings as already cleared, which
   * unbind checks before doing anything.
   */
  private ResetPlanActivity target;
  private View viewUserFatherRl;
  private View viewRadio1;
  private View viewRadio3;
  private View viewUserMotherRl;
  private View viewUserSexRl;
  private View viewUserAgeRl;
  private View viewResetPlanBtn;

  public ResetPlanActivity_ViewBinding(ResetPlanActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPlanActivity_ViewBinding(final ResetPlanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted description is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.user_father_rl, "field 'user_father_rl' and method 'onClick'");
    target.user_father_rl = Utils.castView(view, R.id.user_father_rl, "field 'user_father_rl'", RelativeLayout.class);
    viewUserFatherRl = view;
    // Every listener here forwards to the same target.onClick(v), so the activity must tell the
    // sources apart by the clicked view's id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_father_left_tv = Utils.findRequiredViewAsType(source, R.id.tv_father_left_tv, "field 'tv_father_left_tv'", TextView.class);
    target.tv_father_right_tv = Utils.findRequiredViewAsType(source, R.id.tv_father_right_tv, "field 'tv_father_right_tv'", TextView.class);
    target.tv_mother_right_tv = Utils.findRequiredViewAsType(source, R.id.tv_mother_right_tv, "field 'tv_mother_right_tv'", TextView.class);
    target.tv_mother_left_tv = Utils.findRequiredViewAsType(source, R.id.tv_mother_left_tv, "field 'tv_mother_left_tv'", TextView.class);
    target.sextv = Utils.findRequiredViewAsType(source, R.id.personinfo_sextv, "field 'sextv'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday_name, "field 'birthday'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onClick'");
    target.radio1 = Utils.castView(view2, R.id.radio1, "field 'radio1'", CheckBox.class);
    viewRadio1 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // radio2 is bound as a field only; unlike radio1 and radio3 it gets no click listener and is
    // not stored for unbind.
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", CheckBox.class);
    View view3 = Utils.findRequiredView(source, R.id.radio3, "field 'radio3' and method 'onClick'");
    target.radio3 = Utils.castView(view3, R.id.radio3, "field 'radio3'", CheckBox.class);
    viewRadio3 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.resetEyeView = Utils.findRequiredViewAsType(source, R.id.sanguang_re, "field 'resetEyeView'", ResetEyeView.class);
    target.semangRe = Utils.findRequiredViewAsType(source, R.id.semang_re, "field 'semangRe'", ResetEyeView.class);
    target.litiRe = Utils.findRequiredViewAsType(source, R.id.liti_re, "field 'litiRe'", ResetEyeView.class);
    target.rongheRe = Utils.findRequiredViewAsType(source, R.id.ronghe_re, "field 'rongheRe'", ResetEyeView.class);
    target.leftEyeEd = Utils.findRequiredViewAsType(source, R.id.left_eye_ed, "field 'leftEyeEd'", EditText.class);
    target.rightEyeEd = Utils.findRequiredViewAsType(source, R.id.right_eye_ed, "field 'rightEyeEd'", EditText.class);
    target.haveGlassCl = Utils.findRequiredViewAsType(source, R.id.have_glass_cl, "field 'haveGlassCl'", ConstraintLayout.class);
    // From here on the views are click targets only: the activity has no field for them, so the
    // reference kept here is the only handle unbind can use.
    View view4 = Utils.findRequiredView(source, R.id.user_mother_rl, "method 'onClick'");
    viewUserMotherRl = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view5 = Utils.findRequiredView(source, R.id.user_sex_rl, "method 'onClick'");
    viewUserSexRl = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view6 = Utils.findRequiredView(source, R.id.user_age_rl, "method 'onClick'");
    viewUserAgeRl = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view7 = Utils.findRequiredView(source, R.id.reset_plan_btn, "method 'onClick'");
    viewResetPlanBtn = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPlanActivity target = this.target;
    // A second call to unbind fails here rather than dereferencing views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.user_father_rl = null;
    target.tv_father_left_tv = null;
    target.tv_father_right_tv = null;
    target.tv_mother_right_tv = null;
    target.tv_mother_left_tv = null;
    target.sextv = null;
    target.birthday = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.resetEyeView = null;
    target.semangRe = null;
    target.litiRe = null;
    target.rongheRe = null;
    target.leftEyeEd = null;
    target.rightEyeEd = null;
    target.haveGlassCl = null;

    // Removing the listeners matters because each anonymous listener holds the activity; leaving
    // them on the views would keep it reachable.
    viewUserFatherRl.setOnClickListener(null);
    viewUserFatherRl = null;
    viewRadio1.setOnClickListener(null);
    viewRadio1 = null;
    viewRadio3.setOnClickListener(null);
    viewRadio3 = null;
    viewUserMotherRl.setOnClickListener(null);
    viewUserMotherRl = null;
    viewUserSexRl.setOnClickListener(null);
    viewUserSexRl = null;
    viewUserAgeRl.setOnClickListener(null);
    viewUserAgeRl = null;
    viewResetPlanBtn.setOnClickListener(null);
    viewResetPlanBtn = null;
  }
}

/*
 * Binds ChoosePhoneActivity's two spinners and its no-model text view to views found under a
 * layout root, and routes clicks on three views to the activity's single onClick handler. The
 * constructor looks each view up by id, failing if one is missing or of the wrong type. It keeps
 * the clickable views so that unbind can detach their listeners. unbind may run only once; it
 * clears the target's fields and the listeners so the layout no longer refers to the activity.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

import org.angmarch.views.NiceSpinner;

public class ChoosePhoneActivity_ViewBinding implements Unbinder {
  private ChoosePhoneActivity target;

  private View tvNoModelView;

  private View btnFinishView;

  private View btnConfirmView;

  public ChoosePhoneActivity_ViewBinding(ChoosePhoneActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePhoneActivity_ViewBinding(final ChoosePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.spPhoneType = Utils.findRequiredViewAsType(source, R.id.phone_type_sp, "field 'spPhoneType'", NiceSpinner.class);
    target.spPhoneMode = Utils.findRequiredViewAsType(source, R.id.select_mode_sp, "field 'spPhoneMode'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_no_model, "field 'tvNoModel' and method 'onClick'");
    target.tvNoModel = Utils.castView(view, R.id.tv_no_model, "field 'tvNoModel'", TextView.class);
    // One view object serves as both the field and the click source; it is kept so unbind can
    // remove its listener.
    tvNoModelView = view;
    // The debounced listener keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The finish and confirm views are bound only for clicks; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_finish_btn, "method 'onClick'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePhoneActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spPhoneType = null;
    target.spPhoneMode = null;
    target.tvNoModel = null;

    tvNoModelView.setOnClickListener(null);
    tvNoModelView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

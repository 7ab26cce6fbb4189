/*
 * Assigns JoinStepOneActivity's five EditTexts and next-step view to its fields. A text watcher on
 * each input calls onViewClick for every change, and a debouncing click listener on the next-step
 * view calls onClick. Every view is stored beside its watcher or listener so unbind can remove
 * exactly what was added. unbind clears the fields and listeners and may run only once.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class JoinStepOneActivity_ViewBinding implements Unbinder {
  private JoinStepOneActivity target;

  /**
   * Each view and watcher pair below is kept together so unbind can call removeTextChangedListener
   * with the same instance that was added.
   */
  private View nameView;

  private TextWatcher nameWatcher;

  private View idNumberView;

  private TextWatcher idNumberWatcher;

  private View phoneView;

  private TextWatcher phoneWatcher;

  private View mailView;

  private TextWatcher mailWatcher;

  private View addressView;

  private TextWatcher addressWatcher;

  private View nextStepView;

  public JoinStepOneActivity_ViewBinding(JoinStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinStepOneActivity_ViewBinding(final JoinStepOneActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so it can serve both as the typed field and as the watcher host.
    // The quoted text names the field and the method in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClick'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    nameView = view;
    // Only onTextChanged forwards. It passes no arguments, so any edit in any of the five inputs
    // rechecks all five.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onViewClick();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    // Same pattern for the ID number input. Its own watcher also triggers the shared onViewClick.
    view = Utils.findRequiredView(source, R.id.et_id_number, "field 'etIdNumber' and method 'onViewClick'");
    target.etIdNumber = Utils.castView(view, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    idNumberView = view;
    idNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onViewClick();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(idNumberWatcher);
    // Same pattern for the phone input.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClick'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    phoneView = view;
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onViewClick();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    // Same pattern for the email input.
    view = Utils.findRequiredView(source, R.id.et_mail, "field 'etMail' and method 'onViewClick'");
    target.etMail = Utils.castView(view, R.id.et_mail, "field 'etMail'", EditText.class);
    mailView = view;
    mailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onViewClick();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mailWatcher);
    // Same pattern for the address input, the last of the five that feed onViewClick.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClick'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
    addressView = view;
    addressWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onViewClick();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(addressWatcher);
    // The next-step view gets a debouncing click listener instead of a watcher. It forwards to
    // onClick, which validates the inputs and moves to step two.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled to mark the binding as
    // used.
    JoinStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first. The watchers are then removed through the stored
    // views, because target's fields no longer reach them.
    target.etName = null;
    target.etIdNumber = null;
    target.etPhone = null;
    target.etMail = null;
    target.etAddress = null;
    target.tvNextStep = null;

    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameView = null;
    ((TextView) idNumberView).removeTextChangedListener(idNumberWatcher);
    idNumberWatcher = null;
    idNumberView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    ((TextView) mailView).removeTextChangedListener(mailWatcher);
    mailWatcher = null;
    mailView = null;
    ((TextView) addressView).removeTextChangedListener(addressWatcher);
    addressWatcher = null;
    addressView = null;

    // Clears the click listener last, so no tap reaches an activity that has been unbound.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}

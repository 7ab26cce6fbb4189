/*
 * Binds the four views of ValidationPhoneNumActivity and connects their events: clicks on the
 * validate and obtain-code views go to onViewClick, and every text change in the code field calls
 * onViewChange. The constructor keeps each wired view and the text watcher in private fields so
 * unbind can detach exactly those listeners before dropping the references. Unbinding twice throws
 * IllegalStateException.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ValidationPhoneNumActivity_ViewBinding implements Unbinder {
  private ValidationPhoneNumActivity target;

  private View viewValidation;

  private View viewVerifyCode;

  /**
   * Kept so unbind can remove this exact watcher instance; removal from a TextView works only with
   * the same object that was added.
   */
  private TextWatcher viewVerifyCodeTextWatcher;

  private View viewObtainVerify;

  /**
   * Searches the activity's decor view, so setContentView must already have run.
   */
  public ValidationPhoneNumActivity_ViewBinding(ValidationPhoneNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValidationPhoneNumActivity_ViewBinding(final ValidationPhoneNumActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // For views that are both a field and an event source, the view is found once, cast into the
    // activity field, and the same view is stored here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_validation, "field 'tvValidation' and method 'onViewClick'");
    target.tvValidation = Utils.castView(view, R.id.tv_validation, "field 'tvValidation'", TextView.class);
    viewValidation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode' and method 'onViewChange'");
    target.etVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    viewVerifyCode = view;
    // Only onTextChanged forwards to the activity, so onViewChange runs on every edit, including
    // programmatic text changes.
    viewVerifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onViewChange();
      }
    };
    ((TextView) view).addTextChangedListener(viewVerifyCodeTextWatcher);
    // The obtain-code view gets the same debounced click handler as the validate view, and both
    // lead into the activity's single onViewClick switch.
    view = Utils.findRequiredView(source, R.id.tv_obtain_verify, "field 'tvObtainVerify' and method 'onViewClick'");
    target.tvObtainVerify = Utils.castView(view, R.id.tv_obtain_verify, "field 'tvObtainVerify'", TextView.class);
    viewObtainVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValidationPhoneNumActivity target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNum = null;
    target.tvValidation = null;
    target.etVerifyCode = null;
    target.tvObtainVerify = null;

    viewValidation.setOnClickListener(null);
    viewValidation = null;
    ((TextView) viewVerifyCode).removeTextChangedListener(viewVerifyCodeTextWatcher);
    // The watcher is removed from the code field before its reference is dropped, so the field no
    // longer calls back into the activity.
    viewVerifyCodeTextWatcher = null;
    viewVerifyCode = null;
    viewObtainVerify.setOnClickListener(null);
    viewObtainVerify = null;
  }
}

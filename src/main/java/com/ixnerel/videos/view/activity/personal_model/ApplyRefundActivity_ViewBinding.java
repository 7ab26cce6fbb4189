/*
 * Connects an ApplyRefundActivity to its layout. The constructor finds each required view in the
 * source tree and assigns the activity's fields. It wires the three input fields to onTextChange,
 * and the submit and copy buttons to onViewClick. Watchers and clicked views are kept in this
 * object's fields so unbind can remove exactly the listeners it added. unbind may run once; a
 * second call throws.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnerel.videos.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which marks the bindings as cleared.
     */
    private ApplyRefundActivity target;

    private View view2131362160;
    /**
     * Each watcher instance is stored next to its view because removeTextChangedListener only
     * removes the same object that was added.
     */
    private TextWatcher view2131362160TextWatcher;
    private View view2131362165;
    private TextWatcher view2131362165TextWatcher;
    private View view2131362166;
    private TextWatcher view2131362166TextWatcher;
    private View view2131363931;
    private View view2131363587;

    /**
     * Searches from the decor view, so the content view must already be set or the required
     * lookups throw.
     */
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
        this.target = target;

        View view;
        // Display-only views are assigned directly; findRequiredViewAsType throws if an id is
        // missing or the view has another type.
        target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.riv_shop, "field 'roundedImageView'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        target.tvParameter = Utils.findRequiredViewAsType(source, R.id.tv_parameter, "field 'tvParameter'", TextView.class);
        target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'tvShopCount'", TextView.class);
        target.tvTotalDiamond = Utils.findRequiredViewAsType(source, R.id.tv_total_diamond, "field 'tvTotalDiamond'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_real_name, "field 'etRealName' and method 'onTextChange'");
        target.etRealName = Utils.castView(view, R.id.et_real_name, "field 'etRealName'", EditText.class);
        view2131362166 = view;
        // Only onTextChanged forwards, and it fires on every edit including deletions, so the
        // submit button's state follows each keystroke; the before and after callbacks are empty.
        view2131362166TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChange();
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131362166TextWatcher);
        view = Utils.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum' and method 'onTextChange'");
        target.etPhoneNum = Utils.castView(view, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        view2131362165 = view;
        view2131362165TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChange();
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131362165TextWatcher);
        view = Utils.findRequiredView(source, R.id.et_note, "field 'etNote' and method 'onTextChange'");
        target.etNote = Utils.castView(view, R.id.et_note, "field 'etNote'", EditText.class);
        view2131362160 = view;
        view2131362160TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChange();
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131362160TextWatcher);
        // Submit and copy share onViewClick, which switches on the view id. Debouncing drops a
        // repeated click that arrives before the first has been handled, which limits duplicate
        // refund submissions.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131363931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // The copy button has no field in the activity, so this object holds the only reference
        // kept here.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClick'");
        view2131363587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled first, so the check below catches a repeat
        // call.
        ApplyRefundActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields releases the views even if the activity outlives its
        // layout.
        target.roundedImageView = null;
        target.tvName = null;
        target.tvUnitPrice = null;
        target.tvParameter = null;
        target.tvShopCount = null;
        target.tvTotalDiamond = null;
        target.tvOrderNum = null;
        target.etRealName = null;
        target.etPhoneNum = null;
        target.etNote = null;
        target.tvSubmit = null;

        ((TextView) view2131362166).removeTextChangedListener(view2131362166TextWatcher);
        // The watcher is removed while both references are still set, and only then are they
        // cleared, because removal needs the same instance; otherwise the view would keep calling
        // target.onTextChange.
        view2131362166TextWatcher = null;
        view2131362166 = null;
        ((TextView) view2131362165).removeTextChangedListener(view2131362165TextWatcher);
        view2131362165TextWatcher = null;
        view2131362165 = null;
        ((TextView) view2131362160).removeTextChangedListener(view2131362160TextWatcher);
        view2131362160TextWatcher = null;
        view2131362160 = null;

        // Click listeners are cleared so the buttons no longer reach the activity through the
        // captured target.
        view2131363931.setOnClickListener(null);
        view2131363931 = null;

        view2131363587.setOnClickListener(null);
        view2131363587 = null;
    }
}

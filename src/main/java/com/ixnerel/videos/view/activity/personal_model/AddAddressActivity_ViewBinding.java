/*
 * Binds AddAddressActivity's form views to its fields and routes clicks on the area text and the
 * save button to the activity's onClick, then clears all of it in unbind. Views are found under
 * the given root, and a missing or mistyped id throws at bind time with the field named in the
 * message. The two clickable views are kept here so unbind can remove their debouncing listeners,
 * and unbind may run only once.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.SwitchButton;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View view7f0a081f;
    private View view7f0a0839;

    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'etPhone'", EditText.class);
        // tv_receiver_area is both a bound field and a click target, so one lookup serves both and
        // its view is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_receiver_area, "field 'tvReceiverArea' and method 'onClick'");
        target.tvReceiverArea = Utils.castView(view, R.id.tv_receiver_area, "field 'tvReceiverArea'", TextView.class);
        view7f0a081f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        // tvSubmit is bound as a field only; its clicks are handled by the activity's own
        // throttled subscription, not here.
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_finish_my_title, "field 'tvSubmit'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button_default, "field 'switchButton'", SwitchButton.class);

        // tv_save has no activity field and reaches onClick only through this listener.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        view7f0a0839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind throw at the null check.
        AddAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReceiver = null;
        target.etPhone = null;
        target.tvReceiverArea = null;
        target.etDetailAddress = null;
        target.tvSubmit = null;
        target.switchButton = null;

        view7f0a081f.setOnClickListener(null);
        view7f0a081f = null;

        view7f0a0839.setOnClickListener(null);
        view7f0a0839 = null;
    }
}

/*
 * Wires UploadPhoneActivity with ButterKnife: injects the brand and model EditTexts read by
 * uploadPhoneModel and sends clicks on the upload button to the activity's no-argument onClick
 * through a debouncing listener, which drops rapid repeat taps.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class UploadPhoneActivity_ViewBinding implements Unbinder {
    private UploadPhoneActivity target;

    private View view90d;

    public UploadPhoneActivity_ViewBinding(UploadPhoneActivity target) {
        // Looks up views under the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UploadPhoneActivity_ViewBinding(final UploadPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.phoneBrand = Utils.findRequiredViewAsType(source, R.id.et_phone_brand, "field 'phoneBrand'", EditText.class);
        target.phoneModel = Utils.findRequiredViewAsType(source, R.id.et_phone_model, "field 'phoneModel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_model_upload, "method 'onClick'");
        view90d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        UploadPhoneActivity target = this.target;
        // Throws on a second call, as target is cleared just below; afterwards the activity's
        // EditText fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneBrand = null;
        target.phoneModel = null;

        view90d.setOnClickListener(null);
        view90d = null;
    }
}

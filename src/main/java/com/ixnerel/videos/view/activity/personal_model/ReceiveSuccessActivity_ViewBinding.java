/*
 * Wires ReceiveSuccessActivity's back-home text and title back icon to the activity's
 * onClick(View) handler with ButterKnife debouncing listeners; no fields are injected, so unbind
 * only detaches and drops the two stored views.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ReceiveSuccessActivity_ViewBinding implements Unbinder {
    private ReceiveSuccessActivity target;

    private View view807;

    private View view562;

    public ReceiveSuccessActivity_ViewBinding(ReceiveSuccessActivity target) {
        // Roots the lookup at the decor view, which needs the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ReceiveSuccessActivity_ViewBinding(final ReceiveSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source; the quoted string names the
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onClick'");
        view807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_my_title, "method 'onClick'");
        view562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveSuccessActivity target = this.target;
        // A second unbind call fails here, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view807.setOnClickListener(null);
        view807 = null;
        view562.setOnClickListener(null);
        view562 = null;
    }
}

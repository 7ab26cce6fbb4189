/*
 * Wires ReceiveNoticeActivity to its layout with ButterKnife: the constructor looks up the brand
 * TextView and two clickable views under a root view, and sends clicks on both into the activity's
 * one onClick(View) handler through debouncing listeners, so the handler must tell them apart by
 * the view it receives. unbind undoes this once by nulling the field and detaching both listeners.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ReceiveNoticeActivity_ViewBinding implements Unbinder {
    private ReceiveNoticeActivity target;

    private View view809;

    private View view949;

    public ReceiveNoticeActivity_ViewBinding(ReceiveNoticeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ReceiveNoticeActivity_ViewBinding(final ReceiveNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhoneBrand = Utils.findRequiredViewAsType(source, R.id.tv_phone_brand, "field 'tvPhoneBrand'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_receive, "method 'onClick'");
        view809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_again, "method 'onClick'");
        view949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveNoticeActivity target = this.target;
        // Because target is nulled right after this check, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneBrand = null;

        view809.setOnClickListener(null);
        view809 = null;
        view949.setOnClickListener(null);
        view949 = null;
    }
}

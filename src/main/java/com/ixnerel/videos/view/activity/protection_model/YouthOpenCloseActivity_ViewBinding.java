/*
 * Connects the two TextViews of YouthOpenCloseActivity to their layout ids and sends clicks on
 * both to its onClick; unbind undoes the fields and listeners.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class YouthOpenCloseActivity_ViewBinding implements Unbinder {
    private YouthOpenCloseActivity target;

    private View view7f0a06df;
    private View view7f0a08c2;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public YouthOpenCloseActivity_ViewBinding(YouthOpenCloseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YouthOpenCloseActivity_ViewBinding(final YouthOpenCloseActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing, and the description string only feeds that error
        // message. The view is kept in a field so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_youth_switch, "field 'tvYouthSwitch' and method 'onClick'");
        target.tvYouthSwitch = Utils.castView(view, R.id.tv_youth_switch, "field 'tvYouthSwitch'", TextView.class);
        view7f0a08c2 = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so a quick
        // double tap does not start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePassword' and method 'onClick'");
        target.tvChangePassword = Utils.castView(view, R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
        view7f0a06df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YouthOpenCloseActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYouthSwitch = null;
        target.tvChangePassword = null;

        view7f0a08c2.setOnClickListener(null);
        view7f0a08c2 = null;
        view7f0a06df.setOnClickListener(null);
        view7f0a06df = null;
    }
}

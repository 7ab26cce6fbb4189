/*
 * Wires SetYouthPasswordActivity to its layout with ButterKnife: injects the password input
 * widget, the prompt and description texts and the appeal container, and routes clicks on the
 * appeal text to the activity's no-argument onClick through a debouncing listener. unbind nulls
 * the four fields and detaches that listener, and may run only once.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.RepeatInputPassWordView;

public class SetYouthPasswordActivity_ViewBinding implements Unbinder {
    private SetYouthPasswordActivity target;

    private View view7c2;

    public SetYouthPasswordActivity_ViewBinding(SetYouthPasswordActivity target) {
        // Roots the lookups at the decor view, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public SetYouthPasswordActivity_ViewBinding(final SetYouthPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the activity's input handling relies on setText being set here.
        target.setText = Utils.findRequiredViewAsType(source, R.id.splitEdit, "field 'setText'", RepeatInputPassWordView.class);
        target.tvYouthPassword1 = Utils.findRequiredViewAsType(source, R.id.tv_youth_password1, "field 'tvYouthPassword1'", TextView.class);
        target.tvYouthDesc = Utils.findRequiredViewAsType(source, R.id.tv_youth_desc, "field 'tvYouthDesc'", TextView.class);
        target.llAppeal = Utils.findRequiredViewAsType(source, R.id.ll_appeal, "field 'llAppeal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_appeal, "method 'onClick'");
        view7c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SetYouthPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setText = null;
        target.tvYouthPassword1 = null;
        target.tvYouthDesc = null;
        target.llAppeal = null;

        view7c2.setOnClickListener(null);
        view7c2 = null;
    }
}

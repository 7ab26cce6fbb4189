/*
 * Links RongHeActivity to its inflated layout. It looks up the adjustment view and the distance
 * text, then six clickable views, and gives each a debounced listener that passes the tapped view
 * to target.onClick. The clickable views are kept in fields so unbind can detach their listeners.
 * unbind clears the activity's view fields and may run only once.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixlavio.qas.ASAdjustmentView;

public class RongHeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set to null by unbind so a second unbind can be detected.
     */
    private RongHeActivity target;

    /**
     * Holds the tv_answer1 view; the following fields hold tv_answer2 to tv_answer4,
     * iv_calibration_back_blue and tv_calibration_finish_blue, so their listeners can be removed
     * later.
     */
    private View view7f0a06ba;
    private View view7f0a06bb;
    private View view7f0a06bc;
    private View view7f0a06bd;
    private View view7f0a025d;
    private View view7f0a06d7;

    public RongHeActivity_ViewBinding(RongHeActivity target) {
        // Searches from the window's decor view, so it only finds views after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public RongHeActivity_ViewBinding(final RongHeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted description names the field in that error.
        target.asRonghe = Utils.findRequiredViewAsType(source, R.id.as_ronghe, "field 'asRonghe'", ASAdjustmentView.class);
        target.tvEyeDistance = Utils.findRequiredViewAsType(source, R.id.tv_eye_distance, "field 'tvEyeDistance'", TextView.class);
        // All six clicks go to one onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_answer1, "method 'onClick'");
        view7f0a06ba = view;
        // The debouncing listener drops a rapid repeat tap, so a double tap cannot start the
        // result screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answer2, "method 'onClick'");
        view7f0a06bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answer3, "method 'onClick'");
        view7f0a06bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answer4, "method 'onClick'");
        view7f0a06bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_calibration_back_blue, "method 'onClick'");
        view7f0a025d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calibration_finish_blue, "method 'onClick'");
        view7f0a06d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local variable and clears the field first; a second call finds null
        // and throws.
        RongHeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.asRonghe = null;
        target.tvEyeDistance = null;

        // The anonymous listeners capture the activity, so removing them lets views outlive it
        // without holding it.
        view7f0a06ba.setOnClickListener(null);
        view7f0a06ba = null;
        view7f0a06bb.setOnClickListener(null);
        view7f0a06bb = null;
        view7f0a06bc.setOnClickListener(null);
        view7f0a06bc = null;
        view7f0a06bd.setOnClickListener(null);
        view7f0a06bd = null;
        view7f0a025d.setOnClickListener(null);
        view7f0a025d = null;
        view7f0a06d7.setOnClickListener(null);
        view7f0a06d7 = null;
    }
}

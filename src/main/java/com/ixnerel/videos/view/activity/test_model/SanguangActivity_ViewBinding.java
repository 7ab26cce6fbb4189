/*
 * Links SanguangActivity to its inflated layout. It assigns the overlay, prompt image and text,
 * distance text, adjustment view and title, then wires four clickable views with debounced
 * listeners that pass the tapped view to target.onClick. The clickable views are kept so unbind
 * can detach their listeners, and unbind clears every field it set. unbind may run only once.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixlavio.qas.ASAdjustmentView;

public class SanguangActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set to null by unbind so a second unbind can be detected.
     */
    private SanguangActivity target;

    /**
     * Holds iv_calibration_back_blue; the next three fields hold tv_calibration_finish_blue,
     * tv_match and tv_mismatch, so their listeners can be removed.
     */
    private View view7f0a025d;
    private View view7f0a06d7;
    private View view7f0a07b7;
    private View view7f0a07bb;

    public SanguangActivity_ViewBinding(SanguangActivity target) {
        // Searches from the window's decor view, so the layout must already be set with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public SanguangActivity_ViewBinding(final SanguangActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or has the wrong type, naming the field in the
        // error message.
        target.rlYuyin = Utils.findRequiredViewAsType(source, R.id.rl_sanguang_yuyin, "field 'rlYuyin'", RelativeLayout.class);
        target.ivTestKatong = Utils.findRequiredViewAsType(source, R.id.iv_test_katong, "field 'ivTestKatong'", ImageView.class);
        target.tvTestKatong = Utils.findRequiredViewAsType(source, R.id.tv_test_katong, "field 'tvTestKatong'", TextView.class);
        target.tvEyeDistance = Utils.findRequiredViewAsType(source, R.id.tv_eye_distance, "field 'tvEyeDistance'", TextView.class);
        target.adSanguang = Utils.findRequiredViewAsType(source, R.id.as_sanguang, "field 'adSanguang'", ASAdjustmentView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_sanguang_title, "field 'title'", TextView.class);
        // The back and finish views share onClick with the answer buttons; SanguangActivity tells
        // them apart by id.
        view = Utils.findRequiredView(source, R.id.iv_calibration_back_blue, "method 'onClick'");
        view7f0a025d = view;
        // The debouncing listener drops quick repeat taps, so one tap cannot advance both eye
        // steps.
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
        view = Utils.findRequiredView(source, R.id.tv_match, "method 'onClick'");
        view7f0a07b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mismatch, "method 'onClick'");
        view7f0a07bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running twice.
        SanguangActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlYuyin = null;
        target.ivTestKatong = null;
        target.tvTestKatong = null;
        target.tvEyeDistance = null;
        target.adSanguang = null;
        target.title = null;

        // Removing the listeners drops their captured reference to the activity.
        view7f0a025d.setOnClickListener(null);
        view7f0a025d = null;
        view7f0a06d7.setOnClickListener(null);
        view7f0a06d7 = null;
        view7f0a07b7.setOnClickListener(null);
        view7f0a07b7 = null;
        view7f0a07bb.setOnClickListener(null);
        view7f0a07bb = null;
    }
}

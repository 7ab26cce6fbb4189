/*
 * Binds the views of a VisionTestHomeActivity layout to the activity's fields and wires up click
 * handling, then undoes both on request. The constructor looks up each view by resource id under a
 * root view and assigns the typed views to the activity. For seven clickable views it attaches a
 * debouncing listener that forwards the clicked view to the activity's onActiveClick. Those seven
 * views are also kept in fields of this class so unbind can detach their listeners. unbind may run
 * only once, and afterwards the activity's bound fields are null.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Holds the activity only between construction and unbind; a null target means the bindings were
 * already cleared.
 */
public class VisionTestHomeActivity_ViewBinding implements Unbinder {
    private VisionTestHomeActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove the listener set on it;
     * five of them have no matching field on the activity, so this is the only reference the
     * binding keeps to those views.
     */
    private View view7f0a086b;
    private View view7f0a0869;
    private View view7f0a0690;
    private View view7f0a028f;
    private View view7f0a028a;
    private View view7f0a0847;
    private View view7f0a054d;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set and must contain every id looked up below.
     */
    public VisionTestHomeActivity_ViewBinding(VisionTestHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisionTestHomeActivity_ViewBinding(final VisionTestHomeActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if its id is missing under source or the view has the
        // wrong type, and the message names the field or method, so a layout change fails here
        // rather than as a later null field.
        View view;
        target.tv_vision_name = Utils.findRequiredViewAsType(source, R.id.tv_vision_name, "field 'tv_vision_name'", TextView.class);
        target.progressLeftBg = Utils.findRequiredViewAsType(source, R.id.progress_left_bg, "field 'progressLeftBg'", ImageView.class);
        target.progressRightBg = Utils.findRequiredViewAsType(source, R.id.progress_right_bg, "field 'progressRightBg'", ImageView.class);
        target.ivVisionLeftProgress = Utils.findRequiredViewAsType(source, R.id.iv_vision_left_progress, "field 'ivVisionLeftProgress'", ImageView.class);
        target.ivLeftVisionNumber = Utils.findRequiredViewAsType(source, R.id.iv_left_vision_number, "field 'ivLeftVisionNumber'", TextView.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        target.ivVisionRightProgress = Utils.findRequiredViewAsType(source, R.id.iv_vision_right_progress, "field 'ivVisionRightProgress'", ImageView.class);
        target.ivRightVisionNumber = Utils.findRequiredViewAsType(source, R.id.iv_right_vision_number, "field 'ivRightVisionNumber'", TextView.class);

        // tv_test_vision is both stored in the activity field and given a click listener, and the
        // same view reference is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_test_vision, "field 'tvTestVision' and method 'onActiveClick'");
        target.tvTestVision = Utils.castView(view, R.id.tv_test_vision, "field 'tvTestVision'", TextView.class);
        view7f0a086b = view;
        // All seven listeners call the single onActiveClick with the clicked view, so the activity
        // must tell them apart by view id; the debouncing base class drops repeated clicks that
        // arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActiveClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_test_more, "field 'tvTestMore' and method 'onActiveClick'");
        target.tvTestMore = Utils.castView(view, R.id.tv_test_more, "field 'tvTestMore'", TextView.class);
        view7f0a0869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActiveClick(clickedView);
            }
        });

        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        
        // From here on, the views are bound for clicks only and have no activity field.
        view = Utils.findRequiredView(source, R.id.tips_layout, "method 'onActiveClick'");
        view7f0a0690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActiveClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_forest, "method 'onActiveClick'");
        view7f0a028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActiveClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_file, "method 'onActiveClick'");
        view7f0a028a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActiveClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set_url, "method 'onActiveClick'");
        view7f0a0847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActiveClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_name, "method 'onActiveClick'");
        view7f0a054d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActiveClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target and clears it before anything else, so a second call fails the null check
        // and throws instead of touching cleared state.
        VisionTestHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_vision_name = null;
        target.progressLeftBg = null;
        target.progressRightBg = null;
        target.ivVisionLeftProgress = null;
        target.ivLeftVisionNumber = null;
        target.ivUser = null;
        target.ivVisionRightProgress = null;
        target.ivRightVisionNumber = null;
        target.tvTestVision = null;
        target.tvTestMore = null;
        target.tvTips = null;
        target.etUrl = null;
        target.statusBarView = null;
        // Listeners are removed before the references are dropped so the views no longer hold the
        // anonymous listeners, each of which captures the activity.
        view7f0a086b.setOnClickListener(null);
        view7f0a086b = null;
        view7f0a0869.setOnClickListener(null);
        view7f0a0869 = null;

        view7f0a0690.setOnClickListener(null);
        view7f0a0690 = null;
        view7f0a028f.setOnClickListener(null);
        view7f0a028f = null;
        view7f0a028a.setOnClickListener(null);
        view7f0a028a = null;
        view7f0a0847.setOnClickListener(null);
        view7f0a0847 = null;
        view7f0a054d.setOnClickListener(null);
        view7f0a054d = null;
    }
}

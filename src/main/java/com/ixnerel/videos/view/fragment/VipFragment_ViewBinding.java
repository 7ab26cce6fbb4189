/*
 * Binds the views of the VipFragment layout into the fragment's fields and routes clicks on the
 * special-choice tab, the VIP-movie tab and the search icon to the fragment's one onClick method.
 * The constructor looks up each view in the given source view and fails if a required view is
 * missing. unbind later clears those fields and click listeners, and may run only once for each
 * binding.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class VipFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs; a null value marks the bindings as already cleared.
     */
    private VipFragment target;

    /**
     * These references are kept apart from the target's fields so unbind can still detach the
     * click listeners after it has nulled the fields.
     */
    private View tvSpecialChoiceView;
    private View tvVipMovieView;
    private View ivVipSearchView;

    public VipFragment_ViewBinding(final VipFragment target, View source) {
        this.target = target;

        target.flVipContent = Utils.findRequiredViewAsType(source, R.id.fl_vip_content, "field 'flVipContent'", FrameLayout.class);
        View view;
        // Each clickable view is found once, stored in the fragment field with the type castView
        // checks, kept here, and given a debouncing listener; all three share target.onClick, so
        // that method must tell them apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.tv_special_choice, "field 'tvSpecialChoice' and method 'onClick'");
        target.tvSpecialChoice = Utils.castView(view, R.id.tv_special_choice, "field 'tvSpecialChoice'", TextView.class);
        tvSpecialChoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_movie, "field 'tvVipMovie' and method 'onClick'");
        target.tvVipMovie = Utils.castView(view, R.id.tv_vip_movie, "field 'tvVipMovie'", TextView.class);
        tvVipMovieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vip_search, "field 'ivVipSearch' and method 'onClick'");
        target.ivVipSearch = Utils.castView(view, R.id.iv_vip_search, "field 'ivVipSearch'", ImageView.class);
        ivVipSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain View fields need no cast, so findRequiredView alone fills them.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.viewSpace = Utils.findRequiredView(source, R.id.view_vip_space, "field 'viewSpace'");
        target.viewSpecial = Utils.findRequiredView(source, R.id.view_special, "field 'viewSpecial'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled afterwards; a second call finds null and throws.
        VipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flVipContent = null;
        target.tvSpecialChoice = null;
        target.tvVipMovie = null;
        target.ivVipSearch = null;
        target.statusBarView = null;
        target.viewSpace = null;
        target.viewSpecial = null;

        // Removing the listeners drops the views' references to the fragment, which each anonymous
        // listener captured as target.
        tvSpecialChoiceView.setOnClickListener(null);
        tvSpecialChoiceView = null;
        tvVipMovieView.setOnClickListener(null);
        tvVipMovieView = null;
        ivVipSearchView.setOnClickListener(null);
        ivVipSearchView = null;
    }
}

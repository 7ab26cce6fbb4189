/*
 * Binds a ProtectionVideoGalleryView's gallery, "more" text view and title by resource id into its
 * fields, and routes clicks on the "more" view to the view's onClick. unbind undoes all of it. The
 * constructor must have run before unbind, and unbind may run only once.
 */
package com.ixnerel.videos.view.widget.protect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.HorizontalRecycleView;

public class ProtectionVideoGalleryView_ViewBinding implements Unbinder {
    private ProtectionVideoGalleryView target;

    private View tvMoreView;

    /**
     * Uses the target view itself as the root in which the child ids are searched.
     */
    public ProtectionVideoGalleryView_ViewBinding(ProtectionVideoGalleryView target) {
        this(target, target);
    }

    public ProtectionVideoGalleryView_ViewBinding(final ProtectionVideoGalleryView target, View source) {
        this.target = target;

        target.bannerGallery = Utils.findRequiredViewAsType(source, R.id.banner_gallery, "field 'bannerGallery'", HorizontalRecycleView.class);
        View view;
        // findRequiredView throws if the id is absent, and this description string names the field
        // and the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_video_more, "field 'tvMore' and method 'onClick'");
        target.tvMore = Utils.castView(view, R.id.tv_video_more, "field 'tvMore'", TextView.class);
        // Kept apart from target so that unbind can still remove the listener after the target's
        // fields are cleared.
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    }

    @Override
    public void unbind() {
        ProtectionVideoGalleryView target = this.target;
        // A second unbind finds target null and fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerGallery = null;
        target.tvMore = null;
        target.tvVideo = null;

        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}

/*
 * Binds a ProtectionVideoProtectView's card list, "more" text view and title by resource id, and
 * wires clicks on the "more" view to its onClick. unbind clears those fields and the listener. It
 * differs from the gallery binding only in binding a RecyclerView instead of the gallery.
 */
package com.ixnerel.videos.view.widget.protect;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ProtectionVideoProtectView_ViewBinding implements Unbinder {
    private ProtectionVideoProtectView target;

    private View tvMoreView;

    /**
     * Searches the target's own view hierarchy for the ids.
     */
    public ProtectionVideoProtectView_ViewBinding(ProtectionVideoProtectView target) {
        this(target, target);
    }

    public ProtectionVideoProtectView_ViewBinding(final ProtectionVideoProtectView target, View source) {
        this.target = target;

        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_video_more, "field 'tvMore' and method 'onClick'");
        target.tvMore = Utils.castView(view, R.id.tv_video_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick burst of taps does
        // not run onClick several times.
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
        ProtectionVideoProtectView target = this.target;
        // Throws if the bindings were already cleared, so unbind runs at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVideo = null;
        target.tvMore = null;
        target.tvVideo = null;

        // Uses the held view reference, because target.tvMore was already nulled above.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}

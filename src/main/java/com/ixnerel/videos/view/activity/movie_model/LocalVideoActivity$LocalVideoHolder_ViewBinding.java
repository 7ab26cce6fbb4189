/*
 * Connects a LocalVideoHolder's two view fields to views found by id in its item view, failing at
 * once if either id is missing or has the wrong type; unbind() later clears both fields and its
 * own reference.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.RoundImageView;

public class LocalVideoActivity$LocalVideoHolder_ViewBinding implements Unbinder {
    private LocalVideoActivity.LocalVideoHolder target;

    public LocalVideoActivity$LocalVideoHolder_ViewBinding(LocalVideoActivity.LocalVideoHolder target, View source) {
        this.target = target;

        target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImage'", RoundImageView.class);
        target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    }

    @Override
    public void unbind() {
        LocalVideoActivity.LocalVideoHolder target = this.target;
        // A second unbind() finds target already null and throws, so the bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideoImage = null;
        target.tvVideoTime = null;
    }
}

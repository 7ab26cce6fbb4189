/*
 * Looks up the activity's refresh layout, list and empty-state image by id and assigns them to its
 * fields, then sets those fields back to null on unbind.
 */
package com.ixnerel.videos.view.activity.upload_model;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

public class MyUpLoadVideoActivity_ViewBinding implements Unbinder {
    private MyUpLoadVideoActivity target;

    public MyUpLoadVideoActivity_ViewBinding(MyUpLoadVideoActivity target) {
        // With no explicit root, the window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MyUpLoadVideoActivity_ViewBinding(MyUpLoadVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has another type, and the quoted
        // field name goes into that error.
        target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'commonRefreshLayout'", CommonRefreshLayout.class);
        target.rvMyVideo = Utils.findRequiredViewAsType(source, R.id.rv_my_video, "field 'rvMyVideo'", RecyclerView.class);
        target.ivMyVideoEmpty = Utils.findRequiredViewAsType(source, R.id.iv_my_video_empty, "field 'ivMyVideoEmpty'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyUpLoadVideoActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonRefreshLayout = null;
        target.rvMyVideo = null;
        target.ivMyVideoEmpty = null;
    }
}

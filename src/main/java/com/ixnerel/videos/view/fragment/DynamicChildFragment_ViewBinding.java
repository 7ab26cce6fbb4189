/*
 * Assigns DynamicChildFragment's two view fields from the given root by id, failing if either view
 * is missing or has the wrong type. Unbind clears them and can run only once.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

public class DynamicChildFragment_ViewBinding implements Unbinder {
    private DynamicChildFragment target;

    public DynamicChildFragment_ViewBinding(DynamicChildFragment target, View source) {
        this.target = target;

        target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", BetterRecyclerView.class);
        target.crlDynamic = Utils.findRequiredViewAsType(source, R.id.crl_dynamic, "field 'crlDynamic'", CommonRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DynamicChildFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDynamic = null;
        target.crlDynamic = null;
    }
}

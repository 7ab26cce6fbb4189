/*
 * Fills VipMovieChildFragment's refresh layout and movie RecyclerView fields from its view, and
 * fails if either view is missing or has another type. unbind clears both fields and may run only
 * once.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

public class VipMovieChildFragment_ViewBinding implements Unbinder {
    private VipMovieChildFragment target;


    public VipMovieChildFragment_ViewBinding(VipMovieChildFragment target, View source) {
        this.target = target;

        target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'commonRefreshLayout'", CommonRefreshLayout.class);
        target.rvMovieVip = Utils.findRequiredViewAsType(source, R.id.rv_movie_vip, "field 'rvMovieVip'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VipMovieChildFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonRefreshLayout = null;
        target.rvMovieVip = null;


    }
}

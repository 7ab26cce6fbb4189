/*
 * Connects the exchange center screen's views to its fields and wires up its back button. The
 * constructor looks up each view by id under a root view and stores it on the activity. It gives
 * the back button a debounced listener that forwards to the activity's onClick. unbind clears
 * those fields and the listener, and it may run only once.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.youth.banner.Banner;

public class ExchangeCenterActivity_ViewBinding implements Unbinder {
    private ExchangeCenterActivity target;

    private View view7f0a0252;

    public ExchangeCenterActivity_ViewBinding(ExchangeCenterActivity target) {
        // With no root given, the whole window's decor view is searched, so this form must run
        // after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeCenterActivity_ViewBinding(final ExchangeCenterActivity target, View source) {
        this.target = target;

        View view;
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.srlGoods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srlGoods'", SwipeRefreshLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_exchange_center, "field 'mBanner'", Banner.class);
        target.tvGrassWeight = Utils.findRequiredViewAsType(source, R.id.tv_grass_weight, "field 'tvGrassWeight'", TextView.class);
        target.svExchangeCenter = Utils.findRequiredViewAsType(source, R.id.sv_exchange_center, "field 'svExchangeCenter'", ScrollView.class);
        // The view is kept in a field only so that unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0a0252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeCenterActivity target = this.target;
        // A second unbind call fails here, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGoods = null;
        target.srlGoods = null;
        target.mBanner = null;
        target.tvGrassWeight = null;
        target.svExchangeCenter = null;

        view7f0a0252.setOnClickListener(null);
        view7f0a0252 = null;
    }
}

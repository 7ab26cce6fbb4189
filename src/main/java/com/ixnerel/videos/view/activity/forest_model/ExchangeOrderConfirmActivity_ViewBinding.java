/*
 * Connects the order confirm screen's views to its fields and click handlers. The constructor
 * finds each required view by id under a root view and stores the address views, goods views and
 * totals on the activity. It gives five clickable views debounced listeners: the two quantity
 * buttons call onClick, while the commit button and both address views call onCommitClick. Each
 * clickable view is also kept here so that unbind can clear the fields and the listeners, and
 * unbind may run only once.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ExchangeOrderConfirmActivity_ViewBinding implements Unbinder {
    private ExchangeOrderConfirmActivity target;

    private View view7f0a00dd;
    private View view7f0a0247;
    private View view7f0a03a1;
    private View view7f0a02f6;
    private View view7f0a06f6;

    public ExchangeOrderConfirmActivity_ViewBinding(ExchangeOrderConfirmActivity target) {
        // Without a root, the window's decor view is searched, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeOrderConfirmActivity_ViewBinding(final ExchangeOrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        // This view is both a field and a click target, so it is found once, cast to
        // ConstraintLayout, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.cl_address, "field 'clAddress' and method 'onCommitClick'");
        target.clAddress = Utils.castView(view, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
        view7f0a00dd = view;
        // A debouncing listener ignores extra clicks that arrive too close together, so a quick
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitClick(p0);
            }
        });
        // Like the address block, this view is both a field and a click target routed to
        // onCommitClick.
        view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'llAddAddress' and method 'onCommitClick'");
        target.llAddAddress = Utils.castView(view, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
        view7f0a03a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitClick(p0);
            }
        });
        target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivGoodsPhoto = Utils.findRequiredViewAsType(source, R.id.iv_goods_photo, "field 'ivGoodsPhoto'", ImageView.class);
        target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
        target.tvTotalWater = Utils.findRequiredViewAsType(source, R.id.tv_total_water, "field 'tvTotalWater'", TextView.class);
        target.tvTotalCountOrder = Utils.findRequiredViewAsType(source, R.id.tv_total_count_order, "field 'tvTotalCountOrder'", TextView.class);
        // The reduce and add buttons are not stored as fields; only their listeners are wired,
        // both to the quantity handler.
        view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onClick'");
        view7f0a02f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        view7f0a0247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit button routes to onCommitClick, the one case that method acts on.
        view = Utils.findRequiredView(source, R.id.tv_commit_order, "method 'onCommitClick'");
        view7f0a06f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeOrderConfirmActivity target = this.target;
        // Unbinding twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReceiverName = null;
        target.clAddress = null;
        target.llAddAddress = null;
        target.tvReceiverPhone = null;
        target.tvAddress = null;
        target.ivGoodsPhoto = null;
        target.tvGoodsDesc = null;
        target.tvTips = null;
        target.tvBuyCount = null;
        target.tvTotalWater = null;
        target.tvTotalCountOrder = null;

        // The listeners are removed so these views stop holding handlers that reference the
        // activity.
        view7f0a00dd.setOnClickListener(null);
        view7f0a00dd = null;
        view7f0a03a1.setOnClickListener(null);
        view7f0a03a1 = null;
        view7f0a02f6.setOnClickListener(null);
        view7f0a02f6 = null;
        view7f0a0247.setOnClickListener(null);
        view7f0a0247 = null;
        view7f0a06f6.setOnClickListener(null);
        view7f0a06f6 = null;
    }
}

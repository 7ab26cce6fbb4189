/*
 * Connects the image, notice row and price views of ZQLGoodsDetailsActivity by layout id, and
 * sends clicks on the notice row and the buy button to its onClick; unbind reverses this.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ZQLGoodsDetailsActivity_ViewBinding implements Unbinder {
    private ZQLGoodsDetailsActivity target;

    private View view7f0a06d1;
    private View view7f0a0551;

    public ZQLGoodsDetailsActivity_ViewBinding(ZQLGoodsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is missing from the layout. The buy button is found
     * only to attach its click listener and is not stored on the target.
     */
    public ZQLGoodsDetailsActivity_ViewBinding(final ZQLGoodsDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.ivGoodsDetails = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail, "field 'ivGoodsDetails'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_notify, "field 'rlNotify' and method 'onClick'");
        target.rlNotify = Utils.castView(view, R.id.rl_notify, "field 'rlNotify'", RelativeLayout.class);
        view7f0a0551 = view;
        // Debounced, so a click that follows another too closely is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_price, "field 'tvVipPrice'", TextView.class);
        target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'tvNormalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy_know, "method 'onClick'");
        view7f0a06d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZQLGoodsDetailsActivity target = this.target;
        // A second unbind throws, because target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoodsDetails = null;
        target.rlNotify = null;
        target.tvVipPrice = null;
        target.tvNormalPrice = null;

        // Listeners are removed before the view fields are dropped, so the views stop holding a
        // reference back to the activity.
        view7f0a0551.setOnClickListener(null);
        view7f0a0551 = null;
        view7f0a06d1.setOnClickListener(null);
        view7f0a06d1 = null;
    }
}

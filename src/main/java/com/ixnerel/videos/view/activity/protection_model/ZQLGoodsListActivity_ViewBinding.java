/*
 * Finds the goods RecyclerView of ZQLGoodsListActivity by id and clears the field in unbind.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ZQLGoodsListActivity_ViewBinding implements Unbinder {
    private ZQLGoodsListActivity target;

    public ZQLGoodsListActivity_ViewBinding(ZQLGoodsListActivity target) {
        // Searches from the decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ZQLGoodsListActivity_ViewBinding(ZQLGoodsListActivity target, View source) {
        this.target = target;

        target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZQLGoodsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field is cleared; this binding sets no listeners, so there are none to remove.
        target.rvGoodsList = null;

    }
}

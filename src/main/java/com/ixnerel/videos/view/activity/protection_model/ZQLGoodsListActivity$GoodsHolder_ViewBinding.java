/*
 * Fills the four view fields of one goods grid item holder by looking up ids under the item view,
 * and sets them to null again in unbind.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ZQLGoodsListActivity$GoodsHolder_ViewBinding implements Unbinder {
    private ZQLGoodsListActivity.GoodsHolder target;

    /**
     * The given source view is the root of the search. Each id must exist under it, or the lookup
     * throws with the field description.
     */
    public ZQLGoodsListActivity$GoodsHolder_ViewBinding(ZQLGoodsListActivity.GoodsHolder target, View source) {
        this.target = target;

        target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_img, "field 'ivCardImage'", ImageView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_vip, "field 'tvVipPrice'", TextView.class);
        target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_vip1, "field 'tvNormalPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        ZQLGoodsListActivity.GoodsHolder target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCardImage = null;
        target.tvCardName = null;
        target.tvVipPrice = null;
        target.tvNormalPrice = null;
    }
}

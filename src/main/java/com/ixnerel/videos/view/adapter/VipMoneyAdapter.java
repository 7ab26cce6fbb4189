/*
 * Renders membership price options from VipFee items. Each item fills the name, price and
 * average-price texts. The average-price view is shown or hidden by whether that value is null,
 * empty or set. The item marked as the default choice gets the selected background.
 */
package com.ixnerel.videos.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.VipFee;

import java.util.List;

public class VipMoneyAdapter extends BaseQuickAdapter<VipFee, BaseViewHolder> {
    public VipMoneyAdapter(List<VipFee> data) {
        super(R.layout.item_vip_fee, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipFee item) {
        helper.setText(R.id.tv_vip_fee_name, item.getName());
        helper.setText(R.id.tv_vip_price, item.getPrice());
        helper.setText(R.id.tv_vip_average_price, item.getVipAveragePrice());

        LinearLayout llVip = helper.getView(R.id.cl_vip);

        // A null value hides the view and frees its space (GONE). An empty string hides it but
        // keeps its space (INVISIBLE), so the row height does not change.
        if (item.getVipAveragePrice() == null) {
            helper.getView(R.id.tv_vip_average_price).setVisibility(View.GONE);
        } else if (item.getVipAveragePrice().isEmpty()) {
            helper.getView(R.id.tv_vip_average_price).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_vip_average_price).setVisibility(View.VISIBLE);
        }

        // Only the value 1 selects; 0, 2 or any other value gets the normal background.
        if (item.getDefaultChoose() == 1) {
            llVip.setBackgroundResource(R.drawable.bg_vip_open_select);
        } else {
            llVip.setBackgroundResource(R.drawable.bg_vip_open_normal);
        }
    }
}

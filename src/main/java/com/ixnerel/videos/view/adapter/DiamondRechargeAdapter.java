/*
 * Binds DiamondBean recharge options to item_diamond_recharge rows, showing the diamond count and
 * the price followed by the unit_rmb string.
 */
package com.ixnerel.videos.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.DiamondBean;

import java.util.List;

public class DiamondRechargeAdapter extends BaseQuickAdapter<DiamondBean, BaseViewHolder> {

    public DiamondRechargeAdapter(List<DiamondBean> dataDTOList) {
        super(R.layout.item_diamond_recharge, dataDTOList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiamondBean diamondBean) {
        baseViewHolder.setText(R.id.tv_diamond_num, diamondBean.getNums());
        // The unit string is joined directly after the raw price, with no separator or number
        // formatting.
        baseViewHolder.setText(R.id.tv_diamond_price, diamondBean.getPrice() + getContext().getString(R.string.unit_rmb));


    }
}

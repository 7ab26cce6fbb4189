/*
 * Binds DiamondExchangeDetailBean goods to item_diamond_exchange rows, showing the title, the
 * coupon price and an image in an MCustomImageView of type 1. The image source is getGoodImgList,
 * passed directly to ImageLoaderUtils.loadImage.
 */
package com.ixnerel.videos.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;
import com.ixnerel.videos.view.widget.MCustomImageView;

import java.util.List;

public class DiamondExchangeAdapter extends BaseQuickAdapter<DiamondExchangeDetailBean, BaseViewHolder> {

    public DiamondExchangeAdapter(List<DiamondExchangeDetailBean> dataDTOList) {
        super(R.layout.item_diamond_exchange, dataDTOList);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiamondExchangeDetailBean diamondBean) {
        MCustomImageView imageView = baseViewHolder.getView(R.id.riv_exchange);
        // The image type is set on every bind, before the image loads.
        imageView.setType(1);
        baseViewHolder.setText(R.id.tv_diamond_intro, diamondBean.getTitle());
        baseViewHolder.setText(R.id.tv_diamond_count, diamondBean.getCouponPrice());
        ImageLoaderUtils.loadImage(getContext(), imageView, diamondBean.getGoodImgList());

    }
}

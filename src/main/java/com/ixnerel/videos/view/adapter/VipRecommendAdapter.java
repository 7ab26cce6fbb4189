/*
 * Binds recommended movie cards, with the list library's load-more paging enabled. convert picks a
 * text label, loads an optional corner label image, shows or hides the introduction, and loads the
 * cover into a rounded image view. Every branch sets its view in both cases, so a reused row never
 * keeps content from the item it showed before.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

/**
 * Implementing LoadMoreModule turns on BaseQuickAdapter's load-more support for this adapter.
 */
public class VipRecommendAdapter extends BaseQuickAdapter<MovieBeanDTO, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public VipRecommendAdapter(Context context, List<MovieBeanDTO> data) {
        super(R.layout.item_vip_movie_recommend, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MovieBeanDTO item) {
        RoundImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
        TextView tvLabel = baseViewHolder.getView(R.id.tv_label);
        ImageView ivLabel = baseViewHolder.getView(R.id.iv_label);

        TextView tvVideoDesc = baseViewHolder.getView(R.id.tv_video_desc);

        String url = item.getUploadImg();
        // The bottom-right label wins when it is non-empty. Otherwise the bottom label is shown,
        // even when that one is empty or null too.
        if (!TextUtils.isEmpty(item.getBottomRightLabel())) {
            tvLabel.setText(item.getBottomRightLabel());
        } else {
            tvLabel.setText(item.getBottomLabel());
        }

        // The top-right label is treated as an image URL. Clearing the drawable when it is absent
        // stops a reused row from showing the previous item's badge.
        if (!TextUtils.isEmpty(item.getTopRightLabel())) {
            ImageLoaderUtils.loadImage(mContext, ivLabel, item.getTopRightLabel());
        } else {
            ivLabel.setImageDrawable(null);
        }
        baseViewHolder.setText(R.id.tv_video_name, item.getName());
        if (!TextUtils.isEmpty(item.getIntroduction())) {
            tvVideoDesc.setVisibility(View.VISIBLE);
            tvVideoDesc.setText(item.getIntroduction());
        } else {
            // Text is cleared as well as hidden. INVISIBLE keeps the space, so cards with and
            // without an introduction keep the same height.
            tvVideoDesc.setText("");
            tvVideoDesc.setVisibility(View.INVISIBLE);
        }

        // Shape settings are reapplied on every bind, before the cover image is requested.
        ivCover.setType(1);
        ivCover.setBorderRadius(6);

        if (!TextUtils.isEmpty(url)) {
            ImageLoaderUtils.loadImage(mContext, ivCover, url);
        } else {
            // No URL means no request, and the old cover is removed.
            ivCover.setImageDrawable(null);
        }
    }
}

/*
 * Binds AuthorInfoVideoBean items to item_vip_movie_recommend rows, showing the name, the
 * introduction, a rounded cover and a duration label. The duration label is formatted by
 * DateUtils.formatDuring from getTimeLong. The adapter implements LoadMoreModule, so the base
 * adapter's paged loading can be used.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.AuthorInfoVideoBean;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

/**
 * 主页视频
 */
public class AuthorInfoVideoAdapter extends BaseQuickAdapter<AuthorInfoVideoBean, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public AuthorInfoVideoAdapter(Context context, List<AuthorInfoVideoBean> data) {
        super(R.layout.item_vip_movie_recommend, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AuthorInfoVideoBean movieBeanDTO) {
        RoundImageView roundImageView = (RoundImageView) baseViewHolder.getView(R.id.iv_cover);
        TextView tvPlayCount = (TextView) baseViewHolder.getView(R.id.tv_play_count);
        String url = movieBeanDTO.getUploadImage();
        baseViewHolder.setText(R.id.tv_video_name, movieBeanDTO.getName());
        tvPlayCount.setVisibility(View.VISIBLE);
        // Cover type and a corner radius of 6 are set again on every bind.
        roundImageView.setType(1);
        roundImageView.setBorderRadius(6);
        // A null or empty URL skips the load, so a recycled cover can keep the image from its
        // previous row.
        if (!TextUtils.isEmpty(url))
            ImageLoaderUtils.loadImage(mContext, roundImageView, url);
        // tv_play_count shows the formatted duration, not a play count, and is made visible on
        // every bind.
        tvPlayCount.setText(DateUtils.formatDuring(movieBeanDTO.getTimeLong()));
        baseViewHolder.setText(R.id.tv_video_desc, movieBeanDTO.getIntroduction());
    }
}

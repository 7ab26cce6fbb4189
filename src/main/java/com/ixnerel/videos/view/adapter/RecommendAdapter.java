/*
 * Binds recommended movies, or advertisements mixed into the same list, into load-more rows and
 * highlights one row as currently playing. The cover URL is chosen from two bean fields, and an
 * ad's own picture, name and description replace those values when isAdvertisement is 1.
 * setPlayPosition moves the highlight by storing a position and redrawing every row.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<MovieBeanDTO, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    /**
     * -1 marks that no row is playing, since adapter positions are never negative.
     */
    private int playPosition = -1;

    public RecommendAdapter(Context context, List<MovieBeanDTO> data) {
        super(R.layout.item_movie_recommend, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MovieBeanDTO data) {
        TextView tvVideoName = baseViewHolder.getView(R.id.tv_video_name);
        RoundImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
        TextView tvDesc = baseViewHolder.getView(R.id.tv_video_desc);
        TextView tvAdvertisement = baseViewHolder.getView(R.id.tv_advertisement);
        TextView tvLabel = baseViewHolder.getView(R.id.tv_label);
        ImageView ivLabel = baseViewHolder.getView(R.id.iv_label);
        ImageView ivPlaying = baseViewHolder.getView(R.id.iv_playing);
        RelativeLayout rlPlaying = baseViewHolder.getView(R.id.rl_playing);
        // The overlay shows only on the row whose adapter position matches playPosition and is
        // hidden on all others, so recycled rows do not keep it.
        if (playPosition == baseViewHolder.getAdapterPosition()) {
            rlPlaying.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.img_playing).into(ivPlaying);
        } else rlPlaying.setVisibility(View.GONE);
        // uploadImage is preferred, then uploadImg; if both are empty, photo stays null and the
        // moive_default placeholder is shown.
        String photo = null;
        if (!TextUtils.isEmpty(data.getUploadImage())) {
            photo = data.getUploadImage();
        } else if (!TextUtils.isEmpty(data.getUploadImg())) {
            photo = data.getUploadImg();
        }
        tvVideoName.setText(data.getName());
        tvDesc.setText(data.getIntroduction());

        // The bottom-right label wins, and bottomLabel is used only when it is empty.
        if (!TextUtils.isEmpty(data.getBottomRightLabel())) {
            tvLabel.setText(data.getBottomRightLabel());
        } else tvLabel.setText(data.getBottomLabel());

        if (!TextUtils.isEmpty(data.getTopRightLabel())) {
            ImageLoaderUtils.loadImage(mContext, ivLabel, data.getTopRightLabel());
        } else {
            // Cancelling any pending load and clearing the drawable keeps a recycled row from
            // showing another item's tag image.
            Glide.with(mContext).clear(ivLabel);
            ivLabel.setImageDrawable(null);
        }

        // This branch runs after the normal fields are set, so for ads it overwrites the photo,
        // name and description; getAdvertisement must be non-null when the flag is 1.
        if (data.getIsAdvertisement() == 1) {
            tvAdvertisement.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.GONE);
            photo = data.getAdvertisement().getAdvertisUrl();
            tvVideoName.setText(data.getAdvertisement().getAdvertisName());
            tvDesc.setText(data.getAdvertisement().getDescribe());
        } else {
            tvAdvertisement.setVisibility(View.GONE);
            tvLabel.setVisibility(View.VISIBLE);
        }

        ivCover.setType(1);
        ivCover.setBorderRadius(6);
        ImageLoaderUtils.loadImage(mContext, ivCover, photo, R.mipmap.moive_default);
    }

    /**
     * Pass -1 to remove the highlight; notifyDataSetChanged rebinds every row so the old and new
     * rows both update.
     */
    public void setPlayPosition(int position) {
        playPosition = position;
        notifyDataSetChanged();
    }
}

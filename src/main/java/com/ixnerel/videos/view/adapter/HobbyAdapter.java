/*
 * Supplies rows for a list of movie entries, inflating item_hobby for each row and filling it
 * through HobbyHolder.refresh. The data list goes to the base adapter. The holder reads the bound
 * entry mData, its index mPosition and the adapter's item count, all base-class members. Each
 * refresh sets margin, texts, visibilities and image again, so a recycled holder keeps nothing
 * from its previous row. Entries flagged as advertisements swap in the advertisement's image, name
 * and description.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.view.widget.RoundedCornersTransformation;

import java.util.List;

/**
 * @description 爱好
 */
public class HobbyAdapter extends BaseAdapter<MovieBeanDTO> {

    private Context mContext;

    public HobbyAdapter(List<MovieBeanDTO> dataList, Context context) {
        super(dataList);
        mContext = context;
    }

    @Override
    protected BaseHolder<MovieBeanDTO> newHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row get the parent's layout
        // params while the list itself decides when to add it.
        return new HobbyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hobby, parent, false));
    }


    public class HobbyHolder extends BaseHolder<MovieBeanDTO> {


        @BindView(R.id.iv_hobby_pic)
        ImageView ivHobbyPic;
        @BindView(R.id.tv_hobby_name)
        TextView tvHobbyName;
        @BindView(R.id.tv_hobby_desc)
        TextView tvHobbyDesc;
        @BindView(R.id.ll_hobby)
        LinearLayout llHobby;
        @BindView(R.id.tv_advertisement)
        TextView tvAdvertisement;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        /**
         * End margin read from the layout on this holder's first refresh and null until then; it
         * is used to undo the wider margin given to the last row when the holder is reused at
         * another position.
         */
        private Integer mDefaultMarginEnd;

        public HobbyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void refresh() {
            // Starts as the entry's own image and is replaced further down for advertisement rows.
            String url = mData.getUploadImg();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llHobby.getLayoutParams();
            if (mDefaultMarginEnd == null) {
                mDefaultMarginEnd = layoutParams.getMarginEnd();
            }
            // Only the final item gets the 15 dip end margin, so with 5 items only position 4
            // takes this branch.
            if (mPosition == getItemCount() - 1) {
                layoutParams.setMarginEnd(UIUtils.dip2px(mContext, 15f));
                llHobby.setLayoutParams(layoutParams);
            } else if (layoutParams.getMarginEnd() != mDefaultMarginEnd) {
                layoutParams.setMarginEnd(mDefaultMarginEnd);
                llHobby.setLayoutParams(layoutParams);
            }
            tvHobbyName.setText(mData.getName());
            tvHobbyDesc.setText(mData.getIntroduction());
            tvLabel.setText(mData.getBottomLabel());
            String report = mData.getReport();
            // The badge is hidden only when report is exactly "FREE"; null or any other value
            // shows it.
            if (report != null && report.equals("FREE")) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
            }
            // Runs after the texts above, so an advertisement overrides name and description;
            // getAdvertisement() is dereferenced here, so a flagged entry without one throws.
            if (mData.getIsAdvertisement() == 1) {
                tvAdvertisement.setVisibility(View.VISIBLE);
                tvLabel.setVisibility(View.GONE);
                url = mData.getAdvertisement().getAdvertisUrl();
                tvHobbyName.setText(mData.getAdvertisement().getAdvertisName());
                tvHobbyDesc.setText(mData.getAdvertisement().getDescribe());
            } else {
                tvAdvertisement.setVisibility(View.GONE);
                tvLabel.setVisibility(View.VISIBLE);
            }
            // Inside the MultiTransformation the rounding runs after CenterCrop, so the corners
            // are cut from the already cropped bitmap.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                    roundedCornersTransformation)).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Loading into ivHobbyPic makes Glide replace any pending request for that view, so a
            // recycled row does not end up with an earlier row's picture.
            Glide.with(mContext).load(url).apply(options).into(ivHobbyPic);
        }
    }
}

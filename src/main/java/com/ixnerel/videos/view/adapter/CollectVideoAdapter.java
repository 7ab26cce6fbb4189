/*
 * Turns each MovieBeanDTO into a row through BaseAdapter's holder scheme. newHolder inflates the
 * row layout and builds a CollectVideoHolder, whose refresh fills the views from the holder's
 * mData. The collect button reports the row's current position to the listener set with
 * setOnFollClick; that listener may be absent and can be replaced at any time. Cover images are
 * loaded with Glide, centre-cropped and then rounded.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.view.widget.RoundedCornersTransformation;

import java.util.List;

/**
 * My collected videos: one row per movie with its cover, name, label, duration and heat, and a
 * collect button whose taps go to the OnFollClickListener (the row's own taps go to the item
 * click listener). The list is kept as passed in.
 */
public class CollectVideoAdapter extends BaseAdapter<MovieBeanDTO> {

    public interface OnFollClickListener {
        void onFollClick(int position);
    }

    /**
     * Used for inflation, string lookup and Glide loads.
     */
    private final Context mContext;
    /**
     * Read at tap time, so a listener set after the holders exist still receives taps.
     */
    private OnFollClickListener mOnFollClickListener;

    public CollectVideoAdapter(List<MovieBeanDTO> dataList, Context context) {
        super(dataList);
        mContext = context;
    }

    public void setOnFollClick(OnFollClickListener listener) {
        mOnFollClickListener = listener;
    }

    @Override
    protected BaseHolder<MovieBeanDTO> newHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself while the
        // parent's layout params still apply.
        return new CollectVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collect_video, parent, false));
    }

    /**
     * One collected movie; refresh() shows mData.
     */
    class CollectVideoHolder extends BaseHolder<MovieBeanDTO> {

        private final ImageView ivCover;
        private final TextView tvTitle;
        private final TextView tvLabel;
        private final TextView tvTime;
        private final TextView tvHeat;
        private final ImageView ivCollect;

        CollectVideoHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_collect_cover);
            tvTitle = itemView.findViewById(R.id.tv_collect_title);
            tvLabel = itemView.findViewById(R.id.tv_collect_label);
            tvTime = itemView.findViewById(R.id.tv_collect_time);
            tvHeat = itemView.findViewById(R.id.tv_collect_heat);
            ivCollect = itemView.findViewById(R.id.iv_collect);
            // Set once per holder, and it reads the position at tap time, so it stays correct
            // after rows move or the holder is reused.
            ivCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getBindingAdapterPosition is NO_POSITION while a row is being removed or has
                    // not been laid out; such taps are dropped, and so are taps with no listener
                    // set.
                    int position = getBindingAdapterPosition();
                    if (mOnFollClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnFollClickListener.onFollClick(position);
                    }
                }
            });
        }

        @Override
        public void refresh() {
            tvTitle.setText(mData.getName());
            tvTime.setText(mData.getTimeLong());
            // A null count is shown as 0 after the heat label.
            tvHeat.setText(mContext.getString(R.string.heat_focus) + (mData.getNum() == null ? "0" : mData.getNum()));
            // Both branches set the visibility, so a reused row does not keep the previous movie's
            // hidden or shown label.
            if (TextUtils.isEmpty(mData.getLabelName())) {
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(mData.getLabelName());
            }
            // Only "1" means collected; any other value shows the empty icon.
            ivCollect.setImageResource("1".equals(mData.getCollection())
                    ? R.mipmap.infocollectbtn2 : R.mipmap.infocollectbtn1);

            // CenterCrop runs before this rounding inside the MultiTransformation, so the corners
            // are cut from the cropped image.
            RoundedCornersTransformation corners =
                    new RoundedCornersTransformation(12, 0, RoundedCornersTransformation.CornerType.ALL);
            // The placeholder is shown in the cover view while the image loads.
            Glide.with(mContext)
                    .load(mData.getUploadImg())
                    .placeholder(R.mipmap.moive_default)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), corners)))
                    .into(ivCover);
        }
    }
}

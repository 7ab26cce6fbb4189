/*
 * Binds UpVideoBean items into item_my_video rows using the BaseQuickAdapter library with
 * load-more support. Each row shows the title, formatted duration, play count with its suffix,
 * creation time, a 2D/3D tag, a cover image and a status icon. setLongClickPosition stores which
 * row is marked and rebinds every row; rows other than the marked one get their plain background
 * back during binding.
 */
package com.ixnerel.videos.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.model.bean.bean.UpVideoBean;
import com.ixnerel.videos.view.widget.RoundedCornersTransformation;

import java.util.List;

public class MyUpVideoAdapter extends BaseQuickAdapter<UpVideoBean, BaseViewHolder> implements LoadMoreModule {


    public MyUpVideoAdapter(List<UpVideoBean> videoInfoBeans) {
        super(R.layout.item_my_video, videoInfoBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, UpVideoBean bean) {

        RelativeLayout rlContent = holder.getView(R.id.layout_content);
        ImageView ivStatus = holder.getView(R.id.iv_status);
        ImageView riv = holder.getView(R.id.riv_video);
        holder.setText(R.id.tv_title, bean.getName());
        TextView tvType = holder.getView(R.id.tv_type);
        holder.setText(R.id.tv_video_time, DateUtils.stampToMinAndSce(bean.getTimeLong()));
        holder.setText(R.id.tv_play_count, DataUtils.formatBigNum(bean.getTimes()) + getContext().getString(R.string.play_count));
        holder.setText(R.id.tv_create_time, DateUtils.convertTimeToAll(bean.getCreateTime()));

        // Only is3d equal to 1 shows "3D"; every other value shows "2D".
        if (bean.getIs3d() == 1) {
            tvType.setText("3D");
        } else {
            //这里是2D
            tvType.setText("2D");
        }

        // Only the top corners are rounded, after CenterCrop.
        RoundedCornersTransformation roundedCornersTransformationTopLeft = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation roundedCornersTransformationTopRight = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), roundedCornersTransformationTopLeft, roundedCornersTransformationTopRight);
        // DiskCacheStrategy.RESOURCE stores the transformed result on disk, so later loads of the
        // same cover skip the crop and rounding.
        RequestOptions options = RequestOptions.bitmapTransform(multi)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.moive_default)
                .error(R.mipmap.moive_default);
        Glide.with(getContext())
                .load(bean.getUploadImage())
                .apply(options)
                .into(riv);

        // Status "0" shows the up icon, "1" the down icon and "3" the audit icon. Any other value,
        // including null or "2", shows the not-passed icon.
        if (TextUtils.equals(bean.getStatus(), "0")) {
            ivStatus.setImageResource(R.drawable.icon_video_status_up);
        } else if (TextUtils.equals(bean.getStatus(), "1")) {
            ivStatus.setImageResource(R.drawable.icon_video_status_down);
        } else if (TextUtils.equals(bean.getStatus(), "3")) {
            ivStatus.setImageResource(R.drawable.icon_video_status_audit);
        } else {
            ivStatus.setImageResource(R.drawable.icon_video_no_pass);
        }

        // The marked row is left alone here, so it keeps whatever background was set on it outside
        // this method.
        if (longClickPosition != holder.getAdapterPosition()) {
            rlContent.setBackgroundResource(R.drawable.bg_white_10dip);
        }


    }

    /**
     * -1 means no row is marked.
     */
    private int longClickPosition = -1;

    public void setLongClickPosition(int position) {
        longClickPosition = position;
        // notifyDataSetChanged rebinds every row, so the previously marked row gets its plain
        // background back.
        notifyDataSetChanged();
    }
}

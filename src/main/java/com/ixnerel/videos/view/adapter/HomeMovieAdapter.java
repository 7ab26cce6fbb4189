/*
 * Binds movie entries into item_home_content_movie cards for a quick-adapter list with load-more
 * support. For each item, convert fills the texts and then decides the advertisement layout, the
 * badge, the cover image and the collect icon, in that order. ll_collect is registered as a child
 * click target, so the owning screen receives its taps through the base adapter's child click
 * callback. Advertisement entries hide count, time, status and collect area and show the
 * advertisement's name and image.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.view.widget.RoundedCornersTransformation;

import java.util.List;

public class HomeMovieAdapter extends BaseQuickAdapter<MovieBeanDTO, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public HomeMovieAdapter(List<MovieBeanDTO> list, Context context) {
        super(R.layout.item_home_content_movie, list);
        mContext = context;
        // Registering ll_collect reports taps on it through the adapter's child click listener
        // rather than as a row click.
        addChildClickViewIds(R.id.ll_collect);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBeanDTO item) {
        // Quote marks become a clock format: 12'30" loses the double quote and the single quote
        // turns into a colon, giving 12:30, while null becomes an empty string.
        String time = item.getTimeLong();
        String url = item.getUploadImg();
        if (time != null) {
            time = time.replaceAll("\"", "").replaceAll("'", ":");
        } else {
            time = "";
        }
        helper.setText(R.id.tv_movie_name, item.getName());
        helper.setText(R.id.tv_movie_time, time);
        // The watch count is shown after a fixed text prefix.
        helper.setText(R.id.tv_watch_count, "热度" + item.getNum());
        // A status label appears only for a non-empty label name; null or empty hides it.
        if (!TextUtils.isEmpty(item.getLabelName())) {
            helper.setText(R.id.tv_movie_status, item.getLabelName());
            helper.setVisible(R.id.tv_movie_status, true);
        } else {
            helper.setVisible(R.id.tv_movie_status, false);
        }
        LinearLayout layout = helper.getView(R.id.ll_collect);
        ImageView ivCollect = helper.getView(R.id.iv_collect);
        TextView tvAdvertisement = helper.getView(R.id.tv_advertisement);
        ImageView ivMoviePhoto = helper.getView(R.id.iv_movie_photo);
        ImageView ivVip = helper.getView(R.id.iv_movie_vip);
        // Comes after the label check, so an advertisement hides the status even when a label
        // exists, while other rows keep the status visibility decided above; getAdvertisement()
        // must be non-null for flagged entries.
        if (1 == item.getIsAdvertisement()) {
            tvAdvertisement.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_watch_count, false);
            helper.setVisible(R.id.tv_movie_time, false);
            helper.setVisible(R.id.tv_movie_status, false);
            helper.setVisible(R.id.ll_collect, false);
            helper.setText(R.id.tv_movie_name, item.getAdvertisement().getAdvertisName());
            url =item.getAdvertisement().getAdvertisUrl();
        } else {
            tvAdvertisement.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_watch_count, true);
            helper.setVisible(R.id.tv_movie_time, true);
            helper.setVisible(R.id.ll_collect, true);
        }
        // Two single-corner transformations round only the top left and top right corners, applied
        // after CenterCrop.
        RoundedCornersTransformation roundedCornersTransformation1 = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation roundedCornersTransformation2 = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        MultiTransformation<Bitmap> transformations = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation1, roundedCornersTransformation2);
        // FREE with potential 1 shows the potential icon, FREE with any other potential hides the
        // badge, and null hides it. Any other report value shows the layout's badge, which each
        // bind restores first, since a recycled row may carry an earlier row's.
        String report = item.getReport();
        ivVip.setVisibility(View.VISIBLE);
        ivVip.setBackground(null);
        if (report != null && report.equals("FREE")) {
            int potential = item.getPotential();
            if (potential == 1) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setBackgroundResource(R.drawable.icon_potential);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }
        if (report == null) {
            ivVip.setVisibility(View.GONE);
        }
        RequestOptions options = RequestOptions.bitmapTransform(transformations).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Placeholder and error use the same default image, so the card shows it while loading and
        // after a failed load.
        options.placeholder(R.mipmap.moive_default);
        options.error(R.mipmap.moive_default);
        // Glide replaces any pending request for ivMoviePhoto, so a recycled card does not show
        // the previous item's cover.
        Glide.with(getContext()).load(url).apply(options).into(ivMoviePhoto);
        String collection = item.getCollection();
        // Only the exact string "1" counts as collected; null or any other value shows the
        // uncollected icon.
        if ("1".equals(collection)) {//已收藏
            ivCollect.setImageResource(R.mipmap.infocollectbtn2);
        } else
            ivCollect.setImageResource(R.mipmap.infocollectbtn1);
    }


    /**
     * Both callbacks return false, which leaves Glide to handle the failure or set the resource
     * itself.
     */
    private RequestListener listener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    };

}

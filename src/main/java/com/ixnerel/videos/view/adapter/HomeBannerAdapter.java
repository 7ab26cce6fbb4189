/*
 * Feeds banner entries to a banner view from the bannerview library. The adapter names the page
 * layout, wraps each inflated page in a BannerViewHolder carrying the context, and forwards every
 * bind to that holder with the data, position and page count. The holder writes the title and
 * loads the banner image with a default drawable.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class HomeBannerAdapter extends BaseBannerAdapter<BannerBean, HomeBannerAdapter.BannerViewHolder> {

    /**
     * Handed to each holder for image loading; it may be null.
     */
    private Context mContext;

    public HomeBannerAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected void onBind(BannerViewHolder holder, BannerBean data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public BannerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new HomeBannerAdapter.BannerViewHolder(itemView, mContext);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_layout_banner;
    }

    public static class BannerViewHolder extends BaseViewHolder<BannerBean> {

        private Context mContext;

        public BannerViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
        }

        @Override
        public void bindData(BannerBean data, int position, int pageSize) {
            // The views are looked up through findView on every bind rather than kept in fields.
            ImageView imageView = findView(R.id.banner_image);
            TextView tvTitle = findView(R.id.tv_title);
            tvTitle.setText(data.getTitle());
            // With a null context only the title changes, and the image view keeps whatever it
            // showed before.
            if (null != mContext) {
                ImageLoaderUtils.loadImage(mContext, imageView, data.getBannerurl(), R.drawable.pic_default);
            }
        }
    }
}

/*
 * Supplies the pages of a carousel from the bannerview library. The library asks getLayoutId for
 * each page layout, passes the inflated view to createViewHolder, and then calls onBind, which
 * hands the item to the holder's bindData. The Context given to the adapter is passed on to every
 * holder, and each holder needs it to load its page image.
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

public class VipBannerAdapter extends BaseBannerAdapter<BannerBean, VipBannerAdapter.BannerViewHolder> {
    /**
     * Passed unchanged into each BannerViewHolder; image loading in bindData depends on it.
     */
    private Context mContext;
    public VipBannerAdapter(Context context){
        mContext=context;
    }
    @Override
    protected void onBind(BannerViewHolder holder, BannerBean data, int position, int pageSize) {
        holder.bindData(data,position,pageSize);
    }

    @Override
    public BannerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new BannerViewHolder(itemView,mContext);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_layout_banner;
    }

    public static class BannerViewHolder extends BaseViewHolder<BannerBean> {
        private Context mContext;
        public BannerViewHolder(View itemView,Context context) {
            super(itemView);
            mContext=context;
        }

        @Override
        public void bindData(BannerBean data, int position, int pageSize) {
            // Both views come from item_layout_banner, so that layout must contain banner_image
            // and tv_title.
            ImageView bannerImage = findView(R.id.banner_image);
            TextView tvTitle=findView(R.id.tv_title);
            tvTitle.setText(data.getTitle());
            // With a null Context the title is still set, but no image is requested and
            // pic_default is not applied.
            if (mContext!=null){
                ImageLoaderUtils.loadImage(mContext,bannerImage,data.getBannerurl(),R.drawable.pic_default);
            }
        }
    }
}

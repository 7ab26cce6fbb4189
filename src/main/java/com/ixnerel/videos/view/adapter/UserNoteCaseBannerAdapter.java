/*
 * Feeds BannerBean images into a banner view, with every page using one layout whose holder loads
 * the banner URL into an image view. The adapter hands its context to each holder it creates, and
 * the holder uses that context for image loading.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class UserNoteCaseBannerAdapter extends BaseBannerAdapter<BannerBean, UserNoteCaseBannerAdapter.BannerViewHolder> {
    private Context mContext;

    public UserNoteCaseBannerAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected void onBind(BannerViewHolder holder, BannerBean data, int position, int pageSize) {
        // Binding is delegated entirely to the holder.
        holder.bindData(data, position, pageSize);
    }

    @Override
    public BannerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        // Each holder gets the adapter's context, which bindData needs for image loading.
        return new BannerViewHolder(itemView, mContext);
    }

    @Override
    public int getLayoutId(int viewType) {
        // All view types share the same banner layout.
        return R.layout.item_user_note_case_banner;
    }

    public static class BannerViewHolder extends BaseViewHolder<BannerBean> {
        private Context mContext;

        public BannerViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
        }

        @Override
        public void bindData(BannerBean data, int position, int pageSize) {
            ImageView bannerImage = findView(R.id.banner_image);
            // With a null context, no load runs and the image view keeps whatever it showed
            // before.
            if (mContext != null) {
                ImageLoaderUtils.loadImage(mContext, bannerImage, data.getBannerurl(), R.drawable.pic_default);
            }
        }
    }
}

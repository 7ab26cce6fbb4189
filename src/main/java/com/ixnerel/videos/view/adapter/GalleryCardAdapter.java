/*
 * Shows a ClassifyChildBean list as item_gallery cards. Each card binds only the bean's menu
 * image, loaded into a RoundedImageView through Glide with the context given at construction.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.ClassifyChildBean;

import java.util.List;

public class GalleryCardAdapter extends BaseQuickAdapter<ClassifyChildBean, BaseViewHolder> {

    private Context mContext;

    public GalleryCardAdapter(Context context, List<ClassifyChildBean> data) {
        super(R.layout.item_gallery, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyChildBean classifyChildBean) {
        RoundedImageView imageView = baseViewHolder.getView(R.id.iv_video_img);
        // Only the image source from the bean is bound; no request options are applied.
        Glide.with(mContext).load(classifyChildBean.getMenuImg()).into(imageView);
    }
}

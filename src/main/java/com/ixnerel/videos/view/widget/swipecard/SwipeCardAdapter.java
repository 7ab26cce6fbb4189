/*
 * Binds a list of ClassifyChildBean items to item_video rows, showing only each item's menu image.
 */
package com.ixnerel.videos.view.widget.swipecard;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.ClassifyChildBean;

import java.util.List;

public class SwipeCardAdapter extends BaseQuickAdapter<ClassifyChildBean, BaseViewHolder> {

    private Context mContext;

    public SwipeCardAdapter(Context context, List<ClassifyChildBean> data) {
        super(R.layout.item_video, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyChildBean item) {
        ImageView view = helper.getView(R.id.iv_video_img);
        // Glide scopes this load to mContext, so the request's lifetime follows whichever context
        // the caller passed to the constructor.
        Glide.with(mContext).load(item.getMenuImg()).into(view);

    }
}

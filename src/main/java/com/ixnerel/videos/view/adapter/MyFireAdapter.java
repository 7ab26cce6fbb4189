/*
 * Binds MyFireBean items into item_my_fire rows using the BaseQuickAdapter library, and implements
 * LoadMoreModule to turn on that library's load-more support. Each row shows a rounded thumbnail,
 * the name and introduction, hot value and fluctuation with their string prefixes, a duration, and
 * a type label image. The detail button hands the whole bean to the FireDetailClick passed to the
 * constructor.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.MyFireBean;

import java.util.List;

public class MyFireAdapter extends BaseQuickAdapter<MyFireBean, BaseViewHolder> implements LoadMoreModule {
    private FireDetailClick mClick;
    private Context mContext;
    public MyFireAdapter(Context context, List<MyFireBean> myFireBeanList, FireDetailClick fireDetailClick){
        super(R.layout.item_my_fire,myFireBeanList);
        this.mClick = fireDetailClick;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFireBean bean) {
        ImageView ivThumb = holder.getView(R.id.iv_video_img);
        UIUtils.showImageRoundCorner(mContext,ivThumb,bean.getUploadImg(), UIUtils.dip2px(mContext,5));
        holder.setText(R.id.tv_video_name,bean.getName());
        holder.setText(R.id.tv_video_desc,bean.getIntroduction());
        // Both numbers are appended straight after their string-resource prefixes, with no
        // formatting of the value.
        holder.setText(R.id.tv_fire_number,mContext.getString(R.string.fire_index1) + bean.getInputHotValue());
        holder.setText(R.id.tv_fire_wave,mContext.getString(R.string.fire_wave) + bean.getHotValueFluctuate());
        // Empty or null timeLong skips the duration; otherwise the text has to parse as a long, or
        // Long.parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(bean.getTimeLong())) {
            holder.setText(R.id.tv_video_time, DateUtils.stampToMin(Long.parseLong(bean.getTimeLong())));
        }
        // The lambda captures this row's bean, so the callback gets the item itself rather than a
        // position.
        holder.findView(R.id.tv_fire_detail).setOnClickListener( v -> {
            //火热值动态
            mClick.onFireDetailClick(bean);
        });

        //标签
        ImageView ivType = holder.getView(R.id.iv_video_type);
        // The top-right label is loaded through ImageLoaderUtils with the library's own context
        // instead of mContext.
        ImageLoaderUtils.loadImage(getContext(),ivType,bean.getTopRightLabel());

    }

    public interface FireDetailClick{
        void onFireDetailClick(MyFireBean bean);
    }
}

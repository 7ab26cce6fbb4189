/*
 * Binds platform push messages into a load-more capable list row, showing an avatar with a
 * head_default fallback, the message text, a formatted time and a cover image. The createTime
 * string goes through Long.parseLong, so it must hold a decimal integer, or binding throws
 * NumberFormatException.
 */
package com.ixnerel.videos.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.VideoPushMessageBean;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

public class PlatformMessageAdapter
        extends BaseQuickAdapter<VideoPushMessageBean, BaseViewHolder> implements LoadMoreModule {
    public PlatformMessageAdapter(List<VideoPushMessageBean> data) {
        // Every row inflates item_platform_message.
        super(R.layout.item_platform_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPushMessageBean item) {
        // Only the last item in the current data hides its divider; for example, with 10 items,
        // position 9 hides it and 0 to 8 show it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.line_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line_view).setVisibility(View.VISIBLE);
        }
        RoundImageView ivAvatar = helper.getView(R.id.riv_message);
        RoundImageView ivNoticeCover = helper.getView(R.id.riv_msg_cover);
        // The avatar and cover use different RoundImageView types, and only the cover gets a 5
        // border radius.
        ivAvatar.setType(0);
        ivNoticeCover.setType(1);
        //圆角角度
        ivNoticeCover.setBorderRadius(5);
        //头像
        ImageLoaderUtils.loadImage(getContext(), ivAvatar, item.getUserImg(), R.drawable.head_default);
        //内容
        helper.setText(R.id.tv_notice_title, item.getContent());
        //时间
        helper.setText(R.id.tv_time, DateUtils.getTimeShowString(Long.parseLong(item.getCreateTime()), false));
        //封面
        ImageLoaderUtils.loadImage(getContext(), ivNoticeCover, item.getUploadImg());
    }
}

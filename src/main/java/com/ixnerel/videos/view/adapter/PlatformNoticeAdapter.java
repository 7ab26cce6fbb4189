/*
 * Binds platform notices into load-more list rows, showing a title, a round image, an
 * HTML-rendered intro, an unread red dot and a formatted time. createTime is parsed with
 * Long.parseLong, so it must be a decimal integer string.
 */
package com.ixnerel.videos.view.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.PlatformNoticeBean;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

public class PlatformNoticeAdapter
        extends BaseQuickAdapter<PlatformNoticeBean, BaseViewHolder>
        implements LoadMoreModule {
    public PlatformNoticeAdapter(List<PlatformNoticeBean> data) {
        super(R.layout.item_platform_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformNoticeBean item) {
        // The divider is hidden only under the last item; both branches are needed because rows
        // are recycled.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.line_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line_view).setVisibility(View.VISIBLE);
        }
        //标题
        helper.setText(R.id.tv_notice_title, item.getMessageName());
        //图像
        RoundImageView ivNoticeCover = helper.getView(R.id.riv_notice);
        ivNoticeCover.setType(0);
        // The image is loaded into the same riv_notice view that was just configured.
        ImageLoaderUtils.loadImage(getContext(), helper.getView(R.id.riv_notice), item.getMessagePhoto());
        //简介
        TextView tvIntro = helper.getView(R.id.tv_intro);
        // Html.fromHtml turns markup in the content into styled text rather than showing the raw
        // tags.
        tvIntro.setText(Html.fromHtml(item.getContent()));
        //小红点
        ImageView ivRedNotice = helper.getView(R.id.iv_red_notice);
        // A status of exactly "0" hides the red dot; any other value, including null, shows it,
        // since TextUtils.equals accepts nulls.
        if (TextUtils.equals(item.getStatus(), "0")) {
            // INVISIBLE keeps the dot's space, so the row's layout does not shift between read and
            // unread items.
            ivRedNotice.setVisibility(View.INVISIBLE);
        } else ivRedNotice.setVisibility(View.VISIBLE);
        //时间
        helper.setText(R.id.tv_time, DateUtils.getTimeShowString(Long.parseLong(item.getCreateTime()), false));
    }
}

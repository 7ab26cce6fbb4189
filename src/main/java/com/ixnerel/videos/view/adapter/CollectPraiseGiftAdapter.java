/*
 * Binds CollectPraiseSendGiftUserBean entries to item_collection_praise rows of a ranked list with
 * paged loading. Every styled part follows getDisabled(): 1 picks the blue rank badge, golden rank
 * text, enabled gesture icon and enabled card background, and any other value picks the gray
 * variants. Rank and id go through StringUtil.addZeroForNum with a length of 3. Taps on the
 * gesture icon and on the photo go to the base adapter's child-click listener.
 */
package com.ixnerel.videos.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftUserBean;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

/**
 * 点赞的的列表
 */
public class CollectPraiseGiftAdapter extends BaseQuickAdapter<CollectPraiseSendGiftUserBean, BaseViewHolder> implements LoadMoreModule {

    public CollectPraiseGiftAdapter(List<CollectPraiseSendGiftUserBean> dataDTOList) {
        super(R.layout.item_collection_praise, dataDTOList);
        // Both views are registered as child-click views, so the screen can tell a gesture tap
        // from a photo tap by view id.
        this.addChildClickViewIds(R.id.iv_collection_praise, R.id.iv_praise_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectPraiseSendGiftUserBean item) {
        TextView tvRank = helper.getView(R.id.tv_praise_rank);
        tvRank.setBackgroundResource(item.getDisabled() == 1 ? R.drawable.bg_praise_left_blue : R.drawable.bg_praise_left_gray);
        tvRank.setText(StringUtil.addZeroForNum(item.getRanking(), 3));
        tvRank.setTextColor(item.getDisabled() == 1 ? getContext().getResources().getColor(R.color.golden_FFE00A) : getContext().getResources().getColor(R.color.gray_666));
        TextView tvNumber = helper.getView(R.id.tv_user_number);
        // With id 0, the number text is cleared on this bind.
        if (item.getId()!=0){
            // The id is made a string before padding; for id 7 the text is "No." followed by the
            // result for "7" and length 3.
            tvNumber.setText("No." + StringUtil.addZeroForNum(item.getId()+"", 3));
        } else {
            tvNumber.setText("");
        }

        // The gesture icon is made visible on every bind, so a recycled row never keeps it hidden.
        helper.setVisible(R.id.iv_collection_praise, true);

        RoundImageView imageView = helper.getView(R.id.iv_praise_photo);
        imageView.setType(0);
        ImageLoaderUtils.loadImage(getContext(), imageView, item.getUserImg(), R.drawable.head_default);

        ((TextView) helper.getView(R.id.tv_praise_name)).setText(item.getUserName()); //名称
        ((TextView) helper.getView(R.id.tv_collection_number)).setText(String.format(getContext().getString(R.string.collect_praise_count), (item.getLikeNums()))); //人气值
        ((ImageView) helper.getView(R.id.iv_collection_praise)).setImageResource(item.getDisabled() == 1 ? R.drawable.icon_praise_gesture_enable : R.drawable.icon_praise_gesture_disable); //打手势颜色
        ((TextView) helper.getView(R.id.tv_praise_diamonds)).setText("+" + item.getEarnings());

        ((ConstraintLayout) helper.getView(R.id.cl_praise_content)).setBackgroundResource(item.getDisabled() == 1 ? R.drawable.bg_praise_item_enable : R.drawable.bg_praise_item_disable);
    }
}

/*
 * Binds ranked video entries into list rows with a cover, title, intro, hot value, duration and a
 * top-right tag image. The rank shown comes from the row's adapter position, not from the bean, so
 * the data list's order defines the ranking. Square type 1 items also show the uploader's avatar
 * and name. Taps on the add-fire icon are reported through the adapter's child-click mechanism.
 */
package com.ixnerel.videos.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.RankListBean;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankListBean, BaseViewHolder> {

    public RankListAdapter(List<RankListBean> data) {
        super(R.layout.item_rank_list, data);
        // Registering iv_add_fire lets a child-click listener set on this adapter receive taps on
        // that icon.
        addChildClickViewIds(R.id.iv_add_fire);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListBean item) {
        //用户头像圆角
        RoundImageView ivAvator = helper.getView(R.id.riv_user);
        LinearLayout layoutUser = helper.getView(R.id.layout_user);
        // The avatar and cover use different RoundImageView types, and only the cover gets a
        // border radius of 5.
        ivAvator.setType(0);

        //封面圆角
        RoundImageView ivCover = helper.getView(R.id.riv_rank);
        ivCover.setType(1);
        ivCover.setBorderRadius(5);

        //封面
        ImageLoaderUtils.loadImage(getContext(), ivCover, item.getUploadImage());

        //推广鼓励图标
        ImageView ivAddFire = helper.getView(R.id.iv_add_fire);
        // Only a fireButton value of 1 shows the icon, and any other value removes it from the
        // layout.
        if (item.getFireButton() == 1) ivAddFire.setVisibility(View.VISIBLE);
        else ivAddFire.setVisibility(View.GONE);

        //名称
        helper.setText(R.id.tv_video_title, item.getName());

        //简介
        helper.setText(R.id.tv_intro, item.getIntroduction());

        //热力值
        helper.setText(R.id.tv_hot_num, item.getHotValue());

        //排名
        RelativeLayout layoutDefault = helper.getView(R.id.layout_default);
        ImageView ivRank = helper.getView(R.id.iv_rank);
        // The first three positions show medal icons instead of numbers; for example, position 0
        // uses icon_rank_one, while position 4 shows layout_default with the text "5".
        if (helper.getAdapterPosition() < 3) {
            layoutDefault.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            if (helper.getAdapterPosition() == 0) {
                ivRank.setImageResource(R.drawable.icon_rank_one);
            } else if (helper.getAdapterPosition() == 1) {
                ivRank.setImageResource(R.drawable.icon_rank_two);
            } else if (helper.getAdapterPosition() == 2) {
                ivRank.setImageResource(R.drawable.icon_rank_thr);
            }
        } else {
            layoutDefault.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            // Displayed ranks are one-based, so adapter position n shows n + 1.
            helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
        }

        //右上角标记
        ImageLoaderUtils.loadImage(getContext(), helper.getView(R.id.iv_rank_tag), item.getTopRightLabel());

        //时长
        helper.setText(R.id.tv_video_time, DateUtils.stampToMin(item.getVideoTime()));

        // Only squareType 1 shows the user row; the else branch hides it again because recycled
        // rows may still have it visible.
        int squareType = item.getSquareType();
        //广场类型显示
        if (squareType == 1) {
            layoutUser.setVisibility(View.VISIBLE);
            //头像
            ImageLoaderUtils.loadImage(getContext(), ivAvator, item.getUserImg(), R.drawable.head_default);
            //用户名称
            helper.setText(R.id.tv_user_name, item.getUserName());
        } else {
            layoutUser.setVisibility(View.GONE);
        }
    }
}

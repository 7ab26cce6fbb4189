/*
 * Binds CreateProfitRankBean entries to item_create_profit rows with paged loading, showing the
 * rank, the avatar with head_default as fallback, the user name and the earnings after a "+". Rows
 * at layout position 3 and beyond get gray rank text, while the first three keep the rank view's
 * original colors.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.model.bean.bean.CreateProfitRankBean;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

public class CreateRankAdapter extends BaseQuickAdapter<CreateProfitRankBean, BaseViewHolder> implements LoadMoreModule {

    public CreateRankAdapter(Context context, List<CreateProfitRankBean> data) {
        super(R.layout.item_create_profit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateProfitRankBean item) {
        TextView rankView = helper.getView(R.id.tv_create_profit_rank);
        RoundImageView photoView = helper.getView(R.id.riv_create_photo);
        // On the first bind the original color list is stored in the view's tag under its own id,
        // so it survives recycling and can be restored.
        if (rankView.getTag(R.id.tv_create_profit_rank) == null) {
            rankView.setTag(R.id.tv_create_profit_rank, rankView.getTextColors());
        }
        // A view first bound at position 5 stores its inflated colors before it turns gray, so
        // when it is reused at position 1 it gets those colors back.
        if (helper.getLayoutPosition() >= 3) {
            rankView.setTextColor(getContext().getColor(R.color.gray_999999));
        } else {
            rankView.setTextColor((ColorStateList) rankView.getTag(R.id.tv_create_profit_rank));
        }
        TextView nickNameView = helper.getView(R.id.tv_create_profit_name);
        TextView diamondsView = helper.getView(R.id.tv_create_profit_rank_diamonds);

        // The ranking goes through addZeroForNum with a length of 3, as in the other rank lists.
        rankView.setText(StringUtil.addZeroForNum(item.getRanking(),3));

        photoView.setType(0);
        ImageLoaderUtils.loadImage(getContext(),photoView,item.getUserImg(),R.drawable.head_default);

        nickNameView.setText(item.getUserName());

        diamondsView.setText("+"+item.getEarnings());


    }
}

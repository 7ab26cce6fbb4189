/*
 * Fills a row of membership flag cells from VipFlagBean items. For each item, convert sets the
 * description and name texts and sizes the outer layout to a quarter of the screen width. It then
 * colours the cell background and the name text from colour strings carried in the bean.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.model.bean.bean.VipFlagBean;

import java.util.List;

public class VipFlagAdapter extends BaseQuickAdapter<VipFlagBean, BaseViewHolder> {
    private Context mContext;

    public VipFlagAdapter(Context context, List<VipFlagBean> data) {
        super(R.layout.item_vip_flag, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipFlagBean item) {
        baseViewHolder.setText(R.id.tv_vip_flag_desc, item.getDescribe());
        baseViewHolder.setText(R.id.tv_vip_flag_name, item.getVipHotLabel());
        LinearLayout llVipFlag = baseViewHolder.getView(R.id.ll_vip_flag);
        RelativeLayout rlVipFlag = baseViewHolder.getView(R.id.rl_vip_flag);
        int screenWidth = DisplayUtils.getScreenWidth(mContext);

        ViewGroup.LayoutParams layoutParams = llVipFlag.getLayoutParams();
        // Integer division: on a 1080-pixel-wide screen each cell gets 270 pixels, so four cells
        // span the screen.
        layoutParams.width = screenWidth / 4;
        // Color.parseColor throws IllegalArgumentException on an unknown format, so the bean
        // strings must look like "#RRGGBB", "#AARRGGBB" or a known colour name.
        rlVipFlag.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
        TextView tvVipFlagName = baseViewHolder.getView(R.id.tv_vip_flag_name);
        tvVipFlagName.setTextColor(Color.parseColor(item.getNameColor()));
    }
}

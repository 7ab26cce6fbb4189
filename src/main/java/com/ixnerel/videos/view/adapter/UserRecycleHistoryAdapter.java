/*
 * Binds recycle-history records into load-more rows, showing name, invested hot value, hot value
 * change, initial rank, end value, burning days and the update time formatted as yyyy/MM/dd.
 * Appending "" turns each value into text whatever its type.
 */
package com.ixnerel.videos.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.model.bean.bean.UserRecycleHistoryBean;

import java.util.List;

public class UserRecycleHistoryAdapter extends BaseQuickAdapter<UserRecycleHistoryBean, BaseViewHolder>
        implements LoadMoreModule {
    public UserRecycleHistoryAdapter(List<UserRecycleHistoryBean> data) {
        super(R.layout.item_recycle_history, data);
    }

    /**
     * A null initial rank is shown as "/", while the other fields are shown exactly as their
     * string conversion.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserRecycleHistoryBean item) {
        //名称
        helper.setText(R.id.tv_video_name, item.getName());
        //投入热力值
        helper.setText(R.id.tv_fire_value, item.getInputHotValue() + "");
        //热力值波动
        helper.setText(R.id.tv_fire_wave, item.getHotValueFluctuate() + "");
        //最初排名
        helper.setText(R.id.tv_original_value, item.getInitial() == null ? "/" : item.getInitial());
        //结束热力值
        helper.setText(R.id.tv_finish_value, item.getEnd() + "");
        //燃烧天数
        helper.setText(R.id.tv_burning_day, item.getBurningDays() + "");

        //时间
        helper.setText(R.id.tv_video_time, DateUtils.formatByInputFormat(item.getUpdateTime(), "yyyy/MM/dd"));
    }
}

/*
 * Lists FireHistoryBean records in item_fire_detail_list rows. When a row's tv_recycle view is
 * tapped, the whole bean goes to the RecycleClickListener supplied at construction.
 */
package com.ixnerel.videos.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.FireHistoryBean;

import java.util.List;

public class FireDetailAdapter extends BaseQuickAdapter<FireHistoryBean, BaseViewHolder> {
    private RecycleClickListener mListener;

    public interface RecycleClickListener{
        void onRecycleClick(FireHistoryBean fireDetailListBean);
    }

    public FireDetailAdapter(RecycleClickListener recycleClickListener, List<FireHistoryBean> fireDetailListBeans) {
        super(R.layout.item_fire_detail_list, fireDetailListBeans);
        mListener = recycleClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FireHistoryBean fireDetailListBean) {
        // Concatenating with an empty string makes a String, so the CharSequence form of setText
        // is used for these values.
        baseViewHolder.setText(R.id.tv_fire_value, "" + fireDetailListBean.getInputHotValue());
        baseViewHolder.setText(R.id.tv_fire_wave, "" + fireDetailListBean.getHotValueFluctuate());
        // A null start index shows as a slash.
        baseViewHolder.setText(R.id.tv_fire_index, fireDetailListBean.getStartFireIndex() == null ? "/" : fireDetailListBean.getStartFireIndex());
        baseViewHolder.setText(R.id.tv_burning_day, "" + fireDetailListBean.getFireDays());
        // Passes the bean rather than a position, so the receiver needs no index lookup.
        baseViewHolder.getView(R.id.tv_recycle).setOnClickListener(view -> mListener.onRecycleClick(fireDetailListBean));
    }
}

/*
 * Stand-in for BannerViewPager 3.1.x (com.github.zhpanvip:BannerViewPager, not served by any
 * registry here): the view holder of one banner page.
 */
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one page's view; subclasses fill it in bindData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Shows data on this page; position is the data's index, pageSize the number of pages. */
    public abstract void bindData(T data, int position, int pageSize);

    /** A view of this page by id. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }
}

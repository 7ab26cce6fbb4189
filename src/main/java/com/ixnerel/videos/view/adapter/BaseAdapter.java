/*
 * Generic RecyclerView adapter base. Subclasses create holders through newHolder, and each new
 * holder receives the adapter's item-click listener. Binding passes the item and its position to
 * BaseHolder.setData, which calls the holder's refresh.
 */
package com.ixnerel.videos.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;
    public int loadState = LOADING_COMPLETE;//上拉加载状态

    protected abstract BaseHolder<T> newHolder(ViewGroup parent, int viewType);

    private List<T> mData;
    private BaseHolder.OnItemClickListener onItemClickListener;

    public BaseAdapter(List<T> data) {
        this.mData = data;
    }

    public void setOnItemClickListener(BaseHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseHolder<T> holder = newHolder(viewGroup, viewType);
        // The listener is copied into each holder when it is created, so setOnItemClickListener
        // must be called before holders are created for them to get it.
        holder.onItemClickListener(onItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> tBaseHolder, int position) {
        tBaseHolder.setData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            // A null list and an empty list both give a count of 0.
            return mData.isEmpty() ? 0 : mData.size();
        }
    }
}

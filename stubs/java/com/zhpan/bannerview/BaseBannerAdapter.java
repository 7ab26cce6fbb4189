/*
 * Stand-in for BannerViewPager 3.1.x (com.github.zhpanvip:BannerViewPager, not served by any
 * registry here): the adapter that makes the banner's pages, a RecyclerView adapter for ViewPager2.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per data item: the page is inflated from getLayoutId, wrapped by createViewHolder and
 * filled by onBind. A tap on a page is passed to the banner's page click listener.
 */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private final List<T> mData = new ArrayList<>();
    private BannerViewPager.OnPageClickListener mPageClickListener;

    public BaseBannerAdapter() {
    }

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType);

    public abstract int getLayoutId(int viewType);

    List<T> getData() {
        return mData;
    }

    void setData(List<? extends T> data) {
        // Copied first: the caller may pass the very list this adapter was given before.
        List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        mData.clear();
        mData.addAll(copy);
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        mPageClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 requires every page to fill it.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(params);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        onBind(holder, mData.get(position), position, mData.size());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (mPageClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mPageClickListener.onPageClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}

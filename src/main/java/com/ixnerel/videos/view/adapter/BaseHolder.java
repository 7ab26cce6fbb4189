/*
 * Base view holder that binds ButterKnife fields in its constructor and makes the whole item view
 * its own click handler. setData and setLoadStatus store their values and then call the subclass's
 * refresh. Item clicks go to an OnItemClickListener with the layout position, and a click less
 * than 900 ms after the last accepted one is dropped.
 */
package com.ixnerel.videos.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.Calendar;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Milliseconds; a click is accepted only when more than this has passed since the last
     * accepted click.
     */
    private static final int MIN_CLICK_DELAY_TIME = 900;
    private long lastClickTime = 0;

    protected T mData;
    protected int mLoadStatus;
    protected int mPosition;

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        //给item添加点击事件
        itemView.setOnClickListener(this);

    }

    //子类自己去刷新
    public abstract void refresh();

    public void setData(T data, int position) {
        mData = data;
        mPosition = position;
        //如果子类需要用data直接用就行
        refresh();
    }

    /**
     * Stores the status and redraws through refresh; the stored item is not changed.
     */
    public void setLoadStatus(int status) {
        mLoadStatus = status;
        refresh();
    }

    //使用者：子类实现信号传递
    public interface OnItemClickListener {
        public void onRecyclerViewItemClick(View v, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void onItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            long nowTime = Calendar.getInstance().getTimeInMillis();
            //防止连击
            if (nowTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = nowTime;
                //重写接口回传数据
                mOnItemClickListener.onRecyclerViewItemClick(v, this.getLayoutPosition());
            }
        }
    }
}

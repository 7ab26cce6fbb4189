package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position, so a screen can fade or colour its
 * title bar as the content moves under it.
 */
public class TransparentScrollView extends ScrollView {

    public interface OnScrollListener {
        /**
         * @param scrollY the new vertical scroll position, in pixels
         */
        void onScroll(int scrollY);
    }

    private OnScrollListener mScrollListener;

    public TransparentScrollView(Context context) {
        this(context, null);
    }

    public TransparentScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public TransparentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScroll(t);
        }
    }
}

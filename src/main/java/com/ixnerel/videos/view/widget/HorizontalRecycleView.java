package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView placed inside vertical scrolling parents (scroll views, pagers,
 * lists): once a drag turns out to be horizontal it keeps its parents from taking it, and a
 * vertical drag is handed back to them.
 */
public class HorizontalRecycleView extends RecyclerView {

    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public HorizontalRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dy > mTouchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (dx > mTouchSlop) {
                    // At either end of the list the parent may take the drag (e.g. a pager).
                    boolean towardsStart = ev.getX() > mDownX;
                    boolean canScroll = canScrollHorizontally(towardsStart ? -1 : 1);
                    getParent().requestDisallowInterceptTouchEvent(canScroll);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

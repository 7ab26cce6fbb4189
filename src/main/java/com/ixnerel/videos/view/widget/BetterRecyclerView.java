/*
 * Records where the active pointer went down, then compares each move against that point before
 * letting the list take the gesture. While no drag is under way, a move is intercepted only when
 * the finger has passed the touch slop along an axis the layout manager scrolls and that axis
 * dominates the movement. Down and pointer-down events set the start point and pointer id, and
 * every other event goes to the normal RecyclerView handling. A list that scrolls one way
 * therefore leaves drags along the other axis to its children.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that takes a drag from its children only when the drag runs along its own
 * scroll direction, so horizontal lists and banners inside a vertical list (or the reverse) keep
 * their own swipes.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Id of the pointer whose movement is measured; -1 until the first down event arrives.
     */
    private int mScrollPointerId = -1;
    private int mInitialTouchX;
    private int mInitialTouchY;
    private final int mTouchSlop;

    public BetterRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BetterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                // Down and move coordinates are rounded the same way, after adding half a pixel,
                // so the differences computed on move are consistent.
                mInitialTouchX = Math.round(e.getX() + 0.5f);
                mInitialTouchY = Math.round(e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = Math.round(e.getX(actionIndex) + 0.5f);
                mInitialTouchY = Math.round(e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(mScrollPointerId);
                // The tracked pointer is absent from this event, so there is nothing to compare
                // against and the child keeps the gesture.
                if (index < 0) {
                    return false;
                }
                int x = Math.round(e.getX(index) + 0.5f);
                int y = Math.round(e.getY(index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    int dx = x - mInitialTouchX;
                    int dy = y - mInitialTouchY;
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // Example with slop 8 in a vertical-only list: dx 20 and dy 12 fail both
                    // tests, because horizontal scrolling is off and |dy| is below |dx|. dx 3 and
                    // dy 12 pass the vertical test.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Even when the angle qualifies, the base RecyclerView still decides whether
                    // to take the event.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                // A drag already in progress, or a missing layout manager, gets the default
                // handling.
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}

package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls itself slowly, like a ticker (the prize winners of the sign-in screen).
 * With looping on it jumps back to the first item once the end is reached; touches can be turned
 * off so a finger does not stop it.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * Pixels moved on each step.
     */
    private static final int STEP_PX = 2;

    private long mInterval = 20;
    private boolean mReverse;
    private boolean mRunning;
    private boolean mCanTouch = true;
    private boolean mLoopEnabled;

    private final Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            int direction = mReverse ? -1 : 1;
            if (canScroll(direction)) {
                scrollBy(dx(direction), dy(direction));
            } else if (mLoopEnabled && getAdapter() != null && getAdapter().getItemCount() > 0) {
                scrollToPosition(mReverse ? getAdapter().getItemCount() - 1 : 0);
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoPollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts scrolling: one small step every intervalMillis milliseconds, towards the end of the
     * list, or towards its start when reverse is true. Calling it again restarts with the new
     * values.
     */
    public void openAutoScroll(int intervalMillis, boolean reverse) {
        mInterval = Math.max(1, intervalMillis);
        mReverse = reverse;
        stopAutoScroll();
        mRunning = true;
        postDelayed(mPollTask, mInterval);
    }

    private void stopAutoScroll() {
        mRunning = false;
        removeCallbacks(mPollTask);
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        mLoopEnabled = loopEnabled;
    }

    private boolean canScroll(int direction) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        return layoutManager.canScrollHorizontally()
                ? canScrollHorizontally(direction) : canScrollVertically(direction);
    }

    private int dx(int direction) {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager != null && layoutManager.canScrollHorizontally() ? direction * STEP_PX : 0;
    }

    private int dy(int direction) {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager != null && layoutManager.canScrollHorizontally() ? 0 : direction * STEP_PX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !mCanTouch || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !mCanTouch || super.onTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mPollTask);
            postDelayed(mPollTask, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPollTask);
        super.onDetachedFromWindow();
    }
}

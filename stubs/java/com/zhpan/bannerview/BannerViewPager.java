/*
 * Stand-in for BannerViewPager 3.1.x (com.github.zhpanvip:BannerViewPager, not served by any
 * registry here): a banner built on androidx ViewPager2, with auto-play, a slider indicator and
 * page clicks.
 */
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewGroup showing one page per data item through a {@link BaseBannerAdapter}. Configure it
 * with the fluent setters, then call create(); refreshData replaces the pages later. With
 * auto-play on and more than one page, it moves to the next page every interval while it is
 * attached, not touched and (if a lifecycle is given) resumed; after the last page it goes back
 * to the first.
 */
public class BannerViewPager<T> extends FrameLayout {

    /** Indicator gravity: 2 puts the indicator at the start, 4 at the end, anything else centres it. */
    private static final int INDICATOR_START = 2;
    private static final int INDICATOR_END = 4;

    private final ViewPager2 mViewPager;
    private final IndicatorView mIndicator;
    private final List<ViewPager2.OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private BaseBannerAdapter<T, ?> mAdapter;
    private OnPageClickListener mPageClickListener;
    private boolean mAutoPlay;
    private int mInterval = 3000;
    private int mScrollDuration;
    private boolean mCreated;
    private boolean mResumed = true;
    private boolean mTouching;
    private boolean mSelectedSinceRefresh;
    private Lifecycle mLifecycle;
    private ValueAnimator mScrollAnimator;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = getPageCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= count) {
                    mViewPager.setCurrentItem(0, true);
                } else {
                    scrollToNext(next);
                }
            }
            scheduleAutoPlay();
        }
    };

    private final LifecycleEventObserver mLifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                mResumed = true;
                scheduleAutoPlay();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                mResumed = false;
                stopLoop();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
                source.getLifecycle().removeObserver(this);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new IndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int margin = dp(10);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(mIndicator, indicatorParams);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mSelectedSinceRefresh = true;
                mIndicator.setCurrent(position);
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (autoPlay) {
            scheduleAutoPlay();
        } else {
            stopLoop();
        }
        return this;
    }

    /** How long (ms) an auto-play step to the next page takes; 0 keeps ViewPager2's own speed. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
        return this;
    }

    /** Time (ms) between auto-play steps. */
    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** {@link ViewPager2#ORIENTATION_HORIZONTAL} or {@link ViewPager2#ORIENTATION_VERTICAL}. */
    public BannerViewPager<T> setOrientation(int orientation) {
        mViewPager.setOrientation(orientation);
        return this;
    }

    /** Auto-play pauses while the lifecycle is paused and stops for good when it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (mLifecycle != null) {
            mLifecycle.removeObserver(mLifecycleObserver);
        }
        mLifecycle = lifecycle;
        if (lifecycle != null) {
            mResumed = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            lifecycle.addObserver(mLifecycleObserver);
        }
        return this;
    }

    /** 0 draws round dots; any other style draws rounded bars. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        mIndicator.style = style;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        mIndicator.radius = radius;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        mIndicator.gap = gap;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mIndicator.normalWidth = normalWidth;
        mIndicator.checkedWidth = checkedWidth;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicator.normalColor = normalColor;
        mIndicator.checkedColor = checkedColor;
        mIndicator.invalidate();
        return this;
    }

    /** 2: at the start, 4: at the end, anything else: centred; always at the bottom. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        int horizontal = Gravity.CENTER_HORIZONTAL;
        if (gravity == INDICATOR_START) {
            horizontal = Gravity.START;
        } else if (gravity == INDICATOR_END) {
            horizontal = Gravity.END;
        }
        params.gravity = Gravity.BOTTOM | horizontal;
        mIndicator.setLayoutParams(params);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mIndicator.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setPageClickListener(listener);
        }
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T, ?> adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setPageClickListener(mPageClickListener);
        }
        if (mCreated) {
            mViewPager.setAdapter(adapter);
            onDataChanged();
        }
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        return this;
    }

    /** Shows the adapter's pages; the adapter must have been set. */
    public void create() {
        create(mAdapter == null ? null : new ArrayList<T>(mAdapter.getData()));
    }

    /** Shows one page per item of data; the adapter must have been set. */
    public void create(List<T> data) {
        if (mAdapter == null) {
            throw new IllegalArgumentException("You must set adapter for BannerViewPager");
        }
        mAdapter.setData(data);
        mCreated = true;
        mViewPager.setAdapter(mAdapter);
        onDataChanged();
    }

    /** Replaces the pages with data and goes back to the first page. */
    public void refreshData(List<T> data) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(data);
        if (!mCreated) {
            create(new ArrayList<T>(mAdapter.getData()));
            return;
        }
        mAdapter.notifyDataSetChanged();
        onDataChanged();
    }

    private void stopLoop() {
        removeCallbacks(mAutoPlayTask);
    }

    /**
     * Back to the first page; the page callbacks hear about the selected page even when
     * ViewPager2 itself reports no change (it was already on page 0).
     */
    private void onDataChanged() {
        stopLoop();
        int count = getPageCount();
        mIndicator.setPageCount(count);
        mSelectedSinceRefresh = false;
        if (count > 0) {
            mViewPager.setCurrentItem(0, false);
        }
        mIndicator.setCurrent(mViewPager.getCurrentItem());
        post(new Runnable() {
            @Override
            public void run() {
                if (!mSelectedSinceRefresh && getPageCount() > 0) {
                    int current = mViewPager.getCurrentItem();
                    mIndicator.setCurrent(current);
                    for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                        callback.onPageSelected(current);
                    }
                }
            }
        });
        scheduleAutoPlay();
    }

    private int getPageCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    private void scheduleAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && mCreated && mResumed && !mTouching && isAttachedToWindow()
                && getPageCount() > 1) {
            postDelayed(mAutoPlayTask, mInterval);
        }
    }

    /** One page on, taking mScrollDuration ms when one is set (through a fake drag). */
    private void scrollToNext(int next) {
        int distance = mViewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
                ? mViewPager.getWidth() : mViewPager.getHeight();
        if (mScrollDuration <= 0 || distance <= 0 || mViewPager.isFakeDragging()
                || !mViewPager.beginFakeDrag()) {
            mViewPager.setCurrentItem(next, true);
            return;
        }
        final int[] dragged = {0};
        mScrollAnimator = ValueAnimator.ofInt(0, distance);
        mScrollAnimator.setDuration(mScrollDuration);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (mViewPager.isFakeDragging()) {
                    mViewPager.fakeDragBy(-(value - dragged[0]));
                }
                dragged[0] = value;
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mViewPager.isFakeDragging()) {
                    mViewPager.endFakeDrag();
                }
            }
        });
        mScrollAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            scheduleAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Called with the index of the tapped page.
     */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    /** A row of sliders, the current page's one drawn in the checked colour and width. */
    private static final class IndicatorView extends View {

        int style;
        int radius;
        int gap;
        int normalWidth = -1;
        int checkedWidth = -1;
        int normalColor = 0x80FFFFFF;
        int checkedColor = 0xFFFFFFFF;
        private int mCount;
        private int mCurrent;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();

        IndicatorView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            radius = Math.round(4 * density);
            gap = Math.round(6 * density);
        }

        void setPageCount(int count) {
            mCount = count;
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            mCurrent = current;
            invalidate();
        }

        private int widthOf(int index) {
            int w = index == mCurrent ? checkedWidth : normalWidth;
            return w >= 0 ? w : radius * 2;
        }

        private int sliderHeight() {
            return style == 0 ? Math.max(radius * 2, Math.max(normalWidth, checkedWidth)) : radius * 2;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (mCount <= 1) {
                setMeasuredDimension(0, 0);
                return;
            }
            int maxWidth = Math.max(normalWidth >= 0 ? normalWidth : radius * 2,
                    checkedWidth >= 0 ? checkedWidth : radius * 2);
            int width = (mCount - 1) * (normalWidth >= 0 ? normalWidth : radius * 2) + maxWidth
                    + (mCount - 1) * gap;
            setMeasuredDimension(width, sliderHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mCount <= 1) {
                return;
            }
            float left = 0;
            float height = getHeight();
            for (int i = 0; i < mCount; i++) {
                int w = widthOf(i);
                mPaint.setColor(i == mCurrent ? checkedColor : normalColor);
                if (style == 0) {
                    float r = Math.max(w, radius * 2) / 2f;
                    canvas.drawCircle(left + w / 2f, height / 2f, Math.min(r, height / 2f), mPaint);
                } else {
                    mRect.set(left, 0, left + w, height);
                    canvas.drawRoundRect(mRect, height / 2f, height / 2f, mPaint);
                }
                left += w + gap;
            }
        }
    }
}

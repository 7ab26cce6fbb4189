/*
 * Single-line text view that, once startScroll runs, waits three seconds, then animates a 400 ms
 * slide to the next text in its list, looping back to the first. The posted task starts a value
 * animator whose fraction drives onDraw, which draws the current text shifted up and the next one
 * below it. When the animator ends, it advances the index and posts the task again. stopScroll and
 * detaching cancel the pending task and animation; attaching resumes them if scrolling was on.
 */
package com.ixnerel.videos.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text that cycles through a list of texts (the home search box's hot words): every
 * few seconds the current text slides up and out while the next one slides in from below.
 * getCurTextContent tells which text is showing. With no list set it shows its own text or hint.
 */
public class ScrollTextView extends AppCompatTextView {

    private static final long SHOW_MILLIS = 3000;
    private static final long SLIDE_MILLIS = 400;

    private final List<SpannableString> mTexts = new ArrayList<>();
    /**
     * Index of the text now showing; reads take it modulo the list size.
     */
    private int mCurrent;
    /**
     * 0 while resting, rising to 1 during a slide; onDraw turns it into a vertical offset.
     */
    private float mSlideFraction;
    private boolean mScrolling;
    private ValueAnimator mAnimator;

    private final Runnable mNextTask = new Runnable() {
        @Override
        public void run() {
            if (!mScrolling) {
                return;
            }
            // With fewer than two texts there is nothing to slide to, so the task only checks
            // again after another SHOW_MILLIS.
            if (mTexts.size() < 2) {
                postDelayed(mNextTask, SHOW_MILLIS);
                return;
            }
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(SLIDE_MILLIS);
            mAnimator.addUpdateListener(animation -> {
                mSlideFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean mCancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    // cancel also triggers onAnimationEnd, so this flag stops a cancelled slide
                    // from advancing the index.
                    mCancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The empty check avoids a modulo by zero if the list was cleared during the
                    // slide.
                    if (mCancelled || mTexts.isEmpty()) {
                        return;
                    }
                    mSlideFraction = 0f;
                    // Wraps round: with three texts, index 2 goes back to 0.
                    mCurrent = (mCurrent + 1) % mTexts.size();
                    invalidate();
                    if (mScrolling) {
                        postDelayed(mNextTask, SHOW_MILLIS);
                    }
                }
            });
            mAnimator.start();
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    /**
     * Replaces the texts and shows the first one; a running scroll goes on with the new list.
     */
    public void setList(List<SpannableString> texts) {
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        mCurrent = 0;
        mSlideFraction = 0f;
        invalidate();
    }

    public void setShowTextColor(int color) {
        setTextColor(color);
        invalidate();
    }

    /**
     * The text showing now, or "" when there is none.
     */
    public String getCurTextContent() {
        if (mTexts.isEmpty()) {
            return "";
        }
        return mTexts.get(mCurrent % mTexts.size()).toString();
    }

    public void startScroll() {
        // Cancels any pending task and running slide first so only one chain of tasks is ever
        // running.
        stopScroll();
        mScrolling = true;
        postDelayed(mNextTask, SHOW_MILLIS);
    }

    public void stopScroll() {
        mScrolling = false;
        removeCallbacks(mNextTask);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mSlideFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTexts.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // The text is painted by hand with the view's paint, so the current text colour is applied
        // to it on each draw.
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
        int height = getHeight();
        float available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the font's ascent-to-descent height in the padded area; ascent is negative, so
        // subtracting it moves down to the baseline.
        float baseline = getCompoundPaddingTop()
                + (height - getCompoundPaddingTop() - getCompoundPaddingBottom() - (metrics.descent - metrics.ascent)) / 2f
                - metrics.ascent;
        float x = getCompoundPaddingLeft() + getScrollX();
        // For example, a 40 px tall view halfway through a slide gives offset 20: the current text
        // sits 20 px higher and the next one 20 px below its resting place.
        float offset = mSlideFraction * height;

        int save = canvas.save();
        // Clips to the padded width and the full height so text slid above or below the view is
        // cut off.
        canvas.clipRect(getScrollX() + getCompoundPaddingLeft(), getScrollY(),
                getScrollX() + getWidth() - getCompoundPaddingRight(), getScrollY() + height);
        drawText(canvas, mTexts.get(mCurrent % mTexts.size()), x, baseline - offset, available, paint);
        if (mSlideFraction > 0f) {
            int next = (mCurrent + 1) % mTexts.size();
            drawText(canvas, mTexts.get(next), x, baseline + height - offset, available, paint);
        }
        canvas.restoreToCount(save);
    }

    private void drawText(Canvas canvas, CharSequence text, float x, float baseline, float available, TextPaint paint) {
        // Cuts each text to the available width with an ellipsis; max keeps the width from going
        // negative on a narrow view.
        CharSequence shown = TextUtils.ellipsize(text, paint, Math.max(0, available), TextUtils.TruncateAt.END);
        canvas.drawText(shown, 0, shown.length(), x, baseline, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the task but left mScrolling on, so a reattached view restarts its
        // wait here.
        if (mScrolling) {
            removeCallbacks(mNextTask);
            postDelayed(mNextTask, SHOW_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextTask);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mSlideFraction = 0f;
        super.onDetachedFromWindow();
    }
}

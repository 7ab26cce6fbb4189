/*
 * Draws a round countdown around its own text and drives it with one Runnable posted on the view.
 * start resets the progress and posts the task. Each step moves the value by one in the chosen
 * direction, redraws, reports the value to the listener and reposts itself until 0 or 100 is
 * reached. stop, pausing and detaching all remove the pending task. The mRunning and mPaused flags
 * decide whether resuming or reattaching posts it again. Colors and widths are plain fields read
 * on every draw.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A round countdown: a filled inner circle with the view's text in it, an outline ring, and an
 * arc that grows (COUNT) or shrinks (COUNT_BACK) over timeMillis. The progress runs 0–100 and is
 * reported to the listener on each step; pauseProgress(true) halts it where it is and
 * pauseProgress(false) carries on.
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public enum ProgressType {
        /**
         * The arc grows from 0 to 100.
         */
        COUNT,
        /**
         * The arc shrinks from 100 to 0.
         */
        COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        /**
         * @param what     the id given to setCountdownProgressListener
         * @param progress 0–100
         */
        void onProgress(int what, int progress);
    }

    /**
     * Number of steps in one run; the run's total time is split into this many equal steps.
     */
    private static final int STEPS = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private int mOutLineColor = Color.BLACK;
    private int mOutLineWidth = 2;
    private int mInCircleColor = Color.TRANSPARENT;
    private int mProgressLineColor = Color.BLUE;
    private int mProgressLineWidth = 8;

    private ProgressType mProgressType = ProgressType.COUNT;
    private long mTimeMillis = 3000;
    /**
     * Kept within 0..STEPS by the clamp in the task.
     */
    private int mProgress;
    private boolean mRunning;
    private boolean mPaused;

    private int mListenerWhat;
    private OnCountdownProgressListener mListener;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            // Removes any other pending copy so only one chain of steps runs at a time.
            removeCallbacks(this);
            if (!mRunning || mPaused) {
                return;
            }
            if (mProgressType == ProgressType.COUNT) {
                mProgress++;
            } else {
                mProgress--;
            }
            // Finished is judged before clamping, so the step that reaches 0 or 100 ends the run.
            boolean finished = mProgress <= 0 || mProgress >= STEPS;
            mProgress = Math.max(0, Math.min(STEPS, mProgress));
            invalidate();
            if (finished) {
                mRunning = false;
            } else {
                postDelayed(this, stepMillis());
            }
            // The listener also receives the final 0 or 100, after mRunning has already been
            // cleared.
            if (mListener != null) {
                mListener.onProgress(mListenerWhat, mProgress);
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Field initializers have run by this point, so the default COUNT type sets progress to 0.
        resetProgress();
    }

    public void setOutLineColor(int color) {
        mOutLineColor = color;
        invalidate();
    }

    public void setOutLineWidth(int width) {
        mOutLineWidth = width;
        invalidate();
    }

    public void setInCircleColor(int color) {
        mInCircleColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressLineColor = color;
        invalidate();
    }

    public void setProgressLineWidth(int width) {
        mProgressLineWidth = width;
        invalidate();
    }

    public void setProgressType(ProgressType progressType) {
        mProgressType = progressType;
        // A run in progress is not stopped; it continues from the reset value in the new
        // direction.
        resetProgress();
        invalidate();
    }

    /**
     * Total duration of one run, in milliseconds.
     */
    public void setTimeMillis(long timeMillis) {
        // Read through stepMillis each time a step is posted, so a change applies from the next
        // step.
        mTimeMillis = timeMillis;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        mListenerWhat = what;
        mListener = listener;
    }

    /**
     * Starts a run from the beginning (0 for COUNT, 100 for COUNT_BACK).
     */
    public void start() {
        stop();
        resetProgress();
        mRunning = true;
        mPaused = false;
        postDelayed(mProgressTask, stepMillis());
    }

    /**
     * Ends the current run; the arc stays as it is.
     */
    public void stop() {
        mRunning = false;
        removeCallbacks(mProgressTask);
    }

    public void pauseProgress(boolean pause) {
        // Repeating the current state is ignored; resuming waits one full step before the arc
        // moves.
        if (mPaused == pause) {
            return;
        }
        mPaused = pause;
        removeCallbacks(mProgressTask);
        if (!pause && mRunning) {
            postDelayed(mProgressTask, stepMillis());
        }
    }

    private void resetProgress() {
        mProgress = mProgressType == ProgressType.COUNT ? 0 : STEPS;
    }

    private long stepMillis() {
        // Example: 3000 ms gives 30 ms per step. Anything under 100 ms divides down to 0 and is
        // raised to 1.
        return Math.max(1, mTimeMillis / STEPS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Squares the view on its larger measured side, e.g. 120 by 60 becomes 120 by 120.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outerRadius = size / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mInCircleColor);
        // The fill radius stops at the inner edge of the outline. The outline's stroke is centred
        // at outerRadius minus half its width, so it spans from outerRadius minus the width up to
        // outerRadius.
        canvas.drawCircle(cx, cy, outerRadius - mOutLineWidth, mPaint);

        if (mOutLineWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mOutLineWidth);
            mPaint.setColor(mOutLineColor);
            canvas.drawCircle(cx, cy, outerRadius - mOutLineWidth / 2f, mPaint);
        }

        // Text is drawn after the circles and before the arc, so it sits on the fill and under the
        // progress line.
        super.onDraw(canvas);

        // Insetting by half the stroke width keeps the arc's stroke inside the view's bounds.
        float inset = mProgressLineWidth / 2f;
        mArcRect.set(cx - outerRadius + inset, cy - outerRadius + inset,
                cx + outerRadius - inset, cy + outerRadius - inset);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mProgressLineWidth);
        mPaint.setColor(mProgressLineColor);
        // The arc starts at 12 o'clock and sweeps clockwise: progress 25 gives a 90 degree arc
        // ending at 3 o'clock.
        canvas.drawArc(mArcRect, -90, 360f * mProgress / STEPS, false, mPaint);
        // The paint is shared with the circles, so the round cap is reset before the next frame
        // draws them.
        mPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching only removed the callback and left mRunning set, so an unpaused run picks up
        // again here.
        if (mRunning && !mPaused) {
            removeCallbacks(mProgressTask);
            postDelayed(mProgressTask, stepMillis());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mProgressTask);
        super.onDetachedFromWindow();
    }
}

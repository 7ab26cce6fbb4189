/*
 * Draws a two-state switch itself, with no images: onMeasure asks for 48 by 28 dp plus padding,
 * and onDraw paints the track in a colour blended between off and on by mPosition and slides the
 * knob along the track by the same value. mChecked holds the logical state and mPosition only the
 * drawn one. A tap reaches performClick, which flips mChecked at once and animates mPosition
 * toward it; setChecked moves both straight away. No listener is told of a change, so callers read
 * isChecked.
 */
package com.ixnerel.videos.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch (the "default address" switch): a rounded track that turns orange when on,
 * with a white knob sliding to the right. A tap flips it; setChecked sets it without animation.
 */
public class SwitchButton extends View {

    private static final int ON_COLOR = Color.parseColor("#FF5A14");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");
    private static final long ANIMATION_MILLIS = 200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private boolean mChecked;
    /**
     * Knob position: 0 at the left (off) to 1 at the right (on).
     */
    private float mPosition;
    private ValueAnimator mAnimator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // toggle runs before super.performClick, so an OnClickListener already sees the new
        // isChecked value.
        toggle();
        return super.performClick();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Cancelling stops a running tap animation from later overwriting mPosition with a midway
        // value after the jump.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mChecked = checked;
        mPosition = checked ? 1f : 0f;
        invalidate();
    }

    private void toggle() {
        mChecked = !mChecked;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The animation starts from the current mPosition, not from 0 or 1, so a second tap
        // mid-animation reverses from where the knob is.
        mAnimator = ValueAnimator.ofFloat(mPosition, mChecked ? 1f : 0f);
        mAnimator.setDuration(ANIMATION_MILLIS);
        mAnimator.addUpdateListener(animation -> {
            mPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 with no padding this asks for 96 by 56 px; resolveSize keeps that unless
        // the parent's spec limits it.
        int width = (int) (48 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Padding that leaves no area skips drawing, which also keeps the radius below from going
        // zero or negative.
        if (right <= left || height <= 0) {
            return;
        }
        float radius = height / 2f;
        mTrack.set(left, top, right, bottom);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(blend(OFF_COLOR, ON_COLOR, mPosition));
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);

        // The knob is inset by 8% of the height: at height 56 the inset is 4.48 and the knob
        // radius 23.52 against a track radius of 28.
        float inset = height * 0.08f;
        float knobRadius = radius - inset;
        // The knob centre runs from left + radius to right - radius; on a 96 by 56 track at
        // mPosition 0.5 it sits at 28 + 40 * 0.5 = 48.
        float knobX = left + radius + (right - left - 2 * radius) * mPosition;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, top + radius, knobRadius, mPaint);
    }

    /**
     * Interpolates each channel linearly and truncates: fraction 0 gives from, 1 gives to.
     */
    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}

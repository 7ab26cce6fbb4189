/*
 * Lets a SeekBar's integer progress stand for a float value with two decimals: the base bar runs
 * from 0 to 10000 and the value is that progress divided by 100. init installs the bar's own base
 * listener once and forwards every base event to an optional outside listener, while value changes
 * go to the OnProgressChangeListener. onMeasure adds room above the track for the tip, and onDraw
 * paints a rounded box holding the value, to one decimal, centred over the thumb.
 */
package com.ixnerel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import java.util.Locale;

/**
 * A slider over 0 to 100 with fractional steps that shows its value in a tip above the thumb.
 * Every change, by dragging or by {@link #setSelectProgress(float)}, is reported to the
 * {@link OnProgressChangeListener} with the new value and the tip's width in pixels.
 */
public class NumTipSeekBar extends SeekBar {

    public interface OnProgressChangeListener {
        void onChange(float progress, int tipWidth);
    }

    public static final float MAX_PROGRESS = 100f;
    /**
     * Integer steps per unit of value: max becomes 10000, so a drag moves the value in steps of
     * 0.01.
     */
    private static final int SCALE = 100;
    private static final float DEFAULT_PROGRESS = 50f;

    /**
     * The value itself, not rounded to the bar's steps: after setSelectProgress(37.456) it stays
     * 37.456 while the thumb sits at 3746 of 10000 and the tip reads 37.5.
     */
    private float mSelectProgress = DEFAULT_PROGRESS;
    private OnProgressChangeListener mProgressListener;
    private OnSeekBarChangeListener mSeekBarListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final RectF mTipRect = new RectF();
    private float mTipPadding;
    private float mTipGap;

    public NumTipSeekBar(Context context) {
        super(context);
        init();
    }

    public NumTipSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumTipSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTipPaint.setColor(0x99000000);
        mTipPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mTipGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The max is set before the first progress; otherwise the base bar would clamp 5000
        // against its default max of 100.
        setMax((int) (MAX_PROGRESS * SCALE));
        super.setProgress(Math.round(mSelectProgress * SCALE));
        // Goes through super because the override below only stores the outside listener; this
        // inner listener stays for the bar's whole life.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the value here. setSelectProgress also moves the base bar,
                // which calls back with fromUser false, and reports on its own, so each change is
                // reported once.
                if (fromUser) {
                    mSelectProgress = progress / (float) SCALE;
                    notifyChange();
                }
                if (mSeekBarListener != null) {
                    mSeekBarListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mSeekBarListener != null) {
                    mSeekBarListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mSeekBarListener != null) {
                    mSeekBarListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * A listener of the plain SeekBar events, called besides this bar's own handling.
     */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mSeekBarListener = listener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mProgressListener = listener;
    }

    public float getSelectProgress() {
        return mSelectProgress;
    }

    /**
     * Moves the thumb to the value, kept within 0 to 100, and reports it to the listener.
     */
    public void setSelectProgress(float progress) {
        if (Float.isNaN(progress)) {
            return;
        }
        // Infinities clamp to 0 or 100; NaN is turned away above because Math.min and Math.max
        // would carry it through.
        mSelectProgress = Math.max(0f, Math.min(MAX_PROGRESS, progress));
        super.setProgress(Math.round(mSelectProgress * SCALE));
        notifyChange();
        invalidate();
    }

    private void notifyChange() {
        if (mProgressListener != null) {
            mProgressListener.onChange(mSelectProgress, getTipWidth());
        }
    }

    private String tipText() {
        return String.format(Locale.US, "%.1f", mSelectProgress);
    }

    /**
     * The formatted text's bounds width plus padding on both sides, rounded up; it is measured at
     * the moment of each call and depends on the current text.
     */
    private int getTipWidth() {
        String text = tipText();
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        return (int) Math.ceil(mTextBounds.width() + 2 * mTipPadding);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Font height plus padding above and below and the gap to the thumb, rounded up.
        int tipHeight = (int) Math.ceil(fm.descent - fm.ascent + 2 * mTipPadding + mTipGap);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height is kept as given; otherwise the tip's height is added to the base bar's
        // height and, under AT_MOST, capped by the parent's limit.
        if (mode != MeasureSpec.EXACTLY) {
            int height = getMeasuredHeight() + tipHeight;
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable thumb = getThumb();
        float centerX;
        float top;
        if (thumb != null) {
            Rect bounds = thumb.getBounds();
            // The thumb's bounds are relative to the origin the bar draws its thumb at, shifted by
            // left padding minus thumb offset and by top padding, so the same shifts map them to
            // view coordinates.
            centerX = getPaddingLeft() - getThumbOffset() + bounds.exactCenterX();
            top = getPaddingTop() + bounds.top;
        } else {
            // Without a thumb the centre comes from the value's share of the padded width: width
            // 500 with 20 padding on each side and value 50 give 20 + 460 × 0.5 = 250.
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            centerX = getPaddingLeft() + available * mSelectProgress / MAX_PROGRESS;
            top = getPaddingTop();
        }
        String text = tipText();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float tipWidth = getTipWidth();
        float tipHeight = fm.descent - fm.ascent + 2 * mTipPadding;
        // Keeps the box's top at or below the view's top edge: when the thumb sits close to the
        // top, the box is pushed down to end at tipHeight instead of leaving the view.
        float bottom = Math.max(tipHeight, top - mTipGap);
        mTipRect.set(centerX - tipWidth / 2, bottom - tipHeight, centerX + tipWidth / 2, bottom);
        canvas.drawRoundRect(mTipRect, mTipPadding, mTipPadding, mTipPaint);
        // The baseline is raised by the padding and the font descent so that the glyphs end inside
        // the box's bottom padding.
        canvas.drawText(text, centerX, bottom - mTipPadding - fm.descent, mTextPaint);
    }
}

/*
 * Draws a centred row of rounded bars, one per page, the selected bar wider and in the brighter
 * colour. initIndicator sets the count and asks for a new measure, since the wanted width depends
 * on it; setSelectedPage only redraws. onMeasure and onDraw both size the row with contentWidth,
 * so measured and drawn widths agree.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of a banner: one small rounded bar per page, the bar of the current page longer
 * and brighter. initIndicator sets the page count, setSelectedPage the current page.
 */
public class CustomIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Pixel sizes from dp: bar height and unselected width 4dp, selected width 12dp, gap 4dp.
     */
    private final float mDotSize;
    private final float mSelectedWidth;
    private final float mGap;
    private int mNormalColor = 0x66FFFFFF;
    private int mSelectedColor = Color.WHITE;

    private int mCount;
    private int mSelected;

    public CustomIndicatorView(Context context) {
        this(context, null);
    }

    public CustomIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mDotSize = 4 * density;
        mSelectedWidth = 12 * density;
        mGap = 4 * density;
    }

    /**
     * Sets the number of pages and selects the first one. With fewer than two pages nothing is
     * drawn.
     */
    public void initIndicator(int count) {
        mCount = Math.max(0, count);
        mSelected = 0;
        requestLayout();
        invalidate();
    }

    public void setSelectedPage(int position) {
        if (mCount <= 0) {
            return;
        }
        // Wraps any position into 0..count-1, e.g. -1 with 5 pages gives 4 and 7 gives 2.
        mSelected = ((position % mCount) + mCount) % mCount;
        invalidate();
    }

    private float contentWidth() {
        if (mCount <= 0) {
            return 0;
        }
        // One selected bar plus count-1 normal bars, each with a gap. Example at density 2: 3
        // pages give 24 + 2 * (8 + 8) = 56 px.
        return mSelectedWidth + (mCount - 1) * (mDotSize + mGap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mDotSize) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the wanted one.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount < 2) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth()) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mDotSize) / 2f;
        float radius = mDotSize / 2f;
        for (int i = 0; i < mCount; i++) {
            float width = i == mSelected ? mSelectedWidth : mDotSize;
            mPaint.setColor(i == mSelected ? mSelectedColor : mNormalColor);
            mRect.set(left, top, left + width, top + mDotSize);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            // The next bar starts after this bar's width and one gap.
            left += width + mGap;
        }
    }
}

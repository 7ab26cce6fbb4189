package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cut to a circle (type 0, for avatars) or to a rectangle with rounded corners
 * (type 1, the default, for covers; setBorderRadius gives the corner radius in dp, 10 dp by
 * default). A circle is as wide as the smaller side of the view.
 */
public class RoundImageView extends AppCompatImageView {

    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;

    private static final int DEFAULT_RADIUS_DP = 10;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mType = TYPE_ROUND;
    private float mBorderRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderRadius = dp(DEFAULT_RADIUS_DP);
    }

    /**
     * 0 for a circle, 1 for rounded corners; any other value is taken as 1.
     */
    public void setType(int type) {
        int newType = type == TYPE_CIRCLE ? TYPE_CIRCLE : TYPE_ROUND;
        if (mType != newType) {
            mType = newType;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Corner radius for type 1, in dp.
     */
    public void setBorderRadius(int radiusDp) {
        float radius = dp(radiusDp);
        if (mBorderRadius != radius) {
            mBorderRadius = radius;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mType == TYPE_CIRCLE) {
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        if (mType == TYPE_CIRCLE) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }
}

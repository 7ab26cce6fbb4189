/*
 * Image view that shows its picture centre-cropped and keeps itself square unless its height is
 * exact. Depending on the type passed to setType, it clips its drawing to a circle or a rounded
 * rectangle before the image is drawn.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A square goods picture for grids: its height follows its width. Type 0 cuts it to a circle,
 * type 1 rounds its corners (6 dp); any other type leaves it square-cornered.
 */
public class MCustomImageView extends AppCompatImageView {

    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;

    private static final int RADIUS_DP = 6;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Starts at -1, so nothing is clipped until setType picks 0 or 1.
     */
    private int mType = -1;

    public MCustomImageView(Context context) {
        this(context, null);
    }

    public MCustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MCustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setType(int type) {
        // Redraws only on an actual change; the size does not depend on the type, so no new layout
        // is requested.
        if (mType != type) {
            mType = type;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Only a wrap_content or at-most height is replaced. For example, a view measured 180 px
        // wide becomes 180 x 180, while an exact height from the layout is kept as given.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY && width > 0) {
            setMeasuredDimension(width, width);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mType != TYPE_CIRCLE && mType != TYPE_ROUND) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        if (mType == TYPE_CIRCLE) {
            // Half the smaller side, centred, so a view that is not square gets the largest circle
            // that fits.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        } else {
            // 6 dp in pixels, e.g. 18 px at density 3.
            float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
            mRect.set(0, 0, getWidth(), getHeight());
            mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        }
        // The clip is saved and restored around the image draw so it does not affect anything
        // drawn later on this canvas.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

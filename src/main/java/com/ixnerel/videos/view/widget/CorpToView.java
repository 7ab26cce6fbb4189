/*
 * Lets the user choose a 16:9 part of a picture file. showImage decodes the picture. onSizeChanged
 * places the frame in the middle of the padded area. fitToFrame sets the smallest scale at which
 * the picture covers that frame and centres it. Drags and pinches change the shared scale and
 * offset, keepFrameCovered clamps them so the frame never shows empty space, and onDraw paints
 * with them. getClipRectImage inverts the same mapping to cut the framed part out of the shown
 * bitmap; rotate90 refits, dropping earlier drags and zooms.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Crops a video cover out of a picture. The picture fills a 16:9 frame in the middle of the view;
 * the user drags it and pinches it to choose the part inside the frame, the rest is dimmed.
 * getClipRectImage returns that part at the picture's own resolution.
 */
public class CorpToView extends View {

    /**
     * Height over width of the crop frame; a frame 1080 wide is 607.5 high.
     */
    private static final float FRAME_RATIO = 9f / 16f;
    /**
     * Upper zoom bound as a multiple of mMinScale, applied in zoomBy.
     */
    private static final float MAX_ZOOM = 5f;
    /**
     * Longest side in pixels the decoded picture may keep; showImage doubles the sample size until
     * both sides fit.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final ScaleGestureDetector mScaleDetector;

    /**
     * The picture as decoded, before rotation.
     */
    private Bitmap mSource;
    /**
     * The picture as shown: mSource turned by mRotation degrees.
     */
    private Bitmap mBitmap;
    private int mRotation;

    /**
     * Screen pixels per picture pixel, and the screen position of the picture's top-left corner;
     * onDraw, getClipRectImage and the touch code all share this mapping.
     */
    private float mScale = 1f;
    /**
     * Scale at which the picture just covers the frame, set by fitToFrame; zoom never goes below
     * it, which keepFrameCovered relies on.
     */
    private float mMinScale = 1f;
    private float mOffsetX;
    private float mOffsetY;
    private float mLastX;
    private float mLastY;
    /**
     * Id of the finger that drives dragging, whose last position is in mLastX/mLastY; -1 while no
     * finger is down.
     */
    private int mActivePointerId = -1;

    public CorpToView(Context context) {
        this(context, null);
    }

    public CorpToView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CorpToView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // The pinch step factor is multiplied into the current scale around the pinch centre.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Loads the picture at filePath (scaled down if it is very large) and fits it to the frame.
     * An unreadable file leaves the view empty.
     */
    public void showImage(String filePath) {
        if (filePath == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size; an unreadable file yields no positive size, so the loop stops at
        // once and the second decode gives null, which fitToFrame and onDraw skip.
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Example: 5000x3000 needs sample 4 (5000/2 = 2500 is still too wide, 5000/4 = 1250 fits),
        // decoding to about 1250x750.
        while (options.outWidth / sample > MAX_DECODE_SIZE || options.outHeight / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        mSource = BitmapFactory.decodeFile(filePath, options);
        // A new picture starts upright.
        mRotation = 0;
        mBitmap = mSource;
        fitToFrame();
        invalidate();
    }

    /**
     * Turns the picture to the given absolute angle (0, 90, 180 or 270 degrees clockwise) and fits
     * it to the frame again.
     */
    public void rotate90(int degrees) {
        if (mSource == null) {
            return;
        }
        // Normalises any int to 0..359, e.g. -90 becomes 270 and 450 becomes 90; each turn starts
        // again from mSource, so the angle is absolute.
        mRotation = ((degrees % 360) + 360) % 360;
        if (mRotation == 0) {
            mBitmap = mSource;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(mRotation);
            // Filtered rotated copy; mSource is kept for later turns.
            mBitmap = Bitmap.createBitmap(mSource, 0, 0, mSource.getWidth(), mSource.getHeight(), matrix, true);
        }
        // Width and height swap at 90 and 270 degrees, so the covering scale is worked out again.
        fitToFrame();
        invalidate();
    }

    /**
     * The part of the picture inside the frame, or null when no picture is shown.
     */
    public Bitmap getClipRectImage() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return null;
        }
        // Inverts onDraw's mapping. Example: frame left 0, mOffsetX -67.5, mScale 0.6075 give left
        // round(111.1) = 111 and width round(1080 / 0.6075) = 1778.
        int left = Math.round((mFrame.left - mOffsetX) / mScale);
        int top = Math.round((mFrame.top - mOffsetY) / mScale);
        int width = Math.round(mFrame.width() / mScale);
        int height = Math.round(mFrame.height() / mScale);
        // Rounding can push the rectangle a pixel past the picture; the clamps keep it inside and
        // at least 1x1 for createBitmap.
        left = Math.max(0, Math.min(left, mBitmap.getWidth() - 1));
        top = Math.max(0, Math.min(top, mBitmap.getHeight() - 1));
        width = Math.max(1, Math.min(width, mBitmap.getWidth() - left));
        height = Math.max(1, Math.min(height, mBitmap.getHeight() - top));
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float availableW = w - getPaddingLeft() - getPaddingRight();
        float availableH = h - getPaddingTop() - getPaddingBottom();
        float frameW = availableW;
        // Full width first; if the 16:9 height does not fit, height decides. Example: 1080x500
        // available gives 607.5 > 500, so the frame becomes 888.9x500, centred.
        float frameH = frameW * FRAME_RATIO;
        if (frameH > availableH) {
            frameH = availableH;
            frameW = frameH / FRAME_RATIO;
        }
        float left = getPaddingLeft() + (availableW - frameW) / 2f;
        float top = getPaddingTop() + (availableH - frameH) / 2f;
        mFrame.set(left, top, left + frameW, top + frameH);
        // The frame is empty before the first layout, so a picture loaded earlier is only fitted
        // here.
        fitToFrame();
    }

    /**
     * Scales the picture so that it just covers the frame and centres it on the frame.
     */
    private void fitToFrame() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        // The larger ratio makes both sides reach the frame. Example: 2000x1000 into 1080x607.5
        // gives max(0.54, 0.6075) = 0.6075, a 1215x607.5 picture overflowing only sideways.
        mMinScale = Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
        mScale = mMinScale;
        mOffsetX = mFrame.centerX() - mBitmap.getWidth() * mScale / 2f;
        mOffsetY = mFrame.centerY() - mBitmap.getHeight() * mScale / 2f;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (mBitmap == null) {
            return;
        }
        // Clamps to mMinScale..5*mMinScale; applied is the part of the factor left after the
        // clamp.
        float newScale = Math.max(mMinScale, Math.min(mMinScale * MAX_ZOOM, mScale * factor));
        float applied = newScale / mScale;
        // The picture point under the pinch centre stays put: its distance from the focus grows by
        // the same ratio as the picture.
        mOffsetX = focusX - (focusX - mOffsetX) * applied;
        mOffsetY = focusY - (focusY - mOffsetY) * applied;
        mScale = newScale;
        keepFrameCovered();
        invalidate();
    }

    /**
     * Moves the picture back so that no part of the frame is left uncovered.
     */
    private void keepFrameCovered() {
        float width = mBitmap.getWidth() * mScale;
        float height = mBitmap.getHeight() * mScale;
        // The offset may range from frame.right - width to frame.left; that range is never empty
        // because mScale >= mMinScale.
        mOffsetX = Math.min(mFrame.left, Math.max(mFrame.right - width, mOffsetX));
        mOffsetY = Math.min(mFrame.top, Math.max(mFrame.bottom - height, mOffsetY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first; dragging below pauses while it reports a pinch.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking the gesture until the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(true);
                mActivePointerId = event.getPointerId(0);
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                if (event.getPointerId(index) == mActivePointerId) {
                    // When the tracked finger lifts, another one takes over; its position is
                    // reloaded so the picture does not jump.
                    int newIndex = index == 0 ? 1 : 0;
                    mActivePointerId = event.getPointerId(newIndex);
                    mLastX = event.getX(newIndex);
                    mLastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                if (!mScaleDetector.isInProgress()) {
                    mOffsetX += x - mLastX;
                    mOffsetY += y - mLastY;
                    keepFrameCovered();
                    invalidate();
                }
                // Updated during a pinch too, so the drag that follows starts from the current
                // position.
                mLastX = x;
                mLastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            mDrawMatrix.reset();
            // Scale, then translate: picture pixel (x, y) lands at (x*mScale + mOffsetX, y*mScale
            // + mOffsetY).
            mDrawMatrix.postScale(mScale, mScale);
            mDrawMatrix.postTranslate(mOffsetX, mOffsetY);
            canvas.drawBitmap(mBitmap, mDrawMatrix, mBitmapPaint);
        }
        if (mFrame.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Full-width strips above and below; side strips span only the frame's height, so no area
        // is dimmed twice.
        canvas.drawRect(0, 0, w, mFrame.top, mMaskPaint);
        canvas.drawRect(0, mFrame.bottom, w, h, mMaskPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame.right, mFrame.top, w, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }
}

/*
 * Image view whose onDraw paints the picture and then, once showMask has been called, floods the
 * view with the mask colour. setGaussBlur leaves the view unchanged: it returns Glide request
 * options that chain a centre crop with the nested blur transformation, and the caller applies
 * them to its own load. The blur shrinks the bitmap by the sampling factor, runs three
 * horizontal-then-vertical box-blur rounds over its pixels and returns the small bitmap.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An image with an optional coloured veil over it (the author page's blurred header): setGaussBlur
 * gives the Glide options that crop and blur the picture, setMaskColor and showMask lay a
 * translucent colour on top so text over the image stays readable.
 */
public class MaskImageView extends AppCompatImageView {

    /**
     * Default is translucent black: alpha 0x66 is 102 of 255, about 40 % cover.
     */
    private int mMaskColor = 0x66000000;
    private boolean mShowMask;

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaskColor(int color) {
        mMaskColor = color;
        invalidate();
    }

    public void showMask() {
        mShowMask = true;
        invalidate();
    }

    /**
     * Glide options for this view: centre crop, then a strong blur.
     */
    public RequestOptions setGaussBlur() {
        // Radius 12 at sampling 8: the blur runs on a bitmap one eighth the size, so each 25-pixel
        // box spans roughly 200 pixels of the original.
        return RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(12, 8)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super so the colour lies over the image; a fully transparent colour skips
        // the draw.
        if (mShowMask && Color.alpha(mMaskColor) > 0) {
            canvas.drawColor(mMaskColor);
        }
    }

    /**
     * Blurs a bitmap: it is shrunk by sampling, blurred with three box passes of the given radius
     * (an approximation of a Gaussian blur) and left small; the view scales it back up.
     */
    static class BlurTransformation extends BitmapTransformation {

        private static final String ID = "com.ixnerel.videos.view.widget.MaskImageView.BlurTransformation";
        private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

        private final int radius;
        private final int sampling;

        BlurTransformation(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Integer division with a floor of 1. For example, 1000 x 600 at sampling 8 gives 125
            // x 75, and a 5 px wide source still gives a width of 1.
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            // Scaling the canvas by 1/sampling draws the whole source into the small bitmap; the
            // filter flag smooths the downscale.
            canvas.scale(1f / sampling, 1f / sampling);
            canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
            canvas.setBitmap(null);

            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Each round blurs rows from pixels into buffer, then columns from buffer back into
            // pixels, so after the loop pixels holds the result of all three rounds.
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
            small.setPixels(pixels, 0, width, 0, 0, width, height);
            // The returned bitmap stays at the reduced size; outWidth and outHeight are not used.
            return small;
        }

        /**
         * One box-blur pass along rows (horizontal) or columns, from src into dst.
         */
        private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
            // For rows there are height lines of width pixels; for columns the roles swap, and
            // index maps (line, position) into the row-major array.
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            int window = 2 * r + 1;
            for (int line = 0; line < lines; line++) {
                int sumA = 0;
                int sumR = 0;
                int sumG = 0;
                int sumB = 0;
                // Seeds the window for position 0 with positions -r to r. Indices below 0 clamp to
                // the first pixel, so the edge pixel counts r+1 times.
                for (int k = -r; k <= r; k++) {
                    int c = src[index(line, clamp(k, length), width, horizontal)];
                    // The unsigned shift keeps alpha in 0..255 even though its top bit makes the
                    // int negative.
                    sumA += c >>> 24;
                    sumR += (c >> 16) & 0xFF;
                    sumG += (c >> 8) & 0xFF;
                    sumB += c & 0xFF;
                }
                for (int i = 0; i < length; i++) {
                    // Each channel is the window sum divided by 2r+1; at radius 12 a sum is at
                    // most 25 x 255, well inside an int.
                    dst[index(line, i, width, horizontal)] = ((sumA / window) << 24) | ((sumR / window) << 16)
                            | ((sumG / window) << 8) | (sumB / window);
                    // Slides the window one step: the pixel at i-r leaves and the one at i+r+1
                    // enters, both clamped, so each output costs the same work whatever the
                    // radius.
                    int out = src[index(line, clamp(i - r, length), width, horizontal)];
                    int in = src[index(line, clamp(i + r + 1, length), width, horizontal)];
                    sumA += (in >>> 24) - (out >>> 24);
                    sumR += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                    sumG += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                    sumB += (in & 0xFF) - (out & 0xFF);
                }
            }
        }

        private static int clamp(int i, int length) {
            return i < 0 ? 0 : (i >= length ? length - 1 : i);
        }

        private static int index(int line, int i, int width, boolean horizontal) {
            return horizontal ? line * width + i : i * width + line;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation
                    && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            // Equal radius and sampling give equal hashes, matching equals, which Glide relies on
            // for its memory cache keys.
            return ID.hashCode() + radius * 1000 + sampling * 10;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
            // Eight bytes, radius then sampling as big-endian ints, follow the class id, so
            // different parameters get different disk cache entries.
            messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(sampling).array());
        }
    }
}

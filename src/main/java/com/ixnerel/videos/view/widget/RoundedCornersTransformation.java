/*
 * Glide bitmap transformation that paints the source through a bitmap shader into a new bitmap of
 * the same size. It fills only a rectangle inset by margin, whose corners, chosen by cornerType,
 * are rounded with radius; everything outside that shape stays transparent. equals, hashCode and
 * the disk cache key all cover radius, margin and corner type, so Glide caches each combination
 * separately.
 */
package com.ixnerel.videos.view.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners named by its CornerType with radius (pixels),
 * leaving margin pixels of transparent border around the image. Rounding one corner keeps any
 * transparency already in the bitmap, so TOP_LEFT followed by TOP_RIGHT in a
 * MultiTransformation rounds both top corners.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.ixnerel.videos.view.widget.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size; outWidth and outHeight are ignored. Glide's pool.get
        // returns an all-transparent bitmap, so areas left unpainted stay clear.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as carrying alpha so the transparent corners and margin are kept when
        // it is drawn.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader maps source pixels one to one at the same coordinates, so filling the
        // path copies the image inside it unchanged.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawPath(buildPath(width, height), paint);
        canvas.setBitmap(null);
        return result;
    }

    private Path buildPath(int width, int height) {
        float r = radius;
        float[] radii;
        switch (cornerType) {
            case TOP_LEFT:
                // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left;
                // e.g. radius 20 with TOP_LEFT gives {20,20,0,0,0,0,0,0}.
                radii = new float[]{r, r, 0, 0, 0, 0, 0, 0};
                break;
            case TOP_RIGHT:
                radii = new float[]{0, 0, r, r, 0, 0, 0, 0};
                break;
            case ALL:
            default:
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
        }
        Path path = new Path();
        // Margin insets all four sides. For example, margin 4 on a 100 x 100 bitmap fills 4..96,
        // leaving a 4 px transparent frame.
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        path.addRoundRect(rect, radii, Path.Direction.CW);
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal fields give equal hashes.
        return ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Twelve bytes follow the class id: radius, margin and the corner type's ordinal as
        // big-endian ints.
        messageDigest.update(ByteBuffer.allocate(12).putInt(radius).putInt(margin)
                .putInt(cornerType.ordinal()).array());
    }
}

/*
 * Glide bitmap transformation that delegates the crop to Glide's TransformationUtils.circleCrop
 * and identifies itself to Glide by one constant string. Equality, hash code and disk-cache key
 * all come from that string or from the type, so all instances are interchangeable for caching.
 */
package com.ixnerel.videos.common.utils.transformations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the picture to the largest centred circle, transparent outside.
 */
public class CropCircleTransformation extends BitmapTransformation {

    private static final int VERSION = 1;
    /**
     * Raising VERSION changes this string and with it the disk-cache key, so bitmaps cached under
     * the old key stop matching.
     */
    private static final String ID = "com.ixnerel.videos.common.utils.transformations.CropCircleTransformation." + VERSION;
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // The transformation takes no parameters, so any two instances are equal; this agrees with
        // hashCode, which is the same for all of them.
        return o instanceof CropCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public String toString() {
        return "CropCircleTransformation()";
    }
}

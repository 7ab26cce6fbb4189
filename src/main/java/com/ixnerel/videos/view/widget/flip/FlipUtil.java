/*
 * Applies one tint color to a drawable through DrawableCompat, so the same call works on every
 * supported Android version.
 */
package com.ixnerel.videos.view.widget.flip;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class FlipUtil {

    public static void tintDrawable(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}

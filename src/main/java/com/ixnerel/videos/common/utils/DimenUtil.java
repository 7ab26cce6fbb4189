package com.ixnerel.videos.common.utils;

import android.content.Context;

/**
 * Unit conversion for sizes given in dp.
 */
public class DimenUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

package com.ixnerel.videos.utitls;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class LogUtil {

    private static final String TAG = "videos";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

package com.ixnerel.videos.common.utils;

import android.os.SystemClock;

/**
 * Guards buttons against double taps.
 */
public class BtnClickUtil {

    /**
     * Taps closer together than this count as one.
     */
    private static final long MIN_CLICK_INTERVAL_MS = 1000;

    private static long lastClickTime;

    /**
     * True when this tap came within {@link #MIN_CLICK_INTERVAL_MS} of the last accepted one and
     * should be ignored; otherwise the tap is accepted and false is returned.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

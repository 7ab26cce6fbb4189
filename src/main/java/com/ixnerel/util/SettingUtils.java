package com.ixnerel.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Settings of the eye tracking: whether a face is being tracked right now. The camera options
 * write it on every detection tick; the tuning screen reads it when told of an update.
 */
public class SettingUtils {

    private static final String KEY_TRACKING_STATUS = "show_tracking_status";

    public static void setShowTrackingStatus(Context context, Boolean tracking) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(KEY_TRACKING_STATUS, tracking != null && tracking)
                .apply();
    }

    /**
     * True while the last detection tick saw a face.
     */
    public static boolean isShowTrackingStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_TRACKING_STATUS, false);
    }
}

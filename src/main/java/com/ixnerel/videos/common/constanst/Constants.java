package com.ixnerel.videos.common.constanst;

import android.Manifest;
import android.os.Build;

/**
 * Constants of the vision tests and the permissions the app asks for at start.
 */
public class Constants {

    /**
     * The lines of the standard logarithmic vision chart (five-point scale) that the vision test
     * can report, from the worst to the best.
     */
    public static final double[] STANDARD_VISION = {
            4.0, 4.1, 4.2, 4.3, 4.4, 4.5, 4.6, 4.7, 4.8, 4.9, 5.0, 5.1
    };

    /**
     * The same chart lines as text for the calibration pickers, written as
     * {@code String.valueOf(double)} prints them ("4.0", "5.0") so that measured values can be
     * looked up in it.
     */
    public static final String[] CALIBRATION_STANDARD = {
            "4.0", "4.1", "4.2", "4.3", "4.4", "4.5", "4.6", "4.7", "4.8", "4.9", "5.0", "5.1"
    };

    /**
     * Read access to the local pictures and videos: the media permissions from Android 13, the
     * external storage permissions before.
     */
    public static final String[] PERMISSIONS_STORAGE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}

package com.ixnerel.videos.common.constanst;

import android.os.Environment;

/**
 * File locations of the app on external storage.
 */
public class PathConstanst {

    /**
     * Folder of downloaded updates, ending with "/".
     */
    public static final String APK_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VersionChecker/";

    /**
     * Where DownAPKService writes the downloaded update.
     */
    public static final String APK_LOCATION = APK_DIR + "update.apk";
}

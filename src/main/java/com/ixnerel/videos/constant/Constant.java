/*
 * Shared values: the external storage root path, one string key and two file-type codes, 1 and 2.
 */
package com.ixnerel.videos.constant;

import android.os.Environment;

public class Constant {

    public static String BASE_PATH= Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String SP_QASC_LOAD = "sp_qasc_load";
    public static final int FILE_IMG = 1;
    public static final int FILE_VIDEO = 2;
}

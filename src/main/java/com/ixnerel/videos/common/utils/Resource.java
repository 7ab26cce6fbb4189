package com.ixnerel.videos.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ixnerel.videos.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files made from the app's own resources for sharing with other apps, kept in the cache
 * directory "share".
 */
public class Resource {

    private static final String TAG = "Resource";
    private static final String SHARE_DIR = "share";
    private static final String PIC_FILE = "share_pic.png";

    private static Resource instance;

    private final Context context;

    private Resource(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Resource getInstance(Context context) {
        if (instance == null) {
            instance = new Resource(context);
        }
        return instance;
    }

    /**
     * The app's share picture (its icon) as a PNG file, written on first use; null when it cannot
     * be written.
     */
    public File getPicFile() {
        File dir = new File(context.getCacheDir(), SHARE_DIR);
        File file = new File(dir, PIC_FILE);
        if (file.isFile() && file.length() > 0) {
            return file;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        if (bitmap == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Log.e(TAG, "cannot write share picture", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

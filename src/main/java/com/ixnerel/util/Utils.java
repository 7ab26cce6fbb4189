package com.ixnerel.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and size helpers of the Holography engine: the folder the activation seed is kept in, the
 * seed file itself, and the saved angle/width record.
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * The angle/width record the engine saves; removed before a new one is saved.
     */
    private static final String ANGLE_DW_FILE = "dw_angle.txt";

    /**
     * dp to pixels with the system display density.
     */
    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The folder the seed file "msd.txt" is written to and read from: the app's files directory.
     */
    public static String getPath(Context context) {
        return context.getApplicationContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Writes the bytes to folderPath/fileName, replacing an older file; the folder is made if
     * missing.
     */
    public static void getFile(byte[] data, String folderPath, String fileName, Context context) {
        if (data == null) {
            return;
        }
        File dir = new File(folderPath == null ? getPath(context) : folderPath);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            out.write(data);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + fileName, e);
        } finally {
            close(out);
        }
    }

    /**
     * The whole content of the file; an empty array when it is missing or unreadable.
     */
    public static byte[] getBytes(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return new byte[0];
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + filePath, e);
            return new byte[0];
        } finally {
            close(in);
        }
    }

    /**
     * Deletes the saved angle/width record on external storage, so that the next save writes it
     * anew.
     */
    public static void removeFile() {
        File file = new File(Environment.getExternalStorageDirectory(), ANGLE_DW_FILE);
        if (file.exists() && !file.delete()) {
            Log.e(TAG, "cannot delete " + file);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

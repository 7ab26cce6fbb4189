/*
 * Turns views into bitmaps, saves bitmaps as JPEG files, and turns a picked content URI into a
 * file path the app can read. captureScreen and getBitmapByView draw a view onto a new bitmap.
 * saveImageToGallery and saveFile pass a bitmap to writeJpeg or to a MediaStore stream.
 * getFilePath tries three sources in order: the URI's own path, then the media data column, then a
 * copy in the cache directory. Each stream and cursor is closed in a finally block, and I/O
 * failures are logged and turned into null or a plain return.
 */
package com.ixnerel.videos.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures as files: screenshots of views, saving to the gallery or the app's storage, and file
 * paths of picked content.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * The visible window of the activity as a bitmap; null when it has not been laid out.
     */
    public static Bitmap captureScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        // The decor view is the window's top-level view, so its size is zero until the first
        // layout pass; the method returns null then, because createBitmap would throw on a zero
        // size.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 2340 window needs about 10.1 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The whole content of the scroll view, also the part scrolled out of sight, on a white
     * background; null when it is empty.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // A ScrollView's children are laid out at their full height, not the visible height, so
        // their sum is the whole scrolled length; for example, one 3000 px child in a 1920 px tall
        // view gives a 3000 px bitmap.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = scrollView.getWidth();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // RGB_565 has no alpha and takes 2 bytes per pixel, half as much as ARGB_8888; the white
        // fill gives transparent parts of the content a white background.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the picture as a JPEG in the Pictures collection, where the gallery shows it. Does
     * nothing for null.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The name comes from the current millisecond, so two saves in the same millisecond get
        // the same name.
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        ContentResolver resolver = context.getContentResolver();
        // From Android 10 the image is inserted into MediaStore under Pictures and written through
        // the returned URI; older versions write the file directly and then ask the media scanner
        // to index it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null URI means the provider refused the row, and nothing is written.
            if (uri == null) {
                return;
            }
            OutputStream out = null;
            try {
                out = resolver.openOutputStream(uri);
                if (out != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot save picture", e);
            } finally {
                close(out);
            }
            // Returning here means the direct-file branch below runs only on older versions.
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        File file = new File(dir, fileName);
        if (writeJpeg(bitmap, file)) {
            // The scan broadcast is sent only when writeJpeg reported success.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * Saves the picture as a JPEG under the app's pictures directory and returns its path; null
     * when it cannot be written.
     */
    public static String saveFile(Context context, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is not available; the internal
        // files directory is used instead, so a path can still come back.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file with the same name is overwritten.
        File file = new File(dir, fileName);
        return writeJpeg(bitmap, file) ? file.getAbsolutePath() : null;
    }

    /**
     * A file path for the picked content: the path itself for a file URI, the media path for a
     * gallery item, otherwise a copy in the app's cache. Null when it cannot be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI without a scheme is taken as a plain path: "/sdcard/a.jpg" has no scheme, so it
        // comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = queryDataColumn(context, uri);
        // The data column can name a file the app cannot open, so that path is used only when it
        // is readable; otherwise the content is copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * DATA is deprecated, hence the suppression; a provider that does not offer the column may
     * throw, which is caught and treated as no path.
     */
    @SuppressWarnings("deprecation")
    private static String queryDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no data column for " + uri);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = "picked_" + System.currentTimeMillis();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            // The display name is optional; when it is missing, the timestamp name set above is
            // kept.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName keeps only the last segment, so "a/b.jpg" becomes "b.jpg" and the copy
                // goes straight into the cache directory; a later pick with the same name
                // overwrites it.
                name = new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no display name for " + uri);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File file = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "cannot copy " + uri, e);
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Closes the stream if there is one and drops any IOException from close, so it cannot replace
     * the result already decided.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

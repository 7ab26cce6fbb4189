/*
 * Lists device photos by querying the MediaStore image table through the content resolver for each
 * row's file path and added time, newest first. Every row with a path becomes a MaterialBean
 * carrying a formatted time. Rows without a path are skipped. A failure during the query is logged
 * and returns whatever was collected so far, and the cursor is always closed.
 */
package com.ixnerel.videos.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.ixnerel.videos.model.bean.bean.MaterialBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Local media of the device, from the MediaStore.
 */
public class VideoUtil {

    private static final String TAG = "VideoUtil";

    /**
     * All photos on the device, newest first, with their file path and the time they were added
     * ("yyyy-MM-dd HH:mm"). Empty without read permission.
     */
    @SuppressWarnings("deprecation")
    public static List<MaterialBean> getAllLocalPhotos(Context context) {
        List<MaterialBean> photos = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // The resolver returns a null cursor when it cannot reach the provider; an empty list
            // is returned then.
            if (cursor == null) {
                return photos;
            }
            // A missing column throws IllegalArgumentException, a RuntimeException, which the
            // catch below turns into a logged error.
            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                if (path == null) {
                    continue;
                }
                MaterialBean bean = new MaterialBean();
                bean.setFilePath(path);
                // DATE_ADDED holds seconds since the epoch, so it is multiplied by 1000 for Date's
                // milliseconds and shown in the device's time zone.
                bean.setTime(format.format(new Date(cursor.getLong(dateIndex) * 1000L)));
                photos.add(bean);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot read photos", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }
}

package com.ixnerel.videos.testing;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's media library (Phone.MediaLibrary) with the time each file was added, which a
 * gallery asks for and sorts its pictures by (newest first): the file's last change.
 */
public class Album extends Phone.MediaLibrary {

    /** Phone.mediaServices, the media library answering with the added time too. */
    public static void mediaServices() {
        Phone.mediaServices();
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (projection == null || !Arrays.asList(projection).contains(MediaStore.MediaColumns.DATE_ADDED)) {
            return super.query(uri, projection, selection, args, order);
        }
        List<File> files = new ArrayList<>();
        try (Cursor all = super.query(uri, null, selection, args, null)) {
            while (all.moveToNext()) {
                files.add(new File(all.getString(all.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))));
            }
        }
        files.sort(Comparator.comparingLong(File::lastModified).reversed());
        MatrixCursor found = new MatrixCursor(projection);
        for (File file : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? file.getPath()
                        : projection[i].equals(MediaStore.MediaColumns.DATE_ADDED) ? (Object) (file.lastModified() / 1000) : null;
            }
            found.addRow(row);
        }
        return found;
    }
}

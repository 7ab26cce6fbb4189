package com.ixnerel.videos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixnerel.videos.constant.Constant;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a phone's system gives the app beside shared storage (Driver.host) and Robolectric does not
 * by itself: an H.264 decoder, the GL thread of a GLSurfaceView, and the media library that indexes
 * the files on the sdcard.
 */
public final class Phone {

    private Phone() {
    }

    /**
     * Lets the phone's clock run in steps until the condition holds (the player's thread times its
     * work by that clock).
     */
    public static void runUntil(java.util.function.BooleanSupplier condition) {
        Ui.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The user allows what this screen asked the system for last. */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Driver.settle();
    }

    /** Puts a file on the sdcard (the folder Environment names) and returns it. */
    public static File sdcard(String name, byte[] bytes) {
        Driver.host();
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * The phone's H.264 video decoder, with the media library over the sdcard. Robolectric's codec
     * hands each sample on as it came in: the app's player runs its course, no picture is made.
     */
    public static void mediaServices() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel52;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("phone.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        ShadowMediaCodec.addDecoder("phone.avc.decoder",
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        // A phone's sdcard stays where it is, and the app keeps the path it saw first
        // (Constant.BASE_PATH): each test's sdcard is that folder again, emptied.
        Path sdcard = Paths.get(Constant.BASE_PATH);
        try {
            if (Files.exists(sdcard)) {
                try (Stream<Path> files = Files.walk(sdcard)) {
                    files.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(sdcard)).forEach(f -> f.toFile().delete());
                }
            }
            Files.createDirectories(sdcard);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
    }

    /**
     * The view's GL thread comes up (Robolectric starts none): its renderer is handed the surface
     * and its size; the GLES calls it makes do nothing here.
     */
    public static void glSurfaceReady(GLSurfaceView view) {
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1));
    }

    /**
     * The system's media library: its scanner indexes the sdcard's videos (mp4) and pictures (jpg,
     * png) with their name, type, size and (for a video) the duration its header gives; queries
     * run in SQLite as on a phone.
     */
    public static class MediaLibrary extends ContentProvider {

        private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE,
                MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.ARTIST, MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean videos = uri.getPathSegments().contains("video");
            SQLiteDatabase db = SQLiteDatabase.create(null);
            try {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, title TEXT, album TEXT, artist TEXT,"
                        + " duration INTEGER, _display_name TEXT, mime_type TEXT, _data TEXT, _size INTEGER)");
                scan(Environment.getExternalStorageDirectory(), videos, db);
                MatrixCursor found = new MatrixCursor(COLUMNS);
                try (Cursor rows = db.query("files", COLUMNS, selection, args, null, null, order)) {
                    while (rows.moveToNext()) {
                        Object[] row = new Object[COLUMNS.length];
                        for (int i = 0; i < row.length; i++) {
                            row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
                        }
                        found.addRow(row);
                    }
                }
                return found;
            } finally {
                db.close();
            }
        }

        private static void scan(File folder, boolean videos, SQLiteDatabase db) {
            File[] files = folder.listFiles();
            for (File file : files == null ? new File[0] : files) {
                String name = file.getName();
                String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png"
                        : name.endsWith(".jpg") ? "image/jpeg" : null;
                if (file.isDirectory()) {
                    scan(file, videos, db);
                } else if (type != null && type.startsWith("video") == videos) {
                    ContentValues row = new ContentValues();
                    row.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.lastIndexOf('.')));
                    row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                    row.put(MediaStore.MediaColumns.MIME_TYPE, type);
                    row.put(MediaStore.MediaColumns.DATA, file.getPath());
                    row.put(MediaStore.MediaColumns.SIZE, file.length());
                    row.put(MediaStore.MediaColumns.DURATION, videos ? duration(file) : 0);
                    db.insert("files", null, row);
                }
            }
        }

        /** The duration in ms of an mp4's movie header (version 0), or 0. */
        private static long duration(File file) {
            try {
                ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
                for (int i = 0; i + 24 <= bytes.limit(); i++) {
                    if (bytes.getInt(i) == 0x6d766864 && bytes.get(i + 4) == 0) {
                        return bytes.getInt(i + 20) * 1000L / bytes.getInt(i + 16);
                    }
                }
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

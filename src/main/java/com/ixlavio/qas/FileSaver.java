package com.ixlavio.qas;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for calibration data: whole-file reads and writes, raw resources, the app's private
 * files, extension scans, and the header of the custom pixel geometry file.
 */
public final class FileSaver {

    private static final String TAG = "qas.fs";

    /**
     * "QPGH" as a big-endian int: the first four bytes of a pixel geometry header.
     */
    private static final int PIXEL_GEOMETRY_MAGIC = 0x51504748;

    private FileSaver() {
    }

    /**
     * Visits files found by walk. Returning true stops the walk.
     */
    public interface FileVisitor {
        boolean visit(File file);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Files directly in dir whose extension equals ext (with or without the dot, any case), in the
     * order the directory lists them. Empty when dir cannot be read.
     */
    public static List<File> listFiles(String ext, File dir) {
        List<File> result = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && hasExtension(file, ext)) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /**
     * Visits matching files in root and all folders below it, depth first, until the visitor
     * returns true.
     */
    public static void walk(String ext, File root, FileVisitor visitor) {
        walkInto(ext, root, visitor);
    }

    private static boolean walkInto(String ext, File dir, FileVisitor visitor) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (walkInto(ext, file, visitor)) {
                    return true;
                }
            } else if (hasExtension(file, ext) && visitor.visit(file)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasExtension(File file, String ext) {
        String wanted = ext.startsWith(".") ? ext.substring(1) : ext;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && name.substring(dot + 1).toLowerCase(Locale.US).equals(wanted.toLowerCase(Locale.US));
    }

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] readFile(File file) {
        try {
            return readAll(new FileInputStream(file));
        } catch (IOException e) {
            Log.e(TAG, "read " + file + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The whole raw resource, or null when it cannot be read.
     */
    public static byte[] readRawResource(Context context, int resId) {
        try {
            return readAll(context.getResources().openRawResource(resId));
        } catch (Exception e) {
            Log.e(TAG, "read raw " + resId + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * A file from the app's private files folder; empty when it does not exist or cannot be read.
     */
    public static byte[] readInternalFile(Context context, String name) {
        try {
            return readAll(context.openFileInput(name));
        } catch (IOException e) {
            Log.w(TAG, "read internal " + name + ": " + e.getMessage());
            return new byte[0];
        }
    }

    public static void writeInternalFile(Context context, String name, byte[] data) {
        OutputStream out = null;
        try {
            out = context.openFileOutput(name, Context.MODE_PRIVATE);
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "write internal " + name + ": " + e.getMessage());
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Writes data to the file at path, appending or replacing, and creates missing parent folders.
     * Returns whether everything was written.
     */
    public static boolean save(String path, boolean append, byte[] data) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.e(TAG, "no folder for " + path);
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "save " + path + ": " + e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * The header that precedes a pixel geometry in its file: the magic number and the geometry id,
     * 8 bytes in all. skipHeader reads it back.
     */
    public static byte[] pixelGeometryHeader(int id) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(PIXEL_GEOMETRY_MAGIC);
            out.writeInt(id);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Moves the stream past a header written by pixelGeometryHeader. A stream that does not start
     * with one is left where it was.
     */
    public static void skipHeader(ByteArrayInputStream stream) {
        stream.mark(8);
        try {
            if (new DataInputStream(stream).readInt() == PIXEL_GEOMETRY_MAGIC) {
                stream.skip(4);
                return;
            }
        } catch (IOException ignored) {
        }
        stream.reset();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}

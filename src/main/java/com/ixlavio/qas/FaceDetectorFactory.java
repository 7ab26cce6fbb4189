/*
 * Hands out one process-wide FaceDetectorBase, created as FaceDetectorMLKit on the first call and
 * cached in a static field, so the context from later calls is ignored. Each call also rereads the
 * first line of it.conf in external storage and sets devMode when that line equals "btk", ignoring
 * case. If the file is missing, devMode keeps its previous value; other read errors are logged and
 * also leave it unchanged.
 */
package com.ixlavio.qas;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FaceDetectorFactory {
    private static FaceDetectorBase detector;
    private static boolean devMode;
    private final static String LOG_TAG = "wcet";
    public static FaceDetectorBase getDetector(Context context) {
        FileInputStream fIn = null;
        try {
            fIn = new FileInputStream(new File(Environment.getExternalStorageDirectory().toString() + "/it.conf"));
            BufferedReader myReader = new BufferedReader(
                    new InputStreamReader(fIn, "utf-8"));

            // Only the first line is read, and the reader is not closed separately; closing fIn in
            // the finally block releases the file.
            devMode = myReader.readLine().equalsIgnoreCase("btk");
        }
        catch (FileNotFoundException e) {
        }
        catch(Exception e) {
            Log.e(LOG_TAG,e.getMessage());
        }
        finally {
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (null == detector) {
            detector = new FaceDetectorMLKit(context);
        }
        Log.v(LOG_TAG,"^_^ " +((detector == null)?"@.@":"^_^"));
        return detector;
    }

    public static boolean isDevMode() { return devMode;}
}

package com.ixlavio.qas;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * dlib face and landmark detector in the android_dlib native library, built with the path of the
 * 68-point shape model.
 */
public class FaceDet {

    static {
        System.loadLibrary("android_dlib");
    }

    private boolean released;

    public FaceDet(String landmarkModelPath) {
        jniInit(landmarkModelPath);
    }

    /**
     * Returns the faces found in the bitmap, empty when there are none or after release.
     */
    public List<VisionDetRet> detect(Bitmap bitmap) {
        if (released || bitmap == null) {
            return new ArrayList<>();
        }
        VisionDetRet[] found = jniBitmapDetect(bitmap);
        if (found == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(found));
    }

    /**
     * Frees the native detector; later calls of detect(Bitmap) find nothing.
     */
    public void release() {
        if (!released) {
            released = true;
            jniDeInit();
        }
    }

    private native int jniInit(String landmarkModelPath);

    private native VisionDetRet[] jniBitmapDetect(Bitmap bitmap);

    private native int jniDeInit();
}

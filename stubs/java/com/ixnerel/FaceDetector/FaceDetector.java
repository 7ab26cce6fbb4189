package com.ixnerel.FaceDetector;

import android.content.Context;

/**
 * Stand-in for the legacy native face detector (a device model that cannot be had here). It keeps
 * the frame size and distance range it is set up with, and finds no face in any frame.
 */
public class FaceDetector {

    private final Context mContext;
    private int mWidth;
    private int mHeight;
    private int mMinDistance;
    private int mMaxDistance;
    private int mMaxFaces;

    public FaceDetector(Context context) {
        mContext = context;
    }

    /**
     * Sets the NV21 frame size, the distance range and the most faces one call reports.
     */
    public void init(int width, int height, int minDistance, int maxDistance, int maxFaces) {
        mWidth = width;
        mHeight = height;
        mMinDistance = minDistance;
        mMaxDistance = maxDistance;
        mMaxFaces = maxFaces;
    }

    /**
     * Looks for faces in one NV21 frame and returns how many were written into {@code faces}:
     * always 0, and {@code faces} is left as it is.
     */
    public int findFaces(byte[] nv21, Face[] faces) {
        return 0;
    }

    /**
     * Frees the native detector; the stand-in holds nothing native.
     */
    public static void nativeRelease() {
    }
}

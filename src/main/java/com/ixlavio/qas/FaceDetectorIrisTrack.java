/*
 * Declares native entry points of a separately loaded iris-tracking library; initialize returns a
 * ByteBuffer handle that uninitialize and detectIris take back.
 */
package com.ixlavio.qas;

import android.content.res.AssetManager;

import java.nio.ByteBuffer;

public class FaceDetectorIrisTrack {
    static {
        System.loadLibrary("irisTrack");
    }

    public native ByteBuffer initialize(int width, int height, AssetManager assets);
    public native void uninitialize(ByteBuffer nativeObject);
    public native int detectIris(byte[] y, byte[] u, byte[] v, int width, int height, int frameSpan, float[] pointsLeft, float[] pointsRight, ByteBuffer nativeObject, double[] arr);
}

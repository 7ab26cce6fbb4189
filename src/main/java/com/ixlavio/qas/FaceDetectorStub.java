package com.ixlavio.qas;

import android.content.Context;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Implements every detector callback as a no-op and reports itself as never ready, so it can stand
 * in wherever a FaceDetectorBase is expected without processing frames.
 */
public final class FaceDetectorStub extends FaceDetectorBase {

    public FaceDetectorStub(Context context) {
        super(context);
    }

    @Override
    public void processImage(Image im, int format) {

    }

    @Override
    public void processBuffer(ByteBuffer byteBuffer, int width, int height, int format) {
    }

    @Override
    public void setDisplayRotation(int rotation) {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void releaseTracker() {

    }

}

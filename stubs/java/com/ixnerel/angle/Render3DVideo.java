package com.ixnerel.angle;

import android.opengl.GLSurfaceView;

/**
 * Stand-in for the angle tuning screen's 3D video pass (part of the native GL engine that cannot
 * be had here). It keeps its view and size, and draws nothing.
 */
public class Render3DVideo {

    private final GLSurfaceView mView;
    private final int mWidth;
    private final int mHeight;

    public Render3DVideo(GLSurfaceView view, int width, int height) {
        mView = view;
        mWidth = width;
        mHeight = height;
    }
}

package com.ixnerel.angle;

import android.opengl.GLSurfaceView;

/**
 * Stand-in for the angle tuning screen's plain 2D pass (part of the native GL engine that cannot
 * be had here). It keeps its view and size, and draws nothing.
 */
public class Render2D {

    private final GLSurfaceView mView;
    private final int mWidth;
    private final int mHeight;

    public Render2D(GLSurfaceView view, int width, int height) {
        mView = view;
        mWidth = width;
        mHeight = height;
    }
}

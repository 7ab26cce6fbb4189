package com.ixnerel.angle;

import android.opengl.GLSurfaceView;

/**
 * Stand-in for the angle tuning screen's 2D pass that draws the test picture into the offscreen
 * buffer (part of the native GL engine that cannot be had here). It keeps its view, size and the
 * last texture it was given, and draws nothing.
 */
public class Render2D2 {

    private final GLSurfaceView mView;
    private final int mWidth;
    private final int mHeight;
    private int mTexture;

    public Render2D2(GLSurfaceView view, int width, int height) {
        mView = view;
        mWidth = width;
        mHeight = height;
    }

    public void drawSelf(int texture) {
        mTexture = texture;
    }
}

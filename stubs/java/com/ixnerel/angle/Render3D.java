package com.ixnerel.angle;

import android.opengl.GLSurfaceView;

/**
 * Stand-in for the angle tuning screen's 3D pass, which lays the offscreen picture out under the
 * grating with the raster texture (part of the native GL engine that cannot be had here). It keeps
 * its view, size, raster texture, the last texture it was given and whether the raster was to be
 * updated, and draws nothing.
 */
public class Render3D {

    private final GLSurfaceView mView;
    private final int mWidth;
    private final int mHeight;
    private final int mRaserTexture;
    private int mTexture;
    private boolean mUpdate;

    public Render3D(GLSurfaceView view, int width, int height, int raserTexture) {
        mView = view;
        mWidth = width;
        mHeight = height;
        mRaserTexture = raserTexture;
    }

    public void drawSelf(int texture, boolean update) {
        mTexture = texture;
        mUpdate = update;
    }
}

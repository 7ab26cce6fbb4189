package com.ixnerel.Holography;

import android.opengl.GLES20;

/**
 * Stand-in for the Holography engine's offscreen frame buffer (part of the native GL engine that
 * cannot be had here). It keeps its size and the colour texture it creates; used()/unused() only
 * mark it as the current target, nothing is bound or drawn.
 */
public class FrameBufferOBJ {

    private final int mWidth;
    private final int mHeight;
    private final int mTexture;
    private boolean mInUse;

    /**
     * Must run on the GL thread, like the engine's buffer.
     */
    public FrameBufferOBJ(int width, int height) {
        mWidth = width;
        mHeight = height;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTexture = textures[0];
    }

    public int getTexture() {
        return mTexture;
    }

    public void used() {
        mInUse = true;
    }

    public void unused() {
        mInUse = false;
    }
}

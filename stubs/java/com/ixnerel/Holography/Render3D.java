package com.ixnerel.Holography;

import android.opengl.GLSurfaceView;

/**
 * Stand-in for the Holography engine's 3D pass, which lays a texture out under the grating (part
 * of the native GL engine that cannot be had here). It keeps its view, mode, per-offset and the
 * last texture it was given, and draws nothing.
 */
public class Render3D {

    private final GLSurfaceView mView;
    private final int mMode;
    private float mPerOffset;
    private int mTexture;

    public Render3D(GLSurfaceView view, int mode) {
        mView = view;
        mMode = mode;
    }

    public void drawSelf(int texture) {
        mTexture = texture;
    }

    /**
     * Sets the offset of the grating as a part of its width; 0 = taken.
     */
    public int setPerOffset(float per) {
        mPerOffset = per;
        return 0;
    }
}

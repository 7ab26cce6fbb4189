package com.ixnerel.Holography;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

/**
 * Stand-in for the Holography engine's video pass, which draws the video texture whole or one of
 * its halves (part of the native GL engine that cannot be had here). It keeps the surface, texture,
 * 2D flag and transform matrix its callers set, and draws nothing.
 */
public class RenderVideo {

    public SurfaceTexture mSurface;
    public int mTextureID;

    private final GLSurfaceView mView;
    private final GLSurfaceView.Renderer mRenderer;
    private final float mWidthPercent;
    private final float mHeightPercent;
    private final float[] mTransformMatrix = new float[16];
    private boolean mIs2D;

    public RenderVideo(GLSurfaceView view, GLSurfaceView.Renderer renderer, float widthPercent, float heightPercent) {
        mView = view;
        mRenderer = renderer;
        mWidthPercent = widthPercent;
        mHeightPercent = heightPercent;
        Matrix.setIdentityM(mTransformMatrix, 0);
    }

    public void setIs2D(boolean is2D) {
        mIs2D = is2D;
    }

    public void setTransformMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, mTransformMatrix, 0, mTransformMatrix.length);
    }

    public void drawSelf() {
    }

    public void drawSelfLeft() {
    }

    public void drawSelfRight() {
    }

    public void drawSelfTop() {
    }

    public void drawSelfBottom() {
    }
}

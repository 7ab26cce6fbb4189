package com.ixnerel.Holography;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

/**
 * Stand-in for the Holography engine's 2D-to-3D pass, which draws one eye's view of a plain picture
 * or video (part of the native GL engine that cannot be had here). It keeps the surface, texture,
 * sizes and transform matrix its callers set, and draws nothing.
 */
public class Render2DTo3D {

    public SurfaceTexture mSurface;
    public int mTextureID;

    private final GLSurfaceView mView;
    private final GLSurfaceView.Renderer mRenderer;
    private final float mWidthPercent;
    private final float mHeightPercent;
    private final float[] mTransformMatrix = new float[16];
    private int mWidth;
    private int mHeight;
    private float mEye;

    /**
     * For a picture: full size, no renderer.
     */
    public Render2DTo3D(GLSurfaceView view) {
        this(view, null, 1.0f, 1.0f);
    }

    public Render2DTo3D(GLSurfaceView view, GLSurfaceView.Renderer renderer, float widthPercent, float heightPercent) {
        mView = view;
        mRenderer = renderer;
        mWidthPercent = widthPercent;
        mHeightPercent = heightPercent;
        Matrix.setIdentityM(mTransformMatrix, 0);
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setTransformMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, mTransformMatrix, 0, mTransformMatrix.length);
    }

    /**
     * Draws the view of one eye; {@code eye} is 0 for the left and 2 for the right one.
     */
    public void drawSelf(float eye) {
        mEye = eye;
    }
}

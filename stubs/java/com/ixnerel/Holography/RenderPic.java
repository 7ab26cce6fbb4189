package com.ixnerel.Holography;

import android.opengl.GLSurfaceView;

/**
 * Stand-in for the Holography engine's picture pass, which draws a picture texture whole or one of
 * its halves (part of the native GL engine that cannot be had here). It keeps its view, size
 * percentages and the last texture it was given, and draws nothing.
 */
public class RenderPic {

    private final GLSurfaceView mView;
    private final float mWidthPercent;
    private final float mHeightPercent;
    private int mTexture;

    public RenderPic(GLSurfaceView view, float widthPercent, float heightPercent) {
        mView = view;
        mWidthPercent = widthPercent;
        mHeightPercent = heightPercent;
    }

    public void drawSelf(int texture) {
        mTexture = texture;
    }

    public void drawSelfLeft(int texture) {
        mTexture = texture;
    }

    public void drawSelfRight(int texture) {
        mTexture = texture;
    }

    public void drawSelfTop(int texture) {
        mTexture = texture;
    }

    public void drawSelfBottom(int texture) {
        mTexture = texture;
    }
}

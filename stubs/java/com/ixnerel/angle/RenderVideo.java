package com.ixnerel.angle;

import android.opengl.GLSurfaceView;

/**
 * Stand-in for the angle tuning screen's video pass (part of the native GL engine that cannot be
 * had here). It keeps its view and renderer, and draws nothing.
 */
public class RenderVideo {

    private final GLSurfaceView mView;
    private final GLSurfaceView.Renderer mRenderer;

    public RenderVideo(GLSurfaceView view, GLSurfaceView.Renderer renderer) {
        mView = view;
        mRenderer = renderer;
    }
}

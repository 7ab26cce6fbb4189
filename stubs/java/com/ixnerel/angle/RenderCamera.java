package com.ixnerel.angle;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the angle tuning screen's camera pass (part of the native GL engine that cannot be
 * had here). It creates the external texture and the SurfaceTexture a camera preview would feed,
 * telling the renderer of new frames, and draws nothing.
 */
public class RenderCamera {

    /**
     * GL_TEXTURE_EXTERNAL_OES, which GLES20 does not define.
     */
    private static final int GL_TEXTURE_EXTERNAL_OES = 36197;

    private final GLSurfaceView mView;
    private final int mTextureId;
    private final SurfaceTexture mSurfaceTexture;

    /**
     * Must run on the GL thread.
     */
    public RenderCamera(GLSurfaceView view, GLSurfaceView.Renderer renderer) {
        mView = view;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTextureId = textures[0];
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, mTextureId);
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        if (renderer instanceof SurfaceTexture.OnFrameAvailableListener) {
            mSurfaceTexture.setOnFrameAvailableListener((SurfaceTexture.OnFrameAvailableListener) renderer);
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }
}

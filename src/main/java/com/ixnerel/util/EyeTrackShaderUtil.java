package com.ixnerel.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Texture helpers of the eye tracking and picture GL views. All methods must run on the GL thread
 * with a current context.
 */
public class EyeTrackShaderUtil {

    /**
     * A new 2D texture with linear filtering and edge clamping, still empty.
     */
    public static int initTexture() {
        return newTexture(GLES20.GL_LINEAR);
    }

    /**
     * A new texture holding the picture of a drawable or mipmap resource; 0 when it cannot be
     * decoded.
     */
    public static int initTexture3(int drawableId, Resources resources) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableId, options);
        if (bitmap == null) {
            return 0;
        }
        int textureId = newTexture(GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return textureId;
    }

    /**
     * Loads a plain picture into the texture.
     */
    public static void getBitmapTextureId(int textureId, Bitmap bitmap) {
        upload(textureId, bitmap, GLES20.GL_LINEAR);
    }

    /**
     * Loads a side-by-side picture (left and right views next to each other) into the texture.
     * Nearest filtering keeps the two views from blending where they meet.
     */
    public static void getSidBitmapTextureId(int textureId, Bitmap bitmap) {
        upload(textureId, bitmap, GLES20.GL_NEAREST);
    }

    private static void upload(int textureId, Bitmap bitmap, int filter) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        setParameters(filter);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    private static int newTexture(int filter) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        setParameters(filter);
        return textures[0];
    }

    private static void setParameters(int filter) {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}

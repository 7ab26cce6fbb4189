package com.ixnerel.angle;

import android.content.res.Resources;

import com.ixnerel.util.EyeTrackShaderUtil;

/**
 * Texture helper of the angle tuning GL view. Must run on the GL thread with a current context.
 */
public class ShaderUtil {

    /**
     * A new texture holding the picture of a drawable or mipmap resource; 0 when it cannot be
     * decoded.
     */
    public static int initTexture(int drawableId, Resources resources) {
        return EyeTrackShaderUtil.initTexture3(drawableId, resources);
    }
}

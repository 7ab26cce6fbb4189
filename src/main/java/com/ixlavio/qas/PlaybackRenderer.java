/*
 * Draws decoded video or a still bitmap as one full-surface quad and, in 3D mode, lets each red,
 * green and blue subpixel take the left or right view so the lens sheet separates them. Any thread
 * may call the setters, which only store volatile fields; the GL thread reads them once per frame
 * in setUniforms. onSurfaceCreated must run before drawing: it builds both shader programs and
 * both textures, and it hands a new SurfaceTexture to the callback. onFrameAvailable and setBitmap
 * then request renders. onDrawFrame latches the newest video frame or uploads a changed bitmap,
 * picks the matching program, sets uniforms and draws. Only the bitmap pair of fields is shared
 * under the object's own lock.
 */
package com.ixlavio.qas;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.ixlavio.Shader.ShaderProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of ASPlaybackView. Video arrives through the SurfaceTexture handed to the
 * SurfaceTextureCallback (or a still picture through setBitmap) and is drawn letterboxed. In 3D
 * mode each subpixel takes the left or right view by its phase across the lenses: the pitch pair
 * and the pixel geometry come from setDisplayParameters, and the phase is the view offset plus
 * lensShift plus lensScale times the eye midpoint's distance from the screen centre. Side-by-side
 * input splits into two views; 2D input in full-2D mode gives a right view shifted by 1% of the
 * width (2% in strong mode). Setters may be called from any thread.
 */
public class PlaybackRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    /**
     * Receives the SurfaceTexture the video is to be decoded into, on the GL thread.
     */
    public interface SurfaceTextureCallback {
        /**
         * Called from onSurfaceCreated, so it runs again each time the GL surface is rebuilt, and
         * the previous texture has already been released by then; the receiver has to move its
         * decoder output to the new texture each time.
         */
        void onSurfaceTextureCreated(SurfaceTexture surfaceTexture);
    }

    /**
     * The quad corners run from -1 to 1 and v_uv maps them onto 0..1: corner (-1,-1) gives uv
     * (0,0). u_scale shrinks only the drawn quad for letterboxing, while uv still spans the whole
     * image.
     */
    private static final String VERTEX_SHADER =
            "attribute vec2 a_Position;\n"
            + "uniform vec2 u_scale;\n"
            + "varying vec2 v_uv;\n"
            + "void main() {\n"
            + "    v_uv = a_Position * 0.5 + 0.5;\n"
            + "    gl_Position = vec4(a_Position * u_scale, 0.0, 1.0);\n"
            + "}\n";

    // u_tone is contrast, brightness, gamma and crosstalk.
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform SAMPLER u_texture;\n"
            + "uniform mat4 u_texMatrix;\n"
            + "uniform vec2 u_pitch;\n"
            + "uniform float u_phase;\n"
            + "uniform vec2 u_subpixel[3];\n"
            + "uniform float u_mode3d;\n"
            + "uniform float u_sbs;\n"
            + "uniform float u_swap;\n"
            + "uniform float u_disparity;\n"
            + "uniform vec3 u_weights;\n"
            + "uniform vec4 u_tone;\n"
            + "varying vec2 v_uv;\n"
            + "vec3 viewColor(float view) {\n"
            + "    float v = abs(view - u_swap);\n"
            + "    vec2 uv = v_uv;\n"
            + "    if (u_sbs > 0.5) uv.x = uv.x * 0.5 + v * 0.5;\n"
            + "    else uv.x = clamp(uv.x + v * u_disparity, 0.0, 1.0);\n"
            + "    return texture2D(u_texture, (u_texMatrix * vec4(uv, 0.0, 1.0)).xy).rgb;\n"
            + "}\n"
            + "void main() {\n"
            + "    vec3 left = viewColor(0.0);\n"
            + "    vec3 color = left;\n"
            + "    if (u_mode3d > 0.5) {\n"
            + "        vec3 right = viewColor(1.0);\n"
            + "        vec2 pixel = floor(gl_FragCoord.xy);\n"
            + "        for (int i = 0; i < 3; i++) {\n"
            + "            float w = step(0.5, fract(dot(pixel + u_subpixel[i], u_pitch) + u_phase));\n"
            + "            vec3 own = mix(left, right, w);\n"
            + "            vec3 other = mix(right, left, w);\n"
            + "            vec3 c = clamp((own - u_tone.w * other) / (1.0 - u_tone.w), 0.0, 1.0);\n"
            + "            if (i == 0) color.r = c.r; else if (i == 1) color.g = c.g; else color.b = c.b;\n"
            + "        }\n"
            + "    }\n"
            + "    color = clamp((color - 0.5) * u_tone.x + 0.5 + u_tone.y, 0.0, 1.0);\n"
            + "    gl_FragColor = vec4(pow(color, vec3(1.0 / u_tone.z)) * u_weights, 1.0);\n"
            + "}\n";

    /**
     * The fragment source uses a SAMPLER macro, and one of these two headers is prepended to
     * define it. The external header also enables the OES extension that SurfaceTexture output
     * needs, and it must come first in the source.
     */
    private static final String EXTERNAL_HEADER =
            "#extension GL_OES_EGL_image_external : require\n#define SAMPLER samplerExternalOES\n";
    private static final String BITMAP_HEADER = "#define SAMPLER sampler2D\n";

    private final ASPlaybackView view;
    private final FloatBuffer quad;
    private final ShaderProgram videoProgram = new ShaderProgram();
    private final ShaderProgram bitmapProgram = new ShaderProgram();
    /**
     * Index 0 is the external OES texture the video is decoded into; index 1 is the ordinary 2D
     * texture that holds the bitmap.
     */
    private final int[] textures = new int[2];
    /**
     * Stays the identity until the first video frame is latched; after that it is refreshed from
     * the SurfaceTexture on every new frame.
     */
    private final float[] videoMatrix = new float[16];
    private final float[] bitmapMatrix = new float[16];

    private SurfaceTextureCallback surfaceTextureCallback;
    private SurfaceTexture surfaceTexture;
    /**
     * Set on whichever thread the SurfaceTexture reports frames and cleared on the GL thread,
     * hence volatile rather than locked.
     */
    private volatile boolean frameAvailable;
    /**
     * bitmap and bitmapChanged are only read or written under synchronized(this), so the GL thread
     * never sees a new bitmap without its change flag.
     */
    private Bitmap bitmap;
    private boolean bitmapChanged;
    /**
     * Written only on the GL thread in onSurfaceChanged; while they are still 0, letterbox falls
     * back to filling the surface.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * Each of these is read separately in setUniforms, so a frame drawn during a burst of setter
     * calls can combine old and new values.
     */
    private volatile boolean mode3D;
    private volatile boolean fromFull2dMode;
    private volatile boolean strongFull2dMode;
    private volatile boolean enhanced3DMode;
    private volatile boolean viewsSwapped;
    private volatile ASConstants.InputFormat inputFormat = ASConstants.InputFormat.None;
    private volatile int inputWidth;
    private volatile int inputHeight;
    private volatile int deviceRotation;
    private volatile float eyeX = 0.5f;
    private volatile float eyeY = 0.5f;
    private volatile float trackedViewOffset;

    private volatile float horizontalPitch;
    private volatile float verticalPitch;
    /**
     * Defaults to geometry 0, RGB stripes, until setDisplayParameters supplies another.
     */
    private volatile Frame frame = Frame.fromId(0);
    private volatile float viewOffset;
    private volatile float lensScale = 1f;
    private volatile float lensShift;
    private volatile float[][] horizontalCoefficients;
    private volatile float[][] verticalCoefficients;
    private volatile float[][] scaleCoefficients;
    private volatile float[][] blendCoefficients;
    private volatile float redWeight = 1f;
    private volatile float greenWeight = 1f;
    private volatile float blueWeight = 1f;
    private volatile float contrast = 1f;
    private volatile float brightness;
    private volatile float gamma = 1f;
    private volatile float sharpness;
    private volatile float crosstalk;

    /**
     * The quad needs a direct buffer in native byte order because GL reads it from native memory.
     * The corners go bottom-left, bottom-right, top-left, top-right, so the four-vertex strip
     * forms two triangles covering clip space.
     */
    public PlaybackRenderer(ASPlaybackView view) {
        this.view = view;
        float[] corners = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        quad = ByteBuffer.allocateDirect(corners.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(corners).position(0);
        Matrix.setIdentityM(videoMatrix, 0);
        // A bitmap's first row is uploaded at t = 0 but belongs at the top.
        Matrix.setIdentityM(bitmapMatrix, 0);
        // Translating and then scaling maps t to 1 - t: at the bottom edge v_uv.y is 0, so it
        // samples t = 1, the bitmap's last row.
        Matrix.translateM(bitmapMatrix, 0, 0f, 1f, 0f);
        Matrix.scaleM(bitmapMatrix, 0, 1f, -1f, 1f);
    }

    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        this.surfaceTextureCallback = callback;
    }

    /**
     * Does not request a render; the values take effect on the next frame drawn for any reason. A
     * null frame falls back to geometry 0.
     */
    public void setDisplayParameters(float horizontalPitch, float verticalPitch, Frame frame, float viewOffset,
                                     float lensScale, float lensShift, float[][] horizontalCoefficients,
                                     float[][] verticalCoefficients, float[][] scaleCoefficients,
                                     float[][] blendCoefficients, float redWeight, float greenWeight,
                                     float blueWeight, float contrast, float brightness, float gamma,
                                     float sharpness, float crosstalk) {
        this.horizontalPitch = horizontalPitch;
        this.verticalPitch = verticalPitch;
        this.frame = frame != null ? frame : Frame.fromId(0);
        this.viewOffset = viewOffset;
        this.lensScale = lensScale;
        this.lensShift = lensShift;
        this.horizontalCoefficients = horizontalCoefficients;
        this.verticalCoefficients = verticalCoefficients;
        this.scaleCoefficients = scaleCoefficients;
        this.blendCoefficients = blendCoefficients;
        this.redWeight = redWeight;
        this.greenWeight = greenWeight;
        this.blueWeight = blueWeight;
        this.contrast = contrast;
        this.brightness = brightness;
        this.gamma = gamma;
        this.sharpness = sharpness;
        this.crosstalk = crosstalk;
    }

    public Frame getFrame() {
        return frame;
    }

    public float getHorizontalPitch() {
        return horizontalPitch;
    }

    public float getVerticalPitch() {
        return verticalPitch;
    }

    /**
     * Slant of the lenses in radians, from the pitch pair read as a PolarPoint.
     */
    public float getAngle() {
        return (float) new PolarPoint(horizontalPitch, verticalPitch).getAngle();
    }

    /**
     * The view phase in use, 0 to 1.
     */
    public float getPhase() {
        // Wraps the sum into 0..1 with floor, which also handles negative sums. With viewOffset
        // 0.2, lensShift 0.1, lensScale 1 and eyeX 0.9 the phase is 0.7; with eyeX 0.1 the sum is
        // -0.1 and the result is 0.9.
        float phase = viewOffset + lensShift + lensScale * (eyeX - 0.5f);
        return phase - (float) Math.floor(phase);
    }

    public void setViewOffset(float viewOffset) {
        this.viewOffset = viewOffset;
    }

    /**
     * The viewing distance the face detector reports; kept with the eye position.
     */
    public void setTrackedViewOffset(float trackedViewOffset) {
        this.trackedViewOffset = trackedViewOffset;
    }

    /**
     * Midpoint of the eyes in preview coordinates, 0 to 1.
     */
    public void setEyePosition(float x, float y) {
        this.eyeX = x;
        this.eyeY = y;
    }

    public void setDeviceRotation(int rotation) {
        this.deviceRotation = rotation;
    }

    /**
     * Forgets the tracked eye position and distance and takes the view's current rotation.
     */
    public void reset() {
        // Centring the eyes makes the lensScale term of getPhase zero.
        eyeX = 0.5f;
        eyeY = 0.5f;
        trackedViewOffset = 0f;
        deviceRotation = view.getDeviceRotation();
    }

    public boolean is3DMode() {
        return mode3D;
    }

    public void set3DMode(boolean mode3D) {
        this.mode3D = mode3D;
    }

    /**
     * Swaps the left and right views when set.
     */
    public void switchView3D(boolean swapped) {
        this.viewsSwapped = swapped;
    }

    public boolean isFromFull2dMode() {
        return fromFull2dMode;
    }

    public void setFromFull2dMode(boolean fromFull2dMode) {
        this.fromFull2dMode = fromFull2dMode;
    }

    public boolean isStrongFull2dMode() {
        return strongFull2dMode;
    }

    public void setStrongFull2dMode(boolean strongFull2dMode) {
        this.strongFull2dMode = strongFull2dMode;
    }

    /**
     * Enhanced mode applies the crosstalk compensation.
     */
    public void setEnhanced3DMode(boolean enhanced3DMode) {
        this.enhanced3DMode = enhanced3DMode;
    }

    public void setInputFormat(ASConstants.InputFormat inputFormat) {
        this.inputFormat = inputFormat != null ? inputFormat : ASConstants.InputFormat.None;
    }

    /**
     * Size of the whole input frame in pixels, used to keep its aspect ratio.
     */
    public void setInputSize(int width, int height) {
        this.inputWidth = width;
        this.inputHeight = height;
    }

    /**
     * A still picture shown instead of the video; null returns to the video.
     */
    public void setBitmap(Bitmap bitmap) {
        // The lock pairs the bitmap with its change flag against onDrawFrame. requestRender is
        // called outside the lock, and the actual upload happens later on the GL thread.
        synchronized (this) {
            this.bitmap = bitmap;
            bitmapChanged = true;
        }
        view.requestRender();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only flags the frame, because updateTexImage must run on the GL thread with the context
        // current.
        frameAvailable = true;
        view.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Both programs come from the same fragment source; only the sampler header differs.
        videoProgram.linkProgram(VERTEX_SHADER, EXTERNAL_HEADER + FRAGMENT_SHADER);
        bitmapProgram.linkProgram(VERTEX_SHADER, BITMAP_HEADER + FRAGMENT_SHADER);
        GLES20.glGenTextures(2, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        setLinearClamp(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
        setLinearClamp(GLES20.GL_TEXTURE_2D);
        // A new surface means a new context with fresh textures, so a bitmap that is still held
        // must be uploaded again.
        synchronized (this) {
            bitmapChanged = bitmap != null;
        }
        // The old SurfaceTexture belongs to a texture id from the lost context, so it is released
        // before a new one is bound to textures[0].
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = new SurfaceTexture(textures[0]);
        surfaceTexture.setOnFrameAvailableListener(this);
        if (surfaceTextureCallback != null) {
            surfaceTextureCallback.onSurfaceTextureCreated(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Only when a frame has been flagged; otherwise the last latched image and matrix are
        // drawn again.
        if (frameAvailable && surfaceTexture != null) {
            frameAvailable = false;
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(videoMatrix);
        }
        boolean still;
        synchronized (this) {
            // A recycled bitmap counts as no bitmap, so drawing falls back to video.
            still = bitmap != null && !bitmap.isRecycled();
            if (bitmapChanged) {
                bitmapChanged = false;
                // Clearing the bitmap with null just drops the flag; nothing is uploaded.
                if (still) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                }
            }
        }
        int program = still ? bitmapProgram.programId : videoProgram.programId;
        // If the chosen program id is 0, the frame stays cleared to black.
        if (program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if (still) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
        } else {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        }
        setUniforms(program, still);
        int position = GLES20.glGetAttribLocation(program, "a_Position");
        // The vertex setup is skipped when the attribute location is not found.
        if (position >= 0) {
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void setUniforms(int program, boolean still) {
        // In the shader, side-by-side input maps uv.x to uv.x*0.5 + v*0.5, so view 0 reads the
        // left half and view 1 the right half. u_swap flips v through abs(view - swap). Full-2D
        // mode forces sbs off, so the whole frame is sampled.
        boolean sbs = inputFormat == ASConstants.InputFormat.SBS && !fromFull2dMode;
        // Without sbs the shader samples the second view at uv.x + disparity, clamped to 0..1.
        // This gives the 1% or 2% horizontal shift between the views; with disparity 0 both views
        // match.
        float disparity = fromFull2dMode ? (strongFull2dMode ? 0.02f : 0.01f) : 0f;
        float[] scale = letterbox(sbs);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_texture"), 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_texMatrix"), 1, false,
                still ? bitmapMatrix : videoMatrix, 0);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "u_scale"), scale[0], scale[1]);
        // For each subpixel the shader dots (pixel + geometry offset) with the pitch pair, adds
        // the phase, and takes the right view when the fraction is 0.5 or more. For pitch (0.2,
        // 0.05), pixel (10, 4), red offset (1/6, 0.5) and phase 0.3: 2.0333 + 0.225 + 0.3 =
        // 2.5583, fraction 0.558, so the right view is used.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "u_pitch"), horizontalPitch, verticalPitch);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_phase"), getPhase());
        // Three vec2 entries, red, green and blue, taken from the six floats of the geometry.
        GLES20.glUniform2fv(GLES20.glGetUniformLocation(program, "u_subpixel"), 3, frame.getSubpixels(), 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_mode3d"), mode3D ? 1f : 0f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_sbs"), sbs ? 1f : 0f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_swap"), viewsSwapped ? 1f : 0f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_disparity"), disparity);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "u_weights"), redWeight, greenWeight, blueWeight);
        // The shader computes (own - w*other) / (1 - w), and only in 3D. The clamp keeps w at most
        // 0.9 so the divisor stays positive. For w 0.2, own 0.6 and other 0.5 it gives 0.5 / 0.8 =
        // 0.625.
        float compensation = enhanced3DMode ? Math.min(Math.max(crosstalk, 0f), 0.9f) : 0f;
        // The shader raises the colour to 1/gamma, so a gamma of zero or below falls back to 1.
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "u_tone"), contrast, brightness,
                gamma > 0f ? gamma : 1f, compensation);
    }

    /**
     * Quad scale that fits one view of the input into the surface without distortion.
     */
    private float[] letterbox(boolean sbs) {
        // Side-by-side input shows one half at a time, so the aspect uses half the input width.
        float imageWidth = sbs ? inputWidth / 2f : inputWidth;
        // Until both the input size and the surface size are known, the quad fills the whole
        // surface.
        if (imageWidth <= 0 || inputHeight <= 0 || surfaceWidth <= 0 || surfaceHeight <= 0) {
            return new float[]{1f, 1f};
        }
        float imageAspect = imageWidth / inputHeight;
        float surfaceAspect = (float) surfaceWidth / surfaceHeight;
        // A 3840x1080 side-by-side input gives a 1920x1080 view with aspect 1.778. On a 1080x1920
        // surface (aspect 0.5625) the result is {1, 0.316}: full width, with bars above and below.
        if (imageAspect > surfaceAspect) {
            return new float[]{1f, surfaceAspect / imageAspect};
        }
        return new float[]{imageAspect / surfaceAspect, 1f};
    }

    /**
     * External OES textures accept only clamp-to-edge wrapping. Clamping also keeps the shader's
     * clamped uv values at the edges from wrapping around to the opposite side.
     */
    private static void setLinearClamp(int target) {
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}

package com.ixlavio.qas;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.ixlavio.Shader.ShaderProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of ASAdjustmentView: draws the current pattern or side-by-side picture over the whole
 * surface, each subpixel taking the left or right view by its phase across the lenses. The
 * subclass sets the per-frame uniforms of program in drawFrame (u_view, hpitch, vpitch,
 * hp_fineTune, vp_fineTune, pgd) and the rainbow tables in initUniforms (u_factor, u_offset).
 * Setters may be called from any thread; GL work happens on the GL thread.
 */
public abstract class ViewRenderer implements GLSurfaceView.Renderer {

    private static final String VERTEX_SHADER =
            "attribute vec2 a_Position;\n"
            + "varying vec2 v_uv;\n"
            + "void main() {\n"
            // Bitmap row 0 is uploaded at t = 0 and shown at the top.
            + "    v_uv = vec2(a_Position.x * 0.5 + 0.5, 0.5 - a_Position.y * 0.5);\n"
            + "    gl_Position = vec4(a_Position, 0.0, 1.0);\n"
            + "}\n";

    // u_pattern is the PatternType ordinal: 0 Bars, 1 Picture, 2 Rainbow, 3 Colors, 4 Box,
    // 5 ROI_Pattern1, 6 ROI_Pattern2, 7 EDGE. pgd holds subpixel offsets for even rows (0-5) and
    // odd rows (6-11).
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D u_texture;\n"
            + "uniform int u_pattern;\n"
            + "uniform vec2 u_subpixel[3];\n"
            + "uniform float u_view;\n"
            + "uniform float hpitch;\n"
            + "uniform float vpitch;\n"
            + "uniform float hp_fineTune;\n"
            + "uniform float vp_fineTune;\n"
            + "uniform float pgd[12];\n"
            + "uniform vec3 u_factor[6];\n"
            + "uniform vec3 u_offset[6];\n"
            + "varying vec2 v_uv;\n"
            + "vec3 rainbow(float ph) {\n"
            + "    float s = ph * 6.0;\n"
            + "    vec3 c = vec3(0.0);\n"
            + "    for (int k = 0; k < 6; k++) {\n"
            + "        if (floor(s) == float(k)) c = u_offset[k] + u_factor[k] * fract(s);\n"
            + "    }\n"
            + "    return c;\n"
            + "}\n"
            + "vec3 viewColor(float view) {\n"
            + "    if (u_pattern == 1) return texture2D(u_texture, vec2(v_uv.x * 0.5 + view * 0.5, v_uv.y)).rgb;\n"
            + "    if (u_pattern == 0) return vec3(1.0 - view);\n"
            + "    if (u_pattern == 3) return mix(vec3(0.0, 1.0, 0.0), vec3(1.0, 0.0, 0.0), view);\n"
            + "    if (u_pattern == 5) return vec3(0.0, 1.0 - view, 0.0);\n"
            + "    return vec3(view, 0.0, 0.0);\n"
            + "}\n"
            + "void main() {\n"
            + "    vec2 pixel = floor(gl_FragCoord.xy);\n"
            + "    float odd = mod(pixel.y, 2.0);\n"
            + "    vec3 color = vec3(0.0);\n"
            + "    if (u_pattern == 4) {\n"
            + "        vec2 d = abs(v_uv - 0.5);\n"
            + "        color = vec3(1.0 - step(1.0 / 6.0, max(d.x, d.y)));\n"
            + "    } else if (u_pattern == 7) {\n"
            + "        vec2 e = min(v_uv, 1.0 - v_uv);\n"
            + "        color = (e.x < 0.05 && e.y < 0.05) ? vec3(1.0, 0.0, 0.0) : vec3(0.0);\n"
            + "    } else {\n"
            + "        vec3 left = viewColor(0.0);\n"
            + "        vec3 right = viewColor(1.0);\n"
            + "        for (int i = 0; i < 3; i++) {\n"
            + "            vec2 sub = u_subpixel[i]\n"
            + "                + mix(vec2(pgd[2 * i], pgd[2 * i + 1]), vec2(pgd[6 + 2 * i], pgd[7 + 2 * i]), odd);\n"
            + "            vec2 p = pixel + sub;\n"
            + "            float ph = fract(p.x * (hpitch + hp_fineTune) + p.y * (vpitch + vp_fineTune) + u_view);\n"
            + "            vec3 c;\n"
            + "            if (u_pattern == 2) {\n"
            + "                c = rainbow(ph);\n"
            + "            } else {\n"
            + "#ifdef ENHANCED\n"
            + "                float w = smoothstep(0.4, 0.6, ph) * (1.0 - smoothstep(0.9, 1.0, ph));\n"
            + "#else\n"
            + "                float w = step(0.5, ph);\n"
            + "#endif\n"
            + "                c = mix(left, right, w);\n"
            + "            }\n"
            + "            if (i == 0) color.r = c.r; else if (i == 1) color.g = c.g; else color.b = c.b;\n"
            + "        }\n"
            + "    }\n"
            + "    gl_FragColor = vec4(color, 1.0);\n"
            + "}\n";

    /** The GL program of the current frame; 0 until the surface exists. */
    public int program;
    public boolean enhanced3DMode;
    /** Set when enhanced3DMode changes; the program is rebuilt on the next frame. */
    public boolean enhanced3DChanged;
    public String enhanced3DParams = "";

    private final GLSurfaceView view;
    private final FloatBuffer quad;
    private final ShaderProgram shaderProgram = new ShaderProgram();
    private final int[] texture = new int[1];

    private volatile float hPitch;
    private volatile float vPitch;
    private volatile int rotation;
    private volatile int surfaceWidth;
    private volatile int surfaceHeight;
    private volatile PatternType pattern = PatternType.Picture;
    private volatile Frame frame = Frame.fromId(0);
    private volatile boolean programDirty = true;
    private Bitmap bitmap;
    private boolean bitmapChanged;

    private int positionAttribute = -1;
    private int patternUniform = -1;
    private int subpixelUniform = -1;
    private int textureUniform = -1;

    public ViewRenderer(GLSurfaceView view) {
        this.view = view;
        float[] corners = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        quad = ByteBuffer.allocateDirect(corners.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(corners).position(0);
    }

    /**
     * Sets this frame's uniforms of program, after the base has bound it.
     */
    public abstract void drawFrame(GL10 gl);

    /**
     * Sets uniforms that only change with the program, right after it is built.
     */
    public abstract void initUniforms(GL10 gl);

    /**
     * When true the frame is cleared to black and nothing is drawn.
     */
    public boolean shouldSkipDraw(GL10 gl) {
        return false;
    }

    public void requestUpdate() {
        view.requestRender();
    }

    /**
     * Rebuilds the program on the next frame.
     */
    public void updateProgram() {
        programDirty = true;
        requestUpdate();
    }

    public void setPattern(PatternType pattern) {
        this.pattern = pattern;
        requestUpdate();
    }

    public void setFrame(Frame frame) {
        this.frame = frame;
        requestUpdate();
    }

    /**
     * The picture for PatternType.Picture, left view in the left half and right view in the right.
     */
    public void setBitmap(Bitmap bitmap) {
        synchronized (this) {
            this.bitmap = bitmap;
            bitmapChanged = true;
        }
        requestUpdate();
    }

    /**
     * Takes the pitch pair (x horizontal, y vertical) of a PolarPoint.
     */
    public void setDimension(PolarPoint dimension) {
        hPitch = dimension.getX();
        vPitch = dimension.getY();
        requestUpdate();
    }

    public void setHPitch(float hPitch) {
        this.hPitch = hPitch;
        requestUpdate();
    }

    public void setVPitch(float vPitch) {
        this.vPitch = vPitch;
        requestUpdate();
    }

    /**
     * Like setHPitch but without asking for a redraw.
     */
    public void updateHPitch(float hPitch) {
        this.hPitch = hPitch;
    }

    public void updateVPitch(float vPitch) {
        this.vPitch = vPitch;
    }

    public float getHPitch() {
        return hPitch;
    }

    public float getVPitch() {
        return vPitch;
    }

    /**
     * Lens period in pixels: the length of the pitch pair read as a PolarPoint.
     */
    public float getPitch() {
        return new PolarPoint(hPitch, vPitch).getLength();
    }

    /**
     * Slant of the lenses in radians: the angle of the pitch pair read as a PolarPoint.
     */
    public float getAngle() {
        return (float) new PolarPoint(hPitch, vPitch).getAngle();
    }

    /**
     * The slant written to exported calibration files; the same angle as getAngle.
     */
    public float getSlantAngle() {
        return getAngle();
    }

    /**
     * Display rotation in quarter turns.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /**
     * Deletes the program and texture on the GL thread.
     */
    public void release() {
        view.queueEvent(new Runnable() {
            @Override
            public void run() {
                shaderProgram.deleteProgram();
                program = 0;
                if (texture[0] != 0) {
                    GLES20.glDeleteTextures(1, texture, 0);
                    texture[0] = 0;
                }
                programDirty = true;
            }
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Objects of an earlier context are gone with it.
        program = 0;
        texture[0] = 0;
        programDirty = true;
        synchronized (this) {
            bitmapChanged = bitmap != null;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        setSurfaceSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (shouldSkipDraw(gl)) {
            return;
        }
        if (enhanced3DChanged) {
            enhanced3DChanged = false;
            programDirty = true;
        }
        if (programDirty) {
            buildProgram(gl);
        }
        if (program == 0) {
            return;
        }
        uploadBitmap();
        GLES20.glUseProgram(program);
        GLES20.glUniform1i(patternUniform, pattern.ordinal());
        GLES20.glUniform2fv(subpixelUniform, 3, frame.getSubpixels(), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glUniform1i(textureUniform, 0);
        drawFrame(gl);
        if (positionAttribute >= 0) {
            GLES20.glEnableVertexAttribArray(positionAttribute);
            GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, quad);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void buildProgram(GL10 gl) {
        programDirty = false;
        shaderProgram.linkProgram(VERTEX_SHADER, (enhanced3DMode ? "#define ENHANCED\n" : "") + FRAGMENT_SHADER);
        program = shaderProgram.programId;
        if (program == 0) {
            return;
        }
        positionAttribute = GLES20.glGetAttribLocation(program, "a_Position");
        patternUniform = GLES20.glGetUniformLocation(program, "u_pattern");
        subpixelUniform = GLES20.glGetUniformLocation(program, "u_subpixel");
        textureUniform = GLES20.glGetUniformLocation(program, "u_texture");
        GLES20.glUseProgram(program);
        initUniforms(gl);
    }

    private void uploadBitmap() {
        Bitmap pending;
        synchronized (this) {
            if (!bitmapChanged) {
                return;
            }
            bitmapChanged = false;
            pending = bitmap;
        }
        if (texture[0] == 0) {
            GLES20.glGenTextures(1, texture, 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (pending != null && !pending.isRecycled()) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, pending, 0);
        }
    }
}

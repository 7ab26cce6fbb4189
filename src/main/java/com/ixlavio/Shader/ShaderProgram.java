package com.ixlavio.Shader;

import android.opengl.GLES20;
import android.util.Log;

/**
 * One GL program built from a vertex and a fragment shader source. programId is 0 until
 * linkProgram succeeds and again after deleteProgram. All calls need the GL thread.
 */
public class ShaderProgram {

    private static final String TAG = "qas.shp";

    public int programId = 0;

    /**
     * Compiles both sources and links them. On any compile or link failure the log is written and
     * programId stays 0.
     */
    public void linkProgram(String vertexSource, String fragmentSource) {
        deleteProgram();
        if (vertexSource == null || fragmentSource == null) {
            Log.e(TAG, "missing shader source");
            return;
        }
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] status = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
            if (status[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        // Once linked (or failed) the shader objects are no longer needed.
        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
        }
        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
        }
        programId = program;
    }

    public void deleteProgram() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}

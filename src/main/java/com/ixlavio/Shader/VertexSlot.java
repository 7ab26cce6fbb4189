package com.ixlavio.Shader;

import com.ixlavio.Shader.VBO.ColorQuadVbo;

/**
 * One coloured quad: its ColorQuadVbo is created and uploaded to a GL buffer here, so the
 * constructor needs the GL thread. Edit vbo, then call vbo.allocate() and vbo.update() to send the
 * new values.
 */
public class VertexSlot {

    public ColorQuadVbo vbo;

    public VertexSlot() {
        vbo = new ColorQuadVbo();
        vbo.upload();
    }

    /**
     * Deletes the GL buffer. The vertex array a VertexArrayPool made for this slot is the pool's to
     * release.
     */
    public void release() {
        vbo.delete();
        vbo.bufferId[0] = 0;
    }
}

/*
 * Drawable lifecycle: init once before draw, release after the last draw.
 */
package com.ixlavio.Shader.Mode_draw;

public interface DrawMode {
    void init();
    void draw();
    void release();
}

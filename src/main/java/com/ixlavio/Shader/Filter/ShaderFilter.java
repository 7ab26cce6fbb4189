/*
 * Shader lifecycle: init builds, getProgram gives the id, release frees.
 */
package com.ixlavio.Shader.Filter;

public interface ShaderFilter {
    void init();
    void release();
    int getProgram();
}

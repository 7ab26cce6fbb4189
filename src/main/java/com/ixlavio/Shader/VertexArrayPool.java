package com.ixlavio.Shader;

import static android.opengl.GLES30.GL_FLOAT;
import static android.opengl.GLES30.GL_TRIANGLE_FAN;
import static android.opengl.GLES30.glBindVertexArray;
import static android.opengl.GLES30.glDeleteVertexArrays;
import static android.opengl.GLES30.glDrawArrays;
import static android.opengl.GLES30.glEnableVertexAttribArray;
import static android.opengl.GLES30.glGenVertexArrays;
import static android.opengl.GLES30.glGetAttribLocation;
import static android.opengl.GLES30.glUseProgram;
import static android.opengl.GLES30.glVertexAttribPointer;

import com.ixlavio.Shader.Filter.ColorFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to capacity vertex slots, each wired into its own vertex array object for the first filter's
 * program: a_Position takes the 2 position floats and a_Color the 4 colour floats of every 6-float
 * ColorQuadVbo vertex. Add the filter before binding slots. All calls need the GL thread.
 */
public class VertexArrayPool {

    private static final int STRIDE = 6 * 4;
    private static final int COLOR_OFFSET = 2 * 4;

    private final int capacity;
    private final List<ColorFilter> filters = new ArrayList<>();
    private final List<VertexSlot> slots = new ArrayList<>();
    private final int[] vertexArrays;

    public VertexArrayPool(int capacity) {
        this.capacity = capacity;
        this.vertexArrays = new int[capacity];
    }

    public void addFilter(ColorFilter filter) {
        filters.add(filter);
    }

    /**
     * Gives the slot a vertex array that reads its buffer. Throws when the pool is full or no filter
     * has been added.
     */
    public void bindSlot(VertexSlot slot) {
        if (slots.size() >= capacity) {
            throw new IllegalStateException("pool full: " + capacity);
        }
        if (filters.isEmpty()) {
            throw new IllegalStateException("no filter");
        }
        int program = filters.get(0).getProgram();
        int index = slots.size();
        glGenVertexArrays(1, vertexArrays, index);
        glBindVertexArray(vertexArrays[index]);
        slot.vbo.bind();
        int position = glGetAttribLocation(program, "a_Position");
        if (position >= 0) {
            glEnableVertexAttribArray(position);
            glVertexAttribPointer(position, 2, GL_FLOAT, false, STRIDE, 0);
        }
        int color = glGetAttribLocation(program, "a_Color");
        if (color >= 0) {
            glEnableVertexAttribArray(color);
            glVertexAttribPointer(color, 4, GL_FLOAT, false, STRIDE, COLOR_OFFSET);
        }
        glBindVertexArray(0);
        slot.vbo.unbind();
        slots.add(slot);
    }

    public void useFirstProgram() {
        if (!filters.isEmpty()) {
            glUseProgram(filters.get(0).getProgram());
        }
    }

    public void unuseProgram() {
        glUseProgram(0);
    }

    /**
     * Draws the slot's four vertices as a triangle fan. A slot that was never bound is skipped.
     */
    public void draw(VertexSlot slot) {
        int index = slots.indexOf(slot);
        if (index < 0) {
            return;
        }
        glBindVertexArray(vertexArrays[index]);
        glDrawArrays(GL_TRIANGLE_FAN, 0, 4);
        glBindVertexArray(0);
    }

    /**
     * Deletes the vertex arrays and forgets the slots. Buffers and programs stay with their
     * VertexSlot and ColorFilter.
     */
    public void release() {
        if (!slots.isEmpty()) {
            glDeleteVertexArrays(slots.size(), vertexArrays, 0);
        }
        for (int i = 0; i < vertexArrays.length; i++) {
            vertexArrays[i] = 0;
        }
        slots.clear();
    }
}

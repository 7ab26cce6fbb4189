/*
 * Draws four small squares of one colour, one in each corner of the -1..1 coordinate range,
 * through a single shader program. init creates a VertexArrayPool sized 4 and registers a
 * ColorFilter with it. It then fills one VertexSlot per corner and binds each slot to the pool.
 * draw activates the pool's first program, draws the four slots and deactivates it; release frees
 * the slots, then the pool. init must run before draw or release, since both use the fields it
 * sets.
 */
package com.ixlavio.Shader.Mode_draw;

import android.content.Context;

import com.ixlavio.Shader.VertexArrayPool;
import com.ixlavio.Shader.VertexSlot;
import com.ixlavio.Shader.Filter.ColorFilter;

public class QuadDrawMode implements DrawMode{

    private Context context;
    private VertexArrayPool renderer;
    private ColorFilter filter;
    private VertexSlot topLeftQuad;
    private VertexSlot bottomLeftQuad;
    private VertexSlot topRightQuad;
    private VertexSlot bottomRightQuad;

    public QuadDrawMode(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        renderer = new VertexArrayPool(4);

        // The filter is linked before addFilter hands it to the pool.
        filter = new ColorFilter(context);
        filter.init();
        renderer.addFilter(filter);

        // Each square is 0.1 on a side, with vertices ordered bottom-left, bottom-right,
        // top-right, top-left; this one spans x -1..-0.9 and y 0.9..1. For every slot, positions
        // and colour are edited first, then allocate and update run in that order.
        topLeftQuad = new VertexSlot();
        topLeftQuad.vbo.setPosition(0, -1.0f, 0.9f);
        topLeftQuad.vbo.setPosition(1, -0.9f, 0.9f);
        topLeftQuad.vbo.setPosition(2, -0.9f, 1.0f);
        topLeftQuad.vbo.setPosition(3, -1.0f, 1.0f);
        topLeftQuad.vbo.fillColor(1, 0, 0, 1);
        topLeftQuad.vbo.allocate();
        topLeftQuad.vbo.update();

        bottomLeftQuad = new VertexSlot();
        bottomLeftQuad.vbo.setPosition(0, -1.0f, -1.0f);
        bottomLeftQuad.vbo.setPosition(1, -0.9f, -1.0f);
        bottomLeftQuad.vbo.setPosition(2, -0.9f, -0.9f);
        bottomLeftQuad.vbo.setPosition(3, -1.0f, -0.9f);
        bottomLeftQuad.vbo.fillColor(1, 0, 0, 1);
        bottomLeftQuad.vbo.allocate();
        bottomLeftQuad.vbo.update();

        topRightQuad = new VertexSlot();
        topRightQuad.vbo.setPosition(0, 0.9f, 0.9f);
        topRightQuad.vbo.setPosition(1, 1.0f, 0.9f);
        topRightQuad.vbo.setPosition(2, 1.0f, 1.0f);
        topRightQuad.vbo.setPosition(3, 0.9f, 1.0f);
        topRightQuad.vbo.fillColor(1, 0, 0, 1);
        topRightQuad.vbo.allocate();
        topRightQuad.vbo.update();

        bottomRightQuad = new VertexSlot();
        bottomRightQuad.vbo.setPosition(0, 0.9f, -1.0f);
        bottomRightQuad.vbo.setPosition(1, 1.0f, -1.0f);
        bottomRightQuad.vbo.setPosition(2, 1.0f, -0.9f);
        bottomRightQuad.vbo.setPosition(3, 0.9f, -0.9f);
        bottomRightQuad.vbo.fillColor(1, 0, 0, 1);
        bottomRightQuad.vbo.allocate();
        bottomRightQuad.vbo.update();

        // Slots are bound only after all four have their vertex data set.
        renderer.bindSlot(topLeftQuad);
        renderer.bindSlot(bottomLeftQuad);
        renderer.bindSlot(topRightQuad);
        renderer.bindSlot(bottomRightQuad);
    }

    @Override
    public void release() {

        topRightQuad.release();
        bottomRightQuad.release();
        bottomLeftQuad.release();
        topLeftQuad.release();

        renderer.release();
    }

    @Override
    public void draw() {
        renderer.useFirstProgram();

        renderer.draw(topLeftQuad);
        renderer.draw(bottomLeftQuad);
        renderer.draw(topRightQuad);
        renderer.draw(bottomRightQuad);

        renderer.unuseProgram();
    }
}

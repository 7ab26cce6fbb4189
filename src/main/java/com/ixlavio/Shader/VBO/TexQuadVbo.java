/*
 * Stores a textured quad as four vertices of four floats each (x, y, u, v), defaulting to the full
 * -1..1 square with texture coordinates 0..1 mapped corner to corner. Setters edit only data.
 * Changes reach GL after allocate followed by update, or after upload, which generates a fresh
 * buffer on every call.
 */
package com.ixlavio.Shader.VBO;

import static android.opengl.GLES30.GL_ARRAY_BUFFER;
import static android.opengl.GLES30.GL_DYNAMIC_DRAW;
import static android.opengl.GLES30.glBindBuffer;
import static android.opengl.GLES30.glBufferData;
import static android.opengl.GLES30.glBufferSubData;
import static android.opengl.GLES30.glDeleteBuffers;
import static android.opengl.GLES30.glGenBuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TexQuadVbo {

    public float[] data = {
            -1,-1, 0, 0,
            1,-1, 1, 0,
            1, 1, 1, 1,
            -1, 1, 0, 1
    };
    public FloatBuffer buffer;
    public int[] bufferId = new int[1];

    public TexQuadVbo(){

        allocate();

    }

    public void bind(){
        glBindBuffer(GL_ARRAY_BUFFER, bufferId[0]);
    }

    /**
     * Index i maps to floats i*4+2 and i*4+3, so index 1 sets data[6] and data[7]; indices run 0
     * to 3, limited only by the array bounds.
     */
    public void setTexCoord(int index, float u, float v){
        data[index*4+2] = u;
        data[index*4+3] = v;
    }

    public void setPosition(int index, float x, float y){
        data[index*4] = x;
        data[index*4+1] = y;
    }

    public void upload(){
        glGenBuffers(1, bufferId, 0);
        glBindBuffer(GL_ARRAY_BUFFER, bufferId[0]);
        glBufferData(GL_ARRAY_BUFFER, buffer.capacity() * 4, buffer, GL_DYNAMIC_DRAW);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
    }

    public void delete(){
        glDeleteBuffers(1, bufferId, 0);
    }

    public void allocate(){
        ByteBuffer bb = ByteBuffer.allocateDirect(data.length * 4);
        bb.order(ByteOrder.nativeOrder());
        buffer = bb.asFloatBuffer();
        buffer.put(data);
        buffer.position(0);
    }

    public void unbind(){
        glBindBuffer(GL_ARRAY_BUFFER, 0);
    }

    public void update(){
        glBindBuffer(GL_ARRAY_BUFFER, bufferId[0]);
        glBufferSubData(GL_ARRAY_BUFFER, 0, buffer.capacity() * 4, buffer);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
    }
}

/*
 * Holds one quad as four interleaved vertices of six floats each (x, y, r, g, b, a) in a Java
 * array, plus a native-order direct FloatBuffer copy that is sent to a GL array buffer. Setters
 * edit only the array, and allocate rebuilds the FloatBuffer from it. upload creates a new GL
 * buffer and fills it, while update overwrites the buffer already named in bufferId. After an
 * edit, call allocate and then update, or upload the first time, for the change to reach GL.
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

public class ColorQuadVbo {

    public float[] data ={
            -1,-1, 1,1,1,1,
            1,-1, 1,1,1,1,
            1,1, 1,1,1,1,
            -1,1, 1,1,1,1
    };

    public FloatBuffer buffer;

    public int[] bufferId = new int[1];

    public ColorQuadVbo(){
        allocate();
    }

    public void bind(){
        glBindBuffer(GL_ARRAY_BUFFER, bufferId[0]);
    }

    /**
     * Vertex i starts at float i*6, so index 2 writes data[12] and data[13]; valid indices are 0
     * to 3.
     */
    public void setPosition(int index, float x, float y){
        data[index*6] = x;
        data[index*6+1] = y;
    }

    public void setColor(int index, float r, float g, float b, float a){
        data[index*6+2] = r;
        data[index*6+3] = g;
        data[index*6+4] = b;
        data[index*6+5] = a;
    }

    public void fillColor(int r, int g, int b, int a){
        setColor(0,r,g,b,a);
        setColor(1,r,g,b,a);
        setColor(2,r,g,b,a);
        setColor(3,r,g,b,a);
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

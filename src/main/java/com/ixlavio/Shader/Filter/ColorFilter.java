/*
 * Builds one GL shader program from the xy_color_v vertex and color_f fragment raw resources in
 * init, exposes its id through getProgram and deletes it in release.
 */
package com.ixlavio.Shader.Filter;

import android.content.Context;

import com.ixlavio.Shader.RawResourceReader;
import com.ixlavio.Shader.ShaderProgram;
import com.ixlavio.qas.R;

public class ColorFilter implements ShaderFilter {

    private Context context;
    private ShaderProgram program;

    public ColorFilter(Context context) {
        this.context = context;
    }

    /**
     * Uses program without a null check, so init must run first; getProgram has the same
     * precondition.
     */
    @Override
    public void release() {
        program.deleteProgram();
    }

    @Override
    public void init() {
        String vertex = RawResourceReader.readRawResource(context, R.raw.xy_color_v);
        String fragment = RawResourceReader.readRawResource(context, R.raw.color_f);
        program = new ShaderProgram();
        program.linkProgram(vertex, fragment);
    }

    @Override
    public int getProgram() {
        return program.programId;
    }
}

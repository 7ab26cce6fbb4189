// Vertex shader of com.ixlavio.Shader.Filter.ColorFilter.
// Each vertex of a ColorQuadVbo is 6 floats: x, y (clip space, -1..1) then r, g, b, a.
attribute vec2 a_Position;
attribute vec4 a_Color;
varying vec4 v_Color;

void main() {
    v_Color = a_Color;
    gl_Position = vec4(a_Position, 0.0, 1.0);
}

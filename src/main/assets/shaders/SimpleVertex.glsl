uniform mat4 Projection;
uniform mat4 Modelview;
attribute vec4 Position;
attribute vec4 SourceColor;
varying vec4 DestinationColor;
void main(void) {
    DestinationColor = SourceColor;
    gl_Position = Projection * Modelview * Position;
}

precision mediump float;
varying vec4 DestinationColor;
void main(void) {
    gl_FragColor = DestinationColor;
}

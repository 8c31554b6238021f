#ifdef GL_ES
precision mediump float;
#endif

varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
// one texel of the texture
uniform vec2 u_viewportInverse;
// outline width, in texels
uniform float u_offset;
// neighbour alpha from which a transparent texel becomes outline
uniform float u_step;
uniform vec3 u_color;

void main() {
    vec4 texel = texture2D(u_texture, v_texCoords);
    vec2 d = u_viewportInverse * u_offset;
    float around = texture2D(u_texture, v_texCoords + vec2(d.x, 0.0)).a
        + texture2D(u_texture, v_texCoords - vec2(d.x, 0.0)).a
        + texture2D(u_texture, v_texCoords + vec2(0.0, d.y)).a
        + texture2D(u_texture, v_texCoords - vec2(0.0, d.y)).a;
    float edge = step(u_step, around) * (1.0 - texel.a);
    vec4 color = v_color * texel;
    gl_FragColor = mix(color, vec4(u_color, v_color.a), edge);
}

package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class GlShader {
    public GlShader(String vertexSource, String fragmentSource) { }
    public void useProgram() { }
    public int getAttribLocation(String label) { return 0; }
    public int getUniformLocation(String label) { return 0; }
    public void release() { }
}

package org.zallenor;

import java.nio.ByteBuffer;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class EncodedImage {
    public enum FrameType { EmptyFrame, VideoFrameKey, VideoFrameDelta }

    public ByteBuffer buffer;
    public int encodedWidth;
    public int encodedHeight;
    public long captureTimeNs;
    public FrameType frameType;
    public int rotation;
}

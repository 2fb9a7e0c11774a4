package org.zallenor;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public interface MediaCodecWrapper {
    void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags);
    void start();
    void stop();
    void release();
    int dequeueInputBuffer(long timeoutUs);
    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);
    int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs);
    void releaseOutputBuffer(int index, boolean render);
    MediaFormat getOutputFormat();
    ByteBuffer[] getInputBuffers();
}

package com.privilin.hmcp.listeners;

/** Receives the render timing of each frame of the stream (see FrameDataProxy). */
public interface HmFrameCallback {
    void onFrameRendered(long[] frameData);
}

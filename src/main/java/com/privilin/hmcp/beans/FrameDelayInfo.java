package com.privilin.hmcp.beans;

/** The RTMP player's frame figures for the last period: frames received and decoded, network delay (ms). */
public class FrameDelayInfo {
    /**
     * All three are 0 until set.
     */
    public long receiveFrames;
    public long decodeFrames;
    public int netDelay;
}

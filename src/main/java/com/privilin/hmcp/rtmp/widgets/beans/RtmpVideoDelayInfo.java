/*
 * Builds the RTMP player's period figures from a FrameDelayInfo at construction. The frame rate,
 * bit rate and decode type are set separately and stay 0 until then.
 */
package com.privilin.hmcp.rtmp.widgets.beans;

import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;

/** The RTMP stream's quality for the last period, from the player's frame figures. */
public class RtmpVideoDelayInfo extends VideoDelayInfo {
    private final long receiveFrames;
    private final long decodeFrames;
    private int videoFps;
    private long bitRate;
    private int decodeType;

    public RtmpVideoDelayInfo(FrameDelayInfo info) {
        // A null info gives zero frame counts and zero network delay, and does not throw.
        receiveFrames = info != null ? info.receiveFrames : 0;
        decodeFrames = info != null ? info.decodeFrames : 0;
        setNetDelay(info != null ? info.netDelay : 0);
    }

    public long getReceiveFrames() {
        return receiveFrames;
    }

    public long getDecodeFrames() {
        return decodeFrames;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public long getBitRate() {
        return bitRate;
    }

    public void setBitRate(long bitRate) {
        this.bitRate = bitRate;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }
}

/*
 * Copies one RTC stats sample into the shared delay record when it is constructed, picking the
 * network delay source and turning the loss percentage into a fraction. The real-rate and board
 * fields are filled afterwards through their setters.
 */
package com.privilin.hmcp.rtc.widgets.beans;

import com.privilin.hmcp.beans.VideoDelayInfo;

import org.webrtc.privilin.HmFrameDelayInfo;

/**
 * The stream's quality as the RTC stats tick measured it: the network delay is the ping lag of
 * the input channel when one was measured, else the connection's round-trip time.
 */
public class RtcVideoDelayInfo extends VideoDelayInfo {
    private final long frameRateDecode;
    private final long frameRateOutput;
    private final float videoFps;
    private final boolean isX86;
    private String boardType;
    private int gameRealFps;
    private long realFrameRateDecode;
    private long realFrameRateOutput;

    /**
     * clockDiffUse is the measured input-channel ping lag; zero or below means none was measured.
     */
    public RtcVideoDelayInfo(HmFrameDelayInfo info, int clockDiffUse, boolean isX86) {
        this.isX86 = isX86;
        frameRateDecode = info.getFrameRateDecode();
        frameRateOutput = info.getFrameRateOutput();
        videoFps = info.getGameFps();
        // Falls back to the round-trip time cut to an int, so 45.9 becomes 45, while a ping lag of
        // 30 is used as is.
        setNetDelay(clockDiffUse > 0 ? clockDiffUse : (int) info.getCurrentRoundTripTime());
        try {
            // The loss rate arrives as a percentage text, so "2.5" gives 0.025; text that is not a
            // number records 0.
            setPacketsLostRate(Float.parseFloat(info.getPacketsLostRate()) / 100f);
        } catch (NumberFormatException e) {
            setPacketsLostRate(0f);
        }
    }

    public long getFrameRateDecode() {
        return frameRateDecode;
    }

    public long getFrameRateOutput() {
        return frameRateOutput;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setGameRealFps(int gameRealFps) {
        this.gameRealFps = gameRealFps;
    }

    public void setRealFrameRateDecode(long realFrameRateDecode) {
        this.realFrameRateDecode = realFrameRateDecode;
    }

    public void setRealFrameRateOutput(long realFrameRateOutput) {
        this.realFrameRateOutput = realFrameRateOutput;
    }
}

package com.privilin.hmcp.beans;

import java.io.Serializable;

/** The stream's quality as measured: network delay (ms) and share of packets lost (0..1). */
public class VideoDelayInfo implements Serializable {
    /**
     * Both stay zero until a measurement sets them.
     */
    private int netDelay;
    /**
     * This is a fraction, not a percent: 0.05 means 5 of every 100 packets were lost.
     */
    private float packetsLostRate;

    public int getNetDelay() {
        return netDelay;
    }

    public void setNetDelay(int netDelay) {
        this.netDelay = netDelay;
    }

    public float getPacketsLostRate() {
        return packetsLostRate;
    }

    public void setPacketsLostRate(float packetsLostRate) {
        this.packetsLostRate = packetsLostRate;
    }
}

/*
 * Holds two int settings, an instance ping-pong cost and a ping interval, through plain getters
 * and setters; both stay 0 until set.
 */
package com.privilin.hmcp.beans;

public class WebSocketConfig {
    private int instancePingPongCost;
    private int ping2Interval;
    public int getInstancePingPongCost() {
        return instancePingPongCost;
    }
    public int getPing2Interval() {
        return ping2Interval;
    }
    public void setInstancePingPongCost(int p0) {
        this.instancePingPongCost = p0;
    }
    public void setPing2Interval(int p0) {
        this.ping2Interval = p0;
    }
}

package org.webrtc.privilin.beans;

/**
 * Ping-pong settings of the streaming socket: how often a ping is sent (ms) and the delay (ms)
 * above which a pong is reported.
 */
public class WebSocketConfig {
    /**
     * Both fields stay 0 until their setters run.
     */
    private int interval;
    private int delay;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * Prints both values, e.g. WebSocketConfig{interval=3000, delay=200}.
     */
    @Override
    public String toString() {
        return "WebSocketConfig{interval=" + interval + ", delay=" + delay + '}';
    }
}

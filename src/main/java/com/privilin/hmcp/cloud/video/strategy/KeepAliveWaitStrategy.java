/*
 * Hands out the configured keep-alive wait delays in order, and isValid tells whether any are
 * left.
 */
package com.privilin.hmcp.cloud.video.strategy;

import com.privilin.hmcp.cloud.video.bean.DownloadConfig;

import java.util.Arrays;

public class KeepAliveWaitStrategy {
    private Long[] intervals;
    private int index = 0;
    private final boolean ignoreResponse = false;

    public KeepAliveWaitStrategy(DownloadConfig downloadConfig) {
        intervals = downloadConfig.keepAliveWaitStrategy;
    }

    public long getInterval() {
        return index < intervals.length ? intervals[index++] : -1;
    }

    /**
     * True while getInterval would still return a configured value rather than -1. With two
     * entries, it is true before the first two calls and false after them.
     */
    public boolean isValid() {
        return index < intervals.length;
    }

    @Override
    public String toString() {
        return "KeepAliveWaitStrategy{" +
                "INTERVALS=" + Arrays.toString(intervals) +
                ", index=" + index +
                ", ignoreResponse=" + ignoreResponse +
                '}';
    }
}

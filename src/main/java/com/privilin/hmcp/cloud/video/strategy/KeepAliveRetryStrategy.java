/*
 * Hands out the configured keep-alive retry delays in order; ignoreResponse is fixed at false.
 */
package com.privilin.hmcp.cloud.video.strategy;

import com.privilin.hmcp.cloud.video.bean.DownloadConfig;

import java.util.Arrays;

public class KeepAliveRetryStrategy {
    private Long[] intervals;
    private int index = 0;
    private final boolean ignoreResponse = false;

    public KeepAliveRetryStrategy(DownloadConfig downloadConfig) {
        intervals = downloadConfig.keepAliveRetryStrategy;
    }

    /**
     * Each call uses up one entry. With {500}, the first call returns 500 and every later call
     * returns -1; an empty list gives -1 at once.
     */
    public long getInterval() {
        return index < intervals.length ? intervals[index++] : -1;
    }

    public boolean ignoreResponse() {
        return ignoreResponse;
    }

    @Override
    public String toString() {
        return "KeepAliveRetryStrategy{" +
                "INTERVALS=" + Arrays.toString(intervals) +
                ", index=" + index +
                ", ignoreResponse=" + ignoreResponse +
                '}';
    }
}

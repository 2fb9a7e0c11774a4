/*
 * Hands out the configured download retry delays in order, one per call, with no reset.
 */
package com.privilin.hmcp.cloud.video.strategy;

import com.privilin.hmcp.cloud.video.bean.DownloadConfig;

import java.util.Arrays;

public class DownloadRetryStrategy {
    private Long[] intervals;
    private int index = 0;

    public DownloadRetryStrategy(DownloadConfig downloadConfig) {
        intervals = downloadConfig.downloadRetryStrategy;
    }

    /**
     * For intervals {1000, 2000}, calls return 1000, then 2000, then -1 from then on; -1 means no
     * retry is left.
     */
    public long getInterval() {
        return index < intervals.length ? intervals[index++] : -1;
    }

    public boolean ignoreResponse() {
        return false;
    }

    @Override
    public String toString() {
        return "DownloadRetryStrategy{" +
                "intervals=" + Arrays.toString(intervals) +
                ", index=" + index +
                '}';
    }
}

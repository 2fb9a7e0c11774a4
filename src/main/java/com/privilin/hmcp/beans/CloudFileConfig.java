package com.privilin.hmcp.beans;

/**
 * How to upload to the cloud instance: the upload socket's URL, who uploads (bid, cid), the
 * segment size (in KB) and speed coefficient, the send cache (in KB) and how long an answer may
 * take (ms).
 */
public class CloudFileConfig {
    public String url;
    public String bid;
    public String cid;
    /**
     * Default 4, in KB per the class note. The setters accept any value without checks.
     */
    private int fileSegmentCount = 4;
    private int fileSegmentCoefficient = 4;
    /**
     * Default 64 KB of send cache.
     */
    private int fileCacheSize = 64;
    /**
     * Default 10000 ms, that is 10 s.
     */
    private long ackTimeout = 10000;

    public int getFileSegmentCount() {
        return fileSegmentCount;
    }

    public void setFileSegmentCount(int fileSegmentCount) {
        this.fileSegmentCount = fileSegmentCount;
    }

    public int getFileSegmentCoefficient() {
        return fileSegmentCoefficient;
    }

    public void setFileSegmentCoefficient(int fileSegmentCoefficient) {
        this.fileSegmentCoefficient = fileSegmentCoefficient;
    }

    public int getFileCacheSize() {
        return fileCacheSize;
    }

    public void setFileCacheSize(int fileCacheSize) {
        this.fileCacheSize = fileCacheSize;
    }

    public long getAckTimeout() {
        return ackTimeout;
    }

    public void setAckTimeout(long ackTimeout) {
        this.ackTimeout = ackTimeout;
    }
}

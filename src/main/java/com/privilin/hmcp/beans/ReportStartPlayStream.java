package com.privilin.hmcp.beans;

import java.io.Serializable;

/** A report that a stream starts to play, with the chosen quality. */
public class ReportStartPlayStream extends ReportInfo implements Serializable {
    /**
     * These are kept as the strings ResolutionInfo holds, so the values pass through unparsed.
     */
    public String resolutionId;
    public String bitRate;
    public String frameRate;

    public ReportStartPlayStream(String resolutionId, String bitRate, String frameRate) {
        this.resolutionId = resolutionId;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
    }
}

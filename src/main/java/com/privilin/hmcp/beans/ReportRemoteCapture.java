package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * Report payload for a screen capture, holding an integer operation type and an interval kept as a
 * string, not a number.
 */
public class ReportRemoteCapture extends ReportEventDataVer implements Serializable {
    private static final long serialVersionUID = 1L;
    //截屏类型
    public int opType;
    //截屏间隔时间
    public String interval;

    public ReportRemoteCapture() {
    }

    @Override
    public String toString() {
        return "ReportRemoteCapture{" +
                "eventDataVer='" + eventDataVer + '\'' +
                ", opType=" + opType +
                ", interval='" + interval + '\'' +
                '}';
    }
}

package com.privilin.hmcp.utils;

/** Timestamps (ms) of the start-up steps of a stream, logged when the first frame arrives. */
public class TimeUtil {
    /** The stream's URL was received. */
    public static long StreamUrl;
    /** The decoder was created. */
    public static long MediaCodecCreate;
    /** The first frame arrived. */
    public static long FirstFrameArrival;

    /**
     * The span is added only when both steps were stamped in order. For example, 1000 and 1450 add
     * "url to first frame=450ms".
     */
    public static String logString() {
        return "StreamUrl=" + StreamUrl + ", MediaCodecCreate=" + MediaCodecCreate
                + ", FirstFrameArrival=" + FirstFrameArrival
                + (StreamUrl > 0 && FirstFrameArrival >= StreamUrl ? ", url to first frame=" + (FirstFrameArrival - StreamUrl) + "ms" : "");
    }
}

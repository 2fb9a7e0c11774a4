package com.privilin.hmcp.countly;

/** One stored report event: its id, the time it was recorded (ms, as text) and its JSON. */
public class CountlyDBInfo {
    public String eventId;
    /**
     * Milliseconds kept as text; parse it as a long before comparing times.
     */
    public String timeStamp;
    public String json;
    public int status;
}

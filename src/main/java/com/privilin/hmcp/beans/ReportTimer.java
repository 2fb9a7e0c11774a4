package com.privilin.hmcp.beans;

import java.io.Serializable;

/** A report of a timer of a transaction: made, cancelled or run. */
public class ReportTimer extends ReportEventDataVer implements Serializable {
    public enum Action {
        CREATE, CANCEL, EXECUTE
    }

    public String name;
    public String id;
    /**
     * The timer's delay in milliseconds; isRepeat tells a repeating timer from a one-shot.
     */
    public long timeoutMs;
    public boolean isRepeat;
    public Action action;

    public ReportTimer(String name, String id, long timeoutMs, boolean isRepeat, Action action) {
        this.name = name;
        this.id = id;
        this.timeoutMs = timeoutMs;
        this.isRepeat = isRepeat;
        this.action = action;
    }
}

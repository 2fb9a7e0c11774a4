package com.privilin.hmcp.beans;

import java.io.Serializable;

/** A report of a stream error: its code and message. */
public class ReportBaseError extends ReportInfo implements Serializable {
    public String errorCode;
    public String errorMsg;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public ReportBaseError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}

package com.privilin.hmcp.beans;

import java.io.Serializable;

/** A report of a failed request: the error, the HTTP answer and the timeout used. */
public class ReportBaseFailed extends ReportInfo implements Serializable {
    public String errorCode;
    public String errorMsg;
    public int httpStatusCode;
    public String httpMsg;
    public int timeoutMS;

    /**
     * httpStatusCode and httpMsg describe the HTTP answer, and timeoutMS is in milliseconds.
     * Nothing is checked.
     */
    public ReportBaseFailed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg, int timeoutMS) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.httpStatusCode = httpStatusCode;
        this.httpMsg = httpMsg;
        this.timeoutMS = timeoutMS;
    }
}

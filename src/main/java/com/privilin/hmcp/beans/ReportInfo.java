package com.privilin.hmcp.beans;

import java.io.Serializable;

/** A report about a request, with how many times it was retried. */
public class ReportInfo extends ReportEventDataVer implements Serializable {
    /**
     * Starts at zero; none of the report constructors shown sets it.
     */
    public int retryRequestCount;
}

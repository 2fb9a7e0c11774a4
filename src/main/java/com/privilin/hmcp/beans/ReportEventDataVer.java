package com.privilin.hmcp.beans;

import java.io.Serializable;

/** Base of the SDK's report beans: the version of the event data layout. */
public class ReportEventDataVer implements Serializable {
    /**
     * Every report subclass carries this layout version unless it sets the field itself.
     */
    public String eventDataVer = "1.0";
}

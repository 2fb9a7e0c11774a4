package org.webrtc.privilin.beans;

import java.io.Serializable;

/**
 * Base of the report beans: carries the version of the event data layout.
 */
public class ReportEventDataVer implements Serializable {
    /**
     * Defaults to "1.0"; subclasses inherit it unless they set another.
     */
    public String eventDataVer = "1.0";
}

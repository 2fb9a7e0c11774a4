// Stand-in for the Reyun Tracking SDK's init parameters (a downloaded jar, not served).
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
}

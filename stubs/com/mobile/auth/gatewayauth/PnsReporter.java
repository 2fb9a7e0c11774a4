// Stand-in for the Alibaba Cloud number-auth (one-key login) SDK, com.mobile.auth.gatewayauth, which is not served. 
// The SDK's log reporter.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable = true;

    /**
     * The flag is only stored here and nothing reads it, unlike the SDK's reporter, which turns
     * its logging on or off with it.
     */
    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}

/*
 * Failure report with the same four request strings as ReportGetCloudService3, plus the error and
 * HTTP details that ReportBaseFailed stores.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class ReportGetCloudService3Failed extends ReportBaseFailed implements Serializable {
    private static final long serialVersionUID = 1L;

    public String appChannel;
    public String pkgName;
    public String streamType;
    public String apkType;

    public ReportGetCloudService3Failed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg,
                                        int timeoutMS, String appChannel, String pkgName, String streamType, String apkType) {
        // The five error and timeout values go to the base class; only the four request strings
        // are kept here.
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeoutMS);
        this.appChannel = appChannel;
        this.pkgName = pkgName;
        this.streamType = streamType;
        this.apkType = apkType;
    }

    @Override
    public String toString() {
        // Lists the local fields first, then the inherited error and HTTP fields, then
        // eventDataVer and retryRequestCount.
        return "ReportGetCloudService3Failed{" +
                "appChannel='" + appChannel + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", streamType='" + streamType + '\'' +
                ", apkType='" + apkType + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                ", httpMsg='" + httpMsg + '\'' +
                ", timeoutMS=" + timeoutMS +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}

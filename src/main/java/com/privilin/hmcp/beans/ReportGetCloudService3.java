/*
 * Report payload built in one step from four strings: channel, package name, stream type and APK
 * type.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class ReportGetCloudService3 extends ReportInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String appChannel;
    public String pkgName;
    public String streamType;
    public String apkType;

    public ReportGetCloudService3(String appChannel, String pkgName, String streamType, String apkType) {
        this.appChannel = appChannel;
        this.pkgName = pkgName;
        this.streamType = streamType;
        this.apkType = apkType;
    }

    @Override
    public String toString() {
        // Also prints eventDataVer and retryRequestCount, which come from ReportInfo and are not
        // set by this constructor.
        return "ReportGetCloudService3{" +
                "appChannel='" + appChannel + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", streamType='" + streamType + '\'' +
                ", apkType='" + apkType + '\'' +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}

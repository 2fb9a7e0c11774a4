/*
 * Holds one process-wide HMRemoteDeviceInfo, created in the static initializer and shared by all
 * callers, with a validity check and a reset.
 */
package com.privilin.hmcp.business;

import android.text.TextUtils;

import com.privilin.hmcp.beans.HMRemoteDeviceInfo;

public class RemoteDeviceInfoManager {
    private static final HMRemoteDeviceInfo REMOTE_DEVICE_INFO; // 静态变量持有实例

    private RemoteDeviceInfoManager() {
        // 私有构造方法，防止外部创建实例
    }

    public static HMRemoteDeviceInfo getRemoteDeviceInfo() {
        return REMOTE_DEVICE_INFO;
    }

    public static boolean isValid(){
        HMRemoteDeviceInfo hmRemoteDeviceInfo = getRemoteDeviceInfo();
        // Valid only when the IP is non-empty and the port is nonzero; reset() sets exactly the
        // values that make this false.
        return !TextUtils.isEmpty(hmRemoteDeviceInfo.getIp()) && (hmRemoteDeviceInfo.getPort() != 0);
    }

    public static void reset(){
        HMRemoteDeviceInfo hmRemoteDeviceInfo = getRemoteDeviceInfo();
        hmRemoteDeviceInfo.setPort(0);
        hmRemoteDeviceInfo.setIp("");
    }


    static {
        REMOTE_DEVICE_INFO = new HMRemoteDeviceInfo();
    }
}

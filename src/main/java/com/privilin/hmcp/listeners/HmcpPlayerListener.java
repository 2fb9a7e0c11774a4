package com.privilin.hmcp.listeners;

import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ErrorType;
import com.privilin.hmcp.enums.NetWorkState;

/**
 * What a cloud-play session reports to the app. HmcpPlayerStatusCallback carries
 * {"status": n, "data": "..."} (see StatusCallbackUtil).
 */
public interface HmcpPlayerListener {
    void HmcpPlayerStatusCallback(String statusJson);

    void onPlayStatus(int type, long duration, String message);

    void onPlayerError(String code, String msg);

    void onSuccess();

    /**
     * Both ErrorType constants are renderer failures; onPlayerError carries its code as a String
     * instead.
     */
    void onError(ErrorType error, String message);

    void onExitQueue();

    void onSceneChanged(String message);

    void onNetworkChanged(NetWorkState netWorkState);

    void onPermissionNotGranted(String permission);

    void onCloudDeviceStatus(String status);

    void onCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus status);

    void onInputMessage(String msg);

    void onMiscResponse(String msg);

    void onInterceptIntent(String data);

    void onInputDevice(int type, int status);

    void onMessage(String msg);

    /** The cToken is near its expiry (TokenTimeStampModel); the app fetches a new one. */
    void onUpdateCToken();

    /** The acceleration proxy's connection state changed. */
    default void onAccProxyConnectStateChange(int state) {
    }

    /** The stream switched its connection (status, connection type). */
    default void onSwitchConnectionCallback(int status, int connectionType) {
    }
}

/*
 * Contract for a video input device. The application pushes frames with a VideoFrameConfig, from a
 * byte array with a size or from a ByteBuffer, and registers a listener for start, stop and
 * request events.
 */
package com.ixrevo.proxysdk;

import androidx.annotation.NonNull;

import proxy.DeviceBase;
import app.proxy.FrameHeader;

import java.nio.ByteBuffer;

public interface ProxyDevice extends DeviceBase {


    interface ProxyDeviceListener {
        /**
         * CameraCallbackAdapter passes the five native event values here in the order they arrive.
         */
        void onRequest(int type, int reserved, int resolution, int format, int status); // 请求打开

        void onStart(int type, int resolution, int format, int status); // start command

        void onPause(int type); // pause

        void onResume(int type); // resume command

        void onStop(int type); // stop command
    }

    boolean pushVideoFrame(@NonNull byte[] data, int  size, @NonNull VideoFrameConfig config);

    boolean pushVideoFrameEx(@NonNull ByteBuffer byteBuffer, @NonNull VideoFrameConfig config);

    boolean registerCallback(ProxyDeviceListener proxyDeviceListener);

    boolean unregisterCallback(ProxyDeviceListener proxyDeviceListener);

    FrameHeader getDeviceInfo();
    byte getDeviceStatus();


}

/*
 * JNI bridge whose native methods create and release one shared buffer per device type. On a given
 * handle they push frames, read status and info, and attach or detach event callbacks.
 */
package com.ixrevo.proxysdk;

import app.proxy.FrameHeader;

import java.nio.ByteBuffer;

public class SharedBufferClient {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_MICROPHONE = 2;
    public static final int TYPE_AUX = 3;

    public interface BufferEventCallback {
        void onEvent(int type, int id, int subType, int deviceConfig, int status);
    }

    static {
        // Runs when the class is first initialized. If the library cannot be loaded,
        // UnsatisfiedLinkError is thrown at that point and no method here is usable.
        System.loadLibrary("sharedbufferclientjni");
    }

    /**
     * Callers in DeviceProxyContext treat only a positive result as a usable handle.
     */
    public native long nativeCreateSharedBuffer(int type);

    public native int nativeReleaseSharedBuffer(long handle);

    public native int nativeRegisterCallback(long handle, BufferEventCallback callback);

    public native int nativeUnregisterCallback(long handle, BufferEventCallback callback);

    public native byte nativeGetVirDeviceStatus(long handle);

    public native FrameHeader nativeGetVirDeviceInfo(long handle);

    public native int nativePushVideoFrame(long handle, byte[] data, long length, VideoFrameConfig config);

    public native int nativePushVideoFrameEx(long handle, ByteBuffer data, int length, VideoFrameConfig config);

    public native int nativePushAudioFrame(long handle, byte[] data, long length, AudioFrameConfig config);

    public native int nativePushAudioFrameEx(long handle, ByteBuffer data, int length, AudioFrameConfig config);
}

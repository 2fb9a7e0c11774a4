/*
 * Process-wide holder that opens one native shared buffer for a camera and one for a microphone,
 * then hands out two device objects that push frames and route native events through those
 * buffers. The constructor creates both handles first and the devices after them. The devices are
 * inner classes, so they read the enclosing client and handles live rather than copies; once
 * releaseHandles sets a handle to -1, every push, status and info call on that device fails
 * quietly. Registering a listener wraps it in an adapter that native code calls back with raw
 * event codes. releaseInstance frees the handles and drops the singleton, so the next getInstance
 * builds fresh buffers.
 */
package com.ixrevo.proxysdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.proxy.FrameHeader;

import java.nio.ByteBuffer;

public class DeviceProxyContext {
    public static final String TAG = "DeviceProxyContext";
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_STOPPED = 2;

    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked first check also sees
     * the fully built object.
     */
    public static volatile DeviceProxyContext instance = null;

    public ProxyDevice cameraDevice = null;
    public AudioDevice microphoneDevice = null;
    public SharedBufferClient sharedBufferClient = null;
    /**
     * -1 marks no buffer. Every use checks for a value above zero, so a zero or negative result
     * from native creation leaves that device inert.
     */
    public long cameraHandle = -1;
    public long microphoneHandle = -1;

    public DeviceProxyContext() {
        // The client must exist before the handles are requested, and both handles must exist
        // before the devices, whose methods read them.
        this.sharedBufferClient = new SharedBufferClient();
        this.cameraHandle = sharedBufferClient.nativeCreateSharedBuffer(SharedBufferClient.TYPE_CAMERA);
        this.microphoneHandle = sharedBufferClient.nativeCreateSharedBuffer(SharedBufferClient.TYPE_MICROPHONE);
        this.cameraDevice = new CameraDevice();
        this.microphoneDevice = new MicrophoneDevice();
    }

    // 释放实例及handle的方法
    public static void releaseInstance() {
        // The unlocked check skips the lock when nothing is held. The second check inside the lock
        // stops two concurrent callers from releasing the same handles twice.
        if (instance != null) {
            synchronized (DeviceProxyContext.class) {
                if (instance != null) {
                    instance.releaseHandles();  // 释放资源
                    instance = null;  // 释放实例
                }
            }
        }
    }

    // 双重检查锁的单例获取方法
    public static DeviceProxyContext getInstance(Context context) {
        // The Context argument is not read. The first call builds the instance, which also creates
        // both native buffers.
        if (instance == null) {
            synchronized (DeviceProxyContext.class) {
                if (instance == null) {
                    instance = new DeviceProxyContext();
                }
            }
        }
        return instance;
    }

    public ProxyDevice getCameraDevice() {
        return cameraDevice;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Log.i(TAG, "finalize DeviceProxyContext"
                + ", mCameraHandle=" + this.cameraHandle
                + ", mMicroPhoneHandle=" + this.microphoneHandle);
        // Backstop for handles that releaseHandles has not already freed. That method resets each
        // handle to -1, so the finalizer skips them instead of releasing twice.
        if(this.cameraHandle > 0) {
            this.sharedBufferClient.nativeReleaseSharedBuffer(this.cameraHandle);
            this.cameraHandle = -1;
        }
        if (this.microphoneHandle > 0) {
            this.sharedBufferClient.nativeReleaseSharedBuffer(this.microphoneHandle);
            this.microphoneHandle = -1;
        }
    }

    public AudioDevice getMicrophoneDevice() {
        return microphoneDevice;
    }

    /**
     * Idempotent: each handle is released at most once and then set to -1, so a second call, or
     * the finalizer afterward, does nothing.
     */
    public final void releaseHandles() {
        if (this.cameraHandle > 0) {
            this.sharedBufferClient.nativeReleaseSharedBuffer(this.cameraHandle);
            this.cameraHandle = -1;
        }
        if (this.microphoneHandle > 0) {
            this.sharedBufferClient.nativeReleaseSharedBuffer(this.microphoneHandle);
            this.microphoneHandle = -1;
        }
    }


    /**
     * Maps raw native events onto the camera listener. Type 0 with a positive id starts, type 0
     * with an id at or below zero stops, and any other type is a request that forwards all five
     * values. For example, onEvent(0, 2, 5, 6, 7) gives onStart(2, 5, 6, 7), onEvent(0, 0, 0, 0,
     * 0) gives onStop(0), and onEvent(4, 1, 2, 3, 5) gives onRequest(4, 1, 2, 3, 5).
     */
    public class CameraCallbackAdapter implements SharedBufferClient.BufferEventCallback {
        public ProxyDevice.ProxyDeviceListener listener;

        public CameraCallbackAdapter(ProxyDevice.ProxyDeviceListener listener) {
            this.listener = listener;
        }

        @Override
        public void onEvent(int type, int id, int arg1, int arg2, int arg3) {
            if (listener != null) {
                if (type == 0) {
                    if (id > 0) {
                        listener.onStart(id, arg1, arg2, arg3);
                    } else {
                        listener.onStop(id);
                    }
                } else {
                    listener.onRequest(type, id,  arg1, arg2, arg3);
                }
            }
        }
    }

    /**
     * Same mapping as the camera adapter, except that a request passes only the type and drops the
     * other four values. Neither adapter calls onPause or onResume.
     */
    public class MicCallbackAdapter implements SharedBufferClient.BufferEventCallback {
        public AudioDevice.AudioDeviceListener listener;

        public MicCallbackAdapter(AudioDevice.AudioDeviceListener listener) {
            this.listener = listener;
        }

        @Override
        public void onEvent(int type, int id, int arg1, int arg2, int arg3) {
            if (listener != null) {
                if (type == 0) {
                    if (id > 0) {
                        listener.onStart(id, arg1, arg2, arg3);
                    } else {
                        listener.onStop(id);
                    }
                } else {
                    listener.onRequest(type);
                }
            }
        }
    }

    public class CameraDevice implements ProxyDevice {

        /**
         * Holds the adapter from the latest registerCallback. A new registration replaces it, so
         * unregisterCallback and the finalizer only remove the most recent one.
         */
        public SharedBufferClient.BufferEventCallback callback = null;

        @Override
        public boolean registerCallback(ProxyDeviceListener proxyDeviceListener) {
            // Only the client is checked here, not the handle, so a handle of -1 is passed on to
            // native. Success is a native result of 0.
            if (sharedBufferClient == null) {
                Log.e(TAG, "error, mSharedBufferClient: " + sharedBufferClient + ", mCameraHandle: " + cameraHandle);
                return false;
            } else {
                callback = new CameraCallbackAdapter(proxyDeviceListener);
                Log.d(TAG, "cam registerCallback: "+ callback.toString());
                return sharedBufferClient.nativeRegisterCallback(cameraHandle, callback) == 0;
            }
        }

        @Override
        public boolean pushVideoFrameEx(@NonNull ByteBuffer data, @NonNull VideoFrameConfig frameHeader) {
            boolean ret = false;
            if (sharedBufferClient != null && cameraHandle > 0) {
                // The buffer is expected just as written, with position at the end of the data.
                // flip sets limit to that position and position to 0, so the length passed is the
                // written byte count. After writing 1024 bytes into a 4096-byte buffer, flip gives
                // position 0 and limit 1024, and 1024 is sent. A buffer already flipped and unread
                // has position 0, so flipping it again gives limit 0 and pushes nothing.
                data.flip();
                int ret1 = sharedBufferClient.nativePushVideoFrameEx(cameraHandle, data, data.limit() - data.position(), frameHeader);
                if (0 == ret1) {
                    ret = true;
                }
            }
            return ret;
        }

        @Override
        public boolean pushVideoFrame(@NonNull byte[] data, int size, @NonNull VideoFrameConfig config) {
            // Short-circuits: native is called only when the client exists and the handle is
            // positive. Any nonzero native result reads as false.
            return sharedBufferClient != null && cameraHandle > 0 &&
                    sharedBufferClient.nativePushVideoFrame(cameraHandle, data, size, config) == 0;
        }



        @Override
        public void finalize() {
            // Removes the last adapter from native when this device is collected. If
            // unregisterCallback already set callback to null, nothing happens.
            if (callback != null && cameraHandle > 0) {
                sharedBufferClient.nativeUnregisterCallback(cameraHandle, callback);
            }
        }

        @Override
        public byte getDeviceStatus() {
            // -1 is returned when there is no live handle; otherwise the value comes straight from
            // native.
            if (sharedBufferClient != null && cameraHandle > 0) {
                return sharedBufferClient.nativeGetVirDeviceStatus(cameraHandle);
            }
            return -1;
        }

        @Override
        public FrameHeader getDeviceInfo() {
            if (sharedBufferClient != null && cameraHandle > 0) {
                return sharedBufferClient.nativeGetVirDeviceInfo(cameraHandle);
            }
            return null;
        }

        @Override
        public boolean unregisterCallback(ProxyDeviceListener proxyDeviceListener) {
            // The listener argument is ignored. The stored adapter is removed and cleared even
            // when native reports failure, so a retry passes null.
            if (sharedBufferClient != null && cameraHandle > 0) {
                int  ret = sharedBufferClient.nativeUnregisterCallback(cameraHandle, callback);
                callback = null;
                return ret == 0;
            }
            return false;
        }
    }

    /**
     * Mirror of CameraDevice over microphoneHandle, wrapping listeners in MicCallbackAdapter.
     */
    public class MicrophoneDevice implements AudioDevice{

        public SharedBufferClient.BufferEventCallback callback = null;

        @Override
        public boolean pushAudioFrame(@NonNull byte[] data, int length, @NonNull AudioFrameConfig frameHeader) {
            return sharedBufferClient != null && microphoneHandle > 0 && sharedBufferClient.nativePushAudioFrame(microphoneHandle, data, length, frameHeader) == 0;
        }

        @Override
        public boolean pushAudioFrameEx(@NonNull ByteBuffer data, @NonNull AudioFrameConfig frameHeader) {
            boolean ret = false;
            if (sharedBufferClient != null && microphoneHandle > 0) {
                // Same flip contract as pushVideoFrameEx: hand the buffer over right after
                // writing, not after an earlier flip.
                data.flip();
                int ret1 = sharedBufferClient.nativePushAudioFrameEx(microphoneHandle, data, data.limit() - data.position(), frameHeader);
                if (0 == ret1) {
                    ret = true;
                }
            }
            return ret;
        }

        @Override
        public byte getDeviceStatus() {
            if (sharedBufferClient != null && microphoneHandle > 0) {
                return sharedBufferClient.nativeGetVirDeviceStatus(microphoneHandle);
            }
            return -1;
        }

        @Override
        public FrameHeader getDeviceInfo() {
            if (sharedBufferClient != null && microphoneHandle > 0) {
                return sharedBufferClient.nativeGetVirDeviceInfo(microphoneHandle);
            }
            return null;
        }

        @Override
        public boolean registerCallback(AudioDeviceListener proxyDeviceListener) {
            // As with the camera, the handle is not checked before registering.
            if (sharedBufferClient == null) {
                Log.e(TAG, "error, mSharedBufferClient: " + sharedBufferClient + ", mMicroPhoneHandle: " + microphoneHandle);
                return false;
            } else {
                callback = new MicCallbackAdapter(proxyDeviceListener);
                Log.d(TAG, "mic registerCallback: "+ callback.toString());
                return sharedBufferClient.nativeRegisterCallback(microphoneHandle, callback) == 0;
            }
        }

        @Override
        public boolean unregisterCallback(AudioDeviceListener proxyDeviceListener) {
            if (sharedBufferClient != null && microphoneHandle > 0) {
                // The listener argument is ignored, and the stored adapter is cleared whatever
                // native returns.
                int  ret = sharedBufferClient.nativeUnregisterCallback(microphoneHandle, callback);
                callback = null;
                return ret == 0;
            }
            return false;
        }

        @Override
        public void finalize() {
            if (callback != null && microphoneHandle > 0) {
                sharedBufferClient.nativeUnregisterCallback(microphoneHandle, callback);
            }
        }
    }
}

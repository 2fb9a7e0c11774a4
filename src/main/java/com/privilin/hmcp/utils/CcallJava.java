package com.privilin.hmcp.utils;

/**
 * The bridge the players' native code calls back through (frame delay reports, first frame).
 * Without the native players here, it keeps the registered listener and the settings, and passes
 * the SDK's own notifications on.
 */
public class CcallJava {
    /** A WebRTC player that takes frame-delay reports. */
    public interface OnFrameDelayListener {
        void reportFrameDelayInfo(String data);
    }

    /** An RTMP player that takes frame-delay reports and the first rendered frame. */
    public interface RtmpOnFrameDelayListener {
        void reportFrameDelayInfo(String info);

        void onFirstFrameArrival();
    }

    /**
     * Only one listener is held; setting a new one replaces the old, and null clears it. Volatile
     * makes the latest write visible to any thread.
     */
    private static volatile RtmpOnFrameDelayListener sRtmpListener;
    private static volatile int sFrameDelayMillis;
    private static volatile boolean sIjkplayLog;

    public static void setOnFrameDelayListener(RtmpOnFrameDelayListener listener) {
        sRtmpListener = listener;
    }

    /** The first frame was rendered: tell the registered player. */
    public static void notifyFirstFrameRendering() {
        // The listener is read once into a local, so clearing it concurrently cannot cause a
        // NullPointerException between the check and the call.
        RtmpOnFrameDelayListener listener = sRtmpListener;
        if (listener != null) {
            listener.onFirstFrameArrival();
        }
    }

    /** Sets the delay after which a frame counts as late; returns the value now in force. */
    public static String setFrameDelayMillis(int delayMillis) {
        // Negative values are ignored and the current value, initially 0, is returned unchanged.
        if (delayMillis >= 0) {
            sFrameDelayMillis = delayMillis;
        }
        return String.valueOf(sFrameDelayMillis);
    }

    /**
     * The frame figures of the current period. The native player fills them; without it they
     * stay at zero.
     */
    public com.privilin.hmcp.beans.FrameDelayInfo getFrameDelayInfoNow() {
        // A new object is returned on every call, with every figure at zero.
        return new com.privilin.hmcp.beans.FrameDelayInfo();
    }

    public static void setIjkplayLog(boolean enable) {
        sIjkplayLog = enable;
    }

    public static boolean isIjkplayLog() {
        return sIjkplayLog;
    }
}

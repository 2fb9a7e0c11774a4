package org.zallenor;

import android.util.Log;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class Logging {
    public static void d(String tag, String message) { Log.d(tag, String.valueOf(message)); }
    public static void i(String tag, String message) { Log.i(tag, String.valueOf(message)); }
    public static void w(String tag, String message) { Log.w(tag, String.valueOf(message)); }
    public static void v(String tag, String message) { Log.v(tag, String.valueOf(message)); }
    public static void e(String tag, String message) { Log.e(tag, String.valueOf(message)); }
    public static void e(String tag, String message, Throwable e) { Log.e(tag, String.valueOf(message), e); }
}

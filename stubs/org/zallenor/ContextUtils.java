package org.zallenor;

import android.content.Context;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class ContextUtils {
    private static Context applicationContext;

    /**
     * A null context is accepted here; WebRTC throws IllegalArgumentException for it.
     */
    public static void initialize(Context context) { applicationContext = context; }

    public static Context getApplicationContext() { return applicationContext; }
}

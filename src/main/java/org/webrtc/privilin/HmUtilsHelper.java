/*
 * Reads the device's total RAM from ActivityManager and caches it in a static field; the
 * no-argument overload returns that cache, which stays 0 until the Context overload succeeds. On
 * failure the Context overload returns 0 and leaves the cache unchanged.
 */
package org.webrtc.privilin;

import android.app.ActivityManager;
import android.content.Context;

public class HmUtilsHelper {

    public static long mTotalMemory = 0;

    public static long getTotalMemory() {
        return mTotalMemory;
    }

    public static long getTotalMemory(Context context) {
        long mem = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(outInfo);
            mem = mTotalMemory = outInfo.totalMem;
            return mem;
        } catch (Exception e) {

        }
        return mem;
    }

}

// Stand-in for the Umeng analytics SDK's set-up (com.umeng.umsdk:common). The served SDK's classes carry no
// stack map frames and can't be loaded on the JVM that hosts the app here, and the analytics service can't be
// had: nothing is set up or sent, and the device OAID is unavailable (the listener gets null).
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid(null);
        }
    }
}

// Stand-in for the GDT / YLH ad SDK (com.qq.e.union:union), which is not served. 
// The SDK's entry point. The ad network can't be reached here, so starting the SDK fails.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTAdSdk {

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(final OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStartFailed(new Exception("ad service not reachable"));
                }
            }
        });
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}

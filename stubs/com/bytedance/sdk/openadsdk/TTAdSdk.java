// Stand-in for the CSJ (Pangle) ad SDK, com.pangle.cn:ads-sdk-pro, which is not served. 
// The SDK's entry point. The ad network can't be reached here, so starting the SDK fails, as it
// does on a device without network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.fail(4000, "ad service not reachable");
                }
            }
        });
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}

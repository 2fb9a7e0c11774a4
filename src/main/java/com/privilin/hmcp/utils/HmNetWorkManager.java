package com.privilin.hmcp.utils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.privilin.hmcp.HmcpManager;

/** The SDK's shared Volley request queue, made with the SDK's context on first use. */
public class HmNetWorkManager {
    private static volatile RequestQueue sRequestQueue;

    public static RequestQueue getRequestQueue() {
        // Double-checked locking. The volatile field makes the queue built inside the lock visible
        // to threads that skip the lock.
        if (sRequestQueue == null) {
            synchronized (HmNetWorkManager.class) {
                if (sRequestQueue == null) {
                    sRequestQueue = Volley.newRequestQueue(HmcpManager.getInstance().getContext());
                }
            }
        }
        return sRequestQueue;
    }
}

/*
 * Holds one process-wide WebSocketConfig behind a lazily created singleton. setWebSocketConfig
 * stores a caller's config, and getWebSocketConfig returns it, creating an empty one if none was
 * set. On each read, a non-positive ping interval is filled with 60000 ms and a non-positive
 * ping-pong cost with 100 ms.
 */
package com.privilin.hmcp.utils;

import com.privilin.hmcp.beans.WebSocketConfig;

public class PingPongConfigUtil {

    private static final String TAG = "PingPongConfigUtil";

    //1分钟
    private static final int PING_DEFAULT_INTERVAL = 60 * 1000;
    /** 延时默认值 (ms) */
    private static final int PING_DEFAULT_DELAY = 100;

    public static final String KEY_COLON = ":";
    private static volatile PingPongConfigUtil mInstance;

    private WebSocketConfig mWebSocketConfig;

    private PingPongConfigUtil() {

    }

    public static PingPongConfigUtil getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the second null check inside the lock stops two threads from each
        // creating one.
        if (mInstance == null) {
            synchronized (PingPongConfigUtil.class) {
                if (mInstance == null) {
                    mInstance = new PingPongConfigUtil();
                }
            }
        }
        return mInstance;
    }


    public WebSocketConfig getWebSocketConfig() {


        // Defaults are written into the stored object itself, so a config passed to
        // setWebSocketConfig is altered on its first read; for example, an interval of 0 becomes
        // 60000.
        if (mWebSocketConfig == null) {
            LogUtils.d(TAG, "WebSocketConfig: is null");
            mWebSocketConfig = new WebSocketConfig();
        }

        //设置默认值
        if (mWebSocketConfig.getPing2Interval() <= 0) {
            mWebSocketConfig.setPing2Interval(PING_DEFAULT_INTERVAL);
        }
        if (mWebSocketConfig.getInstancePingPongCost() <= 0) {
            mWebSocketConfig.setInstancePingPongCost(PING_DEFAULT_DELAY);
        }
        return mWebSocketConfig;
    }

    public void setWebSocketConfig(WebSocketConfig webSocketConfig) {
        this.mWebSocketConfig = webSocketConfig;
        LogUtils.d(TAG, "WebSocketConfig:" + webSocketConfig);
    }
}

/*
 * Holds the single shared ping-pong (keep-alive) configuration for the stream's WebSocket and
 * fills in defaults each time it is read. The instance is created lazily with double-checked
 * locking.
 */
package org.webrtc.privilin.beans;

import org.zallenor.Logging;

public class PingPongConfigUtil {
    private static final String TAG = PingPongConfigUtil.class.getSimpleName();
    public static final String KEY_COLON = ":";
    /**串流PINGPONG配置默认间隔周期60*1000*/
    private static final int PING_DEFAULT_INTERVAL = 60*1000;
    /**串流PINGPONG配置默认延迟时长100*/
    private static final int PING_DEFAULT_DELAY = 100;

    private WebSocketConfig mWebSocketConfig;
    /**
     * volatile is needed so the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile PingPongConfigUtil mInstance = null;

    private PingPongConfigUtil(){
    }

    public static PingPongConfigUtil getInstance() {
        if (mInstance == null) {
            synchronized (PingPongConfigUtil.class) {
                if (mInstance == null) {
                    mInstance = new PingPongConfigUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Get the ping-pong configuration
     */
    public WebSocketConfig getWebSocketConfig() {
        // Creates an empty config if none is set, then replaces non-positive values on that same
        // object. For example, interval 0 becomes 60000 and delay -5 becomes 100, so the object
        // given to the setter is changed.
        if(mWebSocketConfig == null){
            org.zallenor.Logging.d(TAG,"WebSocketConfig: is null");
            mWebSocketConfig = new WebSocketConfig();
        }
        if (mWebSocketConfig.getInterval() <= 0) {
            mWebSocketConfig.setInterval(PING_DEFAULT_INTERVAL);
        }
        if (mWebSocketConfig.getDelay() <= 0) {
            mWebSocketConfig.setDelay(PING_DEFAULT_DELAY);
        }
        return mWebSocketConfig;
    }

    /**
     * Set the ping-pong configuration
     */
    public void setWebSocketConfig(WebSocketConfig config) {
        // Null is accepted; the next read then creates a default config.
        this.mWebSocketConfig = config;
        org.zallenor.Logging.d(TAG,"WebSocketConfig:"+config);
    }
}

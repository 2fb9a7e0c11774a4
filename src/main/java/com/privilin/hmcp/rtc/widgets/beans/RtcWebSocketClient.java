/*
 * Maintains one signalling WebSocket for WebRTC and reports open, close, status and incoming text
 * to an IWebSocketConnectionEvent callback. Connect and message callbacks are posted to a private
 * HandlerThread, so they run off the socket's thread. When the socket closes with code 2, a
 * delayed runnable tears the connection down and connects again, up to mReConnectCount attempts;
 * any other close code is passed straight to the callback. The connection object is created lazily
 * by connect and dropped by innerDisconnect, and both innerDisconnect and sendMessage lock on the
 * client while touching it.
 */
package com.privilin.hmcp.rtc.widgets.beans;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.websocket.WebSocketConnectionHandler;
import com.privilin.hmcp.websocket.exceptions.WebSocketException;
import com.privilin.hmcp.websocket.types.WebSocketOptions;

import org.webrtc.privilin.WebSocketSignalClient;

/**
 * @description rtc websocket 连接
 */
public class RtcWebSocketClient implements WebSocketSignalClient {
    private static final String TAG = "RtcWebSocketClient";
    private static final int PING_INTERVAL = 2;
    private static final int PING_TIME_OUT_COUNT_MAX = 5;
    private final Handler mHandler;
    private String mHostUri;
    private WebSocketSignalClient.IWebSocketConnectionEvent mEvents;
    private final RtcWebSocketConnectOptions mOptions;
    private int mReConnectNum ;
    private WebSocketConnection webSocketConnection;
    private boolean mIsDisconnected = false;
    private Context mContext;

    public RtcWebSocketClient(Context context,String hostUri, RtcWebSocketConnectOptions options,IWebSocketConnectionEvent events){
        mContext = context;
        // The extra parameters start with &, so hostUri is expected to already contain a query
        // string.
        mHostUri = hostUri + "&proto=6&act=1";
        mOptions = options;
        mReConnectNum = 0;
        mEvents = events;
        LogUtils.d(TAG, "rtcmessage create mHostUri:" + mHostUri);
        // Each client starts its own HandlerThread for posting callbacks and scheduling
        // reconnects.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void connect() {
        if (TextUtils.isEmpty(mHostUri)) {
            return;
        }
        if (null == webSocketConnection) {
            webSocketConnection = new WebSocketConnection("rtcmessage", mContext);
        }

        // When already connected the callback is still raised, so a repeated connect still
        // produces onWebSocketConnected.
        if (webSocketConnection.isConnected()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mEvents != null) {
                        mEvents.onWebSocketConnected();
                    }
                }
            });
            mIsDisconnected = false;
            return;
        }

        WebSocketOptions webSocketOptions = new WebSocketOptions();
        webSocketOptions.setAutoPingInterval(PING_INTERVAL);
        webSocketOptions.setAutoPingTimeout(PING_INTERVAL);
        webSocketOptions.setAutoPingTimeoutCountMax(PING_TIME_OUT_COUNT_MAX);
        setTLSEnabledProtocols(webSocketOptions);

        // A failure to start connecting is only logged; the status callback below still reports
        // connecting.
        try {
            webSocketConnection.connect(mHostUri, webSocketHandler, webSocketOptions);
        } catch (WebSocketException e) {
            LogUtils.d(TAG, " rtcmessage connect error = " + e.getMessage());
            e.printStackTrace();
        }
        mIsDisconnected = false;
        LogUtils.d(TAG, "rtcmessage connect to " + mHostUri);
        mEvents.onWebSocketConnectStatus("RTC Signal WebSocket connecting");
    }

    @Override
    public void disconnect() {
        LogUtils.d(TAG, "rtcmessage disconnect " + mHostUri);
        innerDisconnect();
    }

    private void innerDisconnect() {
        LogUtils.d(TAG, "rtcmessage innerDisconnect");
        // Cancels a pending reconnect first, so a manual disconnect is not undone by a queued
        // retry.
        mHandler.removeCallbacks(mReConnectRunable);
        mIsDisconnected = true;
        synchronized (RtcWebSocketClient.this) {
            if (null != webSocketConnection) {
                LogUtils.d(TAG, "rtcmessage cutOff");
                webSocketConnection.cutOff(false);
                LogUtils.d(TAG, "rtcmessage cutOff end");
                webSocketConnection = null;
            }
        }
        if (mEvents != null) {
            // Fires with code 0 on every disconnect, including the teardown step of each reconnect
            // attempt.
            mEvents.onWebSocketDisconnected(0);
        }
    }

    public void innerConnect() {
        LogUtils.d(TAG, "rtcmessage innerConnect");
        connect();
    }

    @Override
    public void sendMessage(String message) {
        synchronized (RtcWebSocketClient.this) {
            // Messages sent while no connection is open are dropped without notice.
            if (null != webSocketConnection && webSocketConnection.isConnected()) {
                LogUtils.d(TAG, "rtcmessage sendMessage " + message);
                webSocketConnection.sendMessage(message);
            }
        }
    }

    private void setTLSEnabledProtocols(WebSocketOptions options) {
    }


    private WebSocketConnectionHandler webSocketHandler = new WebSocketConnectionHandler() {
        @Override
        public void onOpen() {
            // A successful open clears the retry count, so a later drop gets the full number of
            // attempts again.
            if (mReConnectNum > 0) {
                mHandler.removeCallbacks(mReConnectRunable);
                mReConnectNum = 0;
            }
            LogUtils.i(TAG, "onOpen:" + mReConnectNum);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mEvents != null) {
                        mEvents.onWebSocketConnected();
                    }
                }
            });

        }

        @Override
        public void onClose(int code, String response) {
            // code 2: connection lost, retry until the reconnect limit is reached
            if (code == 2) {
                // With the defaults (2 attempts, 1500 ms), the first two code-2 closes each
                // schedule a retry 1500 ms later and raise the count to 1, then 2; the third close
                // reports "connect error", resets the count to 0 and schedules nothing.
                if (mReConnectNum >= mOptions.mReConnectCount) {
                    mHandler.removeCallbacks(mReConnectRunable);
                    if (mEvents != null) {
                        mEvents.onWebSocketConnectStatus("RTC Signal WebSocket connect error");
                    }
                    mReConnectNum = 0;
                } else {
                    mHandler.postDelayed(mReConnectRunable, mOptions.mReConnectDelay);
                }
            } else {
                if (mEvents != null) {
                    mEvents.onWebSocketDisconnected(code);
                }
            }
        }

        @Override
        public void onMessage(final String payload) {
            LogUtils.d(TAG, "rtcmessage onMessage " + payload);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mEvents != null) {
                        mEvents.onWebSocketRecvMessage(payload);
                    }
                }
            });
        }
    };

    /**
     * Runs on the handler thread; the attempt is counted as soon as connect is called, before the
     * new socket's outcome is known.
     */
    private Runnable mReConnectRunable = new Runnable() {
        @Override
        public void run() {
            innerDisconnect();
            innerConnect();
            mReConnectNum++;
            mEvents.onWebSocketConnectStatus("RTC Signal WebSocket reconnecting");
        }
    };

    /**
     * Retry settings read by onClose: mReConnectCount caps the attempts, and mReConnectDelay is
     * the postDelayed wait in milliseconds before each one.
     */
    public static class RtcWebSocketConnectOptions{
        public int mReConnectCount = 2;
        public int mReConnectDelay = 1500;
        public int mReHandShakeCount = 2;
        public int mReHandShakeDelay = 1000;
        public int mHeartBeatDelay = 1500;
    }
}

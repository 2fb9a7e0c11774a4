/*
 * Sends input text over a dedicated WebSocket and turns socket events into callback calls. connect
 * builds options from the current config, reuses or creates the connection and registers a handler
 * that forwards messages, opens and closes. disConnected stops the input ping, marks the stop as
 * user-driven and drops the connection. The isInputStopByUser flag, set by disConnected and
 * cleared by connect, decides whether a close is reported as a disconnect.
 */
package com.privilin.hmcp.input.sender;

import android.util.Log;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.websocket.WebSocketConnectionHandler;
import com.privilin.hmcp.websocket.types.WebSocketOptions;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public class WebSocketInputSender extends AbsHMInputSender {

    private static final String TAG = "WebSocketInputSender";

    protected WebSocketConnection mInstanceSocket;

    /**
     * True after a stop was asked for through disConnected, so the close that follows does not
     * reach the callback.
     */
    private boolean isInputStopByUser;

    public WebSocketInputSender(AbsIjkVideoView absIjkVideoView) {
        super(absIjkVideoView);
    }

    @Override
    public boolean isConnected() {
        // False when no connection exists or when the connection reports itself not connected.
        return !(this.mInstanceSocket == null || !this.mInstanceSocket.isConnected());
    }


    /**
     * 内部开启接受
     */
    public void connect() {
        // Cleared first so that closes after this connect are reported again.
        isInputStopByUser = false;
        WebSocketOptions options = new WebSocketOptions();
        // Ping interval, ping timeout count limit and connect timeout all come from the config, so
        // setConfig must run before connect for its values to apply.
        options.setAutoPingInterval(this.mHmInputConfig.inputPingInternal);
        options.setAutoPingTimeout(this.mHmInputConfig.inputPingInternal);
        options.setAutoPingTimeoutCountMax(mHmInputConfig.inputPingTimeoutCountMax);
        options.setSocketConnectTimeout(mHmInputConfig.connectTimeoutMS);
        options.setTLSEnabledProtocols(options);
        if (this.mInstanceSocket == null) {
            this.mInstanceSocket = new WebSocketConnection("input", this.mIjkVideoView.getContext());
        }
        // The tag and reconnect flag are set even on a socket that is already connected, before
        // the early return below.
        this.mInstanceSocket.setTag(Long.toString(System.currentTimeMillis()));
        this.mInstanceSocket.setReconnected(true);
        if (this.mInstanceSocket.isConnected()) {
            LogUtils.d(TAG, "connect2Instance connected");
            return;
        }
        try {
            LogUtils.d(TAG, "start connect2Instance, Url=" + this.mHmInputConfig.addressUrl);
            this.mInstanceSocket.connect(this.mHmInputConfig.addressUrl, new String[]{"privilin-cloud-protocol"}, new WebSocketConnectionHandler() {
                // A close is passed on only when a callback is set and the stop did not come from
                // disConnected; the timeout flag is always false here.
                public void onClose(int closeCode, String errMsg) {
                    LogUtils.d(TAG, "timeframe--connectToInstance=>onClose=code=>" + closeCode + "=reason=>" + errMsg);

                    if (WebSocketInputSender.this.mHmInputSenderCallback != null && !isInputStopByUser) {
                        WebSocketInputSender.this.mHmInputSenderCallback.onDisconnect(closeCode, errMsg, false);
                    }
                }

                public void onMessage(String text) {
                    LogUtils.d(TAG, "onTextMessage==>" + text);
                    if (WebSocketInputSender.this.mHmInputSenderCallback != null) {
                        WebSocketInputSender.this.mHmInputSenderCallback.onTextMessage(text);
                    }
                }

                public void onOpen() {
                    LogUtils.d(TAG, "timeframe--connectToInstance=>onOpen");
                    if (WebSocketInputSender.this.mHmInputSenderCallback != null) {
                        WebSocketInputSender.this.mHmInputSenderCallback.onConnect(false);
                    }
                }
            }, options, null);

        } catch (Exception e) {
            // Failures while starting the connection are recorded as an error event and swallowed,
            // so no callback is made for them.
            CountlyUtil.recordErrorEvent("timeframe--WebSocketManager::connect2Instance::" + Log.getStackTraceString(e));
        }
    }

    /**
     * 取消接收
     */
    public void disConnected() {
        LogUtils.d(TAG, "===disconnect2Instance===");

        // Stops the view's input ping, when that input exists, before the socket is cut off.
        if (mIjkVideoView!=null&& mIjkVideoView.mHMInput!=null){
            mIjkVideoView.mHMInput.stopSendPing();
        }
        isInputStopByUser = true;
        if (this.mInstanceSocket != null) {
            if (this.mInstanceSocket.isConnected()) {
                this.mInstanceSocket.cutOff();
                LogUtils.i(TAG, "===mInstanceSocket  disconnect===");
            }
            // The field is cleared even when the socket was not connected, so the next connect
            // builds a new WebSocketConnection.
            this.mInstanceSocket = null;
        }
    }

    public boolean sendMessage(String payload, boolean isDiscardable) {
        LogUtils.d(TAG, "sendMessage payload:" + payload + ",isDiscardable:" + isDiscardable);
        // Returns false without sending when the socket is absent or closed; isDiscardable is only
        // logged on this transport.
        if (this.mInstanceSocket != null && this.mInstanceSocket.isConnected()) {
            this.mInstanceSocket.sendMessage(payload);
            return true;
        }
        return false;
    }
}

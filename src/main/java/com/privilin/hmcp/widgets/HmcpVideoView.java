/*
 * Video view built on BaseVideoView that hands websocket messages and keyboard hiding to
 * hmcpVideoViewInterface and adds its own stream-type choice. The network transport and
 * acceleration proxy methods only log, and the frame, streamer IP and SEI listener setters store
 * nothing.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.utils.LogUtils;

public class HmcpVideoView extends BaseVideoView {

    public HmcpVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HmcpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmcpVideoView(Context context) {
        super(context);
    }

    @Override
    public boolean sendWsMessage(final String message, WsMessageType type, final OnSendWsMessageListener onSendWsMessageListener) {
        // Returns whatever the interface reports for the send.
        return hmcpVideoViewInterface.sendWsMessage(message, type, onSendWsMessageListener);
    }

    private boolean onlyRtmpStream() {
        return false;
    }


    @Override
    public String getStreamType(int serverType) {
        // When Constants.ANDROID_TYPE is 2, the base choice is used at once without looking at the
        // interface.
        if (Constants.ANDROID_TYPE == 2) {
            return super.getStreamType(serverType);
        }

        // A missing interface counts as not x86.
        boolean isX86Game = hmcpVideoViewInterface != null && hmcpVideoViewInterface.isX86Game();
        // "RTMP" needs all three conditions: not x86, serverType 1, and onlyRtmpStream returning
        // true.
        if(!isX86Game && (serverType == 1) && onlyRtmpStream()){
            return "RTMP";
        }

        return super.getStreamType(serverType);
    }

    public void hideKeyboard() {
        // Skipped quietly when the interface is not set.
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.hideKeyboard();
        }
    }

    public void switchMobileNetworkTransport(boolean playForTesting) {
        // Only logs that the interface is not open; the argument is ignored.
        LogUtils.d(HmcpVideoView.class.getSimpleName(), "接口未开放");
    }

    public void connectAccProxy(String earthHost, int earthPort, String token, String packageName) {
        LogUtils.d(HmcpVideoView.class.getSimpleName(), "接口未开放");
    }

    public void disconnectAccProxy() {
        LogUtils.d(HmcpVideoView.class.getSimpleName(), "接口未开放");
    }

    public void setHmFrameCallback(HmFrameCallback listener) {

    }

    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback listener){

    }

    public void setSeiListener(final ISeiListener listener) {

    }
}

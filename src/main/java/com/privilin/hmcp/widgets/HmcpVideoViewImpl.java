/*
 * Final layer of the video view chain. It turns callbacks from the base classes into
 * HmcpPlayerListener calls, connects the shared AbsIjkVideoView.cloudPlayInfo with the websocket
 * and request managers, and readies sound and video before play. Listener callbacks log and return
 * when no listener is set.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;

public class HmcpVideoViewImpl extends HmcpVideoViewImplExtension {

    /**
     * Takes the simple name of HmcpVideoViewImplBase, so this class logs under that tag.
     */
    private static final String TAG = HmcpVideoViewImplBase.class.getSimpleName();

    public HmcpVideoViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HmcpVideoViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmcpVideoViewImpl(Context context, String cloudPlayerId) {
        super(context, cloudPlayerId);
    }
    //=====================【HmcpVideoViewImplBase回调】================

    /**
     * 回调设备状态
     */
    @Override
    public void callbackCloudDeviceStatus(String deviceStatus) {
        LogUtils.d(TAG, "onCloudDeviceStatus :" + deviceStatus);
        // Reads mListener once, so the null check and the call use the same reference.
        HmcpPlayerListener listener = mListener;
        if (listener == null) {
            LogUtils.e(TAG, "mListener is null");
            return;
        }
        listener.onCloudDeviceStatus(deviceStatus);

    }

    /**
     * 云端键盘弹出回调
     */
    @Override
    public void callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus cloudPlayerKeyboardStatus) {
        LogUtils.d(TAG, "onCloudPlayerKeyboardStatusChanged :" + cloudPlayerKeyboardStatus);
        if (mListener != null) {
            mListener.onCloudPlayerKeyboardStatusChanged(cloudPlayerKeyboardStatus);
        } else {
            LogUtils.e(TAG, "mListener is null");
        }
    }

    /**
     * 本地键盘弹出回调
     */
    @Override
    public void callbackLocalKeyboardShow() {
        // SHOW is reported only when a listener exists and HmIMEManager reports neither a shown
        // input nor a fast call; otherwise nothing is sent or logged.
        if (mListener != null && !HmIMEManager.getInstance().isShowInput()
                && !HmIMEManager.getInstance().isFastCall()) {
            LogUtils.e(TAG, "onCloudPlayerKeyboardStatusChanged show");
            mListener.onCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus.CLOUD_PLAYER_KEYBOARD_STATUS_SHOW);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hides the local input through localKeyboardModel.
        localKeyboardModel.hideInput();
    }

    @Override
    public void initManagerSpecial() {
        // mWebSocketManager must be a WebSocketManager here and below, since it is cast to that
        // class.
        CloudPlayInfo cloudPlayInfo = AbsIjkVideoView.cloudPlayInfo;
        if (null != cloudPlayInfo) {
            cloudPlayInfo.setWebSocketManager((WebSocketManager) mWebSocketManager);
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.setWebSocketManager(mWebSocketManager)");
        }
        // Even when cloudPlayInfo is null, both managers still receive it, so the null value is
        // passed on to them.
        HmcpRequestManager requestManager = mRequestManager;
        if (null != requestManager) {
            requestManager.setCloudPlayInfo(AbsIjkVideoView.cloudPlayInfo);
        }
        IWebSocket webSocketManager = mWebSocketManager;
        if (null != webSocketManager) {
            ((WebSocketManager) webSocketManager).setCloudPlayInfo(AbsIjkVideoView.cloudPlayInfo);
        }
    }

    @Override
    public void internalPlayPreparation(int playType, PlayStreamPayloadData playStreamPayloadData) {
        // playType 1 mutes sound, turns off video and records event "13062"; any other type calls
        // cleanTimerNoAccess instead.
        if (playType == 1) {
            turnOffSound();
            turnOffVideo();
            CountlyUtil.recordEvent("13062", "turn off video, add cover");
        } else {
            cleanTimerNoAccess();
        }
    }

}

/*
 * Adapts the shared IJK video view to an RTMP platform by forwarding cloud-device and keyboard
 * events to mListener and by handling cloud-service success. initManagerSpecial links
 * cloudPlayInfo, the request manager and the WebSocket manager so that each one can reach the
 * others. onGetCloudServiceSuccess records the success, then branches on curConnectState and, when
 * a resolution id arrives, refreshes the resolution list.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public abstract class RtmpCustomVideoViewPlatform extends AbsIjkVideoView {

    private static final String TAG = RtmpCustomVideoViewPlatform.class.getSimpleName();

    public RtmpCustomVideoViewPlatform(Context context) {
        super(context);
    }

    public RtmpCustomVideoViewPlatform(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtmpCustomVideoViewPlatform(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void callbackCloudDeviceStatus(String message) {
        LogUtils.i(TAG, "onCloudDeviceStatus :" + message);
        // With no listener the status message is only logged and then dropped; nothing queues it
        // for later delivery.
        if (mListener == null) {
            LogUtils.e(TAG, "mListener is null");
            return;
        }
        mListener.onCloudDeviceStatus(message);
    }

    @Override
    public void callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus mCloudPlayerKeyboardStatus) {
        LogUtils.i(TAG, "onCloudPlayerKeyboardStatusChanged :" + mCloudPlayerKeyboardStatus);
        if (mListener != null) {
            mListener.onCloudPlayerKeyboardStatusChanged(mCloudPlayerKeyboardStatus);
        } else {
            LogUtils.e(TAG, "mListener is null hide");
        }
    }

    @Override
    public void callbackLocalKeyboardShow() {
        // A SHOW status is sent only when a listener exists and HmIMEManager reports that input is
        // neither already shown nor in a fast call; otherwise the call does nothing.
        if (mListener != null && !HmIMEManager.getInstance().isShowInput() && !HmIMEManager.getInstance().isFastCall()) {
            LogUtils.e(TAG, "onCloudPlayerKeyboardStatusChanged show");
            mListener.onCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus.CLOUD_PLAYER_KEYBOARD_STATUS_SHOW);
        }
    }


    @Override
    public void initManagerSpecial() {
        if (cloudPlayInfo != null) {
            // Casting a null mWebSocketManager is harmless, but any other non-WebSocketManager
            // instance would throw ClassCastException here.
            cloudPlayInfo.setWebSocketManager((WebSocketManager) mWebSocketManager);
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.setWebSocketManager(mWebSocketManager)");
        }
        if (mRequestManager != null) {
            // The request manager receives cloudPlayInfo even when it is null, so a null here
            // overwrites any value it held before.
            mRequestManager.setCloudPlayInfo(cloudPlayInfo);
        }
        if (mWebSocketManager != null) {
            ((WebSocketManager) mWebSocketManager).setCloudPlayInfo(cloudPlayInfo);
        }
    }

    @Override
    public void onGetCloudServiceSuccess(String json, boolean isFirstGetCloudService, String currenteResolutionID, int gameCleanMode, boolean isNeedShowToast) {
        LogUtils.i(TAG, curConnectState + "==onGetCloudServiceSuccess===" + json + "====isNeedShowToast===" + isFirstGetCloudService + " ===mBitRate = " + mBitRate + "=OperationStream=");
        isGetCloudServiceSuccess = true;
        mIsFirstGetCloudService = isFirstGetCloudService;
        // State 1 starts the speed sync; any other state sets curCloudServiceState to 2 and sends
        // that value through CloudStateSend.
        if (curConnectState == 1) {
            syncSpeedVsPlay(null);
        } else {
            curCloudServiceState = 2;
            CloudStateSend(2);
        }


        // A null or empty id leaves the current resolution and the Countly value untouched;
        // otherwise both are updated before the list from mHmcpManager is applied with the new id.
        if (!TextUtils.isEmpty(currenteResolutionID)) {
            this.currenteResolutionID = currenteResolutionID;
            CountlyUtil.mResolutionID = currenteResolutionID;
            setResolutionList(mHmcpManager.getResolutionDatas(), this.currenteResolutionID, false, isNeedShowToast);
        }
    }
}

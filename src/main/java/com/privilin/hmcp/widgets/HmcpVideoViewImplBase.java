/*
 * Abstract video view base that, in each constructor, sets up its helpers in a fixed order and
 * then picks a streaming model by a stream-type string. "WEBRTC", the default, yields an
 * RtcCloudPlayInfo and an RtcModel, and any other value yields a CloudPlayInfo and an RtmpModel.
 * The control-user query, control-permit distribution and remote-capture calls reach
 * mRequestManager only on the X86 platform, with a request manager present and a non-empty cid.
 * Otherwise they return without calling the listener. Event bytes go straight to the chosen model.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.RemoteCaptureParameters;
import com.privilin.hmcp.input.sender.HMInputSenderFactory;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.RemoteCaptureListener;
import com.privilin.hmcp.rtc.widgets.RtcModel;
import com.privilin.hmcp.rtc.widgets.beans.RtcCloudPlayInfo;
import com.privilin.hmcp.rtmp.widgets.RtmpModel;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ping.PingManager;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;

import java.util.List;

public abstract class HmcpVideoViewImplBase extends AbsIjkVideoView {

    private static final String TAG = HmcpVideoViewImplBase.class.getSimpleName();
    /**
     * Only the streamType constructor changes this, so the two layout-attribute constructors keep
     * "WEBRTC" and always take the RTC path.
     */
    private String mStreamType = "WEBRTC";

    public HmcpVideoViewImplBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HmcpVideoViewImplBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A null streamType, or any string other than "WEBRTC" such as "RTMP", selects CloudPlayInfo
     * and RtmpModel, because "WEBRTC".equals returns false for it.
     */
    public HmcpVideoViewImplBase(Context context, String streamType) {
        super(context);
        this.mStreamType = streamType;
        init(context);
    }

    /**
     * mStreamType must be set before this runs, since initCloudInfo and initModelByStreamType read
     * it. The model is built last and receives mRequestManager and mColorMode as they stand after
     * initManager.
     */
    private void init(Context context) {
        LogUtils.d(TAG, "HmcpVideoViewAndroidImpl.init");
        mHmcpManager = HmcpManager.getInstance();
        initView(context);
        PingManager.getInstance().setContext(context.getApplicationContext());
        initIME(context);
        initHandler();
        mInputSenderFactory = new HMInputSenderFactory();
        initCloudInfo();
        initManager();
        initModelByStreamType(context);
    }

    private void initCloudInfo() {
        cloudPlayInfo = "WEBRTC".equals(mStreamType) ? new RtcCloudPlayInfo() : new CloudPlayInfo();
    }

    /**
     * 根据推流模式初始化播放模型
     */
    public void initModelByStreamType(Context context) {
        streamModel = "WEBRTC".equals(mStreamType) ? new RtcModel() : new RtmpModel();
        streamModel.init(context, this, mRequestManager);
        // The current mColorMode is applied with a null listener, so no completion callback is
        // made.
        streamModel.setColorMode(mColorMode, null);
    }

    @Override
    public void queryControlUsers(final OnContronListener listener) {
        LogUtils.i(TAG, "queryControlUsers() " + mRequestManager + ";" + getCid());
        // The guard tests getCid(), but the request carries HmcpManager's cloud id instead. When
        // the guard fails, the listener is never called.
        if (mGamePlatformType == GamePlatformType.X86 && mRequestManager != null && !TextUtils.isEmpty(getCid())) {
            String cloudId = HmcpManager.getInstance().getCloudId();
            mRequestManager.queryX86ControlInfo(cloudId, listener);
        }
    }

    @Override
    public void distributeControlPermit(List<ControlInfo> controlInfos,final OnContronListener listener) {
        LogUtils.i(TAG, "distributeControlPermit()" + mRequestManager + "; " + getCid());
        if (mGamePlatformType == GamePlatformType.X86 && mRequestManager != null && !TextUtils.isEmpty(getCid())) {
            String cloudId = HmcpManager.getInstance().getCloudId();
            mRequestManager.requestX86ControlDistribute(cloudId, controlInfos, listener);
        }
    }

    @Override
    public VirtualOperateType getOperateType() {
        if (mGamePlatformType == GamePlatformType.X86 && mDefaultOperateType != null) {
            return mDefaultOperateType;
        } else {
            return VirtualOperateType.NONE;
        }
    }

    @Override
    public void remoteCapture(RemoteCaptureParameters paramObj, RemoteCaptureListener listener) {
        LogUtils.i(TAG, "remoteCapture()" + mRequestManager + "; " + getCid());
        if (mGamePlatformType == GamePlatformType.X86 && mRequestManager != null && !TextUtils.isEmpty(getCid())) {
            mRequestManager.remoteCapture(paramObj, listener);
        }
    }

    @Override
    public boolean sendEvent(byte[] bytes) {
        return streamModel.sendEvent(bytes);
    }


}

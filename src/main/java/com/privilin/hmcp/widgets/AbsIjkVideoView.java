package com.privilin.hmcp.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.PlayNotification;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.input.HMInput;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputOP;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputState;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.PositionMode;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.widgets.view.CircularProgressIndicatorView;
import com.privilin.hmcp.widgets.view.MouseView;
import java.util.List;

/**
 * Base of the SDK's play view: the session's state shared with the stream models, input and
 * overlays. What a concrete play view does (play, queue, input routing) is declared here and
 * implemented by the play view classes.
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IBaseHmcpVideoView {
    public static boolean TV_ROTATE;
    public static CloudPlayInfo cloudPlayInfo;
    public boolean isCallbackFirstFrameArrived;
    public boolean isRecordOn;
    public GamePlatformType mGamePlatformType;
    public HMInput mHMInput;
    public boolean mHasOperatePermission;
    public HmStreamerIPCallback mHmStreamerIPCallback;
    public boolean mNeedToSwitchRtmp;
    public IOperationDelayCallback mOperationDelayCallback;
    public String screenResolution;
    public int decodeType;
    public int mCursorHeight;
    public int mCursorWidth;
    public Handler mHmcpHandler;
    public boolean mIsGamepadToMouse;
    public com.privilin.hmcp.rtc.widgets.IRenderView mRenderView;
    private float currentSound;
    private String currenteResolutionID;
    public abstract void cleanTimerNoAccess();
    public abstract void setmAutoSwitchDuration(String p0);
    public abstract void CloudStateSend(int p0);
    public abstract void UiMessageSend(String p0);
    public abstract void calcWindowStreamScale(int p0, int p1, int p2, int p3);
    public abstract void checkSeiData();
    public abstract void doSwitchToRtmpStreaming();
    public abstract String getCallbackData(int p0, String p1);
    public abstract int getCurrentApkType();
    public float getCurrentSound() {
        return currentSound;
    }
    public String getCurrenteResolutionID() {
        return currenteResolutionID;
    }
    public int getDecodeType() {
        return decodeType;
    }
    public abstract ScreenOrientation getOrientation();
    public abstract android.graphics.SurfaceTexture getSurfaceTexture();
    public abstract HmcpUIListener getUiListener();
    public abstract Context getViewContext();
    public abstract String getmAutoSwitchDetectInterval();
    public abstract String getmAutoSwitchDuration();
    public abstract String getmAutoSwitchFrozentime();
    public abstract String getmAutoSwitchPlayTimeDelay();
    public abstract int getmBandWidthPeak();
    public abstract int getmBandWidthPeriod();
    public abstract org.webrtc.privilin.beans.CameraConfig getmCameraConfig();
    public abstract int getmClockDiffUse();
    public abstract TransferHelper getmCloudFileManager();
    public abstract int getmCurrentState();
    public abstract int getmDecodeTimePeriod();
    public abstract String getmDelayCalculateInterval();
    public abstract int getmFPSPeriod();
    public abstract FrameDataProxy getmFrameDataProxy();
    public abstract void getmScreenShotConfig();
    public abstract void getmScreenShotManager();
    public abstract int getmSeiDataSwitch();
    public abstract int getmShowHeight();
    public abstract int getmShowWidth();
    public abstract int getmTargetState();
    public abstract void instanceConnect();
    public abstract boolean isAudioMute();
    public abstract boolean isBandwidthDetectionSwitch();
    public abstract boolean isStartPlayCallBack();
    public abstract boolean isWaitStreamUrlPre();
    public abstract boolean isWakeLockPermission();
    public abstract void notifyRtmpFrameDelayInfo(FrameDelayInfo p0);
    public abstract void onDelayInfoNeedSend(org.webrtc.privilin.HmFrameDelayInfo p0);
    public abstract void onMessage(byte[] p0);
    public abstract void onPlayerCommMsg(PlayNotification p0);
    public abstract void playRequest();
    public abstract void refreshStoken(int p0, String p1);
    public abstract void refreshStoken(int p0, String p1, boolean p2, boolean p3);
    public abstract void requestPermission(String p0);
    public abstract void resolutionCheck();
    public abstract void sendSceneChangedMessage(String p0, String p1);
    public void setCurrentSound(float p0) {
        this.currentSound = p0;
    }
    public void setCurrenteResolutionID(String p0) {
        this.currenteResolutionID = p0;
    }
    public abstract void setIsStartPlayCallBackFlag(boolean p0);
    public void setRenderView(com.privilin.hmcp.rtc.widgets.IRenderView p0) {
        this.mRenderView = p0;
    }
    public abstract void setResolutionInfo(ResolutionInfo p0);
    public abstract void setStartIM(boolean p0);
    public abstract void setmAutoSwitchDetectInterval(String p0);
    public abstract void setmAutoSwitchFrozentime(String p0);
    public abstract void setmAutoSwitchPlayTimeDelay(String p0);
    public abstract void setmClockDiffUse(int p0);
    public abstract void setmCurResolution(ResolutionInfo p0);
    public abstract void setmCurrentState(int p0);
    public abstract void setmDelayCalculateInterval(String p0);
    public abstract void setmDelayThresholdPercent(String p0);
    public abstract void setmFrameDataProxy(FrameDataProxy p0);
    public abstract void setmPlayerBitRate(long p0);
    public abstract void setmPlayerFPS(int p0);
    public abstract void setmPlayerFPS(long p0);
    public abstract void setmResolutionList(List<ResolutionInfo> p0);
    public abstract void setmSeiDataSwitch(int p0);
    public abstract void setmShowHeight(int p0);
    public abstract void setmShowWidth(int p0);
    public abstract void setmTargetState(int p0);
    public abstract void showRetryPrompt(String p0, String p1, String p2);
    public abstract void start2Play(SdkStreamPayloadData p0);
    public abstract void startReportClockDiffLatency();
    public abstract void stopAllPhoneVibrators();
    public abstract void stopAllVibrators();
    public abstract void stopReportClockDiffLatency();
    public abstract void stopUploadX86();
    public abstract long getmPlayerBitRate();
    public abstract int getmPlayerFPS();
    public abstract MouseView getCursorImageView();
    public abstract com.privilin.hmcp.widgets.view.CircularProgressIndicatorView getCursorOverLay();
    public abstract boolean hasOperatePermission();
    public abstract boolean isAllowInput();
    public abstract boolean isGamePadToMouse();
    public abstract boolean isPCMouseMode();
    public abstract void sendMouse(int p0, int p1, int p2, int p3, PositionMode p4, InputOP p5, InputState p6, boolean p7);
    public abstract IStreamModel getStreamModel();
    public abstract boolean sendARMDCEventByDataType(byte[] p0, boolean p1);
    public abstract void showVirtualKeyboardInner(boolean p0);
    public abstract void showVirtualStickInner(boolean p0);
    public abstract void sendKeyCodeDown(InputOP p0);
    public abstract void sendKeyCodeUp(InputOP p0);
    public abstract void syncCapLock(boolean p0);
    public abstract void callbackCloudDeviceStatus(String p0);
    public abstract void callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus p0);
    public abstract void callbackLocalKeyboardShow();
    public abstract void initManagerSpecial();
    public abstract void onGetCloudServiceSuccess(String p0, boolean p1, String p2, int p3, boolean p4);
    public abstract boolean sendEvent(byte[] p0);
    public abstract void setRenderView(com.privilin.hmcp.rtmp.widgets.IRenderView p0);

    public AbsIjkVideoView(Context context) {
        super(context);
    }

    public AbsIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

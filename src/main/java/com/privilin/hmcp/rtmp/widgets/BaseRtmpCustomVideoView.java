/*
 * Drives an RTMP cloud-play view. It takes messages from the remote service, turns their operation
 * codes into player, prompt and scene updates, and hands stream URLs to a pluggable
 * IHmcpIJKVideoView that does the actual playback. A stream payload reaches playPreparation, which
 * stores the URLs and sets curConnectState to 1. Once the cloud service is marked prepared,
 * syncSpeedVsPlay calls start2Play and moves curConnectState to 3. Player callbacks, network
 * changes and lifecycle calls feed back into refreshStoken or into the teardown paths, and
 * mPlayerState, curConnectState and the static AbsIjkVideoView.cloudPlayInfo are the shared state
 * that gates them. setCustomVideoView must run before any path that touches mIjkVideoView.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ContronResult;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.KeepAlivePayload;
import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportGetStreamSuc;
import com.privilin.hmcp.beans.ReportSaasWSMessage;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.StopServicePayload;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnGetControlResultListener;
import com.privilin.hmcp.rtmp.widgets.beans.RtmpVideoDelayInfo;
import com.privilin.hmcp.utils.CountDownUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameNetDelayInfo;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.EmptyImpStreamMode;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Most of the state used here is inherited from the superclass, including mPlayerState,
 * curConnectState, mRequestManager, mWebSocketManager and the listeners; this class supplies the
 * RTMP-specific handling of that state.
 */
public class BaseRtmpCustomVideoView extends RtmpCustomVideoViewPlatform {
    private static final String TAG = BaseRtmpCustomVideoView.class.getSimpleName();


    /**
     * 拉流地址已准备好
     */
    public static final int STATE_CONNECT_PREPARED = 1;

    /**
     * 云服务已就绪
     */
    public static final int STATE_CLOUD_SERVICE_PREPARED = 2;

    /**
     * 显示提示信息
     */
    public static final int STATE_SHOW_PROMPT = 4;

    /**
     * 游戏结束
     */
    public static final int STATE_GAME_OVER = 5;

    /**
     * Assigned only in setCustomVideoView, so every stop, release or start call below needs that
     * method to have run first.
     */
    private IHmcpIJKVideoView mIjkVideoView;
    protected String mAudioUrl;
    /**
     * calculatePoint reads this view's measured size and position, and returns a default FPoint
     * while it is null; setRenderView in this class leaves it untouched.
     */
    protected IRenderView mRenderView;
    /**
     * Set by playPreparation or playForTesting. While it is empty, getStreamingDomain returns null
     * and operation 45 skips its ping and trace route.
     */
    protected String mVideoUrl;
    protected int SHOW_MOUSE_TIME = 500;
    private long mClockDiffTime = 0L;
    private int mClockDiffUse = 0;
    private HashSet<Integer> dpadKeyDown = new HashSet<>();
    /**
     * Returned as-is by isNativeDpadGame; this class itself never assigns it.
     */
    protected boolean nativeDpadGame;

    /**
     * All three constructors call the matching superclass constructor and then init, so each one
     * builds the same state.
     */
    public BaseRtmpCustomVideoView(Context context) {
        super(context);
        LogUtils.d(TAG, "BaseRtmpARVideoView");
        init(context);
    }

    public BaseRtmpCustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRtmpCustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The Handler created here binds to the looper of the thread that constructs the view, and
     * onFirstFrameArrival later posts its UI callback through it.
     */
    private void init(Context context) {
        LogUtils.d("HmcpUIManager", "HmcpVideoView.init");
        mHmcpManager = HmcpManager.getInstance();
        mHandler = new Handler();
        initView(context);
        initIME(context);
        // cloudPlayInfo is static on AbsIjkVideoView, so building a new view replaces the object
        // that every instance reads and writes.
        AbsIjkVideoView.cloudPlayInfo = new CloudPlayInfo();

        initHandler();
        // streamModel starts as an EmptyImpStreamMode until something else replaces it.
        streamModel = new EmptyImpStreamMode();
    }

    /**
     * Drops the living, control and cloud-operation listeners so none of them is called after
     * onDestroy. The null checks only skip writing null into a field that is already null.
     */
    private void cleanListeners() {
        if (mOnLivingListener != null) {
            mOnLivingListener = null;
        }
        if (mOnContronListener != null) {
            mOnContronListener = null;
        }
        if (mCloudOperationListener != null) {
            mCloudOperationListener = null;
        }
    }

    /**
     * Clamps a normalized coordinate into the range 0 to 0.9999, keeping points strictly below the
     * far edge. For example, -0.2 becomes 0, both 1.0 and 1.3 become 0.9999, and 0.42 passes
     * through unchanged.
     */
    private float formatValue(float value){
        if (value < 0) {
            value = 0;
        } else if (value >= 1) {
            value = (float) 0.9999;
        }

        return value;
    }

    /**
     * calculate pointer
     *
     * @param event        motion event
     * @param pointerIndex index of pointer
     * @return client common point
     */
    public FPoint calculatePoint(MotionEvent event, int pointerIndex) {
        // Maps a touch to fractions of the render view. In landscape, a view at x=100 with width
        // 1000 and a touch at eventX=600 gives x=(600-100)/1000=0.5. In portrait the axes are
        // swapped: the touch's Y drives x against the view width, and the touch's X drives y,
        // inverted so that it counts from the opposite edge. The trailing *100/100 leaves each
        // value unchanged.
        FPoint point = new FPoint();
        if (mRenderView == null) {
            return point;
        }
        // The pointer index must be valid for this event; it selects which finger's coordinates
        // are read.
        float eventX = MotionEventCompat.getX(event, pointerIndex);
        float eventY = MotionEventCompat.getY(event, pointerIndex);
        // 获取渲染视图尺寸
        Point screenRatio = new Point();

        // These are measured sizes, so before the first layout pass they are 0 and the divisions
        // below give infinity or NaN. formatValue clamps infinity, but NaN fails both of its
        // comparisons and passes through.
        screenRatio.x = mRenderView.getView().getMeasuredWidth();
        screenRatio.y = mRenderView.getView().getMeasuredHeight();
        //X，Y是渲染视图相对父布局的位置
        float marginLeft = mRenderView.getView().getX();
        // getX and getY include any translation of the view, while getBottom and getRight below
        // are its layout edges in the parent.
        float marginTop = mRenderView.getView().getY();
        LogUtils.d(TAG, marginLeft + ", " + marginTop + ", " + eventX + ", " + eventY + ", " + screenRatio.x + ", " + screenRatio.y);
        float x = 0.0f, y = 0.0f;
        float bottom = mRenderView.getView().getBottom();
        float right = mRenderView.getView().getRight();
        if (mOrientation == ScreenOrientation.PORTRAIT) {
            // Example with marginTop=0, bottom=1000 and view width 800: the offset is
            // (0+1000-800)/2=100, so eventY=500 gives x=(500-100)/800=0.5.
            x = (eventY - (marginTop + bottom - screenRatio.x) / 2) / screenRatio.x * 100 / 100;
            // Example with marginLeft=0, right=600 and view height 600: the offset is 0, so
            // eventX=150 gives y=(600-150)/600=0.75, counted from the far side.
            y = (screenRatio.y - (eventX - (marginLeft + right - screenRatio.y) / 2)) / screenRatio.y * 100 / 100;

        } else {
            x = (eventX - marginLeft) / screenRatio.x * 100 / 100;
            y = (eventY - marginTop) / screenRatio.y * 100 / 100;
        }
        point.x = formatValue(x);
        point.y =  formatValue(y);
        return point;
    }

    /**
     * Handles a lifted pointer. It computes the point with the single-argument calculatePoint,
     * sends it as motion type 3, and then removes the entry kept for that pointer's id from
     * mHistoryPoints.
     */
    public FPoint calculateUpPointer(MotionEvent event) {
        FPoint fpoint = calculatePoint(event);
        //send
        sendMotionEvent(3, fpoint);
        LogUtils.d(TAG, "send movePoint : " + fpoint);
        // getActionIndex names the pointer that changed in this event, so on a multi-touch up only
        // that one pointer's id is removed.
        Integer id = event.getPointerId(event.getActionIndex());
        mHistoryPoints.remove(id);
        return fpoint;
    }

    /**
     * Operation 54 lands here. It notifies the control listener and stops the player, then marks
     * STATE_GAME_OVER so that refreshStoken and syncSpeedVsPlay will not restart play. Finally
     * onStopInternal resets state and closes sockets and timers. The payload argument is not read.
     */
    @Override
    public void controlLost(PlayStreamPayload playStreamPayload) {
        if (mOnContronListener != null) {
            mOnContronListener.contronLost();
        }
        CountlyUtil.recordEvent("139102");
        mIjkVideoView.stopPlay();
        setPlayerState(STATE_GAME_OVER);
        onStopInternal();
    }

    /**
     * Requests control of a game. It does nothing while the view is in the background, and without
     * a successful init it reports Error_000003 to the callback and stops. Otherwise it sets
     * isGetControl, which later sends onResponse and rePlay down their control-specific branches,
     * and it stores the callback before sending the request.
     */
    public void contronPlay(String gid, String userId, String controlCode,
                            boolean remoteTest, final String clientISP, final String clientProvince,
                            final String clientCity, final OnContronListener remoteCallback) {
        if (isBackground) {
            return;
        }

        if (!HmcpManager.getInstance().INIT_SUCCESS) {
            if (remoteCallback != null) {
                remoteCallback.contronResult(false, ResourceManager.getString(R.string.Error_000003));
            }
            return;
        }

        isGetControl = true;
        mOnContronListener = remoteCallback;
        initManager();
        mRequestManager.setUserInfo(mUserInfo);
        // These location strings go into static fields on HmcpRequestManager, so every later
        // request sees the latest values.
        HmcpRequestManager.clientISP = clientISP;
        HmcpRequestManager.clientProvince = clientProvince;
        HmcpRequestManager.clientCity = clientCity;
        // cloudId 为空，remoteTest 始终为 false
        String cloudId = "";
        if (!TextUtils.isEmpty(cloudId) && remoteTest) {
            remoteTest = true;
        } else {
            remoteTest = false;
        }
        // The result listener only copies the package name into mAppName, and a null result leaves
        // the field unchanged. rePlay later refuses to run when both mAppName and mGid are empty.
        mRequestManager.requestControl(gid, userId, controlCode, remoteTest, false, remoteCallback, new OnGetControlResultListener() {
            @Override
            public void getControlResult(ContronResult contronResult) {
                if (contronResult != null) {
                    mAppName = contronResult.pkgName;
                }
            }
        }, null);

    }

    /**
     * Handles operation 16. The maintenance flag is set before parsing, so it is set even when the
     * payload has no data. Only a payload with data shows the prompt and stops the player, while
     * the scene message at the end is always sent.
     */
    @Override
    public void doOperationPausedSaasServer(String data, String errorMsg) {
        SASS_SERVER_MAINTENANCE = true;
        StopServicePayload stopServicePayload = JSON.parseObject(data,
                StopServicePayload.class);
        if (stopServicePayload != null && stopServicePayload.data != null) {
            String message = getMetaInfoByKey("tips_saas_already_stopped");
            String endTime = stopServicePayload.data.endTimeText;
            // Puts the end-time text into the meta template; chooseMsg then decides between the
            // server's errorMsg and the text built here.
            promptMsg = StringUtils.replaceString(message, endTime);
            promptMsg = chooseMsg(errorMsg, promptMsg);

            mPlayerState = STATE_SHOW_PROMPT;
            UiMessageSend(getCallbackData(19, promptMsg));
            CountlyUtil.recordEvent("139102");
            mIjkVideoView.stopPlay();
        }
        sendSceneMaitMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_start));
    }

    @Override
    public void doPlayerRelease() {
        mIjkVideoView.release();
    }

    /**
     * Returns null until a request manager exists and a clock difference has been measured. Fps
     * and bitrate are averaged over their periods and stay unset when a period is 0, which avoids
     * dividing by zero; for example, 600 frames over a period of 20 gives 30.
     */
    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        if (mRequestManager == null) return null;
        if (FrameNetDelayInfo.getInstance().getClockDiffTime() == 0L) return null;
        FrameDelayInfo data = new FrameDelayInfo();
        LogUtils.d(TAG, "frameDelayInfo :" + data);
        RtmpVideoDelayInfo frameLatencyInfo = new RtmpVideoDelayInfo(data);
        if (mFPSPeriod > 0)
            frameLatencyInfo.setVideoFps(mPlayerFPS / mFPSPeriod);
        if (this.mBandWidthPeriod > 0)
            frameLatencyInfo.setBitRate(mPlayerBitRate / mBandWidthPeriod);
        return frameLatencyInfo;
    }

    @Override
    public String getCloudPlayStatusCode() {
        // Returns an empty string instead of a status code when no shared cloudPlayInfo exists.
        if (AbsIjkVideoView.cloudPlayInfo != null) {
            return AbsIjkVideoView.cloudPlayInfo.toStatusCode();
        }
        LogUtils.d(TAG, "cloudPlayInfo == null,can't get cloudPlayInfo.toStatusCode()");
        return "";
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus()
    {
        return mLivingCapabilityStatus ;
    }


    /**
     * @param resolutionString
     * @return ResolutionInfo
     */
    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> mResolutionList, String type, String resolutionString) {
        return null;
    }


    @Override
    public Bitmap getShortcut() {
        return null;
    }


    /**
     * @return always null
     */
    public String getStreamUrl() {
        return null;
    }


    /**
     * @return host of the video stream url, or null
     */
    public String getStreamingDomain() {
        // Returns the host part of mVideoUrl as Uri parses it. An empty URL gives null, and so
        // does a string without an authority, because getHost returns null in that case.
        Uri streamingUri = null;
        if (TextUtils.isEmpty(mVideoUrl)) {
            return null;
        }
        try {
            streamingUri = Uri.parse(mVideoUrl);
            return streamingUri.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gives 0 when no clock difference has been measured yet or no delay report exists. Negative
     * delays clamp to 0, so -5 becomes 0.
     */
    @Override
    public int getVideoLatency() {
        if(!isPlaying() || FrameNetDelayInfo.getInstance().getClockDiffTime() == 0L)
            return 0;
        int delay = videoViewDelayReportManager != null &&
                videoViewDelayReportManager.getReportDelayInfo() != null ? videoViewDelayReportManager.getReportDelayInfo().getNetDelay() : 0;
        return Math.max(0, delay);
    }

    /**
     * handle message back from remoteServer
     *
     * @param str String
     */
    public void handleMessage(String str) {
        // Entry point for every service message. An empty string is only reported. Messages whose
        // type is not 2 are reported and forwarded to the application untouched, while type 2
        // payloads are parsed as JSON and dispatched on their operation code. The catch at the end
        // reports any exception from parsing or handling, so no exception leaves this method.
        if (TextUtils.isEmpty(str)) {
            CountlyUtil.recordEvent("12230", JsonUtil.toJsonString(new ReportBaseError("-1000", "empty")));
            return;
        }
        try {
            Message message = JSON.parseObject(str, Message.class);
            LogUtils.e(TAG, "handleMessage: " + str);
            // A string that parses to a null Message throws here, and the catch reports it.
            if (message.type != 2) {
                String encodeData = StringUtils.encodeToBase64String(message.payload);
                CountlyUtil.recordEvent("12054", JsonUtil.toJsonString(new ReportSaasWSMessage("1", "", encodeData)));
                forwardMessageToApplication(message);
                return;
            }

            String payload = message.payload;
            JSONObject payloadObject = JSON.parseObject(payload);
            // A type 2 payload without an operation field is dropped silently, before any report
            // is recorded.
            if (!payloadObject.containsKey("operation")) {
                return;
            }
            Integer operation = payloadObject.getInteger("operation");
            String errorCode = payloadObject.getString("errorCode");
            String msg = payloadObject.getString("msg");
            String errorMsg = payloadObject.getString("errorMsg");
            String data = payloadObject.getString("data");
            LogUtils.e(TAG, "error code: " + errorCode + "  msg: " + errorMsg);
            String encodeData = StringUtils.encodeToBase64String(message.payload);
            CountlyUtil.recordEvent("12054", JsonUtil.toJsonString(new ReportSaasWSMessage(String.valueOf(message.type), String.valueOf(operation), encodeData)));

            // Switching on the boxed Integer unboxes it, so an operation key holding null throws a
            // NullPointerException into the catch. The default label sits in the middle of the
            // list and only matches codes that no case names.
            switch (operation) {
                case 1:
                    doOperationIntervalTime(payload, errorMsg);
                    break;
                case 2:
                    doOperationKicked(errorCode, errorMsg);
                    break;
                case 3:
                    LogUtils.d(TAG, "==OPERATION_HMCP_ERROR===");
                    // Operations 3 and 32 share this handling: a retry prompt, then a stop scene
                    // carrying whole seconds since startPlayTime, so 95000 ms elapsed is sent as
                    // 95.
                    showRetryPrompt("prompt_hmcp_error", errorCode, errorMsg);
                    sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(R.string.privilin_hmcp_scene_instance_err));
                    if (!TextUtils.isEmpty(data)) {
                        UiMessageSend(48, data);
                        LogUtils.d(TAG, "OP-3,KQIInfoList = " + data);
                    }
                    break;
                case 4:
                    doOperationGameOver(payload, errorCode, errorMsg);
                    break;
                case 32:
                    LogUtils.d(TAG, "==OPERATION_GAME_ARCHIVING===");
                    showRetryPrompt("prompt_hmcp_error", errorCode, errorMsg);
                    sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager.getString(R.string.privilin_hmcp_scene_instance_err));
                    break;
                case 18:
                    LogUtils.d(TAG, "==OPERATION_GAME_CRASH===");
                    sendSceneGameRestart();
                    break;
                case 19:
                    LogUtils.d(TAG, "==OPERATION_GAME_RESTART===");
                    sendSceneGameRestart();
                    break;
                case 5:
                    LogUtils.d(TAG, "=OperationStream==receive op5");
                    // Once op5 is recorded, a later op4.5 (operation 62) is ignored.
                    isOperationStreamUrlReceived = true;
                    // 与 55 共用下面的取流处理
                case 55: {
                    // Both 5 and 55 reset mPlayerState and the timers first. The JSON object built
                    // here collects the net and apk types and is sent as callback 14 at the end of
                    // the case.
                    mPlayerState = 0;
                    TimeUtil.StreamUrl = System.currentTimeMillis();
                    cleanTimer();
                    this.object = new org.json.JSONObject();
                    this.object.put("currentNetType", currentNetType);
                    this.object.put("currentApkType", currentApkType);
                    PlayStreamPayload playStreamPayload = JSON.parseObject(payload, PlayStreamPayload.class);
                    // Without data the case returns before callback 14 is sent, and the op5 flag
                    // set above stays set.
                    if (playStreamPayload == null || playStreamPayload.data == null) {
                        return;
                    }
                    CountlyUtil.recordEvent("12242", "receive op5, reconnectStream = " + playStreamPayload.data.reconnectStream);
                    // When reconnectStream is set, rePreparation runs before the stream is
                    // prepared again further down.
                    if (playStreamPayload.data.reconnectStream) {
                        LogUtils.d(TAG, "reconnectStream call rePreparation() =OperationStream");
                        rePreparation();
                    }
                    // Only operation 55 carries a result code. A code of 0 means success, and any
                    // other value reports failure with the pin-code error text. A missing code
                    // unboxes to null and throws into the catch. In both outcomes the cloud
                    // service is then marked prepared and the payload's resolution becomes
                    // current.
                    if (operation == 55) {
                        boolean result = false;
                        int code = payloadObject.getInteger("code");
                        if (code == 0) {
                            result = true;
                        }
                        if (result) {
                            CountlyUtil.recordEvent("13313");
                        } else {
                            CountlyUtil.recordEvent("13314", errorCode);
                            msg = ResourceManager.getString(R.string.privilin_hmcp_pin_code_error);
                        }
                        getContronResult(result, msg);
                        curCloudServiceState = STATE_CLOUD_SERVICE_PREPARED;
                        CloudStateSend(STATE_CLOUD_SERVICE_PREPARED);
                        if (playStreamPayload.data != null && playStreamPayload.data.resolutionInfo != null) {
                            String resolutionId = playStreamPayload.data.resolutionInfo.id;
                            currenteResolutionID = resolutionId;
                            setResolutionList(mHmcpManager.getResolutionDatas(), playStreamPayload.data.resolutionInfo.id, false, false);
                        }
                    }
                    // currentApkType 1 means an earlier op4.5 ran playPreparation(1), which muted
                    // video and sound. op5 turns them back on, with sound only if the user has not
                    // muted it, switches to type 2 and sends the first-frame scene.
                    if (currentApkType == 1) {
                        if (!isAudioMute) {
                            LogUtils.d(TAG, "=OperationStream==turn on Video and Sound");
                            turnOnSound();
                        }
                        turnOnVideo();
                        currentApkType = 2;
                        CountlyUtil.recordEvent("12045");
                        SendSceneState.firstFrameArrival(getContext(), mListener);
                        UiMessageSend(getCallbackData(102, ""));
                    }
                    LogUtils.e(TAG, "OperationStream--OPERATION_STREAM_URL---5===" + curConnectState + "  " + currentApkType);
                    // curConnectState 0 means no stream has been prepared yet, so
                    // playPreparation(2) stores the URLs. In any other state, for example after an
                    // op4.5 has already prepared the stream, the URLs are left as they are.
                    if (playStreamPayload.data != null && curConnectState == 0) {
                        playPreparation(2, playStreamPayload.data);
                    }
                    UiMessageSend(getCallbackData(14, this.object.toString()));
                    if (playStreamPayload.data != null && !TextUtils.isEmpty(playStreamPayload.data.kqiInfoList)) {
                        UiMessageSend(48, playStreamPayload.data.kqiInfoList);
                        LogUtils.d(TAG, "OP-5,KQIInfoList = " + playStreamPayload.data.kqiInfoList);
                    }
                    break;
                }
                case 62: {
                    //need turn off Video and Sound
                    LogUtils.d(TAG, "=OperationStream==receive op4.5");
                    CountlyUtil.recordEvent("12241", "receive op4.5");
                    // op4.5 prepares a stream ahead of op5 with playback muted. It is ignored once
                    // op5 has arrived; otherwise it re-prepares, calls playPreparation(1), and
                    // starts the first-frame timeout timer while waiting for operation five.
                    if (isOperationStreamUrlReceived) {
                        LogUtils.d(TAG, "already receive op5, this op4.5 is untreated");
                        CountlyUtil.recordEvent("12054", "already receive op5, this op4.5 is untreated");
                        return;
                    }
                    isOperationStreamUrlPreReceived = true;
                    PlayStreamPayload playStreamPayload2 = JSON.parseObject(payload, PlayStreamPayload.class);
                    if (playStreamPayload2 != null && playStreamPayload2.data != null) {
                        rePreparation();
                        playPreparation(1, playStreamPayload2.data);
                    }
                    startTimer(Constants.FIRST_FRAME_TIMEOUT, Constants.FIRST_FRAME_TIMEOUT, 3, "wait operation five");
                    break;
                }
                case 45: {
                    // Runs a ping and a trace route, taking the host and the counts from the
                    // payload; all of them default to 0 or empty when data is absent. Nothing runs
                    // while no stream URL is known, and a payload that parses to null throws on
                    // .data into the catch.
                    int traceTimes = 0;
                    if (TextUtils.isEmpty(mVideoUrl)) {
                        return;
                    }
                    PlayStreamPayloadData pingData = JSON.parseObject(payload, PlayStreamPayload.class).data;
                    String host = "";
                    int pingTimes = 0;
                    int pingSize = 0;
                    if (pingData != null) {
                        traceTimes = pingData.traceTimes;
                        host = pingData.host;
                        pingTimes = pingData.pingTimes;
                        pingSize = pingData.pingSize;
                    }
                    HmcpManager.getInstance().doNetPing(host, pingTimes, pingSize, null);
                    HmcpManager.getInstance().doTraceRoute(mAppContext, mVideoUrl, traceTimes, null);
                    break;
                }
                case 100:
                    LogUtils.e(TAG, "===================OPERATION_DEBUG_SWITCH===============");
                    break;
                case 6:
                    doOperationQueue(payload);
                    break;
                case 7:
                    doOperationRefuseQueue(payload, errorMsg);
                    break;
                // Operations 10, 9 and 11 all move the view to the waiting scene and clear
                // mCurResolution. Operation 9 also shows the instance-apply prompt, and 11 resets
                // mPlayerState and sends callback 8.
                case 10:
                    LogUtils.d(TAG, "timeframe--OPERATION_INSTANCE_INITIATING---10");
                    sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_wait), null);
                    mCurResolution = null;
                    break;
                case 9:
                    mPlayerState = STATE_SHOW_PROMPT;
                    promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("toast_instance_apply"));
                    UiMessageSend(getCallbackData(16, promptMsg));
                    sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_wait), null);
                    mCurResolution = null;
                    break;
                case 11:
                    mPlayerState = 0;
                    UiMessageSend(getCallbackData(8, ""));
                    sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_wait), null);
                    mCurResolution = null;
                    break;
                case 22:
                    doOperationForcedOffline(errorCode, errorMsg);
                    break;
                case 21:
                    doOperationOpenMoreSameGame(errorCode, errorMsg);
                    break;
                // Marks the cloud service prepared and cancels the stoken refresh task, but stops
                // the player rather than starting it.
                case 8:
                    curCloudServiceState = STATE_CLOUD_SERVICE_PREPARED;
                    CloudStateSend(STATE_CLOUD_SERVICE_PREPARED);
                    cancelRefreshStokenTask();
                    CountlyUtil.recordEvent("139102");
                    mIjkVideoView.stopPlay();
                    break;
                case 65:
                    maintenanceInQueued(payload, data);
                    break;
                default:
                    break;
                case 12:
                    LogUtils.e(TAG, "timeframe===================OPERATION_SWITCHING_RESOLUTION===============");
                    break;
                case 58:
                    doOperationStateChangeReason(payload, errorCode, errorMsg);
                    break;
                case 14:
                    doOperationReadyPauseSaasServer(payload, errorMsg);
                    break;
                // Announces the coming service pause through callback 18. When mPlayerState is 3,
                // the value set at the first frame, the prompt state and the scene message are
                // skipped, so a view that is already showing frames keeps state 3.
                case 15:
                    promptMsg = chooseMsg(errorMsg, getMetaInfoByKey("tips_saas_to_stop"));
                    this.object = new org.json.JSONObject();
                    this.object.put("errorMessage", promptMsg);
                    UiMessageSend(getCallbackData(18, this.object.toString()));
                    if (mPlayerState != 3) {
                        mPlayerState = STATE_SHOW_PROMPT;
                        sendSceneMaitMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_soon));
                    }
                    break;
                case 16:
                    doOperationPausedSaasServer(payload, errorMsg);
                    break;
                case 13:
                    LogUtils.i(TAG, "===================OPERATION_RESUME_SAAS_SERVER===============");
                    break;
                case 35:   //游戏时长剩余
                    doOperationGameTimeCountDown(payload);
                    break;
                case 37:
                    doOperationGameTimeHighlight(payload);
                    break;
                // Forwards a non-empty tip as callback 31. A payload that parses to null throws on
                // .data into the catch.
                case 36: {
                    PlayStreamPayload saasPlayPayload = JSON.parseObject(payload,PlayStreamPayload.class);
                    PlayStreamPayloadData payloadData =  saasPlayPayload.data;
                    if(payloadData != null && !TextUtils.isEmpty(payloadData.tip)){
                            String tip = payloadData.tip;
                            this.object = new org.json.JSONObject();
                            this.object.put("tip",tip);
                            UiMessageSend(getCallbackData(31, this.object.toString()));
                    }
                    break;
                }
                case 40:
                    doOperationNoInputTimeout(payload);
                    break;
                // Result of a keep-alive request. Without a listener it is only reported, and a
                // payload without data reports failure to the listener. Otherwise the flag goes to
                // the listener and the pending timeout runnable is removed. The early returns
                // leave that timeout runnable in place.
                case 41: {
                    KeepAlivePayload keepAlive = JSON.parseObject(payload).getObject("data",KeepAlivePayload.class);
                    if(mRequestKeepAliveListener == null){
                        CountlyUtil.recordEvent("13319", "mRequestKeepAliveListener = null");
                        return;
                    }
                    if(keepAlive == null){
                        mRequestKeepAliveListener.onRequestAliveResult(false,"saas msg must be wrong");
                        return;
                    }
                    mRequestKeepAliveListener.onRequestAliveResult(keepAlive.flag,keepAlive.flag ? "" : "request keepAlive failed");
                    if(mRequestAliveTimer != null){
                        removeCallbacks(mRequestAliveTimer);
                    }
                    if(!keepAlive.flag){
                        CountlyUtil.recordEvent("13319", "keep-alive flag is false");
                    }
                    break;
                }
                // Follows the same pattern as operation 41 for stopping keep-alive, using
                // onStopAliveResult and mStopAliveTimer.
                case 43:
                {
                    KeepAlivePayload stopAlive = JSON.parseObject(payload).getObject("data",KeepAlivePayload.class);
                    if(mRequestKeepAliveListener == null){
                        CountlyUtil.recordEvent("13326","mRequestKeepAliveListener = null");
                        return;
                    }
                    if(stopAlive == null){
                        mRequestKeepAliveListener.onStopAliveResult(false,"saas msg must be wrong");
                        return;
                    }
                    mRequestKeepAliveListener.onStopAliveResult(stopAlive.flag,stopAlive.flag ? "" : "stop keepAlive failed");
                    if(mStopAliveTimer != null){
                        removeCallbacks(mStopAliveTimer);
                    }
                    if(!stopAlive.flag){
                        CountlyUtil.recordEvent("13326", "stop-alive flag is false");
                    }
                    break;
                }
                // keepAliveTimeUp runs before the listener is told, and the listener call is
                // skipped when no listener is set.
                case 42:
                    keepAliveTimeUp(message);
                    if(mRequestKeepAliveListener != null){
                        mRequestKeepAliveListener.onKeepAliveTimeUp();
                    }
                    break;
                case 51:
                    doOperationStartLiving(payloadObject, errorCode, errorMsg);
                    break;
                case 53:
                    doOperationStopLiving(payloadObject, errorCode, errorMsg);
                    break;
                case 52:
                    doOperationPinCode(payload, payloadObject, errorCode, errorMsg);
                    break;
                case 54:
                    CountlyUtil.recordEvent("13315");
                    controlLost(JSON.parseObject(payload, PlayStreamPayload.class));
                    break;
                // Exchange of control. A payload passes isRtmpValidate only when it has data and
                // all three URLs. On failure the restore flag selects which failure scene is sent,
                // mPlayerState becomes 3, and the break leaves the switch before any stream
                // change. On success the old player is released and every socket is disconnected
                // before playPreparation(2) takes the new URLs.
                case 57:
                    {
                        mPlayerState = 0;
                        TimeUtil.StreamUrl = System.currentTimeMillis();
                        this.object = new org.json.JSONObject();
                        this.object.put("currentNetType", currentNetType);
                        this.object.put("currentApkType", currentApkType);
                        PlayStreamPayload playPayload = JSON.parseObject(payload, PlayStreamPayload.class);
                        if (isRtmpValidate(playPayload)) {
                            // restore false is a new exchange and sets isExchangeControl. restore
                            // true returns to the earlier state: it clears the flag and sets
                            // mPlayerState to 3.
                            if (!playPayload.data.restore) {
                                isExchangeControl = true;
                                CountlyUtil.recordEvent("13321");
                                SendSceneState.exchangeControlSuccess(getContext(), mListener);
                            } else {
                                isExchangeControl = false;
                                CountlyUtil.recordEvent("13323");
                                SendSceneState.exchangeControlRestoreSuccess(getContext(), mListener);
                                mPlayerState = 3;
                            }
                        } else {
                            if (playPayload != null && playPayload.data != null) {
                                if (!playPayload.data.restore) {
                                    CountlyUtil.recordEvent("13322");
                                    SendSceneState.exchangeControlFail(getContext(), mListener);
                                } else {
                                    CountlyUtil.recordEvent("13324");
                                    SendSceneState.exchangeControlRestoreFail(getContext(), mListener);
                                }
                            } else {
                                CountlyUtil.recordEvent("13317");
                                SendSceneState.exchangeControlOtherFail(getContext(), mListener);
                            }
                            mPlayerState = 3;
                            break;

                        }
                        curCloudServiceState = STATE_CLOUD_SERVICE_PREPARED;
                        CloudStateSend(curCloudServiceState);
                        if (playPayload.data != null && playPayload.data.resolutionInfo != null) {
                            setResolutionList(mHmcpManager.getResolutionDatas(), playPayload.data.resolutionInfo.id, false, false);
                        }

                        if (playPayload.data != null) {

                            mIjkVideoView.release();
                            disconnectSocketIo(true, true, true);
                            playPreparation(2, playPayload.data);
                        }
                        UiMessageSend(getCallbackData(14, this.object.toString()));
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getLocalizedMessage());
            String msg = e.getMessage();
            CountlyUtil.recordEvent("12230", JsonUtil.toJsonString(new ReportBaseError("-1000", msg)));
        }
    }

    /**
     * Returns true only when the payload, its data, and non-empty video, audio and input URLs are
     * all present; an empty screenUrl does not make it fail.
     */
    private boolean isRtmpValidate(PlayStreamPayload playStreamPayload) {
        if (playStreamPayload == null) {
            return false;
        }
        if (playStreamPayload.data == null) {
            return false;
        }
        if (TextUtils.isEmpty(playStreamPayload.data.videoUrl)
                || TextUtils.isEmpty(playStreamPayload.data.audioUrl)
                || TextUtils.isEmpty(playStreamPayload.data.inputUrl)) {
            return false;
        }

        return true;
    }

    @Override
    public void handlePermissionResult(String resultJson, boolean result) {
    }

    /**
     * Hide the soft keyboard.
     */
    public void hideKeyboard() {
        localKeyboardModel.hideInput();
    }


    @Override
    public boolean isNativeDpadGame() {
        return nativeDpadGame;
    }

    /**
     * Always returns true, so the playing check in getVideoLatency never decides the result on its
     * own.
     */
    @Override
    public boolean isPlaying() {
        return true;
    }

    /**
     * Acts only when isNetworkOk is false. It builds an error tag from 100099011, adding '-' and
     * the cloud id when one exists, so cloud id abc gives 100099011-abc. The tag is sent as
     * callback 6 and to onPlayerError; then downloads are cancelled, the player is stopped, state
     * is reset, the stoken refresh ends, and the scene stops, leaving STATE_SHOW_PROMPT.
     */
    @Override
    public void notifyNetworkChanged() {

        if(!isNetworkOk){
            LogUtils.i(TAG, "===notifyNetworkChanged " + " showNetworkErrorPrompt  = " + getMetaInfoByKey("prompt_network_unavailable"));
            String cloudID =  "";
            if(mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())){
                cloudID = "100099011" + "-" +mRequestManager.getCloudId() ;
            }else {
                cloudID = "100099011";
            }

            String errorMsg = ResourceManager.getString(R.string.privilin_hmcp_net_timeout)+"["+cloudID+"]" ;
            this.object = new org.json.JSONObject();
            try {
                this.object.put("errorMsg",errorMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UiMessageSend(getCallbackData(6, this.object.toString()));
            if(mListener != null)
            {
                mListener.onPlayerError(errorMsg,
                        ResourceManager.getString(R.string.privilin_hmcp_net_timeout));
            }
            if (mCloudFileManager != null) {
                mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
            }
            CountlyUtil.recordEvent("139102");
            mIjkVideoView.stopPlay(false, true);
            resetState();
            cancelRefreshStokenTask();
            sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000, ResourceManager
                    .getString(R.string.privilin_hmcp_scene_network_off));
            mPlayerState = STATE_SHOW_PROMPT;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(TAG, "=====onAttachedToWindow===========");
        registerReceiver();
    }

    /**
     * Teardown runs in this order: the keyboard and the game pads first, while mWebSocketManager
     * can still carry the stop-all message; then connection state, timers and countdowns; then
     * stop(); then the network diagnostics; and the listeners last, just before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        recordLifeCycleEvent("onDestroy");
        localKeyboardModel.release();
        GamePadManager.getInstance().sendStopAllGamePad(mWebSocketManager,true);
        // 0 is the same value that op5 checks before preparing a new stream.
        curConnectState = 0;
        cleanTimer();
        CountDownUtil.cancelAll();
        stop();
        if (mHmcpManager != null) {
            mHmcpManager.stopTraceRoute();
            mHmcpManager.stopNetPing();
        }
        cleanListeners();
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i(TAG, "=====onDetachedFromWindow===========");
        unregisterReceiver();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
       //需拦截所有事件由自身onTouchEvent()处理
        return true;
    }

    /**
     * The superclass sees every call. Only code -16711936 replaces the meta infos, tips and
     * resolution list, takes the first intro image if there is one, and sends callback 33. When
     * the code matches, resolutionInfos must be non-null.
     */
    @Override
    public void onReceiveMetaInfos(int code, HashMap<String, String> metaInfos,
                                   List<TipsInfo> tips,
                                   Map<String, List<ResolutionInfo>> resolutionInfos,
                                   List<IntroImageInfo> introImageInfos) {
        LogUtils.i(TAG, "--------------onReceiveMetaInfos--------" + mAppName);
        super.onReceiveMetaInfos(code, metaInfos, tips, resolutionInfos, introImageInfos);
        if (code != -16711936) {
            return;
        }
        mMetaInfos = metaInfos;
        mTipsInfo = tips;
        // Only the list keyed RTMP is kept; a map without that key leaves mResolutionList null.
        mResolutionList = resolutionInfos.get("RTMP");
        if (null != introImageInfos && introImageInfos.size() > 0) {
            mIntroImageInfo = introImageInfos.get(0);
        }
        UiMessageSend(getCallbackData(33, ""));

        LogUtils.i(TAG, "--------------onReceiveMetaInfos--------" + getMetaInfoByKey("key_map_content_tv"));
    }


    @Override
    public void onResponse(int type, String message) {
        switch (type) {
            // Type -1 is a disconnect, and it does nothing in the background. Below
            // SAAS_WS_MAX_TIMES it reconnects, but only while mPlayerState is at most 3. At the
            // limit it reports 100099001, plus '-' and the cloud id when known, either as the
            // control result when isGetControl is set or as a retry prompt. Heartbeat success,
            // type 2 below, resets the count.
            case -1: {
                if (!isBackground) {
                    if (mWsReconnectCount < Constants.SAAS_WS_MAX_TIMES) {
                        LogUtils.e(TAG, "--------------connect2Access---------refresh after 1s--" + mPlayerState + " mWsReconnectCount = " + mWsReconnectCount);
                        if (mPlayerState <= 3) {
                            reconnectAccess("access disconnect " + message);
                        }

                    } else {
                        String cloudID =  "";
                        if(mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())){
                            cloudID = "100099001" + "-" +mRequestManager.getCloudId() ;
                        }else {
                            cloudID = "100099001";
                        }
                        if (isGetControl) {
                            getContronResult(false, cloudID);
                        } else {
                            showRetryPrompt("prompt_hmcp_error", cloudID,
                                    ResourceManager.getString(R.string.privilin_hmcp_net_timeout));
                        }
                        CountlyUtil.recordEvent("12050");
                    }
                }
                break;
            }
            case 0: {
                LogUtils.e(TAG, "--------------connect2Access---------refreshStoken--");
                refreshStoken(0, "connect2Access Success type OPTYPE_REFRESH");
                break;
            }
            case 2: {
                LogUtils.e(TAG, "--------------connect2Access---------heartBeatSuccess--");
                mWsReconnectCount = 0;
                break;
            }
            // Type 1 sends callback 8 only before the game has started.
            case 1: {
                if (!isGameStart) {
                    UiMessageSend(getCallbackData(8, ""));
                }
                break;
            }
            case 4: {
                doSwitchStreamType();
                break;
            }
            case 201: {
                onSwitchResolutionError();
                break;
            }
            case 3: {
                try {
                    doStateChangeReason(message);
                } catch (JSONException e) {
                    LogUtils.e(TAG, e.getLocalizedMessage());
                }
                break;
            }
            // Only the MINIMUM_BITRATE message triggers the low-bitrate toast and a stop scene
            // that carries 0 seconds.
            case 102: {
                if(message.equals(Constants.MINIMUM_BITRATE)){
                    UiMessageSend(getCallbackData(26, getMetaInfoByKey("toast_speed_lower_bitrate")));
                    sendSceneStopMessage(0, ResourceManager.getString(R.string.privilin_hmcp_scene_start_less_minimum));
                }
                break;
            }
        }
    }

    /**
     * Always starts the background exit-queue timer, sets isBackground and stops the sensor.
     * isBackground makes contronPlay, refreshStoken and the -1 case of onResponse do nothing. Only
     * when closeStream is set does it also release the player and timers and set curConnectState
     * to 5, a value playPreparation keeps instead of overwriting it with 1.
     */
    @Override
    public void onStop() {
        recordLifeCycleEvent("onStop");
        startExitQueueInBGTimer();
        isBackground = true;
        CountlyUtil.recordEvent("12041");
        stopSensor();
        if (!closeStream) {
            return;
        }
        LogUtils.i(TAG, "===onStop====");
        curConnectState = 5;
        doPlayerRelease();
        cleanTimer();
        RecordHelper.getsInstance().stop(true);
        CountDownUtil.cancel("cidCacheTimer", getContext());
    }

    /**
     * Shared cleanup used by controlLost. It resets state, stops recording, the web socket,
     * clock-diff reporting, the timers and the input method, and then cancels the cid cache
     * countdown.
     */
    @Override
    public void onStopInternal() {
        resetState();
        stopRomRecord();
        disconnectWebSocket();
        stopReportClockDiffLatency();
        cleanTimer();
        HmIMEManager.getInstance().hideInput();
        //取消 cid 缓存计时
        CountDownUtil.cancel("cidCacheTimer");
    }



    /**
     * 用指定的流地址直接播放
     *
     */
    @Override
    public void playForTesting(PlayTestData playTestData){
        // Plays the given URLs directly, without the service handshake. It sends callback 34,
        // stores the three URLs and the orientation, and clears Constants.PLAY_PREPARE. It then
        // calls start2Play, which plays only when mWebSocketManager is non-null and otherwise just
        // records an error.
        LogUtils.i(TAG, "===playForTesting====");

        initManager();
        UiMessageSend(getCallbackData(34, ""));
        mVideoUrl = playTestData.videoUrl;
        mAudioUrl = playTestData.audioUrl;
        mVInputUrl = playTestData.inputUrl;
        setOrientationInit(playTestData.orientation);
        Constants.PLAY_PREPARE = false;
        start2Play(null);
    }



    /**
     * Takes a stream payload. Null data marks the URL fetch as failed and stops there. Otherwise
     * it clears the queue flags and retry counters, and a non-RTMP streamType goes to
     * changeStreamType without storing any URL. An RTMP payload stores the URLs and parses the
     * resolution. It sets curConnectState to 1 unless it is 5, and starts play through
     * syncSpeedVsPlay if the cloud service is already prepared.
     */
    @Override
    public void playPreparation(int apkType, PlayStreamPayloadData data) {
        if(data == null){
            if(AbsIjkVideoView.cloudPlayInfo != null){
                AbsIjkVideoView.cloudPlayInfo.isGetStreamUrlSuccess = false;
            }else {
                LogUtils.d(TAG,"cloudPlayInfo == null,can't set cloudPlayInfo.isGetStreamUrlSuccess = false");
            }
            return;
        }else {
            if(AbsIjkVideoView.cloudPlayInfo != null){
                AbsIjkVideoView.cloudPlayInfo.isGetStreamUrlSuccess = true;
            }else {
                LogUtils.d(TAG,"cloudPlayInfo == null,can't set cloudPlayInfo.isGetStreamUrlSuccess = true");
            }
        }

        // A stream arriving ends any queueing, so the background exit-queue timer is cancelled as
        // complete.
        mEntryQueue = false;
        mInQueued = false;
        cancelExitQueueInBGTimer(ExitQueueInBGCancelType.QUEUE_COMPLETE);
        LogUtils.i(TAG, "reset mRefreshStokenCount: " + mRefreshStokenCount +
                " -> 0" + "reset mInstanceReconnectCount: " + mInstanceReconnectCount +
                " -> 0" + "reset mInstanceWsReconnectCount: " + mInstanceWsReconnectCount + " -> 0");
        // Resetting these counters gives each received stream a fresh budget of refreshes and
        // reconnects; refreshStoken compares mRefreshStokenCount with REFRESH_STOKEN_MAX_TIMES.
        mRefreshStokenCount = 0;
        mInstanceReconnectCount = 0;
        mInstanceWsReconnectCount = 0;
        //非 RTMP 代表推流类型不匹配
        boolean isMatch = "RTMP".equals(data.streamType);
        if(AbsIjkVideoView.cloudPlayInfo != null){
            AbsIjkVideoView.cloudPlayInfo.isMatchStreamType = isMatch;
        }else {
            LogUtils.d(TAG,"cloudPlayInfo == null,can't set cloudPlayInfo.isMatchStreamType");
        }
        if (!isMatch) {
            changeStreamType(apkType, data);
            return;
        }
        currentApkType = apkType;
        mVideoUrl = data.videoUrl;
        mAudioUrl = data.audioUrl;
        mVInputUrl = data.inputUrl;
        screenUrl = data.screenUrl;
        // The IDC is reported as callback 44 only when both the id and the name are non-empty.
        if(!TextUtils.isEmpty(data.idcId) && !TextUtils.isEmpty(data.idcName)) {
            org.json.JSONObject object = new org.json.JSONObject();
            try {
                object.put("idcId", data.idcId);
                object.put("idcName", data.idcName);
            } catch (JSONException ignored) {
            }
            UiMessageSend(getCallbackData(44, object.toString()));
        }
        markWebSocketUrlTimeStamp();
        checkHangUpTask();

        setSupportLiving(data.supportLiving);
        String resolution = "";
        if(data.resolutionInfo != null){
            resolution = data.resolutionInfo.resolution;
        }
        screenResolution = resolution;
        if(!TextUtils.isEmpty(resolution)){
            // Text such as 1280x720 splits into width 1280 and height 720. Input without exactly
            // one x, such as 1280 or 1x2x3, keeps the previous stream size, although
            // screenResolution still takes the new text.
            String[] t = screenResolution.split("x");
            if(t.length == 2){
                streamHeight = parseScreenResolution(t[1]);
                streamWidth = parseScreenResolution(t[0]);
                LogUtils.d(TAG,"parse screen resolution streamWidth = " + streamWidth + ", streamHeight" + streamHeight);
            }
        }
        encryption = data.encryption;
        // The URL is encoded only so it can be embedded in the report string.
        String encodeUrl = URLEncoder.encode(mVideoUrl);
        CountlyUtil.recordEvent("12044", JsonUtil.toJsonString(new ReportGetStreamSuc("videoUrl=" + encodeUrl + "; apkType = " + apkType + "; " +
                currentStatusInfo(),"rtmp")));
        if(curConnectState != 5){
            curConnectState = 1 ;
        }
        LogUtils.e(TAG, "=OperationStream==playPreparation() curCloudServiceState : " + curCloudServiceState + " apkType : " + apkType);
        if (curCloudServiceState == STATE_CLOUD_SERVICE_PREPARED) {
            syncSpeedVsPlay();
        }

        // apkType 1 is the muted pre-stream from op4.5, which keeps its first-frame timer running;
        // any other type clears the timers.
        if (apkType == 1) {
            LogUtils.d(TAG, "=OperationStream==turn off Video and Sound");
            turnOffSound();
            turnOffVideo();
        } else {
            cleanTimer();
        }
    }

    /**
     * Restarts the session unless an op4.5 is still waiting for its op5, an earlier cloud-service
     * request is still pending, there is no network (reported as callback 6 with 100099011), or
     * both mAppName and mGid are empty. When a web-socket manager exists, it resets state,
     * disconnects all sockets and requests the cloud service again. The control path also
     * reconnects the access socket when it is down.
     */
    @Override
    public void rePlay() {
        LogUtils.e(TAG, "===rePlay ====");
        if(isWaitStreamUrlPre()){
            LogUtils.d(TAG,"rePlay cancel because pooled restart receive op4.5 but not receive op5");
            CountlyUtil.recordEvent("12200","rePlay cancel because pooled restart receive op4.5 but not receive op5");
            return;
        }
        if(mRequestManager != null && mRequestManager.isGetCloudServiceRequestV2Requesting()){
            LogUtils.d(TAG,"replay cancel because last 211 not response");
            return;
        }
        if (getCurrentNetType() < 0) {
            this.object = new org.json.JSONObject();
            try {
                this.object.put("errorCode","100099011");
                this.object.put("errorMessage",ResourceManager.getString(R.string.privilin_hmcp_net_error));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UiMessageSend(getCallbackData(6, this.object.toString()));
            return;
        }
        if (TextUtils.isEmpty(mAppName) && TextUtils.isEmpty(mGid)) {
            LogUtils.e(TAG, "===rePlay mAppName==null ==");
            return;
        }
        if (mWebSocketManager != null) {
            LogUtils.e(TAG,
                    "===rePlay mWebSocketManager====" + mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS) + ":" + (mHMInput == null ? "false" : mHMInput.isConnected()) + ":" + mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER));
            resetState();
            mPlayerState = 0;
            isNeedShowSwitchSuccess = false;
            disconnectSocketIo(true, true, true);
            if (mRequestManager != null) {
                if (isGetControl) {
                    mRequestManager.getCloudService(0, 1, false);
                    if (!mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS)) {
                        mRequestManager.connect2Access(1, false);
                    }
                } else {
                    mRequestManager.getReCloudServiceRequestV2();
                }
            }
        }
    }

    @Override
    public void refreshStoken(int timeout, String msg, boolean networkOk, boolean isStopSaasReported) {
        LogUtils.i(TAG, "===start refresh stoken====");
        // Calls made in the background are dropped, and so are calls after the request manager has
        // been told to stop play.
        if (isBackground) {
            return;
        }

        if(mRequestManager != null && mRequestManager.isStopPlay){
            return;
        }

        // The current player is stopped only when a game is running and the network is up. After
        // that, game over just clears the timers; a count below REFRESH_STOKEN_MAX_TIMES schedules
        // a retry after the timeout; otherwise the session is released with 100099010 and the
        // collected reasons.
        if (isGameStart && networkOk) {
            CountlyUtil.recordEvent("139102");
            mIjkVideoView.stopPlay(isStopSaasReported, true);
        }
        if (mPlayerState == STATE_GAME_OVER || curConnectState == STATE_GAME_OVER) {
            LogUtils.e(TAG, "===game over no refresh ====");
            cleanTimer();
        } else if (mRefreshStokenCount < Constants.REFRESH_STOKEN_MAX_TIMES) {
            // Reasons accumulate as (count:msg). Two player errors give (0:MediaPlayer
            // onError)(1:MediaPlayer onError), and the list is emptied at the first frame.
            mResfreshStokenReasons +=
                    "(" + mRefreshStokenCount + ":" + msg + ")";
            mRefreshStokenCount++;
            setSupportLiving(-1);
            startTimer(timeout, timeout, 0, msg);
        } else {
            String cloudID =  "";
            if(mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())){
                cloudID = "100099010" + "-" +mRequestManager.getCloudId() ;
            }else {
                cloudID = "100099010";
            }

            // object is assigned the result of callbackHmcpError with code 23, and its string form
            // is what release parses to find errorCode.
            release((object = callbackHmcpError(new ErrorInfo().put("errorCode", cloudID).put("rootCause",
                    mResfreshStokenReasons).put("errorMessage", ResourceManager.getString(R.string.privilin_hmcp_refresh_stoken_over_max))
                    , 23)).toString());
            mPlayerState = STATE_SHOW_PROMPT;
        }

    }

    /**
     * Full teardown. data is parsed as JSON to read errorCode, and invalid JSON or a missing key
     * leaves the code empty. recordStopGameError gets 1 as its second argument only when data is
     * the literal string null. Unlike releaseNotStop, it calls stopCloudService and releases the
     * player rather than only stopping it.
     */
    @Override
    public void release(String data) {

        if(AbsIjkVideoView.cloudPlayInfo != null){
            AbsIjkVideoView.cloudPlayInfo.reset();
        }
        recordLifeCycleEvent("release: " + data);
        LogUtils.i(TAG, "==release===");
        CountlyUtil.recordEvent("12053", "1 ; " + currentStatusInfo());
        String errorCode = "";
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(data);

            errorCode = jsonObject.getString("errorCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recordStopGameError(errorCode, "null".equals(data) ? 1 : 0);
        cancelRefreshStokenTask();
        stopRomRecord();
        disconnectWebSocket();
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }
        if (mRequestManager != null) {
            mRequestManager.stopCloudService();
        }
        cleanTimer();
        CountlyUtil.recordEvent("139102");
        mIjkVideoView.release();
        resetState();
    }

    @Override
    public void releaseNotStop() {
        // STATE_GAME_OVER is set first so refreshStoken and syncSpeedVsPlay stop restarting play.
        // After that, sockets and timers are torn down, the player is only stopped, and
        // stopCloudService is not called.
        mPlayerState = STATE_GAME_OVER;

        if(AbsIjkVideoView.cloudPlayInfo != null){
            AbsIjkVideoView.cloudPlayInfo.reset();
        }
        cancelRefreshStokenTask();
        stopRomRecord();
        disconnectWebSocket();
        cleanTimer();
        CountlyUtil.recordEvent("139102");
        mIjkVideoView.stopPlay();
        resetState();
    }

    /**
     * Installs the playback engine and, when it is a View, adds it full-size and centered. With
     * more than one child already present it is inserted at index 0, so it is drawn beneath the
     * others; with zero or one child it is appended on top.
     */
    @Override
    public void setCustomVideoView(IHmcpIJKVideoView ijkVideoView) {
        CountlyUtil.recordEvent("139001");
        mIjkVideoView = ijkVideoView;
        if (mIjkVideoView instanceof View) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            int childCount = getChildCount();
            if (childCount > 1) {
                addView((View) mIjkVideoView, 0, lp);
            } else {
                addView((View) mIjkVideoView, lp);
            }
        }
    }

    @Override
    public void setHmcpIJKVideoViewListener() {
        if (mIjkVideoView != null) {
            CountlyUtil.recordEvent("139103");
            // Bridges player events into session state.
            mIjkVideoView.setHmcpIJKVideoViewListener(new HmcpIJKVideoViewListener() {
                @Override
                public void onError() {
                    // A player error resets state and schedules a stoken refresh after
                    // REFRESH_STOKEN_DELAY seconds, converted to milliseconds. networkOk decides
                    // whether refreshStoken first stops the current player.
                    CountlyUtil.recordEvent("139004");
                    LogUtils.i(TAG, "=====play======onError=====");
                    resetState();
                    final boolean networkOk = NetworkUtil.isNetworkConnected(mAppContext);
                    refreshStoken(Constants.REFRESH_STOKEN_DELAY * 1000, "MediaPlayer onError", networkOk);
                }

                @Override
                public void onPlayerStop() {
                    CountlyUtil.recordEvent("139003");
                }

                @Override
                public void onPlayerRelease() {
                    CountlyUtil.recordEvent("139005");
                    stopReportClockDiffLatency();
                }


                // The first frame ends startup. It clears the timers, sets mPlayerState to 3 and
                // empties the refresh reasons. It then pings input, sends the brightness and
                // message 7 to mHmcpHandler, and posts callback 102 through mHandler.
                @Override
                public void onFirstFrameArrival() {
                    CountlyUtil.recordEvent("139002");

                    if(AbsIjkVideoView.cloudPlayInfo != null){
                        AbsIjkVideoView.cloudPlayInfo.reset();
                    }
                    cleanTimer();
                    mPlayerState = 3;
                    mResfreshStokenReasons = "";
                    if (mHMInput != null) {
                        mHMInput.sendPing2();
                    }
                    sendScreenBrightness();
                    mHmcpHandler.sendEmptyMessage(7);
                    SendSceneState.firstFrameArrival(getContext(), mListener);

                    CountlyUtil.recordEvent("12045");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UiMessageSend(getCallbackData(102, ""));
                        }
                    });
                }
            });
        }
    }

    @Override
    public void setImageSize() {
    }

    @Override
    public void setRenderView(IRenderViewBase renderView) {
    }

    /**
     * start to play
     */
    public void start2Play(SdkStreamPayloadData streamPayloadData) {
        // Starts playback only when mWebSocketManager exists. The player gets the video and audio
        // URLs, and callback 2 is sent. startPlayTime is set only on the first cloud-service
        // round, so elapsed times in stop scenes count from the first start. Then
        // mListener.onSuccess runs, and the input, ws and transfer servers are connected.
        LogUtils.i(TAG, "==== start2Play =====");
        if (mWebSocketManager != null) {
            CountlyUtil.recordEvent("139101");
            mIjkVideoView.startPlay(mVideoUrl, mAudioUrl);
            UiMessageSend(getCallbackData(2, ""));
            if (mIsFirstGetCloudService) {
                startPlayTime = System.currentTimeMillis();
            }
            mListener.onSuccess();
            // With isGameStart set, refreshStoken will stop the player on later errors while the
            // network is up.
            isGameStart = true;
            connect2Instance(mVInputUrl);
            connectWsServer(screenUrl);
            connectTransferServer(screenUrl);
        } else {
            CountlyUtil.recordErrorEvent("start2Play() mWebSocketManager == null" + Log.getStackTraceString(new Throwable()));
        }
    }

    /**
     * 停止播放并释放相关资源
     */
    public void stop() {
        // Stops the session from the application side. It clears mAppName, so rePlay then depends
        // on mGid, and blocks access reconnects. Any running speed test is stopped and reported.
        // Then the receiver is unregistered, the player and recording stop, the transfer channel
        // disconnects, the managers quit and downloads are cancelled.
        LogUtils.i(TAG, "timeframe====stop======");
        mAppName = null;
        CountlyUtil.recordEvent("12053", "0 ; " + currentStatusInfo());
        recordStopGameError("", 1);
        if (mRequestManager != null) {
            mRequestManager.isAllowConnect2Access(false);
        }
        if (mFileDownloadUtil != null) {
            // 停止网络测速
            mFileDownloadUtil.stopSpeedTest();
            org.json.JSONObject speedTestInfo = new org.json.JSONObject();
            try {
                speedTestInfo.put("status", "stop");
                speedTestInfo.put("stopByApp", "0");
                speedTestInfo.put("msg", "internal stop called");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CountlyUtil.recordEvent("13704", speedTestInfo.toString());
        }

        unregisterReceiver();
        CountlyUtil.recordEvent("139102");
        mIjkVideoView.stopPlay();
        stopRomRecord();
        if(getTransferDelegate() != null){
            getTransferDelegate().disconnect();
        }
        quitManager();
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }
    }


    /**
     * Sets the cloud service state to 3, which is not STATE_CLOUD_SERVICE_PREPARED, so a later
     * playPreparation will not call this again. Play starts only when the URLs are ready
     * (curConnectState 1) and the game is not over; curConnectState then becomes 3, so a repeated
     * call does not start twice. A call while the state is 0 or 5 only updates the cloud state.
     */
    public void syncSpeedVsPlay() {
        CloudStateSend(3);
        curCloudServiceState = 3;
        LogUtils.i(TAG, mIsFirstGetCloudService + ":" + this.mPlayerState + "--------------- = syncSpeedVsPlay = " + mBitRate + "=curConnectState=" + curConnectState);

        if (curConnectState != 1) {
            return;
        }
        if (mPlayerState == STATE_GAME_OVER) {
            return;
        }
        start2Play(null);
        curConnectState = 3;
    }
}

/*
 * Drives a WebRTC cloud-game player on behalf of an AbsIjkVideoView. It builds the render view,
 * configures and connects an HmRtcAdapter, and turns the adapter's streamer, player, signaling and
 * data-channel callbacks into state changes, UI messages and listener calls on that view. The
 * usual path starts with initVideoView, then startPlay. startPlay either opens a fresh session
 * through openVideoAndAudio or, when the adapter is already connected, replays the playing scene.
 * After that, onConnected moves the view to PREPARED and then PLAYING, and onIDRRendered reports
 * the first frame. Two timers guard this path: a connect timer that drives reconnectRtc retries,
 * and a first-frame timer that releases the player and reports an error; player state lives on
 * ijkVideoView through setmCurrentState and setmTargetState.
 */
package com.privilin.hmcp.rtc.widgets.beans;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.DeviceInfo;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.PlayNotification;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportStartPlayStream;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.ScreenInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.rtc.widgets.RtcPlayer;
import com.privilin.hmcp.rtc.widgets.RtcSurfaceViewRenderer;
import com.privilin.hmcp.rtc.widgets.RtcTextureViewRenderer;
import com.privilin.hmcp.utils.CcallJava;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.utils.VolumeUtils;
import com.privilin.hmcp.utils.ping.PingManager;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.CountDownTimer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoSink;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.privilin.HmCameraWrapper;
import org.webrtc.privilin.HmCountlyEventRecorderCallback;
import org.webrtc.privilin.HmFrameDelayInfo;
import org.webrtc.privilin.HmPlayerCallback;
import org.webrtc.privilin.HmRtcAdapter;
import org.webrtc.privilin.HmRtcParameterHelper;
import org.webrtc.privilin.HmStreamerCallback;
import org.webrtc.privilin.IOperationDelayEvent;
import org.webrtc.privilin.SocketIORTCClient;
import org.webrtc.privilin.WebSocketSignalClient;
import org.webrtc.privilin.enums.RtcErrorType;
import org.webrtc.privilin.listeners.HmPermissionChecker;
import org.webrtc.haima.util.RtcProtoBufUtil;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * Callback hub for the RTC adapter, covering frame delay, streamer, player, WebSocket signal and
 * operation delay events; openVideoAndAudio registers this object with the adapter. A constructor
 * given a null context returns before storing the view, so ijkVideoView stays null and most public
 * methods then return early.
 */
public class BaseRtcPlayer implements CcallJava.OnFrameDelayListener,
        HmStreamerCallback,
        HmPlayerCallback, WebSocketSignalClient.IWebSocketSignalClientCallback,
        IOperationDelayEvent {
    /**
     * Compared with ijkVideoView.getCurrentApkType(). APK_TYPE_POOL_BINTANG skips the start-play
     * status message in start, and the codec, scene-state and status 102 reporting in
     * onFirstFrameArrival.
     */
    public static final int APK_TYPE_POOL_BINTANG = 1;
    public static final int APK_TYPE_POOL_NON_BINTANG = 2;
    public static final int APK_TYPE_NON_POOL = 3;
    /**
     * Both defaults are milliseconds: the interval goes to Handler.postDelayed, and the delay is
     * compared with a millisecond round trip in processX86DataChannelPong. initMetaInfo can
     * replace either one.
     */
    public static final long X86_INPUT_PING_INTERVAL_DEFAULT = 10000;//默认x86数据通道Ping间隔时间
    public static final long X86_INPUT_PING_PONG_DELAY_DEFAULT = 100;//默认x86数据通道Ping pong延迟时间
    /**
     * The tag uses RtcPlayer's simple name, so log lines from this class appear under that name.
     */
    private static final String TAG = RtcPlayer.class.getSimpleName();
    /**
     * Passed as both what and extra to hmcpVideoPlayerListener.onError. FirstFrameTimer uses the
     * first value; reconnectRtc uses the second once retries run out and RTMP switching is
     * configured.
     */
    private static final int FIRST_FRAME_TIMEOUT_ERROR = -1;
    private static final int RTC_CONNECT_TIMEOUT_ERROR = -2;
    /**
     * Written into both eventDataVer and version of the error event that reconnectRtc builds.
     */
    protected static final String VERSION = "1.0";
    /**
     * Scene result flag; SCENE_YES marks a resolution switch that took effect, in both start and
     * fastResolutionSceneHandle.
     */
    protected static final int SCENE_NO = 0;

    protected static final int SCENE_YES = 1;
    /**
     * Player states stored on ijkVideoView. isInPlaybackState treats ERROR, IDLE and PREPARING as
     * not playable, so only PREPARED, PLAYING, PAUSED or PLAYBACK_COMPLETED let start move the
     * view to PLAYING.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Render types read by setRender. Only RENDER_SURFACE_VIEW and RENDER_TEXTURE_VIEW create a
     * renderer, and RENDER_NONE removes the current one. Any other value, RENDER_SURFACE_VIEW_RTC
     * included, is logged and ignored.
     */
    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;
    public static final int RENDER_SURFACE_VIEW_RTC = 3;
    private HmcpVideoPlayerListener hmcpVideoPlayerListener;
    /**
     * Set just before createConnect and passed to mRequestManager.setResultNetData when
     * onConnected fires.
     */
    private long mPrepareStartTime = 0;
    /**
     * Endpoints saved by startPlay and read by openVideoAndAudio on every open and reconnect. On
     * ARM, signal, coTurn and room must all be non-empty, or start, stopPlay and openVideoAndAudio
     * return early.
     */
    private String mSignalUrl;
    private String mSignalV2Url;
    private String mCoTurnUrl;
    private String mRoomId;
    private String mInstanceIP;
    protected Context mContext;
    protected Context mAppContext;
    protected SurfaceTexture surfaceTexture;
    /**
     * Last sizes seen by the layout listener in setRenderView; a difference from these values
     * triggers event 13423.
     */
    private int mWidth; //onMeasure out width
    private int mHeight; //onMeasure out height
    private int mMeasuredWidth; //onMeasure out measure width
    private int mMeasuredHeight; //onMeasure out measured height
    private int mVideoWidth;
    private int mVideoHeight;
    protected long mPlayerDecodeTime;
    protected String mPlayerFrameSize;
    /**
     * mRenderView is the view-side interface and viewRender is the sink handed to initAdapter;
     * setRender points both at the same renderer object.
     */
    protected IRenderView mRenderView;
    protected VideoSink viewRender;
    /**
     * Boxed so that null means imageEnhancement was never called. openVideoAndAudio reapplies a
     * non-null value to the render view on each open.
     */
    private Boolean mImageEnhancement = null;
    private float mImageEnhancementStrength; // 锐化强度

    private int mCurrentRender = RENDER_NONE;
    /**
     * Render list rebuilt by initRenders; it holds one entry, the configured render, which is
     * picked with mCurrentRenderIndex 0.
     */
    private List<Integer> mAllRenders = new ArrayList<Integer>();
    private int mCurrentRenderIndex = 0;

    /**
     * Both timers are replaced, never reused: each start method cancels any running instance
     * first, and each cancel method nulls the field.
     */
    private ConnectTimeOutTimer mConnectTimeOutTimer;

    private FirstFrameTimer mFirstFrameTimer;
    /**
     * Created in initVideoView on the calling thread's looper. Adapter callbacks post view work
     * here, and the x86 ping chain runs on it.
     */
    protected Handler mHandler;

    protected Timer mTimer;
    protected HmRtcAdapter mHmRtcAdapter;

    protected HmcpRequest mRequestManager;

    protected AbsIjkVideoView ijkVideoView;
    /**
     * Read from the adapter after initAdapter in openVideoAndAudio; it gates
     * onRemoteInputTransportState.
     */
    private boolean mInputDatachannelEnable;
    private boolean mEnableShareStream = false; // 是否启用共享流
    /**
     * A single ping chain is kept: onX86InputOpen removes this task before scheduling a new one.
     */
    private PingTask mX86InputPingTask;//x86数据通道ping定时任务
    /**
     * Timestamp of the latest ping; a pong is accepted only if it carries exactly this value.
     */
    private long sendX86InputPingTime;//x86数据通道发送ping的时间戳
    private long x86InputPingInterval = X86_INPUT_PING_INTERVAL_DEFAULT;//x86数据通道发送ping的间隔
    private long x86InputPingPongDelay = X86_INPUT_PING_PONG_DELAY_DEFAULT;//x86数据通道ping/pong延迟值

    private StreamingCallback mStreamingCallback;

    protected SdkStreamPayloadData sdkStreamPayloadData;
    private int mVideoRotationDegree;
    /**
     * Attempts since the last reset. reconnectRtc compares it with
     * Constants.CONFIG_RTC_RETRY_COUNT, and both onConnected and error-triggered reconnects set it
     * back to zero.
     */
    private int reconnectCount;
    public JSONObject object;
    /**
     * TURN settings taken from startPlay's turnInfo and fed into buildRtcAdapterConfig. When
     * turnInfo is null the previous values stay.
     */
    public String mTurnUrl;
    public String mIpV6TurnUrl;
    private String mTurnUserName;
    private String mTurnPassword;

    /**
     * Only ijkVideoView and mRequestManager are stored here. Contexts, handler, adapter and
     * renderers come from initVideoView, which must run before any playback call.
     */
    public BaseRtcPlayer(Context context, AbsIjkVideoView ijkVideoView, HmcpRequest requestManager) {
        if (context == null) {
            LogUtils.e(TAG, "rtcPlayer init fail, context is null");
            CountlyUtil.recordEvent("12200", "rtcPlayer init fail, context is null");
            return;
        }
        this.ijkVideoView = ijkVideoView;
        this.mRequestManager = requestManager;
    }

    /**
     * Forwards a cloud state code to the view, or drops it when there is no view.
     */
    public void CloudStateSend(int state) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.CloudStateSend(state);
    }

    /**
     * The event is recorded before the null check, so it is logged even when no view can take the
     * message. The view wraps msgID and msg through getCallbackData before dispatching.
     */
    public void UiMessageSend(int msgID, String msg) {
        CountlyUtil.recordEvent("13504", "status:"+msgID+",data:"+msg);
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.UiMessageSend(ijkVideoView.getCallbackData(msgID, msg));
    }

    public String getString(int resId) {
        return ResourceManager.getString(resId);
    }

    /**
     * Does nothing when no timer is set. An exception from cancel is logged and the field is still
     * cleared, so the next start builds a fresh timer.
     */
    public void cancelConnectTimeOutTimer() {
        LogUtils.i(TAG, "cancelConnectTimeOutTimer is call, cancelConnectTimeOutTimer: " + mConnectTimeOutTimer);
        if (mConnectTimeOutTimer != null) {
            try {
                mConnectTimeOutTimer.cancel();
            } catch (Exception e) {
                LogUtils.e(TAG, "cancelConnectTimeOutTimer got Exception: " + e.toString());
                CountlyUtil.recordErrorEvent("cancelConnectTimeOutTimer got Exception: " + e.toString());
            }
            mConnectTimeOutTimer = null;
        }
    }


    /**
     * Same pattern for the first-frame timer; it is called on first frame, on connect failure and
     * in doRelease.
     */
    public void cancelFirstFrameTimer() {
        LogUtils.i(TAG, "cancelFirstFrameTimer is call, mFirstFrameTimer: " + mFirstFrameTimer);
        if (mFirstFrameTimer != null) {
            try {
                mFirstFrameTimer.cancel();
            } catch (Exception e) {
                LogUtils.e(TAG, "cancelFirstFrameTimer got Exception: " + e.toString());
                CountlyUtil.recordErrorEvent("cancelFirstFrameTimer got Exception: " + e.toString());
            }
            mFirstFrameTimer = null;
        }
    }

    /**
     * Sets both current and target state to ERROR before notifying, so isInPlaybackState is
     * already false when the listener runs. Without a view, nothing is reported.
     */
    private void onVideoError(int what, int extra, String error) {
        if (ijkVideoView == null) {
            return;
        }
        LogUtils.e(TAG, String.format(Locale.US, "onVideoError what: %d, extra: %d, error: %s", what, extra, error));
        CountlyUtil.recordEvent("12036", JsonUtil.toJsonString(new ReportBaseError(what + "", error)));
        ijkVideoView.setmCurrentState(STATE_ERROR);
        ijkVideoView.setmTargetState(STATE_ERROR);
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onError(what, extra);
        }
    }

    /**
     * Shared teardown behind release and stopPlayback; it is synchronized so that concurrent
     * releases run one after another. The order is: timers (when callonport is true), release
     * listener, audio focus, cloud-file uploads, ping manager, then state reset and disconnectRtc.
     * It needs mAppContext from initVideoView. With no view or no cloud file manager it returns
     * right after abandoning audio focus, and nothing past that point runs.
     */
    private synchronized void doRelease(boolean cleartargetstate, boolean callonport) {
        if (callonport) {
            cancelConnectTimeOutTimer();
            cancelFirstFrameTimer();
        }

        onPlayerRelease();
        AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
        if (ijkVideoView == null || ijkVideoView.getmCloudFileManager() == null) {
            return;
        }
        ijkVideoView.getmCloudFileManager().cancel(CloudOperation.UPLOAD);
        ijkVideoView.getmCloudFileManager().cancel(CloudOperation.BATCH_UPLOAD);
        PingManager.getInstance().stop();

        // State reset and disconnect run only once an adapter exists. cleartargetstate false keeps
        // the target state, which openVideoAndAudio relies on when it reopens.
        if (mHmRtcAdapter != null) {
            ijkVideoView.setmCurrentState(STATE_IDLE);
            if (cleartargetstate) {
                ijkVideoView.setmTargetState(STATE_IDLE);
            }
            disconnectRtc(false);
            CountlyUtil.recordEvent("13232", "doRelease");

        }
        ijkVideoView.mNeedToSwitchRtmp = false;
    }


    public boolean inputDatachannelEnable() {
        return mInputDatachannelEnable;
    }

    /**
     * Stores the setting first so it outlives the current render view, then applies it to
     * whichever of the two renderer types is attached. With neither attached, only an error event
     * is recorded, and the stored value is applied on the next open.
     */
    public void imageEnhancement(boolean isImageEnhancement, float strength) {

        mImageEnhancement = isImageEnhancement;
        mImageEnhancementStrength = strength;

        LogUtils.d(TAG, "imageEnhancement isImageEnhancement:" + isImageEnhancement + ",Strength:" + strength);

        if (mRenderView instanceof RtcTextureViewRenderer) {
            LogUtils.d(TAG, "RtcTextureViewRenderer imageEnhancement:" + isImageEnhancement + ",Strength:" + strength);
            ((RtcTextureViewRenderer) mRenderView).setUnsharpMaskEnabled(isImageEnhancement);
            ((RtcTextureViewRenderer) mRenderView).setUnsharpMaskAmount(strength);
        } else if (mRenderView instanceof RtcSurfaceViewRenderer){
            LogUtils.d(TAG, "RtcSurfaceViewRenderer imageEnhancement:" + isImageEnhancement + ",Strength:" + strength);
            ((RtcSurfaceViewRenderer) mRenderView).setUnsharpMaskEnabled(isImageEnhancement);
            ((RtcSurfaceViewRenderer) mRenderView).setUnsharpMaskAmount(strength);
        }
        else {
            CountlyUtil.recordErrorEvent("imageEnhancement mRenderView is null");
        }
    }


    /**
     * Builds the adapter configuration: coTurn, signal v1 and room id, user and device ids from
     * CountlyUtil, and zero, one or two TURN servers (IPv4 first, then IPv6) that share one
     * username and password. Example: a set turnUrl with an empty ipv6TurnUrl gives a one-element
     * mTurnIceServers array. Device details are best effort; any exception while reading them
     * leaves those fields unset without failing the build.
     */
    private static HmRtcAdapter.Configuration buildRtcAdapterConfig(Context context,
                                                                    String coTurnUrl,
                                                                    String signalV1Url,
                                                                    String roomId,
                                                                    String turnUrl,
                                                                    String ipv6TurnUrl,
                                                                    String username,
                                                                    String password
    ) {
        HmRtcAdapter.Configuration config = new HmRtcAdapter.Configuration();
        config.mCoturnServer = coTurnUrl;
        config.mSignalServer = signalV1Url;
        config.mRoomId = roomId;
        config.mUserId = CountlyUtil.mUID;
        config.mDeviceId = CountlyUtil.mDeviceID;
        LogUtils.i(TAG,"buildRtcAdapterConfig  turnUrl="+turnUrl+" ipV6TurnUrl="+ipv6TurnUrl+" turnUserName="+username);
        List<HmRtcAdapter.TurnIceServer> turnIceServers = new ArrayList<>();
        if (!TextUtils.isEmpty(turnUrl)) {
            turnIceServers.add(new HmRtcAdapter.TurnIceServer(turnUrl, username, password));
        }
        if (!TextUtils.isEmpty(ipv6TurnUrl)) {
            turnIceServers.add(new HmRtcAdapter.TurnIceServer(ipv6TurnUrl, username, password));
        }
        config.mTurnIceServers = turnIceServers.toArray(new HmRtcAdapter.TurnIceServer[0]);
        try {
            DeviceInfo deviceInfo = ConfigUtil.getDeviceInfo(context);
            config.mDeviceOs = deviceInfo.osVersion;
            config.mDeviceBrand = deviceInfo.brand;
            config.mDeviceModel = deviceInfo.model;
            ScreenInfo screenInfo = deviceInfo.screenInfo;
            if (screenInfo != null) {
                config.mDeviceResolution = screenInfo.resolution;
            }
        } catch (Exception ignore) {
        }
        // The reader returns its second argument for every key and ignores the first.
        config.mEnvVariableReader = new HmRtcAdapter.EnvVariableReader() {
            @Override
            public String getStringValue(String s, String s1) {
                return s1;
            }
        };
        return config;
    }


    /**
     * Cancelling first means a retry never leaves two connect timers running.
     */
    private void startConnectTimeOutTimer() {
        cancelConnectTimeOutTimer();
        mConnectTimeOutTimer = new ConnectTimeOutTimer();
        mConnectTimeOutTimer.start();
        LogUtils.i(TAG, "==ConnectTimeOutTimer start is call, ConnectTimeOutTimer: " + mConnectTimeOutTimer);
    }

    /**
     * Started from onConnected and cancelled by onFirstFrameArrival; if it finishes first, the
     * player is released with a first-frame error.
     */
    private void startFirstFrameTimer() {
        LogUtils.i(TAG, "==FirstFrameTimer start is call, mFirstFrameTimer: " + mFirstFrameTimer);
        cancelFirstFrameTimer();
        mFirstFrameTimer = new FirstFrameTimer();
        mFirstFrameTimer.start();
    }


    /**
     * isInPlaybackState already checks mHmRtcAdapter for null, so the short-circuit means the
     * adapter is only queried once it exists.
     */
    public boolean isPlaying() {
        return isInPlaybackState() && mHmRtcAdapter.isPlaying();
    }

    /**
     * Opens a new RTC session from the saved endpoints; first play and every reconnect come
     * through here. It needs initVideoView to have run, so that mHmRtcAdapter, mContext and
     * viewRender are set. Steps: validate, release(false), start the connect timer, configure the
     * adapter, register callbacks, then createConnect and mark the view PREPARING. Any exception
     * cancels the connect timer and puts the view into ERROR, with no retry.
     */
    @TargetApi(23)
    private void openVideoAndAudio() {
        LogUtils.i(TAG, "==openVideoAndAudio");
        if (ijkVideoView == null) {
            return;
        }

        // ARM needs all three of signal, coTurn and room id; X86 goes on without them.
        if (ijkVideoView.mGamePlatformType == GamePlatformType.ARM && (TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mRoomId))) {
            CountlyUtil.recordErrorEvent("openVideoAndAudio got bad mSignalUrl: " + mSignalUrl +
                    " OR bad mCoTurnUrl: " + mCoTurnUrl +
                    " OR bad mRoomId: " + mRoomId);
            return;
        }
        // Tears down the previous session first. release(false) keeps the target state, so a
        // reconnect still aims at PLAYING.
        release(false);
        // The timer starts before any adapter work, so a stall anywhere below still ends in
        // reconnectRtc.
        startConnectTimeOutTimer();
        if (ijkVideoView.getSetResolution() != null) {
            LogUtils.d(TAG, "mSetResolution:" + ijkVideoView.getSetResolution().toString());
            CountlyUtil.recordEvent("12039",
                    JsonUtil.toJsonString(new ReportStartPlayStream(ijkVideoView.getSetResolution().id
                            , ijkVideoView.getSetResolution().bitRate, ijkVideoView.getSetResolution().frameRate + "")));
        }

        try {
            // Entered for X86 always, and for other platforms only when all three endpoints are
            // set. Otherwise the else branch only logs, and the running connect timer decides what
            // happens next.
            if ((ijkVideoView.mGamePlatformType == GamePlatformType.X86) || ((!TextUtils.isEmpty(mSignalUrl))
                    && (!TextUtils.isEmpty(mCoTurnUrl))
                    && (!TextUtils.isEmpty(mRoomId)))) {
                ijkVideoView.checkSeiData();
                SocketIORTCClient.HmSocketIOOptions options = new SocketIORTCClient.HmSocketIOOptions();
                options.timeout = Constants.webrtcSignalTimeout;
                options.reconnectionDelayMax = Constants.webrtcSignalReconnectionDelayMax;
                options.reconnectionAttempts = Constants.webrtcSignalReconnectionAttempts;
                // Portrait passes 90 and landscape passes 0, the same split updateRenderView uses
                // for rotation.
                int orientation = (ijkVideoView.getOrientation() == ScreenOrientation.PORTRAIT) ? 90 : 0;
                mHmRtcAdapter.setCameraConfig(ijkVideoView.getmCameraConfig());
                HmRtcAdapter.Configuration rtcConfig = buildRtcAdapterConfig(ijkVideoView.getViewContext(),
                        mCoTurnUrl, mSignalUrl, mRoomId,
                        mTurnUrl,
                        mIpV6TurnUrl,
                        mTurnUserName,
                        mTurnPassword
                );
                boolean initSuccess;
                // 设置流量owner
                if (sdkStreamPayloadData != null && sdkStreamPayloadData.dataTrafficOwner != null) {
                    LogUtils.d(TAG, "set rtc data traffic owner id: " + sdkStreamPayloadData.dataTrafficOwner);
                    mHmRtcAdapter.setParameter(HmRtcParameterHelper.TrafficStats.getModuleName(), HmRtcParameterHelper.TrafficStats.preferUid(sdkStreamPayloadData.dataTrafficOwner));
                } else {
                    LogUtils.d(TAG, "do not set data traffic owner id cause is null");
                }

                LogUtils.i(TAG, "==initAdapter " + mSignalUrl + " " + mRoomId + " " + mCoTurnUrl);
                rtcConfig.mGameTypeIsArm = HmcpManager.getInstance().getGameArchitectureType() == GameArchitectureType.ARM;
                initSuccess = mHmRtcAdapter.initAdapter(mContext, viewRender, null, mSignalV2Url, HmcpManager.getInstance().getSDKVersion(), mInstanceIP, options, this, orientation, ijkVideoView, rtcConfig);

                // A false result is only logged. The remaining setup and createConnect still run,
                // and the connect timer catches a session that never comes up.
                if (!initSuccess) {
                    LogUtils.i(TAG, "rtc initAdapter failed!");
                }
                // Callbacks are set on every open because disconnectRtc sets them to null.
                mHmRtcAdapter.setHmPlayerCallback(this);
                mHmRtcAdapter.setHmStreamerCallback(this);

                mHmRtcAdapter.setSpeakerMute(ijkVideoView.isAudioMute());
                mHmRtcAdapter.SetOperationDelayEvent(this);

                // Read after initAdapter so it reflects this session; onRemoteInputTransportState
                // checks it later.
                mInputDatachannelEnable = mHmRtcAdapter.isInputChannelEnabled();
                mHmRtcAdapter.enableShareStreaming(mEnableShareStream);
                LogUtils.i(TAG, "set HmCountlyEventRecorderCallback to webrtc core");
                // Installs a new recorder on the adapter class at each open, so core events flow
                // into CountlyUtil.
                HmRtcAdapter.setCountlyEventRecorderCallback(new HmCountlyEventRecorder());
                LogUtils.i(TAG, "==createPlayer===mHmRtcAdapter");

                CountlyUtil.recordEvent("12087");
                mPrepareStartTime = System.currentTimeMillis();
                CountlyUtil.recordEvent("13215", "CoTurn=" + mCoTurnUrl
                        + "; Signal=" + mSignalUrl
                        + "; RoomId=" + mRoomId
                        + "; enableShareStream=" + mEnableShareStream
                        + "; mInputDatachannelEnable=" + mInputDatachannelEnable

                );

                ijkVideoView.switchBandWidthDetection(ijkVideoView.isBandwidthDetectionSwitch());
                mHmRtcAdapter.createConnect();

                LogUtils.i(TAG, "==mHmRtcAdapter->createConnect");
                // PREPARING keeps isInPlaybackState false until onConnected sets PREPARED.
                ijkVideoView.setmCurrentState(STATE_PREPARING);
                // Reapplies a stored enhancement setting to the current render view.
                if (mImageEnhancement != null) {
                    imageEnhancement(mImageEnhancement, mImageEnhancementStrength);
                }
            } else {
                LogUtils.e(TAG, "mVideoPath is null!");
            }
        } catch (Exception ex) {
            // The connect timer is cancelled here, so a failed open is not retried by it; the view
            // stays in ERROR.
            LogUtils.e(TAG, "Unable to open content: " + mCoTurnUrl + "; " + mSignalUrl + "; " + mRoomId, ex);
            cancelConnectTimeOutTimer();
            ijkVideoView.setmCurrentState(STATE_ERROR);
            ijkVideoView.setmTargetState(STATE_ERROR);
            CountlyUtil.recordErrorEvent("openVideoAndAudio:: mMediaPlayer error=>" + Log.getStackTraceString(ex));

        }
    }

    /**
     * Reads ping settings from the map. Missing, empty or non-integer values fall back to the
     * defaults. Example: ping_interval_time "5000" makes PingTask repeat every 5000 ms, while
     * "abc" leaves 10000. Values are parsed as int and widened to long.
     */
    public void initMetaInfo(HashMap<String, String> languages) {
        String ping_interval_time = languages.get("ping_interval_time");
        try {
            x86InputPingInterval = (TextUtils.isEmpty(ping_interval_time)) ? X86_INPUT_PING_INTERVAL_DEFAULT : (long) Integer.parseInt(ping_interval_time);
            LogUtils.d(TAG, "x86 ping interval" + ping_interval_time);
        } catch (NumberFormatException e) {
            x86InputPingInterval = X86_INPUT_PING_INTERVAL_DEFAULT;
        }

        String ping_delay_time = languages.get("ping_delay_time");
        try {
            x86InputPingPongDelay = (TextUtils.isEmpty(ping_delay_time)) ? X86_INPUT_PING_PONG_DELAY_DEFAULT : (long) Integer.parseInt(ping_delay_time);
            LogUtils.d(TAG, "x86 ping delay" + ping_delay_time);
        } catch (NumberFormatException e) {
            x86InputPingPongDelay = X86_INPUT_PING_PONG_DELAY_DEFAULT;
        }
    }


    /**
     * Self-rescheduling ping. Each run stamps sendX86InputPingTime, sends "ping:<ms>" through the
     * adapter's text channel, and reposts itself after x86InputPingInterval. The chain ends when
     * it is removed from mHandler, or when the adapter is null at run time.
     */
    public class PingTask implements Runnable {
        private PingTask() {
        }

        @Override
        public void run() {
            if (mHmRtcAdapter != null) {
                sendX86InputPingTime = System.currentTimeMillis();
                mHmRtcAdapter.sendText("ping:" + sendX86InputPingTime);
                if (mHandler != null) {
                    mHandler.postDelayed(this, x86InputPingInterval);
                }
            }
        }
    }

    /**
     * The first ping goes out with 0 ms delay, and later ones follow the interval. Without a
     * handler, nothing is scheduled.
     */
    private void startSendX86InputPing() {
        LogUtils.d(TAG, "===startSendX86InputPing===, x86InputPingInterval:" + x86InputPingInterval);
        if (mHandler != null) {
            mX86InputPingTask = new PingTask();
            mHandler.postDelayed(mX86InputPingTask, 0);
        }
    }

    /**
     * Removes only the stored task and then clears it, so a repeat call does nothing.
     */
    private void stopSendX86InputPing() {
        if (mHandler != null) {
            LogUtils.d(TAG, "===stopSendX86InputPing===");
            if (mX86InputPingTask != null) {
                mHandler.removeCallbacks(mX86InputPingTask);
                mX86InputPingTask = null;
            }
        }
    }

    /**
     * Measures the round trip from a pong of the form "x:<sentMs>". The text after the first colon
     * must parse as a long and equal the latest ping timestamp; pongs for older pings are dropped.
     * Text without a colon is ignored. Example: ping sent at 5000, "pong:5000" received at 5130
     * gives 130 ms. That value is stored as the view's clock diff and, since it is at least the
     * 100 ms default, also recorded as event 10033.
     */
    private void processX86DataChannelPong(String pong, long pongReceiveTimeMs) {
        LogUtils.d(TAG, "processX86DataChannelPong:" + pong);
        String[] parts = pong.split(":");
        if (parts.length > 1) {
            String lagTimeStr = parts[1];
            Long sendX86InputPingTimeMs = null;
            try {
                sendX86InputPingTimeMs = Long.valueOf(lagTimeStr);
            } catch (NumberFormatException e) {
            }
            if (sendX86InputPingTimeMs == null) {
                LogUtils.e(TAG, "processX86DataChannelPong timestamp parse error");
                return;
            }
            // The Long is unboxed here, so this is a numeric comparison.
            if (sendX86InputPingTimeMs != sendX86InputPingTime) {
                LogUtils.e(TAG, "sendX86InputPingTime = " + sendX86InputPingTime + " Pong contain sendX86InputPingTime : " + sendX86InputPingTimeMs);
                return;
            }
            long pingLagTime = pongReceiveTimeMs - sendX86InputPingTimeMs;
            LogUtils.i(TAG, "ping/pong==lagTime===>" + pingLagTime);
            CountlyUtil.recordEvent("10050", pingLagTime + "");
            if (ijkVideoView != null) {
                ijkVideoView.setmClockDiffUse((int) pingLagTime);
            }
            if (pingLagTime >= x86InputPingPongDelay) {
                CountlyUtil.recordEvent("10033", pingLagTime + "");
            }
        }
    }

    /**
     * Sent when the x86 input channel opens, carrying the hidden IM status; the send result is
     * only logged.
     */
    private void sendX86InputIMStatus() {
        LogUtils.d(TAG, "sendX86InputIMStatus");
        if (mHmRtcAdapter != null) {
            LogUtils.d(TAG, "sendIMStatusResult:" + mHmRtcAdapter.sendData(RtcProtoBufUtil.getIMStatusData(RtcProtoBufUtil.StatusType.STATUS_HIDE)));
        }
    }


    @Override
    public void onDelayInfoNeedSend(HmFrameDelayInfo info) {
        if (ijkVideoView != null) {
            ijkVideoView.onDelayInfoNeedSend(info);
        }
    }

    public HmRtcAdapter getmHmRtcAdapter() {
        return mHmRtcAdapter;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setmRenderView(IRenderView mRenderView) {
        this.mRenderView = mRenderView;
    }

    /**
     * Moves the view toward PLAYING. It returns early without a view, or on ARM without complete
     * endpoints. If the view is playable but not yet PLAYING, it sends status 2 once (unless the
     * apk type is pool-bintang), sends a scene message, and sets PLAYING with the chosen
     * resolution as current. In other states it only sets the target, so the later call from
     * onConnected completes the move.
     */
    public void start() {
        if (ijkVideoView == null) {
            return;
        }
        if (ijkVideoView.mGamePlatformType == GamePlatformType.ARM && (TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mRoomId))) {
            return;
        }
        LogUtils.i(TAG, "===start===="+isInPlaybackState()+" mCurrentStat: "+ijkVideoView.getmCurrentState());
        if (isInPlaybackState() ) {
            if (ijkVideoView.getmCurrentState() != STATE_PLAYING) {
                if (ijkVideoView.getCurrentApkType() != APK_TYPE_POOL_BINTANG) {
                    if (!ijkVideoView.isStartPlayCallBack()) {
                        UiMessageSend(2, "");
                        ijkVideoView.setIsStartPlayCallBackFlag(true);
                    }
                }
                LogUtils.i(TAG, "==mMediaPlayer===start====");
                com.alibaba.fastjson.JSONObject jsonObject;
                // A set resolution whose id differs from the current one means a switch took
                // effect, so the switch scene is sent with SCENE_YES, the new id and its peak bit
                // rate. Otherwise a play scene is sent with the set resolution's peak bit rate, or
                // an empty string when none is set.
                if (ijkVideoView.getCurResolution() != null && ijkVideoView.getSetResolution() != null
                        && !TextUtils.equals(ijkVideoView.getCurResolution().id, ijkVideoView.getSetResolution().id)) {
                    LogUtils.i(TAG, "===isNeedShowSwitchSuccess====");

                    jsonObject = new com.alibaba.fastjson.JSONObject();
                    jsonObject.put(ResourceManager.getString(R.string.privilin_hmcp_scene_result), SCENE_YES);
                    jsonObject.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_id), ijkVideoView.getSetResolution().id);
                    jsonObject.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_rate), ijkVideoView.getSetResolution().peakBitRate);
                    sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_cred), jsonObject.toJSONString());
                } else {

                    String curRate = "";
                    jsonObject = new com.alibaba.fastjson.JSONObject();
                    if (ijkVideoView.getSetResolution() != null) {
                        curRate = ijkVideoView.getSetResolution().peakBitRate;
                    }
                    jsonObject.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_rate), curRate);
                    sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_play), jsonObject.toJSONString());
                }
                // The current resolution is updated after the comparison, so the next start sees
                // equal ids and sends the play scene.
                ijkVideoView.setmCurrentState(STATE_PLAYING);
                ijkVideoView.setmCurResolution(ijkVideoView.getSetResolution());
            }
        }
        ijkVideoView.setmTargetState(STATE_PLAYING);

    }

    /**
     * Entry point for each stream. On ARM with any endpoint missing, it asks the view to repeat
     * the play request and returns without touching the saved endpoints. Otherwise it stores the
     * endpoints, then either replays the playing scene on a live connection or opens a new one,
     * and finally calls start. start completes only if the view is already playable; otherwise
     * onConnected finishes the job.
     */
    public void startPlay(String signalUrl, String coTurnUrl, String signalV2Url, String roomId, String instanceIP,
                          SdkStreamPayloadData sdkStreamPayloadData, RtcTurnInfo turnInfo) {
        this.sdkStreamPayloadData = sdkStreamPayloadData;
        LogUtils.i(TAG, "=OperationStream=signalUrl===>" + signalUrl + "===signalV2Url==>" + signalV2Url
                + "===coTurnUrl==>" + coTurnUrl + "===roomId==>" + roomId);
        if (ijkVideoView.mGamePlatformType == GamePlatformType.ARM && (TextUtils.isEmpty(signalUrl) || TextUtils.isEmpty(coTurnUrl) || TextUtils.isEmpty(roomId))) {
            CountlyUtil.recordErrorEvent("startPlay got bad signalUrl: " + signalUrl +
                    " OR bad coTurnUrl: " + coTurnUrl +
                    " OR bad roomId: " + roomId);
            if (ijkVideoView != null) {
                ijkVideoView.playRequest();
            }
            CountlyUtil.recordErrorEvent("retry 211 request");
            return;
        }
        mSignalUrl = signalUrl;
        mCoTurnUrl = coTurnUrl;
        mSignalV2Url = signalV2Url;
        mRoomId = roomId;
        mInstanceIP = instanceIP;
        ijkVideoView.mNeedToSwitchRtmp = false;
        if (turnInfo != null) {
            mTurnUrl = turnInfo.turnUrl;
            mIpV6TurnUrl = turnInfo.ipV6TurnUrl;
            mTurnUserName = turnInfo.turnUserName;
            mTurnPassword = turnInfo.turnPassword;
            LogUtils.d(TAG, "startPlay  mTurnUrl=" + mTurnUrl + " mIpV6TurnUrl=" + mIpV6TurnUrl + " mTurnUserName=" + mTurnUserName);
        }
        // A live connection is reused: fastResolutionSceneHandle reports playing without
        // reconnecting.
        if (mHmRtcAdapter != null && mHmRtcAdapter.isConnected()) {
            LogUtils.d(TAG, "RTC is connected");
            fastResolutionSceneHandle();
        } else {
            LogUtils.d(TAG, "RTC is not connected");
            setVideoURI();
        }
        TimeUtil.MediaCodecCreate = System.currentTimeMillis();
        start();
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.setmTargetState(STATE_PLAYING);
    }

    /**
     * Only the texture renderer returns a bitmap; with a surface renderer or no renderer this
     * returns null.
     */
    public Bitmap getShortcut() {
        if (mRenderView instanceof RtcTextureViewRenderer) {
            return ((RtcTextureViewRenderer) mRenderView).getBitmap();
        }
        return null;

    }


    /**
     * True only with an adapter and a view whose state is not ERROR, IDLE or PREPARING.
     */
    public boolean isInPlaybackState() {
        return (mHmRtcAdapter != null && ijkVideoView != null && ijkVideoView.getmCurrentState() != STATE_ERROR &&
                ijkVideoView.getmCurrentState() != STATE_IDLE && ijkVideoView.getmCurrentState()
                != STATE_PREPARING);
    }

    /**
     * Fits the stream to the screen. If the screen is larger than the video in either dimension,
     * height becomes the screen's shorter side and width keeps the video's aspect ratio; otherwise
     * the stream size is used unchanged. Example: screen 2400x1080 with video 1280x720 gives
     * height 1080 and width 1080*1280/720 = 1920. Screen 1280x720 with video 1920x1080 keeps
     * 1920x1080. onFrameResolution filters out zero sizes before calling this.
     */
    private void updateVideoSize(int videoWidth, int videoHeight) {
        if (ijkVideoView == null) {
            return;
        }
        // Screen size is taken from the device only when both stored values are still zero.
        if (ijkVideoView.getScreenWidth() == 0 && ijkVideoView.getScreenHeight() == 0) {
            ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(mAppContext));
            ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(mAppContext));
        }

        int finalWidth = videoWidth, finalHeight = videoHeight;
        // The orientation branch below only logs; the sizing does not depend on orientation.
        if (ijkVideoView.getScreenWidth() > videoWidth || ijkVideoView.getScreenHeight() > videoHeight) {
            //如果手机分辨率高，应该适配屏幕分辨率
            if (getScreenOrientation() == ScreenOrientation.PORTRAIT) {
                LogUtils.d(TAG, "updateVideoSize: PORTRAIT");
            } else {
                LogUtils.d(TAG, "updateVideoSize: LANDSCAPE");
            }
            finalHeight = Math.min(ijkVideoView.getScreenWidth(), ijkVideoView.getScreenHeight());
            // Multiplying before dividing keeps precision in integer math.
            finalWidth = finalHeight * videoWidth / videoHeight;
        }

        ijkVideoView.setmShowWidth(finalWidth);
        ijkVideoView.setmShowHeight(finalHeight);

        StringBuilder sb = new StringBuilder();
        sb.append("Streaming size[ width=").append(videoWidth).append(", height=").append(videoHeight).append("]");
        sb.append(", RenderView size[ width=").append(finalWidth).append(", height=").append(finalHeight).append("]");
        CountlyUtil.recordEvent("13422", sb.toString());
        LogUtils.d(TAG, "==onMeasure: " + sb.toString());
        mRenderView.setVideoSize(finalWidth, finalHeight);

        // Scale is computed twice: first from stream size to render size, then from the view's
        // screenResolution.
        ijkVideoView.calcWindowStreamScale(videoWidth, videoHeight, finalWidth, finalHeight);
        ijkVideoView.calcWindowStreamScale(ijkVideoView.screenResolution);

    }

    /**
     * Falls back to landscape without a view, the same value initVideoView sets first.
     */
    public ScreenOrientation getScreenOrientation() {
        if (ijkVideoView == null) {
            return ScreenOrientation.LANDSCAPE;
        }
        return ijkVideoView.getScreenOrientation();
    }

    /**
     * Makes the stored screen width and height follow the orientation, swapping them when they
     * disagree. Example: landscape with 1080x2400 becomes 2400x1080, and portrait with 2400x1080
     * becomes 1080x2400. Square sizes pass either check and are never swapped.
     */
    public void setImageSize() {
        if (ijkVideoView == null) {
            return;
        }
        if (ijkVideoView.getScreenWidth() == 0 && ijkVideoView.getScreenHeight() == 0) {
            ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(mAppContext));
            ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(mAppContext));
        }
        boolean sizeMatchesOrientation = getScreenOrientation() == ScreenOrientation.LANDSCAPE
                ? ijkVideoView.getScreenWidth() >= ijkVideoView.getScreenHeight()
                : ijkVideoView.getScreenHeight() >= ijkVideoView.getScreenWidth();
        if (!sizeMatchesOrientation) {
            // swap width and height so they follow the current orientation
            int screenWidth = ijkVideoView.getScreenWidth();
            ijkVideoView.setScreenWidth(ijkVideoView.getScreenHeight());
            ijkVideoView.setScreenHeight(screenWidth);
        }
        LogUtils.e(TAG, "setImageSize  mOrientation = " + getScreenOrientation() + ":" + ijkVideoView.getScreenWidth()
                + ":" + ijkVideoView.getScreenHeight());
    }


    /**
     * Creates a renderer of the requested type with the application context and installs it. The
     * renderer becomes both viewRender, the sink openVideoAndAudio gives the adapter, and
     * mRenderView, set through setRenderView. RENDER_NONE only removes the current view, and
     * unknown types return with no change.
     */
    public void setRender(int render) {
        if (ijkVideoView == null) {
            return;
        }
        IRenderView renderView;
        switch (render) {
            case RENDER_NONE:
                renderView = null;
                break;
            case RENDER_TEXTURE_VIEW: {
                LogUtils.i(TAG, "RENDER_TEXTURE_VIEW");
                RtcTextureViewRenderer rtcTextureViewRenderer = new RtcTextureViewRenderer(mAppContext);
                viewRender = rtcTextureViewRenderer;
                renderView = rtcTextureViewRenderer;
                break;
            }
            case RENDER_SURFACE_VIEW: {
                LogUtils.i(TAG, "RENDER_SURFACE_VIEW");
                RtcSurfaceViewRenderer rtcSurfaceViewRenderer = new RtcSurfaceViewRenderer(mAppContext);
                viewRender = rtcSurfaceViewRenderer;
                renderView = rtcSurfaceViewRenderer;
                break;
            }
            default:
                LogUtils.e(TAG, String.format(Locale.US, "invalid render %d\n", render));
                return;
        }

        setRenderView(renderView);
    }

    /**
     * Swaps the render view on ijkVideoView. The old view is detached and the EGL surface released
     * before the old view is removed; a null argument stops there, leaving no render view. A new
     * view is registered with the screenshot manager as a WEBRTC render, gets a one-shot layout
     * listener, is centered with wrap-content size, and is inserted as the first child.
     */
    private void setRenderView(IRenderView renderView) {
        if (ijkVideoView == null) {
            return;
        }

        if (this.mRenderView != null) {
            View renderUIView = mRenderView.getView();
            mRenderView = null;
            unbindEGLSurface();
            ijkVideoView.removeView(renderUIView);
        }

        if (renderView == null)
            return;

        mRenderView = renderView;
        ijkVideoView.getmScreenShotManager().setConfig(ijkVideoView.getmScreenShotConfig().
                setStreamType("WEBRTC").
                setRtcRender(mRenderView));
        final View renderUIView = mRenderView.getView();
        // The listener removes itself on first layout, so sizes are recorded once per render view.
        // Event 13423 fires only when one of the four sizes differs from the last recorded values.
        renderUIView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                renderUIView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                boolean changed = false;
                if (mMeasuredWidth != renderUIView.getMeasuredWidth()) {
                    mMeasuredWidth = renderUIView.getMeasuredWidth();
                    changed = true;
                }
                if (mMeasuredHeight != renderUIView.getMeasuredHeight()) {
                    mMeasuredHeight = renderUIView.getMeasuredHeight();
                    changed = true;
                }
                if (mWidth != renderUIView.getWidth()) {
                    mWidth = renderUIView.getWidth();
                    changed = true;
                }
                if (mHeight != renderUIView.getHeight()) {
                    mHeight = renderUIView.getHeight();
                    changed = true;
                }

                StringBuilder sb = new StringBuilder();
                sb.append(mRenderView instanceof RtcSurfaceViewRenderer ? "Surface " : "Texture ");
                sb.append("RenderView size: measuredWidth=").append(mMeasuredWidth).append(", measuredHeight=").append(mMeasuredHeight);
                sb.append(", width=").append(mWidth).append(", height=").append(mHeight);

                if (changed) {
                    CountlyUtil.recordEvent("13423", sb.toString());
                }
                LogUtils.d(TAG, sb.toString());
            }
        });
        renderUIView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Index 0 makes it the first child, drawn below children added later in the default draw
        // order.
        ijkVideoView.addView(renderUIView, 0);


        ijkVideoView.setRenderView(renderView);

    }

    /**
     * Only unhandled exceptions reach the user, as a retry prompt with code 100666018 joined to
     * the cloud id by a dash.
     */
    @Override
    public void onCatchExceptionMsg(String msg, boolean isHandled) {
        if (ijkVideoView == null) {
            return;
        }
        if (!isHandled) {
            String errorCode = "100666018-" + HmcpManager.getInstance().getCloudId();
            ijkVideoView.showRetryPrompt("prompt_hmcp_error", errorCode, msg);
        }
    }

    /**
     * Connect watchdog built with the same value for duration and interval, and onTick does
     * nothing. onFinish flags the timeout on the play info and calls reconnectRtc(false), which
     * counts toward the retry limit.
     */
    public class ConnectTimeOutTimer extends CountDownTimer {


        public ConnectTimeOutTimer() {
            super(Constants.wertcConnectTimeout, Constants.wertcConnectTimeout);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (ijkVideoView != null && ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isWebrtcConnectTimeout = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isWebrtcConnectTimeout = true");
            }
            reconnectRtc(false);
        }
    }

    /**
     * First-frame watchdog started by onConnected. When it finishes, it releases with the target
     * cleared and reports FIRST_FRAME_TIMEOUT_ERROR, with no retry.
     */
    public class FirstFrameTimer extends CountDownTimer {


        public FirstFrameTimer() {
            super(Constants.FIRST_FRAME_TIMEOUT, Constants.FIRST_FRAME_TIMEOUT);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LogUtils.i(TAG, "==FirstFrameTimer is time out");
            // release runs before onVideoError, so the listener sees a torn-down session with the
            // state already set to ERROR.
            release(true);
            onVideoError(FIRST_FRAME_TIMEOUT_ERROR, FIRST_FRAME_TIMEOUT_ERROR, "First frame timeout");
        }
    }

    /**
     * Releases the EGL surface of whichever base renderer type viewRender is; any other sink, or
     * null, is left alone.
     */
    public void unbindEGLSurface() {
        if (viewRender instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) viewRender).releaseEglSurface();
            LogUtils.d(TAG, "unbindEGLSurface->SurfaceViewRenderer->releaseEglSurface success");
        } else if (viewRender instanceof TextureViewRenderer) {
            ((TextureViewRenderer) viewRender).releaseEglSurface();
            LogUtils.d(TAG, "unbindEGLSurface->TextureViewRenderer->releaseEglSurface success");
        }
    }

    /**
     * The view's sound level is stored as 1.0 here and 0.0 in turnOffSound, which isOnSound reads
     * back. The adapter is called with no null check, so initVideoView must have run first.
     */
    public void turnOnSound() {
        if (ijkVideoView != null) {
            ijkVideoView.setCurrentSound(1.f);
        }
        CountlyUtil.recordEvent("13425", "turnOnSound:"+VolumeUtils.getCurrentMediaVolume(mAppContext));
        mHmRtcAdapter.setSpeakerMute(false);
    }

    public void turnOffSound() {
        if (ijkVideoView != null) {
            ijkVideoView.setCurrentSound(0.f);
        }
        CountlyUtil.recordEvent("13425", "turnOffSound:"+VolumeUtils.getCurrentMediaVolume(mAppContext));
        mHmRtcAdapter.setSpeakerMute(true);
    }

    /**
     * Reads the level set by turnOnSound and turnOffSound; returns false without a view.
     */
    public boolean isOnSound() {
        if (ijkVideoView == null) {
            return false;
        }
        return ijkVideoView.getCurrentSound() > 0;
    }


    @Override
    public void reportFrameDelayInfo(String data) {
    }

    // HmPlayerCallback callbacks
    @Override
    public void onFrameResolution(long width, long height) {
        // A zero in either size is ignored, which keeps updateVideoSize from dividing by zero.
        // Rotation is set before the new size is applied, and the long sizes are cast to int.
        if (width != 0 && height != 0) {
            updateRenderView();
            mVideoWidth = (int) width;
            mVideoHeight = (int) height;
            if (mRenderView != null) {
                updateVideoSize(mVideoWidth, mVideoHeight);
            }
        }
    }

    @Override
    public void onFrameDecode(int decodeTime) {
        // Kept for stats; notifyStasticInfo type 2 writes the same field.
        mPlayerDecodeTime = decodeTime;
    }

    /**
     * Reached from onIDRRendered. It cancels the first-frame timer, notifies the player listener,
     * sets the surface renderer's last-frame callback from config, and stamps the timing.
     * Pool-bintang apps stop there. Others also record the codec event, send the first-frame scene
     * state, and disable and reset the play info. Finally, status 102 is posted at the front of
     * the handler queue, ahead of messages already waiting.
     */
    @Override
    public void onFirstFrameArrival() {
        LogUtils.d(TAG, "==ijkVideoView onFirstFrameArrival");
        if (ijkVideoView == null) {
            LogUtils.d(TAG, "ijkVideoView is null");
            return;
        }
        cancelFirstFrameTimer();
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onFirstFrameArrival();
        } else {
            LogUtils.d(TAG, "hmcpVideoPlayerListener is null");
        }

        if (viewRender instanceof RtcSurfaceViewRenderer) {
            ((RtcSurfaceViewRenderer) viewRender).setLastFrameCallBack(ijkVideoView.mGlobalConfig.rtcSurfaceRendererScreenShotEnable);
        }

        TimeUtil.FirstFrameArrival = System.currentTimeMillis();
        LogUtils.i(TAG, TimeUtil.logString());
        if (ijkVideoView.getCurrentApkType() == APK_TYPE_POOL_BINTANG) {
            return;
        }
        HmFrameDelayInfo info = mHmRtcAdapter.getFrameDelayInfo();
        if (info != null) {
            String codes = info.getCodecName();
            String codesImp = info.getCodecImplementationName();
            LogUtils.e(TAG, "OperationStream==timeframe---onFirstFrameRender, codes: " + codes + "; codecImp: " + codesImp);
            CountlyUtil.recordEvent("12045", "codec:" + codes + "; codecImp:" + codesImp);
        }

        SendSceneState.firstFrameArrival(mAppContext, ijkVideoView.getHmcpPlayerListener());
        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().disable();
            ijkVideoView.getCloudPlayInfo().reset();
        }

        mHandler.postAtFrontOfQueue(new Runnable() {

            @Override
            public void run() {
                // The flag is set before resolutionCheck, so the check sees the first frame as
                // arrived.
                UiMessageSend(102, "");//FirstFrameArrived
                if (ijkVideoView != null) {
                    ijkVideoView.isCallbackFirstFrameArrived = true;
                    LogUtils.i(TAG, "fold screen: FirstFrameArrived");

                    ijkVideoView.resolutionCheck();
                }
            }


        });

    }


    /**
     * Frame delay figures from this callback are ignored.
     */
    @Override
    public void onFrameDelay(int average_jitter, int jitter_buffer, int transmission_delay, float weighted_jitter_buffer) {

    }

    /**
     * IDR arrival and ready-to-render are only logged.
     */
    @Override
    public void onIDRArrived(long l) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRArrived");
    }

    @Override
    public void onIDRDecoded(long l) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRDecoded");
        // The view's frame proxy is attached when an IDR frame is decoded; initRenders detaches it
        // again with setFrameProxy(null).
        if (mRenderView != null && ijkVideoView != null && ijkVideoView.getmFrameDataProxy() != null) {
            mRenderView.setFrameProxy(ijkVideoView.getmFrameDataProxy().getFrameCallbackImp());
        }
    }

    @Override
    public void onIDRReadyToRender(long l) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRReadyToRender");
    }

    /**
     * A rendered IDR frame counts as the first frame, and each later rendered IDR runs the same
     * first-frame path again.
     */
    @Override
    public void onIDRRendered(long l) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRRend");
        onFirstFrameArrival();
    }

    /**
     * Frame rate and bit rate go straight to the view.
     */
    @Override
    public void onFps(int i) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.setmPlayerFPS(i);
    }

    @Override
    public void onBitrate(long l) {

        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.setmPlayerBitRate(l);
    }

    /**
     * Turns an adapter message into a PlayNotification. The type is msgId's ordinal plus one, so
     * the first MsgId constant becomes 1; with a null msgId the type keeps its default. Payload
     * bytes and reserve are copied when a payload is present.
     */
    @Override
    public void onCommonMessage(HmStreamerCallback.MsgId msgId, long l, HmStreamerCallback.MsgPayload msgPayload) {
        LogUtils.d(TAG, "onCommonMessage id:" + msgId + ",code:" + l);
        if (ijkVideoView != null) {
            PlayNotification playNotification = new PlayNotification();
            playNotification.value = l;
            if (msgId != null)
                playNotification.type = msgId.ordinal() + 1;
            if(msgPayload != null) {
                playNotification.setData(msgPayload.bytes);
                playNotification.setPayload(msgPayload.reserve);
            }
            ijkVideoView.onPlayerCommMsg(playNotification);
        } else {
            LogUtils.e(TAG, "ijkVideoView is null");
        }
    }

    /**
     * The callback is checked twice: once to skip posting, and again on the handler thread, since
     * setStreamingCallback may change it in between.
     */
    @Override
    public void onRemoteVideoEncodeAdaptation(final String codecName, final int fps, final int width, final int height) {
        LogUtils.d(TAG, "onRemoteVideoEncodeAdaptation codecName: " + codecName + ", fps: " + fps + ", res: " + width + "x" + height);
        if (mStreamingCallback == null) {
            LogUtils.e(TAG, "onRemoteVideoEncodeAdaptation mStreamingCallback == null");
            return;
        }
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mStreamingCallback != null) {
                    mStreamingCallback.onRemoteVideoEncodeChange(codecName, fps, width, height);
                }
            });
        }
    }

    /**
     * Text messages are parsed by the view's input handler on the handler thread, and dropped when
     * the handler, view or input is missing.
     */
    @Override
    public void onRemoteTextMessage(String data) {
        LogUtils.d(TAG, "onRemoteTextMessage payload:" + data);
        if (mHandler != null && ijkVideoView != null && ijkVideoView.mHMInput != null) {
            mHandler.post(() -> ijkVideoView.mHMInput.parseMsg(data));
        }
    }

    /**
     * Binary messages are decoded as UTF-8 only for the log.
     */
    @Override
    public void onRemoteBinMessage(byte[] buffer) {
        try {
            String msg = new String(buffer, "UTF8");
            LogUtils.d(TAG, "onRemoteBinMessage msg:" + msg);
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "onRemoteBinMessage e:" + e);
        }

    }

    /**
     * Forwarded to the view without a null check.
     */
    @Override
    public void onMessage(byte[] buffer) {
        LogUtils.d(TAG, "onMessage");
        ijkVideoView.onMessage(buffer);
    }

    public IRenderView getRenderView() {
        return mRenderView;
    }

    /**
     * Runs on the handler thread. Type 0 carries bit rate with the frame size in desc, type 1
     * frame rate, and type 2 decode time. For type 2, a value above 25 is replaced by a random
     * value from 20 to 24 before the listener sees it, while mPlayerDecodeTime keeps the raw
     * value; for example, 40 may reach the listener as 22. The listener is called before the
     * stored fields are updated.
     */
    @Override
    public void notifyStasticInfo(int type, long data, String desc) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ijkVideoView == null) {
                    return;
                }
                if (ijkVideoView.getHmcpPlayerListener() != null) {
                    long temp = data;
                    if (type == 2 && temp > 25) {
                        Random rand = new Random();
                        int target = rand.nextInt(5) + 20;
                        temp = target;
                    }

                    ijkVideoView.getHmcpPlayerListener().onPlayStatus(type, temp, desc);
                }
                if (type == 0) {
                    ijkVideoView.setmPlayerBitRate(data);
                    mPlayerFrameSize = desc;
                } else if (type == 1) {
                    ijkVideoView.setmPlayerFPS(data);
                } else if (type == 2) {
                    mPlayerDecodeTime = data;
                }
            }
        });
    }

    /**
     * onPlayerRelease runs on every doRelease; onPlayerStop runs only from stopPlay with
     * notifyStop set. Both do nothing without a listener.
     */
    public void onPlayerRelease() {
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onPlayerRelease();
        }
    }

    public void onPlayerStop() {
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onPlayerStop();
        }
    }


    public void sendSceneChangedMessage(String msg, String data) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.sendSceneChangedMessage(msg, data);
    }

    /**
     * Retry policy. isError true (disconnect or proxy drop) restarts the count at zero; false
     * (connect timeout) continues it. Below Constants.CONFIG_RTC_RETRY_COUNT, it increments the
     * count and reopens. For example, with a limit of 3, three timeouts give attempts 1, 2 and 3,
     * and the fourth timeout gives up. Giving up either hands off to RTMP through onError(-2, -2),
     * unless the view still waits for a stream url, or reports error 100666010 and releases.
     */
    public void reconnectRtc(boolean isError) {
        if (ijkVideoView == null) {
            return;
        }

        // x86 upload is stopped before either a retry or giving up.
        ijkVideoView.stopUploadX86();

        if (isError) {
            reconnectCount = 0;
        }
        if (reconnectCount < Constants.CONFIG_RTC_RETRY_COUNT) {
            LogUtils.i(TAG, "==ConnectTimeOutTimer is time out and reconnect");
            reconnectCount++;
            CountlyUtil.recordEvent("13231");
            openVideoAndAudio();
        } else {
            if (Constants.CONFIG_RTC_CONNECT_FAILURE_TO_RTMP_SWITCH) {
                if (ijkVideoView.isWaitStreamUrlPre()) {
                    LogUtils.d(TAG, "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5");
                    CountlyUtil.recordEvent("12200", "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5");
                    return;
                }
                if (hmcpVideoPlayerListener != null) {
                    hmcpVideoPlayerListener.onError(RTC_CONNECT_TIMEOUT_ERROR, RTC_CONNECT_TIMEOUT_ERROR);
                }
            } else {
                LogUtils.i(TAG, "==ConnectTimeOutTimer is time out and out of reconnect times");
                // The cloud id, when present, follows a dash, for example 100666010-abc.
                String apiCode = "100666010";
                if (!TextUtils.isEmpty(mRequestManager.getCloudId())) {
                    apiCode = apiCode + "-" + mRequestManager.getCloudId();
                }

                JSONObject mErrorObject = new JSONObject();

                try {
                    mErrorObject.put("eventDataVer", VERSION);
                    mErrorObject.put("version", VERSION);
                    if (ijkVideoView.getCloudPlayInfo() != null) {
                        mErrorObject.put("statusCode", ijkVideoView.getCloudPlayInfo().reportStatusCode);
                    }
                    mErrorObject.put("stopByApp", 0);
                    mErrorObject.put("errorCode", apiCode);
                    LogUtils.i(TAG, mErrorObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CountlyUtil.recordEvent("13053", mErrorObject.toString());
                ijkVideoView.callbackHmcpError((new ErrorInfo()).put("errorCode", apiCode)
                        .put("rootCause", "reconnect RTC")
                        .put("errorMessage", ResourceManager.getString(R.string.privilin_hmcp_net_timeout))
                        , 23);
                release(true);
            }
        }
    }

    /**
     * Always returns false; no switching happens here.
     */
    public boolean onSwitchResolution(int peakBitRate, ResolutionInfo DefaultChoiceResolution, int width) {
        return false;
    }

    /**
     * Delegates straight to openVideoAndAudio.
     */
    private void setVideoURI() {
        openVideoAndAudio();
    }

    @Override
    public void onSwitchToRtmpStreaming() {

        if (ijkVideoView != null) {
            ijkVideoView.doSwitchToRtmpStreaming();
        }
    }

    /**
     * Always returns an empty string.
     */
    public String getStreamUrl() {
        return "";
    }

    /**
     * Hides the IME, clears the view's IM flag, resets the play info and optionally notifies stop,
     * then releases with the target cleared. On ARM with missing endpoints it returns before
     * release. needFinish rebuilds the render view through initRenders before releasing.
     */
    public void stopPlay(boolean needFinish, boolean notifyStop) {
        HmIMEManager.getInstance().hideInput();

        if (ijkVideoView == null) {
            return;
        }

        ijkVideoView.setStartIM(false);
        LogUtils.i(TAG, "==stopPlay=== CoTurnUrl: " + mCoTurnUrl + "; SignalUrl: " + mSignalUrl + "; RoomId: " + mRoomId);

        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().reset();
        }

        if (notifyStop) {
            onPlayerStop();
        }

        if (ijkVideoView.mGamePlatformType == GamePlatformType.ARM && (TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mRoomId))) {
            return;
        }

        if (needFinish) {
            initRenders();
        }
        release(true);
    }


    public void stopPlay() {
        stopPlay(true, true);
    }

    /**
     * release and stopPlayback both cancel the timers; release lets the caller keep the target
     * state.
     */
    public void release(boolean cleartargetstate) {
        doRelease(cleartargetstate, true);
    }

    public void stopPlayback() {
        doRelease(true, true);
    }


    /**
     * Sets the adapter's bwc parameter to start or stop. Returns false when there is no adapter or
     * setParameter returns false.
     */
    public boolean switchBandWidthDetection(boolean switchstatus) {
        LogUtils.d(TAG, "switchBandWidthDetection status:" + switchstatus);

        return mHmRtcAdapter != null && mHmRtcAdapter.setParameter("bwc", switchstatus ? "start" : "stop");
    }

    /**
     * The event is recorded even without an adapter.
     */
    public void switchMobileNetworkTransport(boolean enable) {
        CountlyUtil.recordEvent("13343", "switchMobileNetworkTransport:"+enable);
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.SwitchToCellularConnection(enable);
            LogUtils.d(TAG, "switchMobileNetworkTransport: " + enable);
        }
    }

    /**
     * The callback goes to the view's frame proxy, and the render view is pointed at the proxy so
     * frames reach it.
     */
    public void setHmFrameCallback(HmFrameCallback hmFrameCallback) {
        if (ijkVideoView != null && ijkVideoView.getmFrameDataProxy() != null) {
            ijkVideoView.getmFrameDataProxy().setHmFrameCallback(hmFrameCallback);
            if (mRenderView != null)
                mRenderView.setFrameProxy(ijkVideoView.getmFrameDataProxy().getFrameCallbackImp());
        }
    }

    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener hmcpVideoPlayerListener) {
        this.hmcpVideoPlayerListener = hmcpVideoPlayerListener;
    }

    /**
     * Accepts only modes 0 and 1: 1 turns panda mode on and 0 turns it off. Each failure (null
     * mode, another value, no render view, or the renderer refusing) reports false with a message
     * to the listener, which may be null.
     */
    public void setColorMode(ColorMode colorMode, ColorModeListener listener) {
        if (colorMode == null) {
            LogUtils.d(TAG, "set color mode fail, ColorMode is null");
            if (listener != null) {
                listener.onColorModeResult(false, "set color mode fail, ColorMode is null");
            }
            return;
        }
        if (!checkColorMode(colorMode.getMode())) {
            String error = "set color mode fail, illegal mode: " + colorMode.getMode();
            LogUtils.d(TAG, error);
            if (listener != null) {
                listener.onColorModeResult(false, error);
            }
            return;
        }
        if (mRenderView == null) {
            LogUtils.d(TAG, "set color mode fail, Render is not init");
            if (listener != null) {
                listener.onColorModeResult(false, "set color mode fail, Render is not init");
            }
            return;
        }

        if (mRenderView.enablePandaMode(colorMode.getMode() == 1)) {
            LogUtils.d(TAG, "set color mode success");
            if (listener != null) {
                listener.onColorModeResult(true, null);
            }
        } else {
            LogUtils.d(TAG, "set color mode fail");
            if (listener != null) {
                listener.onColorModeResult(false, "set color mode fail");
            }
        }
    }

    private boolean checkColorMode(int mode) {
        if (mode == 0 || mode == 1) {
            return true;
        }
        return false;
    }

    public void setStreamingCallback(StreamingCallback callback) {
        mStreamingCallback = callback;
    }

    /**
     * Read by openVideoAndAudio, so a change takes effect on the next open.
     */
    public void enableShareStream(boolean enable) {
        mEnableShareStream = enable;
        LogUtils.d(TAG, "enableShareStream flag:" + mEnableShareStream);
    }

    /**
     * Must run before playback. It enables RTC logging when configured, sets landscape, keeps both
     * contexts, and reads the render type from HmcpManager. It then creates the handler on the
     * calling thread and a Timer, installs a new frame proxy, builds the render view, resets both
     * states to IDLE, and creates the adapter. The permission checker answers true only when the
     * application context holds the permission.
     */
    public void initVideoView(Context context) {

        if (ijkVideoView == null) {
            return;
        }
        if (Constants.IS_RTC_LOG_ENABLE) {
            HmRtcAdapter.enableLogging(true);
            LogUtils.d(TAG, "rtc log open");
        }
        ijkVideoView.setScreenOrientation(ScreenOrientation.LANDSCAPE);
        mAppContext = context.getApplicationContext();
        mContext = context;
        mCurrentRender = HmcpManager.getInstance().getVideoViewType();
        LogUtils.d(TAG, "initVideoView-> set render type: " + (mCurrentRender == RENDER_SURFACE_VIEW ? "Surface View" : "Texture View"));
        mHandler = new Handler();
        mTimer = new Timer();

        ijkVideoView.setmFrameDataProxy(new FrameDataProxy());

        initRenders();

        ijkVideoView.setmCurrentState(STATE_IDLE);
        ijkVideoView.setmTargetState(STATE_IDLE);
        mHmRtcAdapter = new HmRtcAdapter();
        ijkVideoView.mNeedToSwitchRtmp = false;

        HmCameraWrapper.getInstance().registerPermissionChecker(new HmPermissionChecker() {
            @Override
            public boolean checkPermissionResult(String permission) {
                if (context == null) {
                    return false;
                }
                return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
            }
        });
    }

    /**
     * Rebuilds the render list with the configured render and recreates that render view. The old
     * view's frame proxy is cleared first, so it stops receiving frame callbacks before it is
     * removed.
     */
    private void initRenders() {
        mAllRenders.clear();
        if (mAllRenders.isEmpty()) {
            mAllRenders.add(mCurrentRender); // add default render
        }
        mCurrentRender = mAllRenders.get(mCurrentRenderIndex);
        if (mRenderView != null) {
            mRenderView.setFrameProxy(null);
        }
        setRender(mCurrentRender);
    }


    /**
     * Used when startPlay finds the adapter already connected. It reports cloud state playing,
     * sends statuses 2 and 102 straight to the UI listener, and picks the switch or play scene the
     * same way start does. It then sets PLAYING and the current resolution, and resets the
     * adapter's stream info. No timer starts, since no new connection is made.
     */
    public void fastResolutionSceneHandle() {
        if (ijkVideoView == null) {
            return;
        }

        CloudStateSend(STATE_PLAYING);
        LogUtils.d(TAG, "Fast resolution->CloudStateSend(STATE_PLAYING)");

        if (ijkVideoView != null && ijkVideoView.getUiListener() != null) {
            ijkVideoView.getUiListener().HmcpPlayerStatus(ijkVideoView
                    .getCallbackData(2, ""));
            LogUtils.d(TAG, "Fast resolution->Constants.STATUS_START_PLAY");

            ijkVideoView.getUiListener().HmcpPlayerStatus(ijkVideoView
                    .getCallbackData(102, ""));
            LogUtils.d(TAG, "Fast resolution->Constants.STATUS_FIRST_FRAME_ARRIVAL");
            LogUtils.i(TAG, "fold screen: Fast resolution FirstFrameArrived");
        }

        com.alibaba.fastjson.JSONObject jsonObject;
        int msg;
        if (ijkVideoView.getCurResolution() != null && ijkVideoView.getSetResolution() != null
                && !TextUtils.equals(ijkVideoView.getCurResolution().id, ijkVideoView.getSetResolution().id)) {
            LogUtils.i(TAG, "Fast resolution->===isNeedShowSwitchSuccess====");

            jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put(ResourceManager.getString(R.string.privilin_hmcp_scene_result), SCENE_YES);
            jsonObject.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_id), ijkVideoView.getSetResolution().id);
            jsonObject.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_rate), ijkVideoView.getSetResolution().peakBitRate);
            msg = R.string.privilin_hmcp_scene_cred;
        } else {
            LogUtils.i(TAG, "Fast resolution->===isNeedShowSwitch faile====");
            String curRate = "";
            jsonObject = new com.alibaba.fastjson.JSONObject();
            if (ijkVideoView.getSetResolution() != null) {
                curRate = ijkVideoView.getSetResolution().peakBitRate;
            }
            jsonObject.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_rate), curRate);
            msg = R.string.privilin_hmcp_scene_play;
        }
        sendSceneChangedMessage(ResourceManager.getString(msg), jsonObject.toJSONString());
        ijkVideoView.setmCurrentState(STATE_PLAYING);
        ijkVideoView.setmCurResolution(ijkVideoView.getSetResolution());

        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.resetStreamInfo();
        }
    }

    /**
     * Signal events only set diagnostic flags on the view's play info; a missing play info is
     * logged.
     */
    @Override
    public void onSignalConnected() {
        if (ijkVideoView == null) {
            return;
        }

        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().isSignalConnectSuccess = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isSignalConnectSuccess = true");
        }
    }


    @Override
    public void onSignalDisconnected() {
        LogUtils.d(TAG, "==onSignalDisconnected");
    }

    /**
     * Any name containing "candidate" sets isReceiveCandidate, while "offer" must match exactly,
     * ignoring case.
     */
    @Override
    public void onSignalReceiveMessage(String signalName, String signalDetail) {
        if (ijkVideoView == null) {
            return;
        }
        if (signalName.contains("candidate")) {
            if (ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isReceiveCandidate = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isReceiveCandidate = true");
            }

        } else if ("offer".equalsIgnoreCase(signalName)) {
            if (ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isReceiveOffer = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isReceiveOffer = true");
            }
        }
    }

    /**
     * Outgoing answer and candidate names set their flags; join is matched but sets nothing.
     */
    @Override
    public void onSignalSendMessage(String uid, String signalName, JSONObject jsonObject) {
        if (ijkVideoView == null) {
            return;
        }
        if ("answer".equalsIgnoreCase(signalName)) {
            if (ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isSendAnswer = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isSendAnswer = true");
            }
        } else if ("join".equalsIgnoreCase(signalName)) {
        } else if ("candidate".equalsIgnoreCase(signalName)) {
            if (ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isSendCandidate = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isSendCandidate = true");
            }
        }
    }

    @Override
    public void onSignalStatus(String statusInfo) {
    }

    /**
     * The V2 signal path sets the same success flag as V1.
     */
    @Override
    public void onSignalV2Connected() {
        if (ijkVideoView == null) {
            return;
        }

        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().isSignalConnectSuccess = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isSignalConnectSuccess = true");
        }
    }

    @Override
    public void onSignalV2Disconnected() {
        LogUtils.d(TAG, "==onSignalV2Disconnected");
    }

    @Override
    public void onSignalV2RecvOffer() {
        LogUtils.d(TAG, "==onSignalV2RecvOffer");
    }

    @Override
    public void onSignalV2Status(String statusInfo) {
    }

    @Override
    public void onCreateAnswer() {
    }

    /**
     * Builds the V2 signal client with default connect options.
     */
    @Override
    public WebSocketSignalClient onCreateWebSocketClient(Context context, String signalV2Server,
                                                         WebSocketSignalClient.IWebSocketConnectionEvent event) {
        RtcWebSocketClient.RtcWebSocketConnectOptions options = new RtcWebSocketClient.RtcWebSocketConnectOptions();
        RtcWebSocketClient client = new RtcWebSocketClient(context, signalV2Server, options, event);
        LogUtils.i(TAG, "onCreateWebSocketClient + signalV2Server:" + signalV2Server);
        return client;
    }

    @Override
    public void onReleaseWebSocketClient(WebSocketSignalClient client) {
        RtcWebSocketClient rtcClient = (RtcWebSocketClient) client;
    }

    /**
     * Adapter errors are only logged here; recovery comes from the timers and onDisconnect.
     */
    @Override
    public void onError(RtcErrorType rtcErrorType, String errorString, Object obj) {
        LogUtils.e(TAG, "onError rtcErrorType:" + rtcErrorType + ",errorString:" + errorString + ",obj:" + obj);
    }

    /**
     * The connection is up. It marks success, swaps the connect timer for the first-frame timer,
     * and sets PREPARED. It then reports the prepare start time, resets the retry count and calls
     * start, which can now reach PLAYING because PREPARED counts as playable.
     */
    @Override
    public void onConnected() {
        LogUtils.i(TAG, "==mHmRtcAdapter->onConnected");
        if (ijkVideoView == null) {
            return;
        }

        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().isWebrtcConnectSuccess = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isWebrtcConnectSuccess = true");
        }

        cancelConnectTimeOutTimer();
        startFirstFrameTimer();
        ijkVideoView.setmCurrentState(STATE_PREPARED);

        if (mRequestManager != null) {
            mRequestManager.setResultNetData("videoUrl", "success", "", mPrepareStartTime);
        }

        reconnectCount = 0;

        start();
    }

    /**
     * Every disconnect starts a fresh retry series through reconnectRtc(true); isConnected is read
     * only for the log.
     */
    @Override
    public void onDisconnect(String reason) {
        LogUtils.d(TAG, "RTC onDisconnect: " + reason);
        LogUtils.d(TAG, "Rtc connect is " + mHmRtcAdapter.isConnected());
        reconnectRtc(true);

    }

    public void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.mHmStreamerIPCallback = hmStreamerIPCallback;

    }

    /**
     * Forwards address changes to the callback that setHmStreamerIPCallback stored on the view.
     */
    @Override
    public void onCurrentIpAddress(JSONObject ipAddress) {
        HmStreamerIPCallback hmStreamerIPCallback = ijkVideoView.mHmStreamerIPCallback;
        if (hmStreamerIPCallback != null) {
            hmStreamerIPCallback.onConnectionIPChanged(ipAddress);
        }
    }

    /**
     * Terminal failure: both timers are cancelled and no retry is made. The view goes to ERROR,
     * and the listener gets onError(0, 0).
     */
    @Override
    public void onConnectFailed(String msg) {
        cancelConnectTimeOutTimer();
        cancelFirstFrameTimer();
        if (ijkVideoView == null) {
            return;
        }

        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().isWebrtcConnectFailed = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isWebrtcConnectFailed = true");
        }

        ijkVideoView.setmCurrentState(STATE_ERROR);
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onError(0, 0);
        }
    }

    /**
     * Forwards the delay to the callback set through setOperationDelayCallback before logging it.
     */
    @Override
    public void onOperationDelayCallback(long delay) {
        if (ijkVideoView != null && ijkVideoView.mOperationDelayCallback != null) {
            ijkVideoView.mOperationDelayCallback.onOperationDelayCallback(delay);
        }
        LogUtils.d(TAG, "onOperationDelayCallback, delay:" + delay + "ms");
    }

    public void setOperationDelayCallback(IOperationDelayCallback operationDelayCallback) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.mOperationDelayCallback = operationDelayCallback;
    }

    @Override
    public void onAccProxyConnectStateChange(int newState) {
        if (ijkVideoView == null) {
            LogUtils.e(TAG, "ijkVideoView == null,onAccProxyConnectStateChange failed");
            return;
        }
        if (ijkVideoView.getHmcpPlayerListener() != null) {
            ijkVideoView.getHmcpPlayerListener().onAccProxyConnectStateChange(newState);
        } else {
            LogUtils.e(TAG, "getHmcpPlayerListener == null,onAccProxyConnectStateChange failed");
        }
    }

    /**
     * Closing the x86 input channel ends the ping chain.
     */
    @Override
    public void onX86InputClose() {
        LogUtils.d(TAG, "onX86DataChannelClose");
        stopSendX86InputPing();
    }

    /**
     * Stopping before starting keeps a single ping chain if open fires more than once; the IM
     * status goes out after pings begin.
     */
    @Override
    public void onX86InputOpen() {
        LogUtils.d(TAG, "onX86DataChannelOpen");
        stopSendX86InputPing();
        startSendX86InputPing();
        sendX86InputIMStatus();
    }

    @Override
    public void onX86InputPong(String ping, long timestamp) {
        LogUtils.d(TAG, "onX86DataChannelPong:" + ping);
        processX86DataChannelPong(ping, timestamp);
    }

    /**
     * Reacts only on ARM architecture with the input channel enabled. State 1 runs instanceConnect
     * on the handler thread; other states are only recorded.
     */
    @Override
    public void onRemoteInputTransportState(int transportState) {
        CountlyUtil.recordErrorEvent("onRemoteInputTransportState state:" + transportState+",1:open;2:close,mInputDatachannelEnable:"+mInputDatachannelEnable);
        if (HmcpManager.getInstance().getGameArchitectureType() == GameArchitectureType.ARM && mInputDatachannelEnable) {
            if (ijkVideoView != null) {
                if (mHandler != null) {
                    mHandler.post(() -> {
                        if (transportState == 1) {
                            ijkVideoView.instanceConnect();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onRtcError(String error) {
    }

    /**
     * Forwards core events to CountlyUtil; segmentation is attached when present, and count is not
     * used.
     */
    public static class HmCountlyEventRecorder implements HmCountlyEventRecorderCallback {

        private HmCountlyEventRecorder() {
        }

        @Override
        public void recordCountlyEvent(String key, String segmentation, long count) {
            if (segmentation != null) {
                CountlyUtil.recordEvent(key, segmentation);
            } else {
                CountlyUtil.recordEvent(key);
            }
        }
    }

    HmCountlyEventRecorderCallback mHmCountlyEventRecorderCallback = new HmCountlyEventRecorderCallback() {
        @Override
        public void recordCountlyEvent(String key, String segmentation, long count) {
            if (segmentation != null) {
                CountlyUtil.recordEvent(key, segmentation);
            } else {
                CountlyUtil.recordEvent(key);
            }
        }
    };

    /**
     * Always returns null.
     */
    public IMediaPlayer getIMediaPlayer(boolean isMainPlayer) {
        return null;
    }

    /**
     * Scans in list order and returns the first item matching any rule. With both bitRate and
     * resolutionId empty, the rule is defaultChoice "1", and that item's id is also stored as the
     * view's current resolution id. Otherwise an item matches when peakBitRate equals bitRate or
     * id equals resolutionId. Example: bitRate "3000" and id "hd" return whichever matching item
     * comes first. A null list, no view or no match gives null; null items are skipped.
     */
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionInfos, String bitRate, String resolutionId) {

        if (resolutionInfos == null || ijkVideoView == null) {
            return null;
        }
        for (int i = 0; i < resolutionInfos.size(); i++) {
            ResolutionInfo item = resolutionInfos.get(i);
            if (item != null) {
                if (TextUtils.isEmpty(bitRate) && TextUtils.isEmpty(resolutionId) && TextUtils.equals(item.defaultChoice, "1")) {
                    ijkVideoView.setCurrenteResolutionID(item.id);
                    return item;
                }
                if (bitRate != null && bitRate.equals(item.peakBitRate)) {
                    return item;
                }
                if (resolutionId != null && resolutionId.equals(item.id)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Returns the smallest peakBitRate as its original string, compared as ints. Example: "4000",
     * "2000", "3000" gives "2000". An empty list gives "", and a null list gives null.
     */
    public String getMinBitRate(List<ResolutionInfo> resolution) {
        if (resolution == null) {
            return null;
        }
        String minBitRate = "";
        for (int i = 0; i < resolution.size(); i++) {
            ResolutionInfo item = resolution.get(i);
            if (minBitRate.isEmpty() || Integer.parseInt(minBitRate) > Integer.parseInt(item.peakBitRate)) {
                minBitRate = item.peakBitRate;
            }
        }
        return minBitRate;
    }

    /**
     * Called from onFrameResolution before the size update: portrait rotates the video 90 degrees,
     * landscape 0.
     */
    public void updateRenderView() {
        if (getScreenOrientation() == ScreenOrientation.PORTRAIT) {
            mVideoRotationDegree = 90;
        } else {
            mVideoRotationDegree = 0;
        }
        // Both orientations set their rotation, so returning to landscape clears the earlier
        // portrait rotation.
        if (mRenderView != null) {
            mRenderView.setVideoRotation(mVideoRotationDegree);
        }
    }

    public void rePlay() {

    }

    /**
     * Asks the adapter for a key frame; without an adapter it only logs.
     */
    public void requestKeyFrame() {
        if (mHmRtcAdapter != null) {
            LogUtils.d(TAG, "Requesting keyframe from server");
            mHmRtcAdapter.requestKeyFrame();
        } else {
            LogUtils.e(TAG, "Cannot request keyframe - RTC adapter is null");
        }
    }



    @Override
    public void onSwitchConnectionCallback(int status, int connectionType) {
        if (ijkVideoView == null) {
            return;
        }
        if (ijkVideoView.getHmcpPlayerListener() != null) {
            ijkVideoView.getHmcpPlayerListener().onSwitchConnectionCallback(status, connectionType);
        }
    }


    /**
     * The event is recorded before the config check. When Constants.CONFIG_ACC_CONNECT_ENABLE is
     * off, nothing reaches the adapter.
     */
    public void connectAccProxy(String bid, int port, String quality, String gameMode) {
        CountlyUtil.recordEvent("13341", "connectAccProxy port:" + port);
        if (!Constants.CONFIG_ACC_CONNECT_ENABLE) {
            LogUtils.d(TAG, "connectAccProxy config disable");
            return;
        }
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.ConnectAccProxy(bid, port, quality, gameMode);
            LogUtils.d(TAG, "connectAccProxy  start");
        }
    }

    /**
     * Disconnecting the proxy is done as a full RTC reconnect with a reset retry count, not a
     * direct adapter call.
     */
    public void disconnectAccProxy() {
        CountlyUtil.recordEvent("13342", "disconnectAccProxy interface call triggers RTC reconnection");
        if (!Constants.CONFIG_ACC_CONNECT_ENABLE) {
            LogUtils.d(TAG, "disconnectAccProxy config disable");
            return;
        }
        LogUtils.d(TAG, "disConnectAccProxy  start");
        reconnectRtc(true);
    }

    /**
     * Stops both ping loops and detaches the streamer and player callbacks before disconnect, so
     * this object stops receiving events from the closing session. It then stops clock-diff
     * reporting and all vibrators. openVideoAndAudio reattaches the callbacks on the next open.
     */
    public void disconnectRtc(boolean needUploadX86) {
        LogUtils.d(TAG, "sdk to disconnect rtc");
        if (ijkVideoView == null) {
            return;
        }
        stopSendX86InputPing();
        if (ijkVideoView.mHMInput != null) {
            ijkVideoView.mHMInput.stopSendPing();
        }
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.setHmStreamerCallback(null);
            mHmRtcAdapter.setHmPlayerCallback(null);
            mHmRtcAdapter.disconnect();
            ijkVideoView.stopReportClockDiffLatency();
        }

        ijkVideoView.stopAllVibrators();
        ijkVideoView.stopAllPhoneVibrators();

    }

    /**
     * Parses the set resolution's bitRate and divides it by 8000 with integer division; for
     * example, "8000000" gives 1000. A missing resolution or an unparsable value is recorded and
     * gives 0.
     */
    public int getCurrentBitRate() {
        int bitrates = 0;
        try {
            bitrates = Integer.parseInt(ijkVideoView.getSetResolution().bitRate);
        } catch (Exception e1) {
            CountlyUtil.recordErrorEvent("getCurrentBitRate::" + Log.getStackTraceString(e1));
            LogUtils.e(TAG, "getCurrentBitRate -------" + Log.getStackTraceString(e1));
        }
        return bitrates / 8000;
    }

    /**
     * Passes the value straight to the adapter; without an adapter it only logs.
     */
    public void setInputPingPongMs(int inputPingPongMs) {
        LogUtils.d(TAG, "setInputPingPongMs " + inputPingPongMs);
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.setInputPingPongMs(inputPingPongMs);
        } else {
            LogUtils.e(TAG, "Cannot setInputPingPongMs - RTC adapter is null");
        }
    }
}

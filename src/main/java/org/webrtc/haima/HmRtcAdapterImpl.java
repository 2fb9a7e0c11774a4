/*
 * Bridges the signaling clients (WebSocket or Socket.IO), the peer connection client and the video
 * renderers, and turns their callbacks into Handler messages and listener calls for the app.
 * Signaling and peer-connection events are rerouted onto mMainHandler, while results reach the UI
 * side as MSG_ codes on sMainHandler. A separate stats handler runs statRunnable, which snapshots
 * mFrameDelayInfo and the buffered weak-network reports and hands them to the player callback.
 * startCall must follow setup of the handlers and clients: it builds the peer connection directly
 * for X86, or connects over WebSocket with a delayed Socket.IO fallback. Shared fields are guarded
 * by several separate lock objects, each named after what it protects.
 */
package org.webrtc.haima;

import androidx.annotation.Nullable;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.camera.HmCameraSettings;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.RtcErrorType;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;
import org.webrtc.haima.listeners.HmProtoCallback;
import org.webrtc.haima.util.ExceptionUtils;
import org.webrtc.haima.util.RtcProtoBufUtil;
import org.zallenor.AndroidVideoDecoder;
import org.zallenor.DirectSurfaceVideoDecoder;
import org.zallenor.EglRenderer;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.RendererCommon;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.StatsReport;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoFrame;
import org.zallenor.VideoSink;
import org.zallenor.audio.WebRtcAudioTrack;
import org.zallenor.utils.PerfdogJankCounter;

public class HmRtcAdapterImpl implements
        AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents,
        WebSocketSignalClient.IWebSocketSignalClientEvent,
        ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG = "HmRtcAdapterImpl";

    private static final int STAT_CALLBACK_PERIOD = 1000;


    /**
     * Codes for messages sent to sMainHandler. Several call sites pass the raw number rather than
     * the constant, such as connectFailedInternal sending 1 (MSG_CONNECT_FAILED_INTERNAL) or
     * ProxyVideoSink sending 19 (MSG_ON_SWITCH_DISPLAY_VIEW), so renumbering a constant means
     * updating those literals too.
     */
    public static final int MSG_REPORT_ERROR = 0;

    public static final int MSG_CONNECT_FAILED_INTERNAL = 1;

    public static final int MSG_ON_CONNECT_ROOM = 2;

    public static final int MSG_ON_REMOTE_DESCRIPTION = 3;

    public static final int MSG_ON_REMOTE_ICE_CANDIDATE = 4;

    public static final int MSG_ON_REMOTE_ICE_CANDIDATES_REMOVED = 5;

    public static final int MSG_ON_CHANNEL_ERROR = 6;

    public static final int MSG_ON_CHANNEL_CONNECT_STATUS = 7;

    public static final int MSG_ON_CHANNEL_CONNECTED = 8;

    public static final int MSG_ON_CHANNEL_SEND_MESSAGE = 9;

    public static final int MSG_ON_LOCAL_DESCRIPTION_CREATED = 10;

    public static final int MSG_ON_LOCAL_DESCRIPTION_SET = 11;

    public static final int MSG_ON_ICE_CANDIDATE = 12;

    public static final int MSG_ON_ICE_CANDIDATES_REMOVED = 13;

    public static final int MSG_ON_CONNECTED = 14;

    public static final int MSG_ON_DISCONNECTED = 15;

    public static final int MSG_CALLBACK_FRAME_RESOLUTION = 16;

    public static final int MSG_THROW_EXCEPTION_MSG = 17;

    public static final int MSG_REMOTE_VIDEO_ENCODE_ADAPTATION = 18;

    public static final int MSG_ON_SWITCH_DISPLAY_VIEW = 19;

    /**
     * The numbering is not contiguous (19, then 30, 40, 50), so whatever handles these messages
     * must match on the exact values.
     */
    public static final int MSG_ON_SINGALEV2_CONNECT_STATUS = 30;

    public static final int MSG_ON_SINGALEV2_CONNECTED = 31;

    public static final int MSG_ON_SWITCH_TO_RTMP = 40;

    public static final int MSG_ON_ACCPROXY_CONNECT_STATE_CHANGE = 50;

    public static final int MSG_ON_SWITCH_CONNECT_CALLBACK = 51;

    public static final int MSG_ON_VIDEO_FRAME_ELAPSED_TIME = 52;

    public static final int MSG_ON_STREAMER_BWE = 53;

    public static final int MSG_ON_X86_INPUT_OPEN = 54;

    public static final int MSG_ON_X86_INPUT_CLOSE = 55;

    public static final int MSG_ON_X86_INPUT_PONG = 56;

    public static final int MSG_ON_RECV_COMMAND_BIN = 57;

    public static final int MSG_ON_RECV_COMMAND_TEXT = 58;

    public static final int MSG_ON_COMMAND_CHANNEL_AVAILABLE = 59;


    /**
     * Guards reads of mMainHandler (and, in processRunOnUiThread, sMainHandler), so that a post
     * never uses a handler that is being cleared at the same moment.
     */
    private Object mMainHandlerLock = new Object();

    /**
     * Taken around mStreamerCallback where it is assigned and when onSignalV2RecvOffer is
     * delivered.
     */
    private Object mStreamerCallbackLock = new Object();

    /**
     * Taken around every use of mPlayerCallback in statRunnable and in the EGL error callbacks,
     * and around its assignment in setHmPlayerCallback.
     */
    private Object mPlayerCallbackLock = new Object();

    /**
     * Makes the mGSUrl assignment and the switch of mGamePlatformType to X86 in setGSUrl appear as
     * one step.
     */
    private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();


    private HmRtcCommandFilter mCommandFilter;


    /**
     * Static instance used by HmCallbackRunnable for its reflective calls; reads of it are
     * serialised on mInstanceLock.
     */
    private static HmRtcAdapterImpl mInstance;

    private static Object mInstanceLock = new Object();

    /**
     * Handler that receives every MSG_ message from processRunOnUiThread and every runnable from
     * postRunnableToUiThread. ProxyVideoSink gets its own copy of it through setTarget.
     */
    private Handler sMainHandler;


    /**
     * Handler used for signaling work, such as the remote description in
     * onWebSocketRemoteDescription and the delayed WebSocket check. It must be non-null, or
     * processRunOnUiThread and postRunnableToUiThread drop their work.
     */
    private Handler mMainHandler;

    /**
     * Held weakly; several event paths check get() and silently drop the event once the context
     * has been collected.
     */
    private WeakReference<Context> mContextRef;


    /**
     * ARM by default; setGSUrl switches it to X86, which makes startCall skip signaling and create
     * the peer connection from iceServers.
     */
    private GamePlatformType mGamePlatformType = GamePlatformType.ARM;


    private HmRtcEnvironment mRtcEnv;


    private static final int MEDIA_CODEC_RENDER_MODE_YUV = 0;

    private static final int MEDIA_CODEC_RENDER_MODE_SURFACETEXTURE = 1;

    private static final int MEDIA_CODEC_RENDER_MODE_SURFACEVIEW = 2;


    /**
     * Filled by CreateIceServers and handed to createPeerConnectionInternal on the X86 path of
     * startCall.
     */
    private List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();


    private AppRTCClient.RoomConnectionParameters roomConnectionParameters;

    @Nullable
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;


    @Nullable
    private SocketIORTCClient appRtcClient;

    @Nullable
    private PeerConnectionClient peerConnectionClient;


    /**
     * Regular and "Ds" renderers come in pairs: the surface pair and the texture pair.
     * switchDisplayView hides the Ds member of a pair and shows the regular one, and renderRelease
     * releases all four.
     */
    private SurfaceViewRenderer mSurfaceRenderer;

    private TextureViewRenderer mTextureRenderer;

    private SurfaceViewDsRenderer mSurfaceDsRenderer;

    private TextureViewDsRenderer mTextureDsRenderer;


    /**
     * Set by switchDisplayView even when neither renderer pair exists.
     */
    private boolean viewSwitchHappened;


  //收到的Offer sdp  过滤多余的发送，只发送第一个SDP
  private boolean mAlreadyRecvOfferSdp ;

    /**
     * When non-null, startCall connects it and schedules mWSClientCheckRunable to fall back to
     * Socket.IO if no offer has arrived.
     */
    private WebSocketRTCClient mWebSocketClient;


    private List<VideoSink> remoteSinks;

    private ProxyVideoSink remoteProxyRenderer;

    private VideoSink mLocalPreviewRenderer;


    /**
     * Wall-clock time in milliseconds, recorded at the start of startCall.
     */
    private long callStartedTimeMs;

    private boolean mRtcDisconnected;

  /**
   * Cleared whenever the frame size changes or resetStreamInfo runs, before
   * callbackFrameResolution is invoked.
   */
  private boolean isCalled = false;

  private long mFrameWidth;

    private long mFrameHeigh = 0;


    private int owner = 0;


    /**
     * Holds the last SwitchToCellularConnection request made while peerConnectionClient was still
     * null.
     */
    private boolean mCacheSwitchToCellularConnection;


    private boolean isPlaying;


    private HmBandWidthController mHmBandWidthController;


    /**
     * Written and read under statsHandlerLock. postRunnableToStatThread returns false while it is
     * null, and EGL errors are then only recorded, not delivered.
     */
    @Nullable
    private Handler statsThreadHandler;

    private Object statsHandlerLock = new Object();


    private HmStreamerCallback mStreamerCallback;

    private HmPlayerCallback mPlayerCallback;


    /**
     * Shared between the stats runnable and the parsing methods. statRunnable clones it while
     * holding its monitor, so the callback receives a consistent snapshot.
     */
    private HmFrameDelayInfo mFrameDelayInfo;


    private WeaklyNetworkReport weaklyNetworkReport;

    /**
     * Counts non-empty streamer weak-network reports, so that parseStreamerWeaklyInfo can discard
     * the first WeaklyNetworkReport.START_STREAMER_WEAKLY_INFO of them.
     */
    private int streamerWeaklyInfoCount;

    private int actualNetJitterMs;

    private int maxNetJitterMs;

    private int maxNetJitterCounts;


    private PerfdogJankCounter mJankCounter;


    private CameraConfig mCameraConfig;


    private JankStatisticsTool mJankTool;

    private JankStatisticsTool.NativeJankInfo mNativeJankInfo;


    private HmGSCallback gsCallback;

    private String mGSUrl;


    private SocketIORTCClient.HmSocketIOOptions mIoOptions;


    /**
     * Static, so one recorder serves every instance. recordCountlyEvent and
     * recordCountlyEventLocal log an error and record nothing while it is null.
     */
    private static HmCountlyEventRecorderCallback sgCountlyEventRecorderCallback;


    private HmOperationDelayReport mOperationDelayReport;


    private long resolutionChangedTime;

    private int imageRotationDegree;


    private boolean isReceivedStreamerAvDelayInfo;

    long lastRtt;


    /**
     * These four hold the proxy endpoint passed to ConnectAccProxy while no peer connection
     * exists. DisconnectAccProxy resets them to empty strings and port 0.
     */
    private String mCacheAccProxyIp;

    private String mCacheAccProxyUser;

    private String mCacheAccProxyPW;

    private int mCacheAccProxyPort;


  /**
   * Receives renderer events. It copies the decoded size into mFrameDelayInfo and passes it to
   * receiveFrameResolution, so a size change is reported downstream.
   */
  public class RenderEventCallback implements RendererCommon.RendererEvents {
    /**
     * Private, so only the enclosing class creates it, through the renderEventCallback field.
     */
    private RenderEventCallback() {}

    @Override
    public void onFirstFrameRendered() {
      Logging.d(TAG, "first video frame will be rendering");
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
      Logging.d(TAG, "Frame Resolution Changed:" + videoWidth + "x" + videoHeight);
      // Recorded in the delay info before receiveFrameResolution, so the next stats snapshot
      // carries the new size.
      mFrameDelayInfo.setFrameWidthReceived(videoWidth);
      mFrameDelayInfo.setFrameHeightReceived(videoHeight);
      receiveFrameResolution(videoWidth, videoHeight);
    }
  }


    private GamePlatformType mRealGamePlatformType = GamePlatformType.ARM;

    private boolean isEnableViewSwitch;


    /**
     * Splits a comma-separated list and keeps only TURN-over-TCP entries that carry credentials.
     * For example, "stun:u:p@host:3478?transport=tcp" is rewritten to
     * "turn:u:p@host:3478?transport=tcp" and kept, while "turn:host:3478?transport=udp" is
     * dropped. A null input leaves iceServers unchanged.
     */
    private void CreateIceServers(String turnServerUrls) {
        if (turnServerUrls == null) {
            return;
        }

        String[] strUrls = turnServerUrls.split(",");
        for (String turnServerUrl : strUrls) {
            // Blank entries, such as the one between ",,", are skipped. The prefix tests below run
            // on the untrimmed entry, though, so an entry with leading spaces, as produced by "a,
            // b", does not start with "turn:" and is not added.
            if (TextUtils.isEmpty(turnServerUrl.trim())) {
                continue;
            }

            // stun entries are rewritten to turn entries
            if (turnServerUrl.startsWith("stun:")) {
                // replaceFirst changes only the first "stun", which the startsWith check
                // guarantees is the scheme prefix.
                turnServerUrl = turnServerUrl.replaceFirst("stun", "turn");
            }

            if (turnServerUrl.contains("@") && turnServerUrl.startsWith("turn:")
                && turnServerUrl.contains("transport=tcp")) {
                // Only this call gets the trimmed string; a null result from createIceServer is
                // skipped rather than added.
                PeerConnection.IceServer squadServer = createIceServer(turnServerUrl.trim());
                if (squadServer != null) {
                    iceServers.add(squadServer);
                    Logging.i(TAG, "add turnServerUrl = " + turnServerUrl);
                }
            }
        }
    }


    /**
     * Expects at least 16 comma-separated integers and derives per-stage video delays from their
     * differences. For example, capture 1000, encode start 1004, encode finish 1012 and decode
     * finish 1080 give a capture delay of 4, an encode delay of 8 and capture-to-decoded 80. Any
     * non-numeric field, or a null input, throws inside the try, so nothing is stored in
     * mFrameDelayInfo for that report.
     */
    private void ParseVideoTimingFrameInfo(String timingFrameInfo) {
        try {
            String[] timingFrameInfos = timingFrameInfo.split("\\,");
            // Strings with fewer than 16 fields are ignored without logging.
            if (timingFrameInfos == null || timingFrameInfos.length < 16) {
                return;
            }

            long videoRtpTimestamp = Long.parseLong(timingFrameInfos[0]);
            long videoCaptureTimeMs = Long.parseLong(timingFrameInfos[1]);
            long videoEncodeStartMs = Long.parseLong(timingFrameInfos[2]);
            long videoEncodeFinishMs = Long.parseLong(timingFrameInfos[3]);
            long videoPacketizationFinishMs = Long.parseLong(timingFrameInfos[4]);
            long videoPacerExitMs = Long.parseLong(timingFrameInfos[5]);
            long videoNetworkTimestampMs = Long.parseLong(timingFrameInfos[6]);
            long videoNetwork2TimestampMs = Long.parseLong(timingFrameInfos[7]);
            long videoReceiveStartMs = Long.parseLong(timingFrameInfos[8]);
            long videoReceiveFinishMs = Long.parseLong(timingFrameInfos[9]);
            long videoDecodeStartMs = Long.parseLong(timingFrameInfos[10]);
            long videoDecodeFinishMs = Long.parseLong(timingFrameInfos[11]);
            long videoRenderTimeMs = Long.parseLong(timingFrameInfos[12]);
            // fields 13 and 14 are only validated, their values are not used
            Long.parseLong(timingFrameInfos[13]);
            Long.parseLong(timingFrameInfos[14]);
            long videoDecodeDelayMs = Long.parseLong(timingFrameInfos[15]);

            if (HmRtcGlobalConfig.hmRtcAvDelaySdk.isDebugLog) {
                Logging.d(TAG, "videoRtpTimestamp:" + videoRtpTimestamp +
                        ",videoCaptureTimeMs:" + videoCaptureTimeMs +
                        ",videoEncodeStartMs:" + videoEncodeStartMs +
                        ",videoEncodeFinishMs:" + videoEncodeFinishMs +
                        ",videoPacketizationFinishMs:" + videoPacketizationFinishMs +
                        ",videoPacerExitMs:" + videoPacerExitMs +
                        ",videoNetworkTimestampMs:" + videoNetworkTimestampMs +
                        ",videoNetwork2TimestampMs:" + videoNetwork2TimestampMs +
                        ",videoReceiveStartMs:" + videoReceiveStartMs +
                        ",videoReceiveFinishMs:" + videoReceiveFinishMs +
                        ",videoDecodeStartMs:" + videoDecodeStartMs +
                        ",videoDecodeFinishMs:" + videoDecodeFinishMs +
                        ",videoRenderTimeMs:" + videoRenderTimeMs +
                        ",videoRenderTimeMs:" + videoRenderTimeMs +
                        ",videoDecodeDelayMs:" + videoDecodeDelayMs +
                        "IntervalFromVideoCaptureToDecoded:" + (videoDecodeFinishMs - videoCaptureTimeMs));
            }

            long intervalOfVideoCaptureDelay = videoEncodeStartMs - videoCaptureTimeMs;
            long intervalOfVideoEncodeDelay = videoEncodeFinishMs - videoEncodeStartMs;
            long intervalOfVideoDecodeDelay = videoDecodeDelayMs;
            long intervalFromVideoCaptureToDecoded = videoDecodeFinishMs - videoCaptureTimeMs;
            // The threshold is scaled by 1000 before comparing. With a threshold of 2, an interval
            // of 2500 becomes -1 while 1800 is kept.
            intervalFromVideoCaptureToDecoded = (intervalFromVideoCaptureToDecoded > (HmRtcGlobalConfig.hmRtcAvDelaySdk.videoFromCapToDecodedThreshold * 1000)) ? -1 : intervalFromVideoCaptureToDecoded;

            // The longs are narrowed to int and passed through adjustAvDelayInfo with per-stage
            // parameters before storage. Field 15 is used directly as the decode delay rather than
            // computed from the decode start and finish.
            mFrameDelayInfo.setVideoCaptureDelay(
                    adjustAvDelayInfo("video capture delay", (int) intervalOfVideoCaptureDelay, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoCaptureParameters));
            mFrameDelayInfo.setVideoEncodeDelay(
                    adjustAvDelayInfo("video encode delay", (int) intervalOfVideoEncodeDelay, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoEncodeParameters));
            mFrameDelayInfo.setVideoDecodeDelay(
                    adjustAvDelayInfo("video decode delay", (int) intervalOfVideoDecodeDelay, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoDecodeParameters));

            mFrameDelayInfo.setIntervalFromVideoCaptureToDecoded((int) intervalFromVideoCaptureToDecoded);

        } catch (Exception e) {
            Logging.d(TAG, "ParseTimingFrameInfo Exception:" + e.toString());
        }
    }


    /**
     * Does nothing until currentConnectStatus is true. Otherwise it encodes twelve audio facts as
     * one string with "a" between fields, e.g. "0a3a2a1a0a0a1a1a0a0a7a15" for mode 0, stream 3,
     * content type 2, usage 1, flags 0, SCO off, speaker on, music active, not muted, volume not
     * fixed, volume 7 of 15.
     */
    private void UpdateAudioDeviceState() {
        if (false == currentConnectStatus) return;

        Context context = null;
        if (mContextRef != null) {
            context = mContextRef.get();
        }
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when getAudioDeviceState.");
            RtcCountlyUtil.recordEvent(12200, "context is null when getAudioDeviceState");
            // The fallback keeps the same layout: eleven separators, with all twelve fields empty.
            mFrameDelayInfo.setAudioDeviceState("aaaaaaaaaaa");
            return;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        String bluetoothOn = audioManager.isBluetoothScoOn() ? "1" : "0";
        String speakerphoneOn = audioManager.isSpeakerphoneOn() ? "1" : "0";
        String musicActive = audioManager.isMusicActive() ? "1" : "0";

        String isVolumeFixed = audioManager.isVolumeFixed() ? "1" : "0";

        String streamContentType = "";
        String streamUsage = "";
        String streamFlags = "";
        // STREAM_MUSIC is used unless the peer connection reports AudioAttributes and the device
        // is on Android O or later, where the attributes' volume-control stream is used instead.
        // Without attributes, the content type, usage and flags fields stay empty.
        int streamType = AudioManager.STREAM_MUSIC;
        AudioAttributes audioAttributes = peerConnectionClient.getInUsedAudioAttributes();
        if (audioAttributes != null) {
            streamContentType += audioAttributes.getContentType();
            streamUsage += audioAttributes.getUsage();
            streamFlags += audioAttributes.getFlags();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                streamType = audioAttributes.getVolumeControlStream();
            }
        }
        boolean isStreamMusicMuted = audioManager.isStreamMute(streamType);
        String muted = isStreamMusicMuted ? "1" : "0";
        String audioDeviceState = audioManager.getMode() + "a"  // 音频模式
                + streamType + "a"   // 流类型
                + streamContentType + "a"  // AudioAttributes#getContentType()
                + streamUsage + "a"  // AudioAttributes#getUsage()
                + streamFlags + "a"  // AudioAttributes#getFlags()
                + bluetoothOn + "a"  // isBluetoothScoOn
                + speakerphoneOn + "a"  // isSpeakerphoneOn,是否使用扬声器而不是听筒
                + musicActive + "a"  // isMusicActive
                + muted + "a"   // 音频是否被静音
                + isVolumeFixed + "a"   // 音量是否固定
                + audioManager.getStreamVolume(streamType) + "a" // 当前音量
                + audioManager.getStreamMaxVolume(streamType);   // 最大音量
        mFrameDelayInfo.setAudioDeviceState(audioDeviceState);
    }


    private static final int VideoFrameRateForLowPerformanceDevice = 30;

    private static final int VideoWidthForLowPerformanceDevice = 640;

    private static final int VideoHeightForLowPerformanceDevice = 480;

    private static final int VideoMinBitrate = 5;


    private String mRoomId;


    /**
     * Takes the snapshot and drains the weak-network batch under the mFrameDelayInfo monitor, then
     * delivers them outside it. Delivery happens under mPlayerCallbackLock, so a slow callback
     * does not block writers of the delay info. A failed clone skips both deliveries, and the
     * batch is not drained in that case.
     */
    final Runnable statRunnable = new Runnable() {
        @Override
        public void run() {
            Object frameDelayInfoClone = null;
            Object[] weaklyNetworkReportArray = null;
            synchronized (mFrameDelayInfo) {
                try {
                    frameDelayInfoClone = mFrameDelayInfo.clone();
                    weaklyNetworkReportArray = weaklyNetworkReportToArray();
                } catch (CloneNotSupportedException e) {
                    Logging.e(TAG, "CloneNotSupportedException:" + e.toString());
                }
            }

            if (frameDelayInfoClone == null) {
                return;
            }

            final HmFrameDelayInfo frameDelayInfoTemp = (HmFrameDelayInfo) frameDelayInfoClone;

            synchronized (mPlayerCallbackLock) {
                if (mPlayerCallback != null) {
                    // Delay info is sent only when isValid() holds, while bitrate, FPS and decode
                    // time are sent on every run that has a callback.
                    if (frameDelayInfoTemp.isValid()) {
                        mPlayerCallback.onDelayInfoNeedSend(frameDelayInfoTemp);
                    }
                    mPlayerCallback.onBitrate(frameDelayInfoTemp.getVideoBitrate());
                    mPlayerCallback.onFps(frameDelayInfoTemp.getGameFps());
                    mPlayerCallback.onFrameDecode(frameDelayInfoTemp.getDecodeTime());
                }
            }

            // Null here means fewer than 10 reports were buffered or reporting is disabled; see
            // weaklyNetworkReportToArray.
            if (weaklyNetworkReportArray != null) {
                reportWeaklyNetwork(weaklyNetworkReportArray);
            }
        }
    };


    /**
     * Delay in milliseconds, passed to postDelayed, before startCall's WebSocket check decides
     * whether to fall back to Socket.IO.
     */
    private int TIMEOUT_WEBSOCKET_CHECK = 1000;

    private String mPrevSignalV2Url = "";

  //收到的remote candidate  过滤多余的发送
  private List<String> mAlreadyRecvRemoteCandidates =  new ArrayList<>();


    private final RenderEventCallback renderEventCallback = new RenderEventCallback();

    /**
     * Buffer of weak-network report strings, drained in batches by weaklyNetworkReportToArray.
     */
    private ArrayList<String> weaklyNetworkReportList = new ArrayList<>();

    /**
     * Bundle keys for MSG_ON_CHANNEL_SEND_MESSAGE. onWebSocketSendMessage writes the same literal
     * strings "to" and "type", so a change here must be mirrored there.
     */
    public static final String ON_CHANNEL_SEND_MESSAGE_TO = "to";

    public static final String ON_CHANNEL_SEND_MESSAGE_TYPE = "type";


    /**
     * Each EGL failure is recorded right away on the renderer's thread. Delivery to the player
     * callback is then posted to the stats thread, so the renderer thread never takes
     * mPlayerCallbackLock. A null exception is ignored, and if the stats handler is gone the error
     * is only recorded.
     */
    private EglRenderer.ErrorCallback eglRendererErrorCallback = new EglRenderer.ErrorCallback() {
        @Override
        public void onGlOutOfMemory(final Exception e) {
            if (null == e) {
                return;
            }

            RtcCountlyUtil.recordEvent(13584, ExceptionUtils.toString(e));

            postRunnableToStatThread(new Runnable() {
                @Override
                public void run() {
                    synchronized(mPlayerCallbackLock) {
                        if (null == mPlayerCallback) {
                            return;
                        }
                        mPlayerCallback.onError(
                                RtcErrorType.EGL_RENDERER_OOM, e.toString(), null);
                    }
                }
            });
        }

        @Override
        public void onRuntimeException(final Exception e) {
            if (null == e) {
                return;
            }

            RtcCountlyUtil.recordEvent(13585, ExceptionUtils.toString(e));

            postRunnableToStatThread(new Runnable() {
                @Override
                public void run() {
                    synchronized(mPlayerCallbackLock) {
                        if (null == mPlayerCallback) {
                            return;
                        }
                        mPlayerCallback.onError(
                                RtcErrorType.EGL_RENDERER_RUNTIME_EXCEPTION, e.toString(), null);
                    }
                }
            });
        }
    };


    /**
     * Explicit reference to the outer instance, used by inner runnables to create the Socket.IO
     * client and to report exceptions.
     */
    HmRtcAdapterImpl myself = this;


    /**
     * Runs TIMEOUT_WEBSOCKET_CHECK after startCall's WebSocket connect. If no offer has arrived by
     * then, it creates the Socket.IO client when needed and joins the room with the same
     * parameters. onWebSocketRemoteDescription later tears that client down if the WebSocket offer
     * wins.
     */
    private Runnable mWSClientCheckRunable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mWebSocketClient == null) {
                    return;
                } else {
                    if (mWebSocketClient.offerReceived()) {
                        Logging.i(TAG, "wsclient have received offer sdp.");
                    } else {
                        // fall back to socket.io when no offer arrived over the websocket
                        Logging.i(TAG, "wsclient not received offer to try socket.io");
                        if (null == appRtcClient) {
                            appRtcClient = new SocketIORTCClient(myself, mIoOptions);
                        }
                        appRtcClient.connectToRoom(roomConnectionParameters);
                    }
                }
            } catch (Exception e) {
                // Exceptions become an exception message instead of escaping onto the handler
                // thread.
                myself.throwExceptionMsg("Exception, call: mWSClientCheckRunable, " + e.toString());
            }
        }
    };


    /**
     * Gate for UpdateAudioDeviceState and parseStreamerInfo: both return early while it is false.
     */
    Boolean currentConnectStatus = false;

    /**
     * Forwards decoded command-channel events to mStreamerCallback, and drops them when no
     * callback is set.
     */
    private HmRtcCommandFilter.Listener mCommnadCallback = new HmRtcCommandFilter.Listener() {
        @Override
        public void onInputTransportState(int transportState) {
            if (null != mStreamerCallback) {
                mStreamerCallback.onRemoteInputTransportState(transportState);
            }
        }

        @Override
        public void onTextMessage(String text) {
            if (null != mStreamerCallback) {
                mStreamerCallback.onRemoteTextMessage(text);
            }
        }

        @Override
        public void onBinMessage(byte[] data) {
            if (null != mStreamerCallback) {
                mStreamerCallback.onRemoteBinMessage(data);
            }
        }
    };


    /**
     * Lets the command filter schedule work on mMainHandler. The handler is captured under
     * mMainHandlerLock and posted to outside it, with delay > 0 using postDelayed and otherwise
     * post. While mMainHandler is null the runnable is logged and discarded.
     */
    HmRtcCommandFilter.ProcessThread mCommnadThread = new HmRtcCommandFilter.ProcessThread() {
        @Override
        public void postRunnable(Runnable runnable, long delay) {
            Handler handler;

            synchronized (mMainHandlerLock) {
                if (mMainHandler == null) {
                    Logging.e(TAG, "Fatal error: mMainHandler is null when postDelayedRunnableToUiThread.");
                    return;
                }
                handler = mMainHandler;
            }

            if (delay > 0) {
                handler.postDelayed(runnable, delay);
            } else {
                handler.post(runnable);
            }
        }
    };


  /**
   * Wraps a MSG_ code, an object payload and an optional Bundle into one Message. If either
   * handler is missing, the event is recorded and dropped, and the caller is not told, so events
   * arriving during teardown are lost.
   */
  private void processRunOnUiThread(int msgWhat, Object object, Bundle data)
  {
    Handler handler;
    synchronized (mMainHandlerLock) {
      if (mMainHandler == null || sMainHandler == null){
        Logging.e(TAG, "Fatal error: mMainHandler is null when processRunOnUiThread.");
        RtcCountlyUtil.recordEvent(12200,
                "mMainHandler is null when processRunOnUiThread");
        return;
      }
      handler = sMainHandler;
    }
    // Both mMainHandler and sMainHandler must be set for delivery; sMainHandler is read under the
    // lock and the message is sent through that copy.
    Message message = handler.obtainMessage(msgWhat);
    message.obj = object;
    // Passing null as data is allowed and leaves the message without extras, as most callers here
    // do.
    message.setData(data);
    handler.sendMessage(message);
  }


  /**
   * Re-arms the resolution report only on a real change. For example, 1280x720 followed by
   * 1920x1080 clears isCalled, while a repeated 1920x1080 leaves it as it was.
   */
  private void receiveFrameResolution(long frameWidth, long frameHeigh) {
    if (mFrameWidth != frameWidth || mFrameHeigh != frameHeigh) {
      isCalled = false;
    }
    mFrameWidth = frameWidth;
    mFrameHeigh = frameHeigh;

    callbackFrameResolution();
  }


  /**
   * Passes the remote SDP and whether it is an offer to the registered callback. Without
   * registerGSCallback, the SDP is logged and dropped.
   */
  private void remoteSdpOperate(SessionDescription sdp, boolean isOffer) {
    if (gsCallback == null) {
      Logging.e(TAG, "gsCallback is null");
      return;
    }
    gsCallback.callBackToSaasSdk(sdp, isOffer);
  }


  /**
   * The Ds renderers are hidden before release and the regular ones are only released. Each field
   * is set to null, so a second call skips what was already freed. The local preview is released
   * only when rtc_upload_video_on is set and the preview is a SurfaceViewRenderer or
   * TextureViewRenderer.
   */
  private void renderRelease() {
    if (mSurfaceDsRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mSurfaceDsRenderer = " + mSurfaceDsRenderer);
      mSurfaceDsRenderer.setVisibility(View.GONE);
      mSurfaceDsRenderer.release();
      mSurfaceDsRenderer = null;
    }
    if (mSurfaceRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mSurfaceRenderer = " + mSurfaceRenderer);
      mSurfaceRenderer.release();
      mSurfaceRenderer = null;
    }
    if (mTextureDsRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mTextureDsRenderer = " + mTextureDsRenderer);
      mTextureDsRenderer.setVisibility(View.GONE);
      mTextureDsRenderer.release();
      mTextureDsRenderer = null;
    }
    if (mTextureRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mTextureRenderer = " + mTextureRenderer);
      mTextureRenderer.release();
      mTextureRenderer = null;
    }

    if (HmRtcGlobalConfig.rtc_upload_video_on) {
      if (mLocalPreviewRenderer instanceof SurfaceViewRenderer) {
        ((SurfaceViewRenderer) mLocalPreviewRenderer).release();
        mLocalPreviewRenderer = null;
      } else if (mLocalPreviewRenderer instanceof TextureViewRenderer) {
        ((TextureViewRenderer) mLocalPreviewRenderer).release();
        mLocalPreviewRenderer = null;
      }
    }

    if (mJankTool != null) {
      mJankTool.destroy();
      mJankTool = null;
    }
  }


  public static void setCountlyEventRecorderCallback(HmCountlyEventRecorderCallback callback){
    sgCountlyEventRecorderCallback = callback;
  }


  /**
   * The third argument is the current wall-clock time, and a null value becomes "". Exceptions
   * from the recorder are logged and swallowed.
   */
  public static void recordCountlyEvent(int ev, String value) {
    try {
      if (sgCountlyEventRecorderCallback != null) {
        sgCountlyEventRecorderCallback.recordCountlyEvent("" + ev,
                value == null ? "" : value,
            System.currentTimeMillis());
      } else {
        Logging.e(TAG, "recordCountlyEvent error  callback is empty ");
      }
    }catch (Exception ex){
      Logging.e(TAG, "recordCountlyEvent got Exception: " + ex.toString());
    }
  }


  /**
   * While peerConnectionClient is null, the request is only stored in
   * mCacheSwitchToCellularConnection.
   */
  public void SwitchToCellularConnection(boolean enable){
    if(peerConnectionClient == null)
    {
      mCacheSwitchToCellularConnection = enable;
      return;
    }
    peerConnectionClient.SwitchToCellularConnection(enable);
  }


  /**
   * Rejects port <= 0 with false, and replaces a null or empty ip with the loopback address. It
   * returns true both when the proxy is applied to the live peer connection and when the arguments
   * are only cached because no client exists yet.
   */
  public boolean ConnectAccProxy(String ip, int port, String user, String pw){
    if(port <= 0){
      Logging.e(TAG, "ConnectAccProxy illegal port:" + port);
      return false;
    }
    String cacheIp = ip;
    if(cacheIp == null || TextUtils.isEmpty(cacheIp)){
      cacheIp = "127.0.0.1";
    }
    Logging.i(TAG, "ConnectAccProxy ip:" + cacheIp + " port:" + port);
    if(peerConnectionClient == null)
    {
      mCacheAccProxyIp = cacheIp;
      mCacheAccProxyPort = port;
      mCacheAccProxyUser = user;
      mCacheAccProxyPW = pw;
      return true;
    }
    peerConnectionClient.ConnectAccProxy(cacheIp, port, user, pw);
    return true;
  }

  /**
   * The cached proxy fields are cleared even when there is no peer connection, so a request cached
   * earlier is discarded.
   */
  public void DisconnectAccProxy(){

    Logging.i(TAG, "DisconnectAccProxy");
    if(peerConnectionClient != null)
      peerConnectionClient.DisconnectAccProxy();

    mCacheAccProxyIp = "";
    mCacheAccProxyPort = 0;
    mCacheAccProxyUser = "";
    mCacheAccProxyPW = "";
  }


  /**
   * Sets the listener for operation delay events.
   */
  public void SetOperationDelayEvent(IOperationDelayEvent iOperationDelayEvent) {
    // No-op while mOperationDelayReport is null.
    if (mOperationDelayReport != null) {
      mOperationDelayReport.setOperationDelayEvent(iOperationDelayEvent);
    }
  }


  public void changeCameraCaptureFormat(HmCameraSettings cameraSettings) {
    HmCameraManager.getInstance().changeCameraCaptureFormat(cameraSettings);
  }


  /**
   * Posts to mMainHandler while holding mMainHandlerLock. A false return tells the caller nothing
   * was queued, which onWebSocketRemoteDescription turns into a recorded event.
   */
  private boolean postRunnableToThread(Runnable r)
  {
    synchronized (mMainHandlerLock) {
      if (mMainHandler == null)
        return false;
      mMainHandler.post(r);
    }
    return true;
  }


  /**
   * Same contract as postRunnableToThread, but targets the stats handler under statsHandlerLock.
   */
  private boolean postRunnableToStatThread(Runnable r)
  {
    synchronized (statsHandlerLock) {
      if (statsThreadHandler == null)
        return false;
      statsThreadHandler.post(r);
    }
    return true;
  }


  /**
   * A true result only means mMainHandler was set. The runnable actually goes to sMainHandler,
   * which is read outside the lock, and it is skipped without error when sMainHandler is null.
   */
  private boolean postRunnableToUiThread(Runnable r)
  {
    synchronized (mMainHandlerLock) {
      if (mMainHandler == null) {
        Logging.e(TAG, "Fatal error: mMainHandler is null when postRunnableToUiThread.");
        return false;
      }
    }
    if(sMainHandler != null) {
      sMainHandler.post(r);
    }
    return true;
  }


  /**
   * Resets the offer flag and the remote-candidate de-dup list before connecting, so a new call
   * accepts a fresh offer. X86 builds the peer connection directly from iceServers. Otherwise the
   * WebSocket client is preferred, with a delayed fallback check, and a preconfigured Socket.IO
   * client is used only when there is no WebSocket client.
   */
  private void startCall() {

    callStartedTimeMs = System.currentTimeMillis();
    mAlreadyRecvOfferSdp = false;
    mAlreadyRecvRemoteCandidates.clear();

    // Start room connection.
    try {
      if (mGamePlatformType == GamePlatformType.X86) {
        Logging.d(TAG, "creating PeerConnection by X86");
        createPeerConnectionInternal(iceServers);
      } else {
        if (mWebSocketClient != null) {
          mWebSocketClient.connect();
          synchronized (mMainHandlerLock) {
            if (mMainHandler != null) {
              mMainHandler.postDelayed(mWSClientCheckRunable, TIMEOUT_WEBSOCKET_CHECK);
            }
          }
        } else if (appRtcClient != null) {
          appRtcClient.connectToRoom(roomConnectionParameters);
        }
      }
    } catch (Exception e) {
      // Connection failures are reported as an exception message rather than thrown to the caller.
      throwExceptionMsg("connectToRoom-->" + ExceptionUtils.toString(e));
    }
  }


  /**
   * The failure event is recorded even when the context is gone. Only the UI message (code 1,
   * MSG_CONNECT_FAILED_INTERNAL, with the reason as obj) depends on the context.
   */
  public void connectFailedInternal(String reason){

    RtcCountlyUtil.recordEvent(13217, reason);

    Context context = mContextRef == null ? null :mContextRef.get();
    if (context == null){
      Logging.e(TAG,"Fatal error: context is null when connectFailedInternal.");
      return;
    }

    processRunOnUiThread(1, reason, null);
  }


  /**
   * Receives -1 from parseStreamerInfo when the stat value cannot be parsed. Exceptions from the
   * controller are swallowed.
   */
  private void updateAvailableBandWidth(long kbps) {
    try {
      if (mHmBandWidthController != null) {
        mHmBandWidthController.onUpdateAvailableBandWidth(kbps);
      }
    } catch (Exception e) {
    }
  }


  /**
   * Needs the clock offset from WeaklyNetworkReport to shift streamer timestamps into local time.
   * For example, with an offset of 5000, "100,2,3,800,750,110:500;120" yields an info with pts
   * 5100, values 2, 3, 800 and 750, and one BWE entry (5110, 500), while "120" is skipped. A
   * non-numeric core field throws to the caller.
   */
  private void parseStreamerWeaklyInfo(String streamerWeaklyInfo) {
    if (weaklyNetworkReport == null) {
      Logging.w(TAG,"parseStreamerWeaklyInfo weaklyNetworkReport null");
      return;
    }

    int remoteToLocalClockOffset = weaklyNetworkReport.getRemoteToLocalClockOffset();
    if (remoteToLocalClockOffset == Integer.MAX_VALUE) { //streamer端支持上报弱网信息，客户端没有获取到服务器时间戳，则客户端不支持解析弱网信息；
      Logging.w(TAG, "parseStreamerWeaklyInfo client has not remoteToLocalClockOffset");
      return;
    }

    //streamerWeaklyInfo格式：pts,qs,wl,bwest,avgBitRate,wl_i:stat_i;wl_i:stat_i;wl_i:stat_i....
    //第一部分：pts,qs,wl,bwest,avgBitRate：以逗号分割
    //第二部分：wl_i:stat_i;wl_i:stat_i;wl_i:stat_i：以分号分割,该部分不一定存在；
    if (streamerWeaklyInfo == null || streamerWeaklyInfo.isEmpty()) {
      Logging.w(TAG,"parseStreamerWeaklyInfo streamerWeaklyInfo null or empty");
      return;
    }

    //策略：丢弃开始若干周期的弱网信息，以便和服务器数据一起采样；
    ++streamerWeaklyInfoCount;
    if (streamerWeaklyInfoCount <= WeaklyNetworkReport.START_STREAMER_WEAKLY_INFO) {
      return;
    }

    String[] infos = streamerWeaklyInfo.split(",");
    if (infos.length < 5 || infos.length > 6) { //解析后长度不在5到6之间，则格式不对；
      Logging.w(TAG, "parseStreamerWeaklyInfo length is not right");
      return;
    }
    WeaklyNetworkReport.StreamerWeaklyNetInfo streamerWeaklyNetInfo =
        new WeaklyNetworkReport.StreamerWeaklyNetInfo(remoteToLocalClockOffset + Long.parseLong(infos[0]),
            Long.parseLong(infos[1]), Long.parseLong(infos[2]),Long.parseLong(infos[3]),
            Long.parseLong(infos[4]));
    // Five-field reports carry no BWE part and are stored without the BWE message.
    if (infos.length < 6) {
      weaklyNetworkReport.addStreamerWeaklyNetInfo(streamerWeaklyNetInfo);
      return;
    }

    String[] bweInfos = infos[5].split(";");
    for (String bweInfo : bweInfos) {
      String[] infoSplit = bweInfo.split(":");
      if (infoSplit.length != 2) {
        Logging.d(TAG, "parseStreamerWeaklyInfo bwe bandwidth or time error");
        continue;
      }
      streamerWeaklyNetInfo.addBweInfo(remoteToLocalClockOffset + Long.parseLong(infoSplit[0]), Long.parseLong(infoSplit[1]));
    }
    weaklyNetworkReport.addStreamerWeaklyNetInfo(streamerWeaklyNetInfo);
    // Only six-field reports reach this point. The raw BWE field is sent as code 53,
    // MSG_ON_STREAMER_BWE.
    if (HmRtcGlobalConfig.rtcEnableVideoFrameElapsedTimeReport) {
      processRunOnUiThread(53, infos[5], null);
    }
  }

  /**
   * Walks every stat value and dispatches by name, and any unrecognised name goes to
   * mFrameDelayInfo.fillJankInfo. Each value has its own try block, so one malformed value does
   * not stop the rest. Nothing is parsed while disconnected.
   */
  private void parseStreamerInfo(StatsReport.Value[][] fieldTrials) {
    if(fieldTrials == null){
      Logging.d(TAG, "parseStreamerInfo values null");
      return;
    }

    if(!currentConnectStatus)
      return;

    for(StatsReport.Value[] values : fieldTrials) {

      if(values == null){
        Logging.d(TAG, "parseStreamerInfo val null");
        continue;
      }

      for (StatsReport.Value value : values) {
        try {
          if ("available_bw_kbps".equals(value.name)) {
            long bandwidth = getLong(value.value, -1);
            updateAvailableBandWidth(bandwidth);
          } else if ("inputFps".equals(value.name)) {
            mFrameDelayInfo.setStreamerInputFps(getStreamerStatLong(value.value));
          } else if ("sendFps".equals(value.name)) {
            mFrameDelayInfo.setStreamerSendFps(getStreamerStatLong(value.value));
          } else if ("sendKbps".equals(value.name)) {
            mFrameDelayInfo.setStreamerSendKbps(getStreamerStatLong(value.value));
          } else if ("audioCaptureDelay".equals(value.name)) {
            try {
              mFrameDelayInfo.setAudioCaptureDelay(adjustAvDelayInfo("audio capture delay", Integer.parseInt(value.value), HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioCaptureParameters));
            } catch (Exception e) {
              Logging.w(TAG, "parseStreamerInfo audioCaptureDelay value is illegal");
            }
            // Set once the audioCaptureDelay stat is present, even if its value failed to parse.
            isReceivedStreamerAvDelayInfo = true;
          } else if ("audioEncodeDelay".equals(value.name)) {
            try {
              mFrameDelayInfo.setAudioEncodeDelay(adjustAvDelayInfo("audio encode delay", Integer.parseInt(value.value), HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioEncodeParameters));
            } catch (Exception ex) {
              Logging.w(TAG, "audioEncodeDelay value is illegal");
            }
          } else if ("streamerWeaklyNet".equals(value.name)) {
            if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
              Logging.d(TAG, "streamerWeaklyNet:" + value.value);
            }

            try {
              this.parseStreamerWeaklyInfo(value.value);
            } catch (Exception e) {
              Logging.w(TAG, "parseStreamerWeaklyInfo streamerWeaklyNet exception:" + e.toString());
            }
          } else {
            mFrameDelayInfo.fillJankInfo(value.name, value.value);
          }
        } catch (Exception e) {
        }
      }
    }
  }


  //collect send message operation summary
  private void reportSendMessage(String socketURL, String event, JSONObject data) {
    String dataStr = "";
    if("answer".equalsIgnoreCase(event)){
      if (data != null) {
        try {
          dataStr = data.getString("sdp");
        } catch (JSONException e) {
          RtcCountlyUtil.
              recordErrorEvent("parse answer sdp-->" +
                      ExceptionUtils.toString(e));
        }
      }
      RtcCountlyUtil.recordEvent(13224, dataStr);
      return;
    }
    if("join".equalsIgnoreCase(event)){
      RtcCountlyUtil.recordEvent(13221);
      return;
    }
    if("candidate".equalsIgnoreCase(event)){
      try{
        dataStr = data.getString("candidate");
      }catch (JSONException e) {
        e.printStackTrace();
      }
      RtcCountlyUtil.recordEvent(13226, dataStr);
      return;
    }
  }


  /**
   * Records the offer, then applies it on mMainHandler. There it drops repeats, tears down any
   * Socket.IO client because the WebSocket path won, sets the remote description and notifies the
   * streamer on the UI handler. MSG_ON_REMOTE_DESCRIPTION (code 3) is sent right after the post,
   * possibly before the posted work has run.
   */
  @Override
  public void onWebSocketRemoteDescription(final SessionDescription sdp) {
    RtcCountlyUtil.recordEvent(13222, sdp.description);
    RtcCountlyUtil.recordEvent(13595, "signalv2");

    Context context = mContextRef == null ? null : mContextRef.get();
    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when onRemoteDescription.");
      RtcCountlyUtil.recordEvent(12200, "Context is null when onRemoteDescription");
      return;
    }
    if (!postRunnableToThread(new Runnable() {
      @Override
      public void run() {
        try {
          // The duplicate check runs inside the posted runnable, so the code 3 message at the end
          // of the method is still sent for a repeated offer.
          if (mAlreadyRecvOfferSdp) {
            Logging.e(TAG, "Already set remote description.");
            return;
          }

          if (null != appRtcClient) {
            appRtcClient.preRelease();
            appRtcClient.disconnectFromRoom();
            appRtcClient = null;
          }

          peerConnectionClient.setRemoteDescription(sdp);

          postRunnableToUiThread(new Runnable() {
            @Override
            public void run() {
              synchronized (mStreamerCallbackLock) {
                if (mStreamerCallback != null) {
                  mStreamerCallback.onSignalV2RecvOffer();
                }
              }
            }
          });

          RtcCountlyUtil.recordEvent(13644);

          // Set only after setRemoteDescription returns. If it throws, the flag stays false and a
          // later offer can still be applied.
          mAlreadyRecvOfferSdp = true;
          // The de-dup list of remote candidates restarts once the offer is in place.
          mAlreadyRecvRemoteCandidates.clear();
        } catch (Exception e) {
          throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
        }
      }
    })) {
      Logging.e(TAG, "Fatal error: mMainHandler is null when onWebSocketRemoteDescription.");
      RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onWebSocketRemoteDescription");
      return;
    }
    processRunOnUiThread(3, sdp, null);
  }


  /**
   * devId is ignored, and candidates from this path are handled like any other remote candidate.
   */
  @Override
  public void onWebSocketRemoteIceCandidate(IceCandidate candidate, String devId)
  {
    onRemoteIceCandidate(candidate);
  }


  /**
   * The second argument is used as the event name for reportSendMessage and as the bundle's
   * "type". "to" is always empty, and the message goes out as code 9, MSG_ON_CHANNEL_SEND_MESSAGE.
   */
  @Override
  public void onWebSocketSendMessage(String devId, JSONObject msg) {
    Context context = mContextRef == null ? null : mContextRef.get();
    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when onChannelSendMessage.");
      return;
    }
    reportSendMessage("", devId, msg);
    Bundle bundle = new Bundle();
    bundle.putString("to", "");
    bundle.putString("type", devId);
    processRunOnUiThread(9, msg, bundle);
  }


  @Override
  public void onX86DataChannelClose(Object caller) {
    // Callbacks from a peer connection other than the current one are recorded and discarded, so a
    // replaced connection cannot raise stale channel events.
    if (peerConnectionClient != caller) {
      RtcCountlyUtil.recordEvent(13586, "onX86DataChannelClose, current:" + peerConnectionClient
          + "expired:" + caller);
      return;
    }
    // Code 55 is MSG_ON_X86_INPUT_CLOSE.
    processRunOnUiThread(55, null, null);
  }


  @Override
  public void onX86DataChannelOpen(Object caller) {
    if (peerConnectionClient != caller) {
      RtcCountlyUtil.recordEvent(13586, "onX86DataChannelOpen, current:" + peerConnectionClient
          + "expired:" + caller);
      return;
    }
    // Code 54 is MSG_ON_X86_INPUT_OPEN.
    processRunOnUiThread(54, null, null);
  }


  @Override
  public void onX86DataChannelPong(String seq, long recvTime, Object caller) {
    if (peerConnectionClient != caller) {
      RtcCountlyUtil.recordEvent(13586, "onX86DataChannelPong, current:" + peerConnectionClient
          + "expired:" + caller);
      return;
    }
    // Both values travel as strings under "payload" and "recvTime" with code 56,
    // MSG_ON_X86_INPUT_PONG.
    Bundle bundle = new Bundle();
    bundle.putString("payload", seq + "");
    bundle.putString("recvTime", recvTime + "");
    processRunOnUiThread(56, null, bundle);
  }


  /**
   * Unlike recordCountlyEvent, the third argument here is the caller's count rather than a
   * timestamp.
   */
  public void recordCountlyEventLocal(int eventType, String key, long nCount) {
    try {
      if (sgCountlyEventRecorderCallback != null) {
        sgCountlyEventRecorderCallback.recordCountlyEvent("" + eventType,
                                                          key == null ? "" : key,
                                                          nCount);
      } else {
        Logging.e(TAG, "recordCountlyEventLocal error " + " callback is empty ");
      }
    } catch (Exception e) {
      Logging.e(TAG, "recordCountlyEventLocal got Exception: " + e.toString());
    }
  }


  public void registerGSCallback(HmGSCallback callback) {
    gsCallback = callback;
  }


  public void registerPermissionHandler(HmPermissionHandler handler) {
    HmCameraWrapper.getInstance().registerPermissionHandler(handler);
  }


  public void registerProtoUtilsCallback(HmProtoCallback callback) {
    RtcProtoBufUtil.registerCallback(callback);
  }


  /**
   * A non-empty error is always recorded. The MSG_REPORT_ERROR message (code 0) is sent only while
   * the context is alive, and a null or empty error is still sent as obj.
   */
  public void reportError(String error) {
    if (!TextUtils.isEmpty(error)) {
      RtcCountlyUtil.recordErrorEvent(error);
    }

    Context context = mContextRef == null ? null : mContextRef.get();
    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when reportError.");
      return;
    }
    processRunOnUiThread(0, error, null);
  }


  /**
   * Joins the String entries with commas and ignores nulls and other types. The separator is left
   * out only after the element at the last index, so {"x", "y"} gives "x,y", while {"x", null}
   * gives "x,".
   */
  public void reportWeaklyNetwork(Object[] weaklyNetworkReport) {
    String reportMsg = "";
    int length = weaklyNetworkReport.length;
    int index = -1;
    for (Object object : weaklyNetworkReport) {
      index++;

      if (object == null) {
        continue;
      }
      if (object instanceof String) {
        reportMsg = index == length - 1 ? reportMsg + (String) object : reportMsg + (String) object + ",";
      }
    }
    if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) Logging.d(TAG, "=reportWeaklyNetwork===16004 =" + reportMsg);
    RtcCountlyUtil.recordEvent(16004, reportMsg);
  }


  /**
   * Asks both decoder implementations, since either may be the one decoding the stream.
   */
  public void requestKeyFrame() {
    AndroidVideoDecoder.requestKeyFrame();
    DirectSurfaceVideoDecoder.requestKeyFrame();
  }


  /**
   * After this, any reported size differs from 0x0, so the next resolution callback counts as a
   * change.
   */
  public void resetStreamInfo() {
    mFrameHeigh = 0;
    mFrameWidth = 0;
    isCalled = false;
  }


  /**
   * Logs the full payload, then returns false while no peer connection exists.
   */
  public boolean sendData(byte[] data) {
    Logging.d(TAG, "sendData:" + Arrays.toString(data));
    if (peerConnectionClient == null) { return false;}
    return peerConnectionClient.sendData(data);
  }


  public boolean sendText(String text) {
    if (peerConnectionClient == null) { return false;}
    return peerConnectionClient.sendText(text);
  }


  /**
   * Returns -1 while no peer connection exists; otherwise it returns the client's result.
   */
  public int sendToRemoteInput(int input_type, byte[] data) {
    if (peerConnectionClient == null) { return -1;}
    return peerConnectionClient.sendToRemoteInput(input_type, data);
  }


  public void setActivityIntent(Intent intent) {
    HmCameraManager.getInstance().setActivityIntent(intent);
  }


  /**
   * Unlike the cellular and proxy settings, attributes given before the peer connection exists are
   * not cached.
   */
  public void setAudioAttributes(AudioAttributes audioAttributes) {

    if (peerConnectionClient != null) {
      Logging.d(TAG, "setAudioAttributes");
      peerConnectionClient.setAudioAttributes(audioAttributes);
    } else {
      Logging.d(TAG, "Not setAudioAttributes");
    }
  }


  public void setCameraCaptureFormat(HmCameraSettings cameraSettings) {
    HmCameraManager.getInstance().setCameraCaptureFormat(cameraSettings);
  }


  public void setCameraConfig(CameraConfig cameraConfig) {
    mCameraConfig = cameraConfig;
  }


  /**
   * The second argument selects which limit is set: 1 for the maximum here, 0 for the minimum in
   * setCameraMinBitrate.
   */
  public void setCameraMaxBitrate(int maxBitrate) {
    HmCameraManager.getInstance().setVideoBitrate(maxBitrate, 1);
  }


  public void setCameraMinBitrate(int minBitrate) {
    HmCameraManager.getInstance().setVideoBitrate(minBitrate, 0);
  }


  /**
   * Setting a URL also forces the X86 platform, which makes startCall create the peer connection
   * directly instead of using signaling.
   */
  public void setGSUrl(String url) {
    synchronized (mSignalHttpSwitchToSignalV1V2Lock) {
      mGSUrl = url;
      mGamePlatformType = GamePlatformType.X86;
    }
  }


  public void setHmPlayerCallback(HmPlayerCallback callback) {
    synchronized (mPlayerCallbackLock) {
      mPlayerCallback = callback;
    }
  }


  public void setHmStreamerCallback(HmStreamerCallback callback) {
    synchronized (mStreamerCallbackLock) {
      mStreamerCallback = callback;
      Logging.d(TAG, "setHmStreamerCallback - callback=" + callback);
    }
  }


  public void setInputPingPongMs(int delay) {
  }


  public boolean setLongParameter(String key, long parameter) {
    Logging.d(TAG, "setLongParameter type" + (key == null ? "null" : key)
                       + "paramter:" + parameter);
    return false;
  }


  public void setOwner(int value) {
    this.owner = value;
  }


  /**
   * A traffic-stats key runs the parameter as a command and then still returns false. A key that
   * the bandwidth controller recognises is sent on as "key.parameter", e.g. key K and parameter P
   * give "K.P", and the controller's result is returned. Everything else only logs and returns
   * false.
   */
  public boolean setParameter(String key, String parameter) {
    if (HmRtcParameterHelper.TrafficStats.IsMatched(key)) {
      if (!TextUtils.isEmpty(parameter)) {
        TrafficStatsHelper.executeCommand(parameter);
      }
    } else {
      if (mHmBandWidthController != null) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(parameter)) {
          if (HmBandWidthController.isMatchedModuleName(key)) {
            return mHmBandWidthController.executeCommand(key + "." + parameter);
          }
        }
      }
    }
    Logging.d(TAG, "setParameter type" + (key == null ? "null" : key)
                       + "paramter:" + (parameter == null ? "null" : parameter));
    return false;
  }


  /**
   * Applies through a static call, so it does not depend on a peer connection existing.
   */
  public void setSpeakerMute(boolean mute) {
    WebRtcAudioTrack.setSpeakerMute(mute);
  }


  public void startAudioRecorder() {
    HmAudioManager.getInstance().startRecord();
  }


  public void startCameraCapture() {
    HmCameraManager.getInstance().startVideoSource();
  }


  public void stopAudioRecorder() {
    HmAudioManager.getInstance().stopRecord();
  }


  public void stopCameraCapture() {
    HmCameraManager.getInstance().stopVideoSource();
  }

  /**
   * Each renderer pair is switched only when both of its members exist. The surface pair also
   * raises the Ds view's z-order. viewSwitchHappened is set even when neither pair was switched.
   */
  public  void  switchDisplayView()
  {
    if (mSurfaceDsRenderer!=null&&mSurfaceRenderer!=null)
    {
      mSurfaceDsRenderer.setVisibility(View.GONE);
      mSurfaceRenderer.setVisibility(View.VISIBLE);
      mSurfaceDsRenderer.setZOrderOnTop(true);
      Logging.d(TAG, "onSurfaceSwitch:mSurfaceRenderer");
      RtcCountlyUtil.recordEvent(13428,"onSurfaceSwitch:"+"mSurfaceRenderer");
    }
    if (mTextureDsRenderer!=null&&mTextureRenderer!=null)
    {
      mTextureDsRenderer.setVisibility(View.GONE);
      mTextureRenderer.setVisibility(View.VISIBLE);
      Logging.d(TAG, "@@@@onSurfaceSwitch:mTextureDsRenderer");
      RtcCountlyUtil.recordEvent(13428,"onSurfaceSwitch:"+"mTextureDsRenderer");
    }
    viewSwitchHappened = true;

  }

  /**
   * Delegates with the flag set to true.
   */
  public void throwExceptionMsg(String content) {
    internalThrowExceptionMsg(content, true);
  }


  public void unRegisterPermissionHandler() {
    HmCameraWrapper.getInstance().unRegisterPermissionHandler();
  }


  /**
   * Stops the controller and drops it, so later bandwidth commands in setParameter are ignored.
   */
  public void uninitBandWidthController() {
    Logging.d("bw", "uninitBandWidthController");
    if (mHmBandWidthController != null) {
      mHmBandWidthController.stop();
      mHmBandWidthController = null;
    }
  }


  /**
   * Hands back the buffered reports only when reporting is enabled and at least 10 are queued, and
   * empties the list in that case. With 9 queued it returns null and keeps them; with 12 it
   * returns all 12. statRunnable calls it under the mFrameDelayInfo monitor.
   */
  public Object[] weaklyNetworkReportToArray() {
    if ((HmRtcGlobalConfig.rtcEnableWeaklyNetReport) && weaklyNetworkReportList.size() >= 10) {
      Object[] objects = weaklyNetworkReportList.toArray();
      weaklyNetworkReportList.clear();
      return objects;
    }

    return null;
  }


  /**
   * Returns -1 while no peer connection exists.
   */
  public int x86SendLargeDataBlcok(byte[] data, PrivilinDataChannel.Listener listener) {
    if (peerConnectionClient == null) { return -1;}
    return peerConnectionClient.x86SendLargeDataBlcok(data, listener);
  }


  /**
   * Routes decoded frames to the current renderer. When a Ds target is set, texture frames with a
   * negative texture id go to it. The first other frame after setTarget, or after a Ds frame, asks
   * the UI handler to switch views with message 19 before being drawn on the regular target.
   */
  public static class ProxyVideoSink implements VideoSink {
    private boolean isFirst = true;
    private VideoSink target;
    private VideoSink targetDs;
    private Object lock = new Object();
    private Handler sMainHandler;
    private HmOperationDelayReport operationDelayReport;

    @Override
    public void onFrame(VideoFrame videoFrame) {
      // Routing and target changes share this lock, so a frame is never delivered to a
      // half-updated pair of targets.
      synchronized (lock) {
        if (target == null) {
          Logging.d(TAG, "Dropping frame in proxy because target is null.");
          return;
        }
        if (null != targetDs) {
          if (videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer
              && ((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTextureId() < 0) {
            targetDs.onFrame(videoFrame);
            // a later regular frame asks the UI thread to switch views again
            isFirst = true;
          } else {
            if (isFirst) {
              // Without a handler, the switch request and this frame are both dropped. isFirst
              // stays true, so the next regular frame tries again.
              if (sMainHandler == null) {
                Logging.e(TAG, "Fatal error: sMainHandler is null when processRunOnUiThread.");
                RtcCountlyUtil.recordEvent(12200, "sMainHandler is null when onFrame");
                return ;
              }

              Message message = sMainHandler.obtainMessage(19);
              message.obj=null;
              message.setData(null);
              sMainHandler.sendMessage(message);
              isFirst=false;
              Logging.d(TAG, "@@@@begin to switch");
            }

            target.onFrame(videoFrame);
          }

        } else {
          target.onFrame(videoFrame);
        }
      }
      // Runs outside the lock and only for frames that reached a target with a positive input
      // timestamp.
      if(null != operationDelayReport && videoFrame.getInputTimestampMs() > 0) {
        operationDelayReport.addOperationDelay(videoFrame.getInputTimestampMs());
      }
    }

    public void setOperationDelayReport(HmOperationDelayReport report) {
      operationDelayReport = report;
    }

    /**
     * Resets isFirst so the next regular frame triggers a display switch for the new targets.
     */
    public void setTarget(VideoSink target, VideoSink targetDs,Handler mainHandler) {
      synchronized (lock) {
        this.target = target;
        this.targetDs = targetDs;
        isFirst=true;
        this.sMainHandler=mainHandler;
      }

    }
  }


  /**
   * Calls a public single-String method on mInstance by name while holding mInstanceLock. A
   * missing method or a failing call surfaces as an exception that is turned into an exception
   * message.
   */
  public static class HmCallbackRunnable implements Runnable {
    private String mMethodName;
    private String mParam;

    public HmCallbackRunnable(String methodName, String param) {
      mMethodName = methodName;
      mParam = param;
    }

    @Override
    public void run() {
      synchronized (mInstanceLock) {
        try {
          if (mInstance == null) {
            Logging.e(TAG, "HmRtcAdapterImpl instance is null, quit this runnable.");
            return;
          }
          Class clazz = mInstance.getClass();
          Method method = clazz.getMethod(mMethodName, (Class<?>) (String.class));
          if (method != null) {
            method.invoke(mInstance, mParam);
          } else {
            mInstance.throwExceptionMsg("Exception, method: " + mMethodName
                                            + " is not implement.");
          }
        } catch (Exception e) {
          mInstance.throwExceptionMsg("Exception, call: " + mMethodName
                                          + ", " + e.toString());
        }
      }
    }
  }


  /**
   * Disconnects the WebSocket client it was given when it runs. The reference is then set to null,
   * so running the same object again does nothing, and exceptions are reported as an exception
   * message.
   */
  public class SignalV2ReleaseRunnable implements Runnable{
    private WebSocketRTCClient wsSocket;

    public SignalV2ReleaseRunnable(WebSocketRTCClient wsClient){
      wsSocket = wsClient;
    }

    @Override
    public void run() {
      try {
        if (null != wsSocket) {
          wsSocket.disconnect();
          wsSocket = null;
        }
      }  catch (Exception e) {
        myself.throwExceptionMsg("Exception, call: SignalV2ReleaseRunnable, " + e.toString());
      }
    }
  }
}

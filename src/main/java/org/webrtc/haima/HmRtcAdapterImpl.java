package org.webrtc.haima;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.EglRenderer;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.RendererCommon;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoSink;
import org.zallenor.utils.PerfdogJankCounter;
import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.RtcErrorType;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.util.ExceptionUtils;

public class HmRtcAdapterImpl implements
        AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents,
        WebSocketSignalClient.IWebSocketSignalClientEvent,
        ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG = "HmRtcAdapterImpl";
    private static final int STAT_CALLBACK_PERIOD = 1000;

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

    private Object mMainHandlerLock = new Object();
    private Object mStreamerCallbackLock = new Object();
    private Object mPlayerCallbackLock = new Object();
    private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();

    private HmRtcCommandFilter mCommandFilter;

    private static HmRtcAdapterImpl mInstance;
    private static Object mInstanceLock = new Object();
    private Handler sMainHandler;

    private Handler mMainHandler;
    private WeakReference<Context> mContextRef;

    private GamePlatformType mGamePlatformType = GamePlatformType.ARM;

    private HmRtcEnvironment mRtcEnv;

    private static final int MEDIA_CODEC_RENDER_MODE_YUV = 0;
    private static final int MEDIA_CODEC_RENDER_MODE_SURFACETEXTURE = 1;
    private static final int MEDIA_CODEC_RENDER_MODE_SURFACEVIEW = 2;

    private List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();

    private AppRTCClient.RoomConnectionParameters roomConnectionParameters;
    @Nullable
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;

    @Nullable
    private SocketIORTCClient appRtcClient;
    @Nullable
    private PeerConnectionClient peerConnectionClient;

    private SurfaceViewRenderer mSurfaceRenderer;
    private TextureViewRenderer mTextureRenderer;
    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;

    private boolean viewSwitchHappened;

    private boolean mAlreadyRecvOfferSdp;
    private WebSocketRTCClient mWebSocketClient;

    private List<VideoSink> remoteSinks;
    private ProxyVideoSink remoteProxyRenderer;
    private VideoSink mLocalPreviewRenderer;

    private long callStartedTimeMs;
    private boolean mRtcDisconnected;

    private boolean isCalled;

    private long mFrameWidth = 0;
    private long mFrameHeigh = 0;

    private int owner = 0;

    private boolean mCacheSwitchToCellularConnection;

    private boolean isPlaying;

    private HmBandWidthController mHmBandWidthController;

    @Nullable
    private Handler statsThreadHandler;
    private Object statsHandlerLock = new Object();

    private HmStreamerCallback mStreamerCallback;
    private HmPlayerCallback mPlayerCallback;

    private HmFrameDelayInfo mFrameDelayInfo;

    private WeaklyNetworkReport weaklyNetworkReport;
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

    private static HmCountlyEventRecorderCallback sgCountlyEventRecorderCallback;

    private HmOperationDelayReport mOperationDelayReport;

    private long resolutionChangedTime;
    private int imageRotationDegree;

    private boolean isReceivedStreamerAvDelayInfo;
    long lastRtt;

    private String mCacheAccProxyIp;
    private String mCacheAccProxyUser;
    private String mCacheAccProxyPW;
    private int mCacheAccProxyPort;

    /**
     * Copies renderer resolution changes into the delay info before passing them on.
     */
    public class RenderEventCallback implements RendererCommon.RendererEvents {
        private RenderEventCallback() {}

        @Override
        public void onFirstFrameRendered() {
            Logging.d(TAG, "first video frame will be rendering");
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            Logging.d(TAG, "Frame Resolution Changed:" + videoWidth + "x" + videoHeight);
            mFrameDelayInfo.setFrameWidthReceived(videoWidth);
            mFrameDelayInfo.setFrameHeightReceived(videoHeight);
            receiveFrameResolution(videoWidth, videoHeight);
        }
    }

    private GamePlatformType mRealGamePlatformType = GamePlatformType.ARM;
    private boolean isEnableViewSwitch;

    /**
     * Takes a comma-separated list and adds only entries that are turn URLs with credentials ("@")
     * over TCP; a null list adds nothing and blank entries are skipped.
     */
    private void CreateIceServers(String turnServerUrls) {
        if (turnServerUrls == null) {
            return;
        }

        String[] strUrls = turnServerUrls.split(",");
        for (String turnServerUrl : strUrls) {
            if (TextUtils.isEmpty(turnServerUrl.trim())) {
                continue;
            }

            // stun entries are rewritten to turn entries
            if (turnServerUrl.startsWith("stun:")) {
                turnServerUrl = turnServerUrl.replaceFirst("stun", "turn");
            }

            // The checks run on the untrimmed entry, so an entry with leading spaces fails
            // startsWith and is dropped, while only the one passed on is trimmed.
            if (turnServerUrl.contains("@") && turnServerUrl.startsWith("turn:")
                && turnServerUrl.contains("transport=tcp")) {
                // A null result from parsing is skipped so the list never holds null entries.
                PeerConnection.IceServer squadServer = createIceServer(turnServerUrl.trim());
                if (squadServer != null) {
                    iceServers.add(squadServer);
                    Logging.i(TAG, "add turnServerUrl = " + turnServerUrl);
                }
            }
        }
    }

    private void ParseVideoTimingFrameInfo(String timingFrameInfo) {
        try {
            // The split keeps no trailing empty fields, so a string ending in commas can fall
            // under 16 fields and be ignored.
            String[] timingFrameInfos = timingFrameInfo.split("\\,");
            // Fewer than 16 comma-separated fields leaves the delay info untouched; a field that
            // does not parse as a long is caught below and likewise leaves it unchanged.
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
            // A capture-to-decoded interval above the threshold is reported as -1 rather than as a
            // delay; the threshold is scaled by 1000, so for a value of 3 any interval over 3000
            // ms becomes -1.
            intervalFromVideoCaptureToDecoded = (intervalFromVideoCaptureToDecoded > (HmRtcGlobalConfig.hmRtcAvDelaySdk.videoFromCapToDecodedThreshold * 1000)) ? -1 : intervalFromVideoCaptureToDecoded;

            // The (int) casts truncate the long differences; intervals are taken as already small
            // enough to fit in an int.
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

    private void UpdateAudioDeviceState() {
        // Audio state is only sampled while connected, which also keeps the peerConnectionClient
        // call below from running before a connection exists.
        if (false == currentConnectStatus) return;

        Context context = null;
        if (mContextRef != null) {
            context = mContextRef.get();
        }
        // When the context is gone, the state string holds only separators so the receiver still
        // gets a value of the same shape, with every field empty.
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when getAudioDeviceState.");
            RtcCountlyUtil.recordEvent(12200, "context is null when getAudioDeviceState");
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
        // STREAM_MUSIC is used unless the attributes in use give a volume stream, and that is only
        // queried on API 26 and later where the method exists.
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
        // Fields are joined with the letter "a" as separator, so the order below is what the
        // receiver relies on; e.g. mode 0, stream 3, content 2, usage 1, flags 0 gives
        // "0a3a2a1a0a..." ending with current and max volume.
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

    final Runnable statRunnable = new Runnable() {
        @Override
        public void run() {
            Object frameDelayInfoClone = null;
            Object[] weaklyNetworkReportArray = null;
            // The delay info and the weak-network list are copied together under the same lock, so
            // the callbacks below see one consistent snapshot and run without holding that lock.
            synchronized (mFrameDelayInfo) {
                try {
                    frameDelayInfoClone = mFrameDelayInfo.clone();
                    weaklyNetworkReportArray = weaklyNetworkReportToArray();
                } catch (CloneNotSupportedException e) {
                    Logging.e(TAG, "CloneNotSupportedException:" + e.toString());
                }
            }

            // A failed clone skips the whole tick, including the weak-network report.
            if (frameDelayInfoClone == null) {
                return;
            }

            final HmFrameDelayInfo frameDelayInfoTemp = (HmFrameDelayInfo) frameDelayInfoClone;

            synchronized (mPlayerCallbackLock) {
                if (mPlayerCallback != null) {
                    // Bitrate, fps and decode time are reported every tick; the full delay info
                    // only when it is valid.
                    if (frameDelayInfoTemp.isValid()) {
                        mPlayerCallback.onDelayInfoNeedSend(frameDelayInfoTemp);
                    }
                    mPlayerCallback.onBitrate(frameDelayInfoTemp.getVideoBitrate());
                    mPlayerCallback.onFps(frameDelayInfoTemp.getGameFps());
                    mPlayerCallback.onFrameDecode(frameDelayInfoTemp.getDecodeTime());
                }
            }

            if (weaklyNetworkReportArray != null) {
                reportWeaklyNetwork(weaklyNetworkReportArray);
            }
        }
    };

    private int TIMEOUT_WEBSOCKET_CHECK = 1000;
    private String mPrevSignalV2Url = "";

    private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<>();

    private final RenderEventCallback renderEventCallback = new RenderEventCallback();
    private ArrayList<String> weaklyNetworkReportList = new ArrayList<>();
    public static final String ON_CHANNEL_SEND_MESSAGE_TO = "to";
    public static final String ON_CHANNEL_SEND_MESSAGE_TYPE = "type";

    private EglRenderer.ErrorCallback eglRendererErrorCallback = new EglRenderer.ErrorCallback() {
        @Override
        public void onGlOutOfMemory(final Exception e) {
            if (null == e) {
                return;
            }

            RtcCountlyUtil.recordEvent(13584, ExceptionUtils.toString(e));

            // The player callback is invoked on the stats thread rather than on the renderer
            // thread that reported the error.
            postRunnableToStatThread(new Runnable() {
                @Override
                public void run() {
                    // Holding the callback lock keeps the callback from being cleared between the
                    // null check and the call.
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

    HmRtcAdapterImpl myself = this;

    /**
     * Checks whether the websocket path got an offer; if not, connects through socket.io, reusing
     * an existing client if one is set.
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
                // Any failure here is passed on as an exception message instead of escaping the
                // posted runnable.
                myself.throwExceptionMsg("Exception, call: mWSClientCheckRunable, " + e.toString());
            }
        }
    };

    Boolean currentConnectStatus = false;
    /**
     * Command-filter events go to the streamer callback and are dropped while none is set; unlike
     * the player callback, this is read without its lock.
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
     * Runs command-filter work on the main handler; when it is gone the work is dropped with an
     * error log, and a delay of zero or less posts immediately.
     */
    HmRtcCommandFilter.ProcessThread mCommnadThread = new HmRtcCommandFilter.ProcessThread() {
        @Override
        public void postRunnable(Runnable runnable, long delay) {
            Handler handler;

            // The handler is read under the lock but posted to outside it, so posting does not
            // block other users of the lock.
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
}

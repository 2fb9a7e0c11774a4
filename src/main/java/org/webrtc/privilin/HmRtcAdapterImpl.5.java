package org.webrtc.privilin;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.zallenor.AndroidVideoDecoder;
import org.zallenor.ContextUtils;
import org.zallenor.DirectSurfaceVideoDecoder;
import org.zallenor.HardwareVideoEncoderFactory;
import org.zallenor.Logging;
import org.zallenor.MediaCodecSupportedCodecs;
import org.zallenor.MediaCodecVideoDecoderFactory;
import org.zallenor.NetworkMonitorAutoDetect;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoFrame;
import org.zallenor.VideoSink;
import org.zallenor.utils.PerfdogJankCounter;
import org.webrtc.privilin.beans.CameraConfig;
import org.webrtc.privilin.beans.GamePlatformType;
import org.webrtc.privilin.camera.HmCameraManager;

/**
 * Connects signaling (Socket.IO or WebSocket), the peer connection, rendering views and reporting
 * for one session. The most recently initialized adapter is published as mInstance.
 */
public class HmRtcAdapterImpl implements
        AppRTCClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents,
        WebSocketSignalClient.IWebSocketSignalClientEvent,
        ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG;
    private ProxyVideoSink remoteProxyRenderer;
    private List<VideoSink> remoteSinks;
    private Object mMainHandlerLock = new Object();
    private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();
    private Object statsHandlerLock = new Object();
    private static Object mInstanceLock = new Object();
    private WeakReference<Context> mContextRef;

    private @Nullable
    PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    private AppRTCClient.RoomConnectionParameters roomConnectionParameters;
    private @Nullable
    SocketIORTCClient appRtcClient;
    private HmRtcCommandFilter mCommandFilter;
    private GamePlatformType mGamePlatformType = GamePlatformType.ARM;
    private GamePlatformType mRealGamePlatformType = GamePlatformType.ARM;
    private String mGSUrl;

    private static HmRtcAdapterImpl mInstance = null;
    private boolean viewSwitchHappened;
    private boolean mAlreadyRecvOfferSdp;
    private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<>();
    private HmRtcEnvironment mRtcEnv;

    private String mRoomId;
    private boolean mRtcDisconnected;

    private boolean isEnableViewSwitch;
    private HmFrameDelayInfo mFrameDelayInfo;

    private PerfdogJankCounter mJankCounter;
    private JankStatisticsTool mJankTool;
    private JankStatisticsTool.NativeJankInfo mNativeJankInfo;
    private HmOperationDelayReport mOperationDelayReport;
    private WeaklyNetworkReport weaklyNetworkReport;
    private CameraConfig mCameraConfig;

    private int imageRotationDegree;
    private SocketIORTCClient.HmSocketIOOptions mIoOptions;
    private VideoSink mLocalPreviewRenderer;
    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private SurfaceViewRenderer mSurfaceRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;
    private TextureViewRenderer mTextureRenderer;
    private WebSocketRTCClient mWebSocketClient;
    @Nullable
    private Handler statsThreadHandler;
    private int TIMEOUT_WEBSOCKET_CHECK = 1000;
    private String mPrevSignalV2Url = "";

    /**
     * Initializes the adapter from cloud config and the given servers. It must be called with a
     * Context; only an Activity also gets camera support. A second call made while the first
     * context is alive returns early, after the camera and context setup.
     */
    public void initAdapter(HmRtcEnvironment rtcEnv,
                            Context activity,
                            VideoSink remoteRenderer,
                            VideoSink localPreviewRenderer,
                            String iceServerUrl, String socketIOServerUrl,
                            String socketIORoomId,
                            String httpGameServerUrl,
                            String webRTCVersion,
                            String serialNumber,
                            SocketIORTCClient.HmSocketIOOptions ioOptions,
                            WebSocketSignalClient.IWebSocketSignalClientCallback wsCallback,
                            int imageRotationDegrees,
                            FrameLayout containerLayout,
                            Boolean is_device_arm) {
        // A null is_device_arm leaves the platform type as ARM. Only an explicit false selects
        // X86.
        GamePlatformType gamePlatformType = GamePlatformType.ARM;
        if (is_device_arm != null) {
            Logging.i(TAG, "initAdapter set gametype:" + ((is_device_arm) ? "arm" : "x86"));
            gamePlatformType = !is_device_arm ? GamePlatformType.X86 : GamePlatformType.ARM;
        }
        mRealGamePlatformType = gamePlatformType;
        mCommandFilter = new HmRtcCommandFilter(mCommnadThread, mCommnadCallback);
        mCommandFilter.init();

        Logging.i(TAG, "init Adapter with signalServer: " + socketIOServerUrl + " signalV2Server: " + httpGameServerUrl + " version: " + webRTCVersion + " roomId: " + socketIORoomId + " coturnServer: " + iceServerUrl + " instanceIP: " + serialNumber);

        // This tests the stored mGamePlatformType field, not the value just derived from
        // is_device_arm, which only feeds mRealGamePlatformType. When the switch applies, the
        // field becomes ARM and mGSUrl is cleared, so the signaling choice below sees an empty
        // mGSUrl.
        if (mGamePlatformType == GamePlatformType.X86 && isPossibleLeaveHttpSignal(socketIOServerUrl, socketIORoomId, httpGameServerUrl)) {
            synchronized (mSignalHttpSwitchToSignalV1V2Lock) {
                mGamePlatformType = GamePlatformType.ARM;
                mGSUrl = "";
                Logging.i(TAG, "gametype is falsified to GamePlatformType.ARM for following signalv1/v2.");
            }
        }
        // A null ICE URL is replaced by an empty string before it reaches the ICE server setup and
        // the room parameters.
        if(iceServerUrl == null){
            iceServerUrl = "";
        }
        // ICE servers are created here only for X86. A platform switched to ARM above skips this
        // step.
        if (mGamePlatformType == GamePlatformType.X86) {
            CreateIceServers(iceServerUrl);
        }

        mRtcEnv = rtcEnv;
        remoteSinks = new ArrayList<>();

        remoteProxyRenderer = new ProxyVideoSink();

        // The application context initialization and the camera install run before the repeat-init
        // guard, so they happen again on every call, even when the guard then returns.
        ContextUtils.initialize(activity.getApplicationContext());

        // support hm camera from here
        if (activity instanceof Activity) {
            HmCameraWrapper.getInstance().installCamera((Activity) activity);
            HmCameraWrapper.getInstance().setCameraConfig(mCameraConfig);
        } else {
            Logging.e(TAG, "Context isn't an Activity, we can't init camera.");
        }

        // The guard trips only while the earlier context is still reachable. Once the weak
        // reference has been cleared, a new call initializes everything again.
        if (mContextRef != null && mContextRef.get() != null) {
            Logging.e(TAG, "fatal error: don't init adapter multiple times.");
            return;
        }
        mContextRef = new WeakReference<>(activity);

        // The local preview renderer is only kept when video upload is enabled.
        if (HmRtcGlobalConfig.rtc_upload_video_on) {
            HmCameraManager.getInstance().setContext(activity);
            HmCameraManager.getInstance().setAdapter(this);
            mLocalPreviewRenderer = localPreviewRenderer;
            HmCameraManager.getInstance().setLocalRenderer(localPreviewRenderer);
        }

        initRenderInstance(remoteRenderer);
        mFrameDelayInfo = new HmFrameDelayInfo();
        mNativeJankInfo = new JankStatisticsTool.NativeJankInfo();

        mRoomId = socketIORoomId;
        imageRotationDegree = imageRotationDegrees;
        String clusterId = "";
        // The cluster id is the room id up to its first dash: "abc-123" gives "abc". With no dash,
        // or a dash at index 0, the whole room id is used. A null room id leaves the cluster id
        // "".
        if (mRoomId != null) {
            int indexOf = mRoomId.indexOf("-");
            clusterId = indexOf > 0 ? mRoomId.substring(0, indexOf) : socketIORoomId;
        }

        // A failure while parsing cluster config is logged and ignored, so initialization
        // continues with whatever config values are already set.
        try {
            HmRtcGlobalConfig.parseHmNewRtcConfig(clusterId);
        } catch (Exception e) {
            Logging.w(TAG, "parseHmNewRtcConfig Exception:"+e.toString());
        }
        NetworkMonitorAutoDetect.getWifiSSIDSwitchOnCloudConfig = HmRtcGlobalConfig.rtcEnableGetWifiSsidDefault;
        isEnableViewSwitch = HmRtcGlobalConfig.rtcEnableSurfaceSwitch;
        // The Ds views must exist before they are attached to the main renderers and before
        // directSurfaceView is chosen.
        createDsDisplayView(containerLayout);
        if (mSurfaceRenderer != null) {
            mSurfaceRenderer.setDsSurface(mSurfaceDsRenderer);
        }
        if (mTextureRenderer != null) {
            mTextureRenderer.setDsSurface(mTextureDsRenderer);
        }
        viewSwitchHappened = false;
        Logging.d(TAG, "configured openH265: " + HmRtcGlobalConfig.openH265());
        // Decoder and encoder factories get the same H.265 setting, so both are switched on or off
        // together.
        if (HmRtcGlobalConfig.openH265()) {
            MediaCodecVideoDecoderFactory.turnOnH265(true);
            HardwareVideoEncoderFactory.turnOnH265(true);
        } else {
            MediaCodecVideoDecoderFactory.turnOnH265(false);
            HardwareVideoEncoderFactory.turnOnH265(false);
        }
        mJankCounter = JankStatisticsTool.createEglRenderJankCounter();
        // The first argument is true when there is no SurfaceView renderer.
        mJankTool = JankStatisticsTool.createJankTool(null == mSurfaceRenderer, mJankCounter);
        if (mJankTool != null) {
            mJankTool.create(clusterId);
        }
        if (mSurfaceRenderer != null) {
            mSurfaceRenderer.setImageAdjustable(HmRtcGlobalConfig.rtcImageAdjustable);
            mSurfaceRenderer.setBrightnessRatio(HmRtcGlobalConfig.rtcBrightnessRatio);
            mSurfaceRenderer.setContrastRatio(HmRtcGlobalConfig.rtcContrastRatio);
            mSurfaceRenderer.setSaturationRatio(HmRtcGlobalConfig.rtcSaturationRatio);
            mSurfaceRenderer.setJankMeasuringTool(mJankTool != null ? mJankTool.getRecvJankCounter() : null, mJankCounter);
            Logging.d(TAG, "SurfaceView useTextureCloningFlag: " + HmRtcGlobalConfig.useTextureCloningFlag);
            mSurfaceRenderer.setUseTextureCloningFlag(HmRtcGlobalConfig.useTextureCloningFlag);
            mSurfaceRenderer.setFrameInterpolationParameters(HmRtcGlobalConfig.rtcEnableFrameInterpolation,
                    HmRtcGlobalConfig.rtcFirstFrameInterpolationInterval,
                    HmRtcGlobalConfig.rtcFollowingFrameInterpolationInterval,
                    HmRtcGlobalConfig.rtcFrameInterpolationTopLimit);
            mSurfaceRenderer.setEglMonochromeOff(HmRtcGlobalConfig.rtcEglMonochromeOff);
            mSurfaceRenderer.setUnsharpMaskEnabled(HmRtcGlobalConfig.rtcEnableImageEnhancement);
            // Strength is a percentage scaled to a fraction: 50 gives 0.5.
            mSurfaceRenderer.setUnsharpMaskAmount(HmRtcGlobalConfig.rtcImageEnhancementStrength / 100f);
        }
        if (mTextureRenderer != null) {
            mTextureRenderer.setImageAdjustable(HmRtcGlobalConfig.rtcImageAdjustable);
            mTextureRenderer.setBrightnessRatio(HmRtcGlobalConfig.rtcBrightnessRatio);
            mTextureRenderer.setContrastRatio(HmRtcGlobalConfig.rtcContrastRatio);
            mTextureRenderer.setSaturationRatio(HmRtcGlobalConfig.rtcSaturationRatio);
            mTextureRenderer.setJankMeasuringTool(mJankTool != null ? mJankTool.getRecvJankCounter() : null, mJankCounter);
            Logging.d(TAG, "TextureView useTextureCloningFlag: " + HmRtcGlobalConfig.useTextureCloningFlag);
            mTextureRenderer.setUseTextureCloningFlag(HmRtcGlobalConfig.useTextureCloningFlag);
            mTextureRenderer.setFrameInterpolationParameters(HmRtcGlobalConfig.rtcEnableFrameInterpolation,
                    HmRtcGlobalConfig.rtcFirstFrameInterpolationInterval,
                    HmRtcGlobalConfig.rtcFollowingFrameInterpolationInterval,
                    HmRtcGlobalConfig.rtcFrameInterpolationTopLimit);
            mTextureRenderer.setEglMonochromeOff(HmRtcGlobalConfig.rtcEglMonochromeOff);
            mTextureRenderer.setUnsharpMaskEnabled(HmRtcGlobalConfig.rtcEnableImageEnhancement);
            mTextureRenderer.setUnsharpMaskAmount(HmRtcGlobalConfig.rtcImageEnhancementStrength / 100f);
        }
        // Decoder settings are static, so they affect every decoder created afterwards.
        AndroidVideoDecoder.setUseSharedContextFlag(HmRtcGlobalConfig.useSharedContext ? 1 : 0);
        AndroidVideoDecoder.setLossFrameFlag(HmRtcGlobalConfig.rtcEnableMediaCodecOutputDropping);
        AndroidVideoDecoder.setNoOutputFramesIntervalMs(HmRtcGlobalConfig.rtcEnableNoOutputLongTimeRequestKeyFrame, HmRtcGlobalConfig.rtcNoOutputFramesIntervalMs, HmRtcGlobalConfig.rtcNumOfNotDecodedFramesThreshold);
        DirectSurfaceVideoDecoder.setLossFrameFlag(HmRtcGlobalConfig.rtcEnableMediaCodecOutputDropping);
        DirectSurfaceVideoDecoder.setEnableSurfaceSwitch(isEnableViewSwitch);
        DirectSurfaceVideoDecoder.setNoOutputFramesIntervalMs(HmRtcGlobalConfig.rtcEnableNoOutputLongTimeRequestKeyFrame, HmRtcGlobalConfig.rtcNoOutputFramesIntervalMs, HmRtcGlobalConfig.rtcNumOfNotDecodedFramesThreshold);
        //decoder low latency
        AndroidVideoDecoder.isCloseDecoderLowLatency = HmRtcGlobalConfig.isCloseDecoderLowLatency;
        DirectSurfaceVideoDecoder.isCloseDecoderLowLatency = HmRtcGlobalConfig.isCloseDecoderLowLatency;

        AndroidVideoDecoder.useMediaCodecVideoDecoderLowLatency = HmRtcGlobalConfig.rtcEnableMediaCodecVideoDecoderLowLatency;
        DirectSurfaceVideoDecoder.useMediaCodecVideoDecoderLowLatency = HmRtcGlobalConfig.rtcEnableMediaCodecVideoDecoderLowLatency;
        AndroidVideoDecoder.isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = HmRtcGlobalConfig.isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException;
        MediaCodecVideoDecoderFactory.forceMatchVP8(HmRtcGlobalConfig.forceVP8Format);
        MediaCodecVideoDecoderFactory.forceMatchH264(HmRtcGlobalConfig.forceH264Format);
        HardwareVideoEncoderFactory.setEnableEncoder(HmRtcGlobalConfig.rtc_upload_video_on);
        AndroidVideoDecoder.rtcHwDecoderBufferMode = HmRtcGlobalConfig.rtcHwDecoderBufferMode;
        boolean useCodecHwAcceleration = !HmRtcGlobalConfig.useSoftwareDecoder;

        // Frame buffer limits are static on VideoFrame and apply process-wide.
        VideoFrame.setPrivilinFrameBufferSize(HmRtcGlobalConfig.rtc_frame_buffer_size_limit);
        VideoFrame.setFrameInfoMatchByPts(HmRtcGlobalConfig.rtc_frame_info_match_by_pts);

        Logging.i(TAG, "init Adapter got and set cid: " + clusterId + ", use SharedContext is: " + HmRtcGlobalConfig.useSharedContext + ", force vp8 is: " + HmRtcGlobalConfig.forceVP8Format + ", force h264 is: " + HmRtcGlobalConfig.forceH264Format + ", force EGL10 is: " + HmRtcGlobalConfig.rtcForceEgl10 + ", use hardware decoder: " + useCodecHwAcceleration + ", rtc frame buffer size for render: " + HmRtcGlobalConfig.rtc_frame_buffer_size_limit + ", rtc frame info match by pts: " + HmRtcGlobalConfig.rtc_frame_info_match_by_pts);

        // Direct-surface rendering depends on the hardware decoder, so software decoding turns it
        // off. This writes to the global config, and the change persists for later
        // initializations.
        if (!useCodecHwAcceleration) {
            Logging.i(TAG, "force rtcUseDirectSurfaceView to false caused by useCodecHwAcceleration==false");
            HmRtcGlobalConfig.rtcUseDirectSurfaceView = false;
        }

        View directSurfaceView = null;

        // Texture-based renderers win over SurfaceView ones. Picking a texture renderer also
        // zeroes the rotation passed to the peer connection.
        if (HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
            // With view switching on, the decoder is given the Ds views created by
            // createDsDisplayView. Otherwise it gets the main renderers. Any of these may be null,
            // which leaves directSurfaceView null.
            if (isEnableViewSwitch) {
                if (mTextureDsRenderer == null) {
                    directSurfaceView = mSurfaceDsRenderer != null ? mSurfaceDsRenderer : null;
                } else {
                    directSurfaceView = mTextureDsRenderer;
                    imageRotationDegrees = 0;
                }
            } else {
                if (mTextureRenderer == null) {
                    directSurfaceView = mSurfaceRenderer != null ? mSurfaceRenderer : null;
                } else {
                    directSurfaceView = mTextureRenderer;
                    imageRotationDegrees = 0;
                }
            }
        }

        final boolean noAudioProcessing = HmRtcGlobalConfig.no_audio_processing;
        final boolean builtInAecEnabled = !HmRtcGlobalConfig.disable_builtin_aec;
        final boolean builtInAgcEnabled = !HmRtcGlobalConfig.disable_builtin_agc;
        final boolean builtInNsEnabled = !HmRtcGlobalConfig.disable_builtin_ns;
        final boolean disableWebRtcAGCAndHPF = HmRtcGlobalConfig.disable_webrtc_agc_and_hpf;
        final String preferredVideoCodec = HmRtcGlobalConfig.rtcPreferVideoCodec;

        peerConnectionParameters =
                new PeerConnectionClient.PeerConnectionParameters(
                        true, /* videoCallEnabled */
                        false, /* loopback */
                        false/* extendVideoCodecSupport */,
                        0 /* videoWidth */,
                        0 /* videoHeight */,
                        0 /* videoFps */,
                        0 /* videoMaxBitrate */,
                        preferredVideoCodec != null ? preferredVideoCodec : "", /* videoCodec */
                        useCodecHwAcceleration /* videoCodecHwAcceleration */,
                        HmRtcGlobalConfig.isFlexFecOpen() && mGamePlatformType == GamePlatformType.ARM /* videoFlexfecEnabled */,
                        0 /* audioStartBitrate */,
                        "opus" /* audioCodec */,
                        noAudioProcessing /* noAudioProcessing */,
                        false /* aecDump */,
                        false /* saveInputAudioToFile */,
                        false /* useOpenSLES */,
                        !builtInAecEnabled /* disableBuiltInAEC */,
                        !builtInAgcEnabled /* disableBuiltInAGC */,
                        !builtInNsEnabled /* disableBuiltInNS */,
                        disableWebRtcAGCAndHPF /* disableWebRtcAGCAndHPF */,
                        false /* enableRtcEventLog */,
                        null,
                        clusterId /* hmClusterId */,
                        directSurfaceView, /* directSurfaceView */ // initialized above
                        imageRotationDegrees,
                        HmRtcGlobalConfig.rtcUseDirectSurfaceView
                );
        roomConnectionParameters =
                new AppRTCClient.RoomConnectionParameters(socketIOServerUrl, socketIORoomId, iceServerUrl);

        // A new signaling client is chosen only while mGSUrl is empty. A non-empty HTTP
        // game-server URL selects the WebSocket path; otherwise Socket.IO is used.
        if (TextUtils.isEmpty(mGSUrl)) {
            if (httpGameServerUrl != null && !httpGameServerUrl.isEmpty()) {
                // create WebSocketRTCClient
                TIMEOUT_WEBSOCKET_CHECK = HmRtcGlobalConfig.rtc_signalv2_signalv1delaytime;
                // An existing WebSocket client is reused when the URL matches the last one used. A
                // different URL disconnects the old client before a new one is built.
                if (mWebSocketClient == null) {
                    mWebSocketClient = new WebSocketRTCClient(activity, iceServerUrl, clusterId, httpGameServerUrl, webRTCVersion, this, wsCallback, mRtcEnv);
                    Logging.i(TAG, "new signalV2Server creating HmWebSocketClient");
                } else if (!TextUtils.equals(httpGameServerUrl, mPrevSignalV2Url)) {
                    mWebSocketClient.disconnect();
                    mWebSocketClient = null;
                    Logging.i(TAG, "changing signalV2Server recreating HmWebSocketClient");
                    mWebSocketClient = new WebSocketRTCClient(activity, iceServerUrl, clusterId, httpGameServerUrl, webRTCVersion, this, wsCallback, mRtcEnv);
                    Logging.i(TAG, "new signalV2Server creating HmWebSocketClient");
                }
                // The Socket.IO options are kept while appRtcClient stays null on this path.
                mIoOptions = ioOptions;
                appRtcClient = null;
                // The URL is recorded so that the next initialization can tell whether the server
                // changed.
                mPrevSignalV2Url = httpGameServerUrl;
            } else {
                appRtcClient = new SocketIORTCClient(this, ioOptions);
                mWebSocketClient = null;
            }
        }
        if (HmRtcGlobalConfig.rtcEnableWeaklyNetReport) {
            weaklyNetworkReport = new WeaklyNetworkReport();
        }
        // Any previous stats thread's looper is quit before a new thread starts, so repeated
        // initialization keeps only one stats thread alive.
        synchronized (statsHandlerLock) {
            if (statsThreadHandler != null) {
                statsThreadHandler.getLooper().quit();
                statsThreadHandler = null;
            }
            HandlerThread statsThread = new HandlerThread("getStats thread");
            statsThread.start();
            statsThreadHandler = new Handler(statsThread.getLooper());
        }
        synchronized (mMainHandlerLock) {
            initHmAdapterHandler();
        }
        // The instance is published only after the stats and main handlers exist.
        synchronized (mInstanceLock) {
            mInstance = this;
        }
        // Per-session flags and received candidates are reset, so a new offer and its candidates
        // are not treated as duplicates of an earlier session.
        mRtcDisconnected = false;
        mAlreadyRecvOfferSdp = false;
        mAlreadyRecvRemoteCandidates.clear();
        initBandWidthController();
        MediaCodecSupportedCodecs.postReportTask();
        if (HmRtcGlobalConfig.rtcOperationDelaySdk.isEnable()) {
            mOperationDelayReport = new HmOperationDelayReport();
            mOperationDelayReport.startReport(
                    HmRtcGlobalConfig.rtcOperationDelaySdk.getIntervalMs(),
                    HmRtcGlobalConfig.rtcOperationDelaySdk.isDebugLog(),
                    HmRtcGlobalConfig.rtcOperationDelaySdk.getMaxDelayMs(),
                    HmRtcGlobalConfig.rtcOperationDelaySdk.getSaltMs(),
                    this
            );
            // The proxy renderer reports to the delay report only when that report is enabled.
            remoteProxyRenderer.setOperationDelayReport(mOperationDelayReport);
        }
    }

}

package org.webrtc.privilin;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.EglBase;
import org.zallenor.Logging;
import org.zallenor.PeerConnectionFactory;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.VideoSink;
import org.zallenor.log.WebrtcLoggableHelp;
import org.webrtc.privilin.audio.HmAudioManager;
import org.webrtc.privilin.beans.GamePlatformType;
import org.webrtc.privilin.camera.HmCameraManager;
import org.webrtc.privilin.countly.RtcCountlyUtil;
import org.webrtc.privilin.util.ExceptionUtils;

/**
 * Single-instance RTC adapter; receives signaling, peer-connection, websocket and
 * key-frame-request callbacks and owns the peer connection client, renderers and cached proxy
 * settings between createConnect and disconnect.
 */
public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents, WebSocketSignalClient.IWebSocketSignalClientEvent, ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG;
    private static HmRtcAdapterImpl mInstance; // single instance
    private static Object mInstanceLock;

    private Handler mMainHandler;
    private Handler sMainHandler;
    @Nullable
    private Handler statsThreadHandler;
    private Object mMainHandlerLock = new Object();
    private Object statsHandlerLock =  new Object();
    private WeakReference<Context> mContextRef;
    private WebSocketRTCClient mWebSocketClient;
    private String mGSUrl;
    private boolean mCacheSwitchToCellularConnection;
    private String mCacheAccProxyIp;
    private int mCacheAccProxyPort;
    private String mCacheAccProxyUser;
    private String mCacheAccProxyPW;
    private HmRtcCommandFilter mCommandFilter;
    private HmFrameDelayInfo mFrameDelayInfo;
    private HmOperationDelayReport mOperationDelayReport;
    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;
    private boolean isPlaying;

    private boolean mAlreadyRecvOfferSdp;
    private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<>();

    private ProxyVideoSink remoteProxyRenderer;
    private List<VideoSink> remoteSinks;

    private int owner;
    private boolean mRtcDisconnected;


    @Nullable
    private SocketIORTCClient appRtcClient;
    @Nullable
    private PeerConnectionClient peerConnectionClient;
    private HmRtcEnvironment mRtcEnv;
    @Nullable
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    private GamePlatformType mGamePlatformType = GamePlatformType.ARM;
    private GamePlatformType mRealGamePlatformType = GamePlatformType.ARM;
    /**
     * Builds a fresh EGL context, renderer chain and PeerConnectionClient, then starts the call;
     * any exception is reported as a message instead of thrown.
     */
    public void createConnect(WebrtcLoggableHelp webrtcLogHelp) {
        try {
            Logging.i(TAG, "create connect");
            isPlaying = false;

            resetStreamInfo();

            EglBase base =  EglBase.create(HmRtcGlobalConfig.rtcForceEgl10);
            VideoSink viewRenderer = initRender(base);
            // initRender returns null when neither a SurfaceView nor a TextureView renderer was
            // supplied; connecting without a video target is refused here.
            if (viewRenderer == null) {
                throw new NullPointerException("ViewRenderer is not Null, must pass SurfaceViewRenderer or TextureViewRenderer");
            }

            if (remoteProxyRenderer != null) {
                remoteProxyRenderer.setTarget(viewRenderer, mSurfaceDsRenderer != null ? mSurfaceDsRenderer : mTextureDsRenderer, sMainHandler);
            }

            // The proxy renderer is appended on every createConnect; disconnect clears this list,
            // so one connect per disconnect keeps a single entry.
            if (remoteSinks != null) {
                remoteSinks.add(remoteProxyRenderer);
            }
            if (HmRtcGlobalConfig.rtc_upload_video_on) {
                HmCameraManager.getInstance().setLocalVideoSink(base, new ProxyVideoSink());
            }
            Context context = mContextRef == null ? null : mContextRef.get();
            if (context == null) {
                Logging.e(TAG, "Context ref is null when create Connection");
            }

            // A client left over from an earlier call has its stats events turned off before the
            // field is replaced, so its 1000 ms stats callbacks stop.
            if (null != peerConnectionClient) {
                // Peer connection statistics callback period in ms.
                peerConnectionClient.enableStatsEvents(false, 1000);
            }

            // If the context reference is empty or cleared, the error above is only logged and
            // this dereference throws; the catch block then reports it through throwExceptionMsg
            // instead of propagating.
            peerConnectionClient = new PeerConnectionClient(context.getApplicationContext(), base,
                    peerConnectionParameters, HmRtcAdapterImpl.this, webrtcLogHelp);

            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            peerConnectionClient.setGamePlatform(mGamePlatformType);
            peerConnectionClient.setRealGamePlatform(mRealGamePlatformType);
            peerConnectionClient.mCommandListener = mCommandFilter;
            peerConnectionClient.createPeerConnectionFactory(options);

            startCall();

            // Proxy settings cached before the client existed are applied only after startCall; an
            // empty IP or port 0 means nothing was cached.
            if(!TextUtils.isEmpty(mCacheAccProxyIp) && mCacheAccProxyPort != 0) {
                peerConnectionClient.ConnectAccProxy(mCacheAccProxyIp, mCacheAccProxyPort,mCacheAccProxyUser,mCacheAccProxyPW);
            }

            // A cellular switch requested before connecting is replayed once, then the cache flag
            // is reset so a later connect does not repeat it.
            if (mCacheSwitchToCellularConnection) {
                SwitchToCellularConnection(mCacheSwitchToCellularConnection);
                mCacheSwitchToCellularConnection = false;
            }
        } catch (Exception e) {
            throwExceptionMsg("create connect-->" + ExceptionUtils.toString(e));
        }
    }

    public  @Nullable HmDCDevice createHmDCDevice(String label) {
        if (null == peerConnectionClient) {
            return null;
        }
        return peerConnectionClient.createHmDCDevice(label);
    }

    /**
     * Tears down in a fixed order: stats thread, singleton, command filter, main looper,
     * signaling, media, renderers, context and reporting.
     */
    public void disconnect() {
        Logging.e(TAG, "Call disconnect.");
        synchronized (statsHandlerLock) {
            if (null != statsThreadHandler) {
                // The looper quit is posted onto the stats thread itself, so work already queued
                // there runs first; the field is nulled on that thread, not under
                // statsHandlerLock.
                statsThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statsThreadHandler.getLooper().quit();
                        statsThreadHandler = null;
                    }
                });
            }
        }
        // Clearing the singleton under its lock means the next getInstance-style access creates a
        // new adapter rather than reusing this torn-down one.
        synchronized (mInstanceLock) {
            HmCameraWrapper.getInstance().uninstallCamera();
            mInstance = null;
        }
        if (null != mCommandFilter) {
            mCommandFilter.uninit();
        }
        synchronized (mMainHandlerLock) {
            if (null != mMainHandler) {
                mMainHandler.getLooper().quit();
                mMainHandler = null;
            }
        }
        if (null != appRtcClient) {
            appRtcClient.preRelease();
        }

        // When the RTC side already reported a disconnect, the websocket client is only reset and
        // kept for reuse; otherwise it is disconnected and dropped.
        if(null != mWebSocketClient && !mRtcDisconnected){
            Logging.d(TAG, "Disconnect websocket client.");
            mWebSocketClient.disconnect();
            Logging.d(TAG, "Disconnect websocket client end.");
            mWebSocketClient = null;
        }else if(null != mWebSocketClient){
            Logging.d(TAG, "Reset websocket client.");
            mWebSocketClient.reset();
            Logging.d(TAG, "Reset websocket client end.");
        }
        mRtcEnv = null;
        // Renderer targets are detached before the peer connection closes so late frames have
        // nowhere to draw.
        if (remoteProxyRenderer != null) {
            remoteProxyRenderer.setTarget(null, null, null);
        }
        if(HmRtcGlobalConfig.rtc_upload_video_on) {
            HmCameraManager.getInstance().setLocalProxyVideoSinkTarget(null);
            HmCameraManager.getInstance().release();
        }

        if(HmRtcGlobalConfig.rtcEnableShareStreaming) {
            ShareStreamingManager.getInstance().stop();
            RtcCountlyUtil.recordEvent(13681);
        }

        if (remoteSinks != null) {
            remoteSinks.clear();
        }

        // The peer connection is closed before leaving the signaling room, and renderRelease runs
        // only after both are gone.
        if(peerConnectionClient != null) {
            Logging.i(TAG, "Close peer connection client.");
            peerConnectionClient.close();
            Logging.i(TAG, "Close peer connection client end.");
            peerConnectionClient = null;
        }
        if (appRtcClient != null) {
            Logging.i(TAG, "Disconnect signal server.");
            appRtcClient.disconnectFromRoom();
            Logging.i(TAG, "Disconnect signal server end.");
            appRtcClient = null;
        }
        renderRelease();
        if(mContextRef != null) {
            mContextRef.clear();
            mContextRef = null;
        }
        uninitBandWidthController();
        if (HmRtcGlobalConfig.rtc_upload_audio_on) {
            HmAudioManager.getInstance().release();
        }
        if(mOperationDelayReport != null) {
            mOperationDelayReport.stopReport();
            mOperationDelayReport = null;
        }
        // Offer and candidate bookkeeping plus cached proxy settings are reset so the next
        // createConnect starts with nothing pending.
        mAlreadyRecvOfferSdp = false;
        mAlreadyRecvRemoteCandidates.clear();
        mCacheAccProxyIp = "";
        mCacheAccProxyPort = 0;
        mCacheAccProxyUser = "";
        mCacheAccProxyPW = "";
        Logging.e(TAG, "Call disconnect end.");
    }

    public void enableShareStreaming(boolean enable) {
        HmRtcGlobalConfig.rtcEnableShareStreaming = enable;
        if(enable) {
            RtcCountlyUtil.recordEvent(13680);
        }
    }

    @Nullable
    public HmFrameDelayInfo getFrameDelayInfo() {
        return (null == mFrameDelayInfo) ? null : mFrameDelayInfo;
    }

    public String getGSUrl() {
        return mGSUrl;
    }

    public int getOwner() {
        return owner;
    }

    @Override
    public void forceDisconnectRTC(String roomId) {
        // A forced disconnect is routed through the normal onDisconnected path with an empty
        // description and the current client; roomId is not used.
        onDisconnected("", peerConnectionClient);
    }
}

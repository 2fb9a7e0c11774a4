/*
 * Bridges a WebRTC remote-streaming session to the app's HmStreamerCallback and HmPlayerCallback.
 * Signaling events (socket.io, websocket, or an external GS callback on the X86 path) and peer
 * connection events arrive on library threads. Work that touches the peer connection or signaling
 * is posted to a private worker HandlerThread (mMainHandler), and app-facing results are sent as
 * numbered messages to a main-looper handler (sMainHandler) that calls the streamer callback. A
 * session runs initAdapter, then createConnect, and ends with disconnect, which tears the pieces
 * down in a fixed order. Stats rounds about every 1000 ms are parsed into one shared
 * HmFrameDelayInfo under its own monitor, and a clone reaches the player callback on a separate
 * stats thread. Peer connection callbacks that act on an event drop it unless its sender is the
 * current peerConnectionClient, so a replaced client cannot reach the app.
 */
package org.webrtc.privilin;

import androidx.annotation.Nullable;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.util.RtcProtoBufUtil;
import org.webrtc.privilin.audio.HmAudioManager;
import org.webrtc.privilin.beans.CameraConfig;
import org.webrtc.privilin.beans.GamePlatformType;
import org.webrtc.privilin.camera.HmCameraManager;
import org.webrtc.privilin.camera.HmCameraSettings;
import org.webrtc.privilin.countly.RtcCountlyUtil;
import org.webrtc.privilin.enums.RtcErrorType;
import org.webrtc.privilin.listeners.HmGSCallback;
import org.webrtc.privilin.listeners.HmPermissionHandler;
import org.webrtc.privilin.listeners.HmProtoCallback;
import org.webrtc.privilin.util.ExceptionUtils;
import org.zallenor.AndroidVideoDecoder;
import org.zallenor.ContextUtils;
import org.zallenor.DirectSurfaceVideoDecoder;
import org.zallenor.EglBase;
import org.zallenor.EglRenderer;
import org.zallenor.HardwareVideoEncoderFactory;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.MediaCodecSupportedCodecs;
import org.zallenor.MediaCodecVideoDecoderFactory;
import org.zallenor.NetworkMonitorAutoDetect;
import org.zallenor.PeerConnection;
import org.zallenor.PeerConnectionFactory;
import org.zallenor.RTCStats;
import org.zallenor.RTCStatsReport;
import org.zallenor.RendererCommon;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.StatsReport;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoCapturer;
import org.zallenor.VideoFrame;
import org.zallenor.VideoSink;
import org.zallenor.audio.WebRtcAudioTrack;
import org.zallenor.log.WebrtcLoggableHelp;
import org.zallenor.utils.PerfdogJankCounter;

/**
 * Adapter between the peer connection, the signaling clients and the streamer callback.
 */
public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents, WebSocketSignalClient.IWebSocketSignalClientEvent,
        ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG = "HmRtcAdapterImpl";

    /**
     * Held weakly. A null or cleared reference makes most event callbacks return before posting
     * anything. disconnect clears and nulls it, which is also what lets a later initAdapter pass
     * its repeat-init guard.
     */
    private WeakReference<Context> mContextRef;

    /**
     * App-facing receiver for connection, signaling and data events. setHmStreamerCallback writes
     * it, and the dispatch paths read it while holding mStreamerCallbackLock.
     */
    private HmStreamerCallback mStreamerCallback;

    /**
     * The live client. createConnect replaces it and disconnect nulls it. Callbacks compare their
     * sender against this reference to tell current events from those of a closed client.
     */
    @Nullable
    private PeerConnectionClient peerConnectionClient = null;

    /**
     * Built by initAdapter and handed to every PeerConnectionClient created in createConnect, so
     * initAdapter has to run before createConnect.
     */
    @Nullable
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;


    /**
     * Sink list passed to createPeerConnection. initAdapter creates it, createConnect appends
     * remoteProxyRenderer to it, and disconnect empties it.
     */
    private List<VideoSink> remoteSinks;

    /**
     * Handler on the Android main looper. It runs the numbered-message switch built in
     * initHmAdapterHandler and the runnables given to postRunnableToUiThread.
     */
    private Handler sMainHandler;

    /**
     * Handler on the private worker thread that serialises signaling and peer connection work. It
     * is null before initAdapter and after disconnect, and the post helpers report that as failure
     * instead of posting.
     */
    private Handler mMainHandler;

  /**
   * Last frame size reported by the renderer. It is 0 until the first report and after
   * resetStreamInfo, and message 16 delivers it to the streamer callback.
   */
  private long mFrameHeigh, mFrameWidth;


  /**
   * Set once the current size has been reported. receiveFrameResolution clears it when the size
   * differs, so each distinct size is delivered once.
   */
  private boolean isCalled = false;

    /**
     * Wall-clock time of the latest resolution report. It is given to the weak-network report
     * together with the size.
     */
    private long resolutionChangedTime;

    /**
     * Regular SurfaceView renderer supplied by the app through initAdapter. The EGL-based render
     * path uses it, and it is shown after a view switch.
     */
    private SurfaceViewRenderer mSurfaceRenderer;

    /**
     * TextureView companion created by createDsDisplayView when view switching and direct surface
     * decoding are both on.
     */
    private TextureViewDsRenderer mTextureDsRenderer;

    /**
     * SurfaceView companion created by createDsDisplayView. While it exists and no switch has
     * happened, stats take render delay from it and report 0 EGL render fps.
     */
    private SurfaceViewDsRenderer mSurfaceDsRenderer;

    /**
     * Jitter value that adjustNetJitterDelayInfo returns. It is updated once per five-sample
     * window.
     */
    private int actualNetJitterMs;

    /**
     * Copied from config in initAdapter and cleared if the companion view cannot be added. It
     * decides which view becomes the decoder's direct surface and is passed to
     * DirectSurfaceVideoDecoder.
     */
    private boolean isEnableViewSwitch;

    /**
     * Largest adjusted jitter seen in the current five-sample window.
     */
    private int maxNetJitterMs;

    /**
     * Number of samples taken in the current window. It is reset to 0 when the window closes.
     */
    private int maxNetJitterCounts;

    /**
     * Set by setGSUrl and cleared by initAdapter when it falls back from X86. While non-empty,
     * initAdapter creates no signaling client and message 10 does not call onCreateAnswer.
     */
    private String mGSUrl;


    /**
     * Passes one measured delay through HmAVDelayCloudConfig.calculateParameters with the given
     * tuning and logs both values in debug mode. When the AV-delay SDK is disabled the result is 0
     * for any input, so every delay field set through this helper reads 0 in that mode.
     */
    private static int adjustAvDelayInfo(String delayType, int originalValue, HmAVDelayCloudConfig.AVDelayTuneValue tuneValue) {
        if (HmRtcGlobalConfig.hmRtcAvDelaySdk.enable) {
            int adjustedValue = HmAVDelayCloudConfig.calculateParameters(originalValue, tuneValue);
            if (HmRtcGlobalConfig.hmRtcAvDelaySdk.isDebugLog) {
                Logging.d(TAG, "original " + delayType + " in MS:" + originalValue + ",adjusted " + delayType + " in MS:" + adjustedValue);
            }
            return adjustedValue;
        }
        return 0;
    }


    /**
     * Turns per-round RTT differences into a reported jitter that changes once every five samples.
     * For example, adjusted inputs 10, 30, 20, 5, 15 return 10, 10, 10, 10 and then 30: the first
     * sample seeds actualNetJitterMs, the window maximum 30 is published on the fifth call, and
     * the window restarts from 0.
     */
    private int adjustNetJitterDelayInfo(int originalMaxNetJitterMs) {
        if (HmRtcGlobalConfig.hmRtcAvDelaySdk.enable) {
            int adjustedMaxNetJitterMs = HmAVDelayCloudConfig.calculateParameters(originalMaxNetJitterMs, HmRtcGlobalConfig.hmRtcAvDelaySdk.mNetJitterParameters);
            if (HmRtcGlobalConfig.hmRtcAvDelaySdk.isDebugLog) {
                Logging.d(TAG, "original net jitter in MS:" + originalMaxNetJitterMs + ",adjusted net jitter in MS:" + adjustedMaxNetJitterMs);
            }

            // Tracks the window maximum. actualNetJitterMs is seeded only while it is still 0, so
            // the first window does not report 0.
            if (adjustedMaxNetJitterMs > this.maxNetJitterMs) {
                this.maxNetJitterMs = adjustedMaxNetJitterMs;
                if (this.actualNetJitterMs == 0) {
                    this.actualNetJitterMs = adjustedMaxNetJitterMs;
                }
            }

            // The post-increment compares the old count, so the window closes on the call where
            // the count was already 4, which is the fifth sample. The maximum found so far is
            // published and both trackers restart.
            if (this.maxNetJitterCounts++ >= 4) {
                this.actualNetJitterMs = this.maxNetJitterMs;
                this.maxNetJitterCounts = 0;
                this.maxNetJitterMs = 0;
            }
            return this.actualNetJitterMs;
        }
        return 0;
    }


    /**
     * Reports the frame size at most once per distinct size, and only after both dimensions are
     * non-zero.
     */
    private void callbackFrameResolution() {
        if (mFrameWidth != 0 && mFrameHeigh != 0 && !isCalled) {
            Logging.i(TAG, "Fast resolution-> " + mFrameWidth + " * " + mFrameHeigh);
            // The flag is set before the context check, so with no context this size is skipped
            // until the size changes or resetStreamInfo clears the flag.
            isCalled = true;
            if (mContextRef == null || mContextRef.get() == null) {
                Logging.i(TAG, "Fatal error: context is null when callbackFrameResolution.");
                return;
            }

            // The timestamp is taken before posting, so the weak-network report can pair the new
            // size with the moment it was seen.
            resolutionChangedTime = System.currentTimeMillis();
            // 16: resolution changed, reported to the callback on the UI thread
            processRunOnUiThread(16, null, null);
        }
    }


    /**
     * Adds a direct-surface companion view into the app's container when view switching and direct
     * surface decoding are both enabled. The companion's type follows the app's renderer: a
     * SurfaceView companion for a SurfaceViewRenderer, otherwise a TextureView one.
     */
    private void createDsDisplayView(final FrameLayout layout) {
        if (isEnableViewSwitch && HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
            try {
                final View renderUIView;
                if (mSurfaceRenderer != null) {
                    renderUIView = new SurfaceViewDsRenderer(layout.getContext());
                } else {
                    renderUIView = new TextureViewDsRenderer(layout.getContext());
                }
                Logging.d(TAG, "onCreateDsView begin");

                // One-shot listener that removes itself on the first layout and only logs the
                // measured and laid-out sizes.
                renderUIView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        renderUIView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int measureWidth = renderUIView.getMeasuredWidth();
                        int measureHeight = renderUIView.getMeasuredHeight();
                        int width = renderUIView.getWidth();
                        int height = renderUIView.getHeight();
                        String printString = (renderUIView instanceof SurfaceViewRenderer ? "Surface " : "Texture ") +
                                "RenderView size: " + "measuredWidth=" + measureWidth + ", measuredHeight=" +
                                measureHeight + ", width=" + width + ", height=" + height;
                        Logging.d(TAG, printString);
                    }
                });

                // -2 is WRAP_CONTENT for both dimensions and 17 is Gravity.CENTER, so the
                // companion is centred at its own size.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, 17);
                renderUIView.setLayoutParams(lp);
                // ViewGroup.addView throws when index 2 is past the current child count, so the
                // container needs at least two children already. That exception lands in the catch
                // below.
                layout.addView(renderUIView, 2);
                if (mSurfaceRenderer != null) {
                    mSurfaceDsRenderer = (SurfaceViewDsRenderer) renderUIView;
                } else {
                    mTextureDsRenderer = (TextureViewDsRenderer) renderUIView;
                }
                Logging.d(TAG, "onCreateDsView finish");
            } catch (Exception e) {
                Logging.d(TAG, "createDsDisplayView failed:" + e.toString());
                // After any failure the switch feature is turned off for this session, so
                // initAdapter then selects the regular renderer as the direct surface.
                isEnableViewSwitch = false;
            }
        }
    }


    /**
     * Parses one entry of the form url@user:password into an IceServer, returning null when either
     * separator is missing. Only the first two colon-separated parts after '@' are used, and any
     * further '@' segment is ignored.
     */
    private PeerConnection.IceServer createIceServer(String url) {
        Logging.i(TAG, "Add conturnServerUrl = " + url);
        PeerConnection.IceServer iceServer = null;
        String[] strArray = url.split("@");
        if (strArray.length <= 1) {
            Logging.i(TAG, "Fatal error, coturn server url is error: " + url);
            return null;
        }

        String coturnserverAuth = strArray[1];
        String[] authArray = coturnserverAuth.trim().split(":");
        if (authArray.length <= 1) {
            Logging.i(TAG, "Fatal error, coturn server auth is error: " + url);
            return null;
        }
        iceServer = new PeerConnection.IceServer(strArray[0], authArray[0], authArray[1]);
        return iceServer;
    }


    /**
     * Creates the peer connection once per client with the given ICE servers. It runs on the
     * worker thread from the signaling callbacks and directly from startCall on the X86 path.
     */
    private void createPeerConnectionInternal(List<PeerConnection.IceServer> iceServers) {
        try {
            // A second signaling path, such as the websocket fallback, can report a room
            // connection after the first one already created the connection, so a repeat call
            // returns here.
            if (peerConnectionClient.peerconnectionCreated()) {
                Logging.e(TAG, "peercontion has created.");
                return;
            }
            VideoCapturer videoCapturer = null;
            // A capturer is created only when video calls are enabled and upload video is on;
            // otherwise null is passed and no local track gets a source.
            if (peerConnectionParameters.videoCallEnabled && HmRtcGlobalConfig.rtc_upload_video_on) {
                Logging.d(TAG, "Call createVideoCapturer() in onConnectedToRoom.");
                videoCapturer = HmCameraManager.getInstance().createVideoCapturer();
            }
            String strlog = "";
            if (iceServers != null) {
                for (PeerConnection.IceServer iceServer : iceServers) {
                    strlog += iceServer.toString() + "\n";
                }
            }
            Logging.d(TAG, "PeerConnection will apply iceServers: " + strlog);
            // Null servers are replaced by an empty list, so the connection is created without
            // STUN or TURN entries.
            if (iceServers == null) {
                if (!HmRtcGlobalConfig.rtc_upload_video_on) {
                    peerConnectionClient.createPeerConnection(remoteSinks, new ArrayList<PeerConnection.IceServer>());
                } else {
                    peerConnectionClient.createPeerConnection(HmCameraManager.getInstance().getLocalProxyVideoSink(),
                            remoteSinks, videoCapturer, new ArrayList<PeerConnection.IceServer>());
                }
            } else {
                if (!HmRtcGlobalConfig.rtc_upload_video_on) {
                    peerConnectionClient.createPeerConnection(remoteSinks, iceServers);
                } else {
                    peerConnectionClient.createPeerConnection(HmCameraManager.getInstance().getLocalProxyVideoSink(),
                            remoteSinks, videoCapturer, iceServers);
                }
                // Share streaming starts only when the signaling supplied a server list; the null
                // branch above never starts it.
                if (HmRtcGlobalConfig.rtcEnableShareStreaming) {
                    ShareStreamingManager.getInstance().start();
                }
            }
        } catch (Exception e) {
            // Any failure, including a client that was never created, reaches the app as message
            // 17 with the prefix in this string.
            throwExceptionMsg("onConnectedToRoomInternal-->" + ExceptionUtils.toString(e));
        }
    }


    /**
     * Parses a stats value, falling back to defaultValue for null or unparseable text. For
     * example, "120" gives 120 and "n/a" gives defaultValue.
     */
    private long getLong(String param, long defaultValue) {
        if(param == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(param);
        }catch (Exception e){
            return defaultValue;
        }
    }


    /**
     * Like getLong, but uses -1 for "missing" and also maps 0 to -1. For example, "0" gives -1,
     * "25" gives 25 and "x" gives -1, so a reported zero cannot be told apart from absence.
     */
    private long getStreamerStatLong(String param) {
        if(param == null) {
            return -1;
        }
        try {
            long value = Long.parseLong(param);
            return (value == 0 ? -1:value);
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * Builds the two handlers used for the rest of the session: a fresh worker HandlerThread for
     * background work, and the main-looper handler whose switch maps message codes (the MSG_
     * constants declared below) onto streamer callback methods.
     */
    @SuppressLint("HandlerLeak")
    private void initHmAdapterHandler() {
        // A handler still present means disconnect was skipped, so its looper is quit before a new
        // thread replaces it; otherwise the old thread would keep running.
        if (mMainHandler != null) {
            Logging.e(TAG, "Did u forget call disconnect?");
            mMainHandler.getLooper().quit();
            mMainHandler = null;
        }
        HandlerThread ht = new HandlerThread(TAG);
        ht.start();
        mMainHandler = new Handler(ht.getLooper());

        sMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message inputMessage) {
                boolean settingsupdate = true;
                // The whole dispatch, including switchDisplayView for code 19, runs while holding
                // mStreamerCallbackLock, so setHmStreamerCallback waits until the message
                // finishes.
                synchronized (mStreamerCallbackLock) {
                    String msg = null;
                    switch (inputMessage.what) {
                        // Code 0 comes from reportError.
                        case 0:
                            msg = String.valueOf(inputMessage.obj);
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onRtcError(msg);
                            }
                            break;
                        // Code 1 comes from connectFailedInternal. Without a callback it is
                        // rerouted through reportError, which records it and posts code 0; that
                        // code finds no callback either, so only the record remains.
                        case 1:
                            msg = String.valueOf(inputMessage.obj);
                            if (mStreamerCallback == null) {
                                reportError(msg);
                            } else {
                                mStreamerCallback.onConnectFailed(msg);
                            }
                            break;
                        case 15:
                            try {
                                Logging.i(TAG, "P2P disconnected");
                                String status = String.valueOf(inputMessage.obj);
                                if (mStreamerCallback != null) {
                                    // A status equal, ignoring case, to PEER_CONNECTION_FAILED is
                                    // not forwarded as onDisconnect; every other status is
                                    // forwarded with the fixed reason string.
                                    if (!"PEER_CONNECTION_FAILED".equalsIgnoreCase(status)) {
                                        mStreamerCallback.onDisconnect("onLostAllConnection");
                                    }
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onDisconnected-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case 14:
                            try {
                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onConnected();
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onConnected-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case 40:
                            try {
                                Logging.i(TAG, "P2P switch to rtmp");
                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onSwitchToRtmpStreaming();
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onSwitchToRtmpStreaming-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case 6:
                            msg = String.valueOf(inputMessage.obj);
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onConnectFailed(msg);
                            }
                            break;
                        case 10:
                            // The answer notice is skipped while mGSUrl is set, because on that
                            // path remoteSdpOperate hands the local description to the GS callback
                            // instead.
                            if (mStreamerCallback != null && TextUtils.isEmpty(mGSUrl)) {
                                mStreamerCallback.onCreateAnswer();
                            }
                            break;
                        case 3:
                            try {
                                // obj is the remote SessionDescription; the callback receives its
                                // canonical type name and SDP text.
                                SessionDescription sdp = (SessionDescription) inputMessage.obj;
                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onSignalReceiveMessage(sdp.type.canonicalForm(), sdp.description);
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case 4:
                            try {
                                IceCandidate candidate = (IceCandidate) inputMessage.obj;
                                if (mStreamerCallback != null) {
                                    // For a candidate the SDP line goes in the first argument and
                                    // the second is empty.
                                    mStreamerCallback.onSignalReceiveMessage(candidate.sdp, "");
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onRemoteIceCandidate-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case 7:
                            msg = String.valueOf(inputMessage.obj);

                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalStatus(msg);
                            }
                            break;
                        case 8:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalConnected();
                            }
                            break;
                        case 9:
                            if (mStreamerCallback != null) {
                                Bundle bd = inputMessage.getData();
                                // The Bundle key "to" holds the destination; it is passed as the
                                // first callback argument.
                                String from = bd.getString("to");
                                String type = bd.getString("type");
                                JSONObject msgobj = (JSONObject) inputMessage.obj;
                                mStreamerCallback.onSignalSendMessage(from, type, msgobj);
                            }
                            break;
                        case 16:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onFrameResolution(mFrameWidth, mFrameHeigh);
                            }
                            break;
                        case 30:
                            String status = String.valueOf(inputMessage.obj);
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalV2Status(status);
                            }
                            break;
                        case 31:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalV2Connected();
                            }
                            break;
                        case 17:
                            String throwMsg = null;
                            Bundle throwdata = inputMessage.getData();
                            if(throwdata != null) {
                                // When the Bundle lacks the key, report_only defaults to true.
                                settingsupdate = throwdata.getBoolean("report_only",true);
                                throwMsg = throwdata.getString("throw_exception_msg");
                            }
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onCatchExceptionMsg(throwMsg,settingsupdate);
                            }
                            break;
                        case 18:

                            Bundle data = inputMessage.getData();
                            if (data != null) {
                                // Values were narrowed to short in onRemoteVideoEncodeAdaptation,
                                // so inputs above 32767 arrive wrapped; for example, a width of
                                // 40000 reads as -25536.
                                String codecName = data.getString("codec_name");
                                short framerate = data.getShort("fps");
                                short width = data.getShort("width");
                                short height = data.getShort("height");
                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onRemoteVideoEncodeAdaptation(codecName, framerate, width, height);
                                }
                            }
                            break;
                        case 19:
                            // Code 19 is posted by ProxyVideoSink when the first regular frame
                            // arrives while a companion view exists.
                            switchDisplayView();
                            break;
                        case 50:
                            String accCode = String.valueOf(inputMessage.obj);
                            if (mStreamerCallback != null) {
                                Logging.i(TAG, "call mStreamerCallback.onAccProxyConnectStateChange code:" + accCode);
                                // obj is the decimal string built from the int state in
                                // onAccProxyConnectStateChange, so parsing it back restores that
                                // int.
                                mStreamerCallback.onAccProxyConnectStateChange(Integer.valueOf(accCode));
                            }
                            break;
                        case 51:
                            Bundle bundle = inputMessage.getData();
                            if (bundle != null) {
                                String code = bundle.getString("code");
                                String network_type = bundle.getString("network_type");
                                if (mStreamerCallback != null) {
                                    Logging.i(TAG, "call mStreamerCallback.onSwitchConnectionCallback code:" + code + " network_type:" + network_type);
                                    mStreamerCallback.onSwitchConnectionCallback(Integer.valueOf(code), Integer.valueOf(network_type));
                                }
                            }
                            break;
                        case 52:
                        case 53:
                            // Codes 52 and 53 carry a string payload converted with the platform
                            // default charset; the code decides which MsgId the common message
                            // uses.
                            String switchNetworkIdCallBack = String.valueOf(inputMessage.obj);
                            if (mStreamerCallback != null) {
                                HmStreamerCallback.MsgPayload payload = new HmStreamerCallback.MsgPayload();
                                payload.bytes = switchNetworkIdCallBack.getBytes();
                                payload.reserve = null;
                                mStreamerCallback.onCommonMessage(inputMessage.what == 52 ? HmStreamerCallback.MsgId.kVideoFrameDelayFromCapToDec: HmStreamerCallback.MsgId.kStreamerBwe, 0, payload);
                            }
                            break;
                        case 54:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onX86InputOpen();
                            }
                            break;
                        case 55:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onX86InputClose();
                            }
                            break;
                        case 56:
                            data = inputMessage.getData();

                            if (data != null) {
                                String payload = data.getString("payload");
                                String recvTime = data.getString("recvTime");
                                if (mStreamerCallback != null) {
                                    Logging.i(TAG, "call mStreamerCallback.onX86InputPong payload:" + payload + " recvTime:" + recvTime);
                                    try {
                                        // recvTime was stored as a decimal string; a parse failure
                                        // is only logged.
                                        mStreamerCallback.onX86InputPong(payload, Long.valueOf(recvTime));
                                    } catch (Exception e) {
                                        Logging.w(TAG, "call mStreamerCallback.onX86InputPong error:" + e.toString());
                                    }
                                }
                            }
                            break;
                    }
                }
            }
        };
    }


    /**
     * Process-wide recorder used by recordCountlyEvent and recordCountlyEventLocal. Every instance
     * shares it.
     */
    private static HmCountlyEventRecorderCallback sgCountlyEventRecorderCallback;


    /**
     * Instance reachable from native code through nativeCallbackDirectly. initAdapter sets it and
     * disconnect clears it, both under mInstanceLock.
     */
    private static HmRtcAdapterImpl mInstance = null;

    /**
     * Guards mInstance. HmCallbackRunnable also holds it while invoking, so disconnect waits for a
     * running native callback to finish.
     */
    private static Object mInstanceLock = new Object();

    /**
     * Regular TextureView renderer supplied by the app. initRender prefers a SurfaceView renderer
     * when both are set.
     */
    private TextureViewRenderer mTextureRenderer;


    /**
     * Rotation passed to initAdapter. It is logged with render events and given to
     * peerConnectionParameters, except on TextureView paths, where 0 is passed instead.
     */
    private int imageRotationDegree;

    /**
     * Shared stats target. Stats parsing writes it and statRunnable clones it, both synchronized
     * on this object.
     */
    private HmFrameDelayInfo mFrameDelayInfo;


    /**
     * Receives first-frame and resolution events from whichever renderer initRender initialises.
     */
    private final RenderEventCallback renderEventCallback = new RenderEventCallback();


    /**
     * Initialises the renderers collected by initAdapter and returns the one that becomes the
     * video sink. A companion view is initialised without an EGL context and is never returned. A
     * SurfaceView renderer returns before the TextureView checks run, and null means neither
     * regular renderer exists, which makes createConnect fail.
     */
    private VideoSink initRender(EglBase eglBase) {
        if (mSurfaceDsRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "DS render view type is SurfaceView,layout is:" + mSurfaceDsRenderer.getRenderLayout() + ",imageRotationDegree:" + imageRotationDegree);
            mSurfaceDsRenderer.init(renderEventCallback);
            mSurfaceDsRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mSurfaceDsRenderer = " + mSurfaceDsRenderer);
        }

        if (mSurfaceRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "render view type is SurfaceView,layout is:" + mSurfaceRenderer.getRenderLayout() + ",imageRotationDegree:" + imageRotationDegree);

            // Direct-surface use is set on the regular renderer only when it has no companion;
            // with a companion the decoder's surface comes from the companion instead.
            if (mSurfaceDsRenderer == null) {
                mSurfaceRenderer.setUseDirectSurface(HmRtcGlobalConfig.rtcUseDirectSurfaceView);
            }

            mSurfaceRenderer.setErrorCallback(eglRendererErrorCallback);
            mSurfaceRenderer.init(eglBase.getEglBaseContext(), renderEventCallback);
            mSurfaceRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mSurfaceRenderer = " + mSurfaceRenderer);

            // The companion is not part of the returned sink; createConnect passes it separately
            // to ProxyVideoSink as the direct-surface target.
            return mSurfaceRenderer;
        }

        if (mTextureDsRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "DS render view type is TextureView,layout is:" + mTextureDsRenderer.getRenderLayout()  + ",imageRotationDegree:" + imageRotationDegree);
            mTextureDsRenderer.init(renderEventCallback);
            mTextureDsRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mTextureDsRenderer = " + mTextureDsRenderer);
        }

        if (mTextureRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "render view type is TextureView,layout is:" + mTextureRenderer.getRenderLayout() + ",imageRotationDegree:" + imageRotationDegree);

            if (mTextureDsRenderer == null) {
                mTextureRenderer.setUseDirectSurface(HmRtcGlobalConfig.rtcUseDirectSurfaceView);
            }

            mTextureRenderer.setErrorCallback(eglRendererErrorCallback);
            mTextureRenderer.init(eglBase.getEglBaseContext(), renderEventCallback);
            mTextureRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mTextureRenderer = " + mTextureRenderer);
            
            return mTextureRenderer;
        }

        Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,return null");
        
        return null;
    }


    /**
     * Stores the app's remote renderer by type. Other VideoSink types are ignored, which leaves
     * both fields null and makes initRender return null.
     */
    private void initRenderInstance(VideoSink newRenderView) {
        if (newRenderView instanceof SurfaceViewRenderer) {
            // MUST NOT update DS's instance
            mSurfaceRenderer = (SurfaceViewRenderer) newRenderView;
        }
        else if (newRenderView instanceof TextureViewRenderer) {
            // MUST NOT update DS's instance
            mTextureRenderer = (TextureViewRenderer) newRenderView;
        }
    }


    /**
     * Records a non-empty message as an error event, then posts code 17 carrying the message and
     * reportOnly. throwExceptionMsg passes true; onPeerErrorFromWebrtcCpp passes false. With no
     * context only the record is kept.
     */
    private void internalThrowExceptionMsg(String code, boolean reportOnly) {
        if (!TextUtils.isEmpty(code)) {
            RtcCountlyUtil.recordErrorEvent(code);
        }

        Context context = mContextRef == null ? null : mContextRef.get();

        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when throwExceptionMsg.");
            return;
        }

        Bundle initOptions = new Bundle();
        initOptions.putBoolean("report_only", reportOnly);
        initOptions.putString("throw_exception_msg", code);
        processRunOnUiThread(17, null, initOptions);
    }


    public static boolean isCountlyEventRecorderCallbackSet() {
        return (sgCountlyEventRecorderCallback != null);
    }


    /**
     * Returns true when the second argument is non-empty and at least one of the other two is
     * non-empty. initAdapter passes the socket.io server, room id and HTTP game server in that
     * order, so a room id plus either server qualifies.
     */
    private boolean isPossibleLeaveHttpSignal(String errorMsg, String rtmpUrl, String yunduankouUrl) {
        boolean isRtmpUrlExisting = (rtmpUrl != null && rtmpUrl.length() > 0);
        boolean isHttpUrlExisting = (errorMsg != null && errorMsg.length() > 0);
        boolean isYunduankouUrlExisting = (yunduankouUrl != null && yunduankouUrl.length() > 0);
        return isRtmpUrlExisting && (isHttpUrlExisting || isYunduankouUrlExisting);
    }


    /**
     * Entry point from native code. It posts an HmCallbackRunnable to the worker thread, which
     * calls the public single-String method named eventName on the registered instance. For
     * example, "onRtcNativeWarning" with content c runs onRtcNativeWarning(c). Any exception while
     * posting is logged and not rethrown.
     */
    public static void nativeCallbackDirectly(String eventName, String content) {
        try {
            synchronized (mInstanceLock) {
                Handler mainHandler = mInstance.mMainHandler;
                if (mainHandler == null) {
                    Logging.e(TAG, "Adapter was not init or disconnected.");
                    return;
                }

                Runnable runnable = new HmCallbackRunnable(eventName, content);
                mainHandler.post(runnable);
            }
        }
        catch (Exception e) {
            Logging.w(TAG, "nativeCallbackDirectly Exception:" + e.toString());
        }
    }


    /**
     * Caps the local capture to 640x480 at 30 fps and scales both bitrates by the drop in pixel
     * rate, with a floor of 5 kbps; these are the values of the VideoWidth/Height/FrameRate
     * constants and VideoMinBitrate declared below. It also forces direct surface decoding on and
     * texture cloning off.
     */
    private void overrideConfiguration() {
        if (!HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
            Logging.d(TAG, "overrideConfiguration: rtcUseDirectSurfaceView forcedly value change from false to true.");
            HmRtcGlobalConfig.rtcUseDirectSurfaceView = true;
        }

        if (mSurfaceRenderer != null) {
            mSurfaceRenderer.setUseTextureCloningFlag(false);
            Logging.d(TAG, "overrideConfiguration: TextureCloningFlag of mSurfaceRenderer is set to false.");
        }

        if (mTextureRenderer != null) {
            mTextureRenderer.setUseTextureCloningFlag(false);
            Logging.d(TAG, "overrideConfiguration: TextureCloningFlag of mTextureRenderer is set to false.");
        }

        HmCameraSettings cameraSettings = HmCameraManager.getInstance().getHmCameraSettings();

        int orgCameraWidth = cameraSettings.getWidth();
        int orgCameraHeight = cameraSettings.getHeight();
        int orgCameraFps = cameraSettings.getFrameRate();

        int orgBitrateMin = HmCameraManager.getInstance().getMinBitrate();
        int orgBitrateMax = HmCameraManager.getInstance().getMaxBitrate();

        int cameraWidth = Math.min(orgCameraWidth, 640);
        int cameraHeight = Math.min(orgCameraHeight, 480);
        int cameraFps = Math.min(orgCameraFps, 30);

        // Example: a 1280x720 capture at 60 fps with a range of 1000 to 4000 kbps gives factor
        // 9216000 / 55296000 ≈ 0.1667, so the range becomes 166 to 666 kbps. With all three
        // capture values 0 the division yields NaN, the casts give 0, and both bitrates end at the
        // floor of 5.
        float factor = (float)(cameraWidth * cameraHeight * cameraFps) / (orgCameraWidth * orgCameraHeight * orgCameraFps);
        
        int bitrateMin = Math.max((int)(orgBitrateMin * factor), 5);
        int bitrateMax = Math.max((int)(orgBitrateMax * factor), 5);

        Logging.d(TAG, "overrideConfiguration: VideoCapture&Encode " + orgCameraWidth + "x" + orgCameraHeight + ", " + orgCameraFps + "fps, [" + orgBitrateMin + "kbps, " + orgBitrateMax + "kbps]  -> " + cameraWidth + "x" + cameraHeight + ", " + cameraFps + "fps, [" + bitrateMin + "kbps, " + bitrateMax + "kbps] ");

        setCameraMinBitrate(bitrateMin);
        setCameraMaxBitrate(bitrateMax);
        setCameraCaptureFormat(new HmCameraSettings(cameraWidth, cameraHeight, cameraFps));
    }


    /**
     * Reads the standard stats report. Only candidate-pair entries whose best_connection member
     * parses as true are used; they supply RTT and the bitrate inputs.
     */
    private void parseRTCStatsReport(RTCStatsReport report) {
        Map<String, RTCStats> statsMap= report.getStatsMap();

        for (Map.Entry<String, RTCStats> entry: statsMap.entrySet()){
            RTCStats stats = entry.getValue();
            String type = stats.getType();
            if (!"candidate-pair".equals(type)) {
                continue;
            }

            Map<String, Object> statMap = stats.getMembers();

            if (statMap.containsKey("best_connection")) {
                Object type1 = statMap.get("best_connection");
                boolean parseBoolean = Boolean.parseBoolean(type1.toString());
                if (!parseBoolean) {
                    continue;
                }
            } else {
                continue;
            }

            if (statMap.containsKey("currentRoundTripTime")) {
                Object type2 = statMap.get("currentRoundTripTime");
                try {
                    // RTT is reported in seconds; 0.045 becomes 45 ms. An unparseable value skips
                    // the rest of this entry, bytesReceived included.
                    double rtt = Double.parseDouble(type2.toString()) * 1000;
                    long roundTripTime = (long)rtt;
                    // mark delay
                    mFrameDelayInfo.setCurrentRoundTripTime(roundTripTime);
                }
                catch (NumberFormatException e) {
                    continue;
                }
            }

            if (statMap.containsKey("bytesReceived")) {
                // The whole member map is passed on, together with a 1, the same argument the
                // legacy path passes for the 1000 ms stats period.
                mFrameDelayInfo.updateTotalBitrate(statMap, 1);
            }

        }
    }

    /**
     * Created by initAdapter only when weak-network reporting is enabled. Every use below checks
     * for null, and the report is serialised and reset once per stats round.
     */
    private WeaklyNetworkReport weaklyNetworkReport;

    /**
     * Set by onConnected and onReConnected and cleared by onDisconnected. Both stats parsers and
     * UpdateAudioDeviceState return early while it is false.
     */
    Boolean  currentConnectStatus = false;

    /**
     * Set the first time an audioCaptureDelay value arrives from the streamer. It enables the
     * net-jitter and decode/render delay fields fed through the adjust helpers.
     */
    private boolean isReceivedStreamerAvDelayInfo;

    /**
     * Set by switchDisplayView. After it is set, video render fps and delay come from the regular
     * renderer instead of the companion.
     */
    private boolean viewSwitchHappened = false;

    /**
     * RTT in ms from the previous candidate-pair value. The difference from the current RTT is
     * used as the jitter sample.
     */
    long lastRtt;


    /**
     * Parses one round of legacy stats into mFrameDelayInfo and, when present,
     * weaklyNetworkReport. Candidate pairs give RTT, jitter and total bitrate, VideoBwe gives CPU,
     * and ssrc reports split into audio and video by positional fields. Unparseable numbers
     * outside a local try propagate to onPeerConnectionStatsReady, which logs them and stops this
     * round's parsing.
     */
    private void parseStateIntoDelayInfo(StatsReport[] stats) {
        if (stats == null) return;
        if (!currentConnectStatus) return;
        for (StatsReport report : stats) {
            if ("googCandidatePair".equals(report.type)) {
                String localCandidate = null;
                String remoteCandidate = null;
                boolean active = false;
                long bytesReceived = 0;
                long currentRoundTripTime = 0;
                for (StatsReport.Value value : report.values) {
                    switch (value.name) {
                        case "googActiveConnection":
                            active = Boolean.parseBoolean(value.value);
                            break;
                        case "currentRoundTripTime":
                            //此参数值原来的单位是sec，这里转化成ms单位
                            currentRoundTripTime = (long)(Float.parseFloat(value.value) * 1000);
                            // Example: an RTT of 40 ms after a previous 25 ms gives a sample of 15
                            // ms for adjustNetJitterDelayInfo. No sample is taken until the
                            // streamer has sent AV-delay info.
                            if (isReceivedStreamerAvDelayInfo) {
                                try {
                                    mFrameDelayInfo.setNetJitterDelay(adjustNetJitterDelayInfo((int) (Math.abs(currentRoundTripTime - lastRtt))));
                                } catch (Exception e) {
                                    Logging.w(TAG, "setNetJitterDelay Exception:" + e.toString());
                                }
                            }
                            // lastRtt is updated for each candidate-pair report that carries an
                            // RTT, whether or not that pair is active.
                            lastRtt = currentRoundTripTime;
                            break;
                        case "bytesReceived":
                            bytesReceived = Long.parseLong(value.value);
                            break;
                        case "localCandidateId":
                            localCandidate = value.value;
                            break;
                        case "remoteCandidateId":
                            remoteCandidate = value.value;
                            break;
                    }
                }
                // Only the active pair updates the RTT and bitrate fields. An RTT of 0 leaves the
                // previous value in place.
                if (active) {
                    if (currentRoundTripTime > 0) {
                        mFrameDelayInfo.setCurrentRoundTripTime(currentRoundTripTime);
                    }
                    mFrameDelayInfo.updateTotalBitrate(bytesReceived, localCandidate, remoteCandidate, 1);
                }
            }
            if ("VideoBwe".equals(report.type)) {
                for (StatsReport.Value value : report.values) {
                    switch (value.name) {
                        case "privilinCpu":
                            Logging.d(TAG, "privilinCpu:" + value.value);
                            try {
                                mFrameDelayInfo.setPrivilinCpu(Integer.parseInt(value.value));
                            } catch (Exception e) {
                                Logging.w(TAG, "setPrivilinCpu Exception:" + e.toString());
                            }
                            break;
                    }
                }
            }
            // The media kind is read by position, index 2 for audio and index 3 for video, so a
            // report with fewer than four values throws and ends this round's parsing.
            if ("ssrc".equals(report.type)) {
                if("audio".equals(report.values[2].value)) {
                    for (StatsReport.Value value : report.values) {
                        switch (value.name) {
                            case "googJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googJitterReceived:" + value.value);
                                }
                                break;
                            case "audioOutputLevel":
                                int decodeTime = Integer.parseInt(value.value);
                                mFrameDelayInfo.setAudioLevel(decodeTime);
                                break;
                            case "bytesReceived":
                                long audioReceived = Long.parseLong(value.value);
                                mFrameDelayInfo.setBytesAudioReceived(audioReceived);
                                // The divisor is 1 because stats arrive about once per 1000 ms, so
                                // the byte difference is used directly as the per-round rate. The
                                // difference is taken after setBytesAudioReceived has stored the
                                // new total.
                                long audioKbpsReceived = (audioReceived - mFrameDelayInfo.getLastAudioBytesReceived()) / 1;
                                mFrameDelayInfo.setBitrateAudio(audioKbpsReceived);
                                break;
                            case "privilinAudioDecodeDelay":
                                if (isReceivedStreamerAvDelayInfo) {
                                    try {
                                        int audioDecodeDelay = Integer.parseInt(value.value);
                                        mFrameDelayInfo.setAudioDecodeDelay(adjustAvDelayInfo("audio decode delay", audioDecodeDelay, HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioDecodeParameters));
                                    } catch (Exception e) {
                                        Logging.w(TAG, "privilinAudioDecodeDelay Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "privilinAudioRenderDelay":
                                if (isReceivedStreamerAvDelayInfo) {
                                    try {
                                        int audioRenderDelay = Integer.parseInt(value.value);
                                        mFrameDelayInfo.setAudioRenderDelay(adjustAvDelayInfo("audio render delay", audioRenderDelay, HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioPlayParameters));
                                    } catch (Exception e) {
                                        Logging.w(TAG, "privilinAudioRenderDelay Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "packetsReceived":
                                if (weaklyNetworkReport != null) {
                                    int packetsReceived = Integer.parseInt(value.value);
                                    weaklyNetworkReport.setReceivingAudioPackets(packetsReceived);
                                    // The rate is this round's cumulative count minus the count
                                    // the report last held.
                                    weaklyNetworkReport.setReceivingAudioPacketsRate(packetsReceived - weaklyNetworkReport.getLastReceivingAudioPackets());
                                }
                                break;
                            case "googMinJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googMinJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int minJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setMinJitter(minJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googMinJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googMaxJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googMaxJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int maxJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setMaxJitter(maxJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googMaxJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googDeltaJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googDeltaJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int deltaJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setDeltaJitter(deltaJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googDeltaJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googAvgJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googAvgJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int avgJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setAvgJitter(avgJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googAvgJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googMedianJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googMedianJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int medianJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setMedianJitter(medianJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googMedianJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                        }
                    }
                }
                if("video".equals(report.values[3].value)) {
                    // While the SurfaceView companion is drawing (no switch yet), EGL render fps
                    // is reported as 0 because frames bypass the EGL path, and render delay comes
                    // from the companion.
                    if (mSurfaceDsRenderer != null  && !viewSwitchHappened) {
                        mFrameDelayInfo.setFrameRateEglRender(0);
                        if (isReceivedStreamerAvDelayInfo) {
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int)mSurfaceDsRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));
                        }
                    } else if (mSurfaceRenderer != null) {
                        mFrameDelayInfo.setFrameRateEglRender(mSurfaceRenderer.getEglRenderFps());
                        if (isReceivedStreamerAvDelayInfo) {
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int) mSurfaceRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));
                        }
                    }

                    // The TextureView checks run after the SurfaceView ones, so if both kinds were
                    // present these values would overwrite the ones just set.
                    if (mTextureDsRenderer != null  && !viewSwitchHappened) {
                        mFrameDelayInfo.setFrameRateEglRender(0);
                        if (isReceivedStreamerAvDelayInfo) {
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int)mTextureDsRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));
                        }
                    } else if (mTextureRenderer != null) {
                        mFrameDelayInfo.setFrameRateEglRender(mTextureRenderer.getEglRenderFps());
                        if (isReceivedStreamerAvDelayInfo) {
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int) mTextureRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));
                        }
                    }

                    for (StatsReport.Value value : report.values) {
                        switch (value.name) {
                            case "packetsLost":
                                mFrameDelayInfo.setPacketsLost(Long.parseLong(value.value));
                                break;
                            case "bytesReceived":
                                long videoReceived = Long.parseLong(value.value);
                                mFrameDelayInfo.setVideoBytesReceived(videoReceived);
                                long videoKbpsReceived = (videoReceived - mFrameDelayInfo.getLastVideoBytesReceived()) / 1;
                                mFrameDelayInfo.setVideoBitrate(videoKbpsReceived);
                                break;
                            case "packetsReceived":
                                mFrameDelayInfo.setPacketsReceived(Long.parseLong(value.value));
                                break;
                            case "privilinFecPackets":
                                int privilinFecPackets = Integer.parseInt(value.value);
                                mFrameDelayInfo.setFecPackets(privilinFecPackets);
                                break;
                            case "privilinFecRecovered":
                                int privilinFecRecovered = Integer.parseInt(value.value);
                                mFrameDelayInfo.setFecRecovered(privilinFecRecovered);
                                break;
                            case "googFrameRateDecoded":
                                // When a smooth-fps cap is configured (positive), the reported
                                // rate is clamped to it while the real rate is kept separately;
                                // for example, a cap of 60 with 75 decoded stores 60 and 75, and a
                                // cap of 0 stores 75 twice.
                                long frameRateDecodeDefaultValue = HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && Long.parseLong(value.value) > HmRtcGlobalConfig.getHmConstSmoothFps()?HmRtcGlobalConfig.getHmConstSmoothFps():Long.parseLong(value.value);
                                mFrameDelayInfo.setFrameRateDecode(frameRateDecodeDefaultValue);
                                mFrameDelayInfo.setRealFrameRateDecode(Long.parseLong(value.value));
                                break;
                            case "orginGoogFrameRateDecoded":
                                mFrameDelayInfo.setOriginFrameRateDecode(Integer.parseInt(value.value));
                                break;
                            case "googFrameRateReceived":
                                long frameRateOutputDefaultValue = HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && Long.parseLong(value.value) > HmRtcGlobalConfig.getHmConstSmoothFps() ? HmRtcGlobalConfig.getHmConstSmoothFps() : Long.parseLong(value.value);
                                mFrameDelayInfo.setFrameRateOutput(frameRateOutputDefaultValue);
                                mFrameDelayInfo.setRealFrameRateOutput(Long.parseLong(value.value));
                                break;
                            case "originGoogFrameRateReceived":
                                mFrameDelayInfo.setOriginFrameRateReceived(Integer.parseInt(value.value));
                                break;
                            case "googFrameRateOutput":
                                int gameFpsDefaultValue = HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && Integer.parseInt(value.value) > HmRtcGlobalConfig.getHmConstSmoothFps() ? HmRtcGlobalConfig.getHmConstSmoothFps() : Integer.parseInt(value.value);
                                mFrameDelayInfo.setGameFps(gameFpsDefaultValue);
                                mFrameDelayInfo.setGameRealFps(Integer.parseInt(value.value));
                                break;
                            case "googContentType":
                                mFrameDelayInfo.setContentType(value.value);
                                break;
                            case "originGoogFrameRateOutput":
                                mFrameDelayInfo.setOriginFrameRateRendered(Integer.parseInt(value.value));
                                break;
                            // The frame size is taken from the renderer's resolution callback, not
                            // from these stats, so both values are ignored here.
                            case "googFrameWidthReceived":
                                break;
                            case "googFrameHeightReceived":
                                break;
                            case "googDecodeMs":
                                mFrameDelayInfo.setDecodeTime(Integer.parseInt(value.value));
                                break;
                            case "privilinDecodeVariance":
                                mFrameDelayInfo.setDecodeVariance(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinDecodeVariance":
                                mFrameDelayInfo.setOriginDecodeVariance(Integer.parseInt(value.value));
                                break;
                            case "codecImplementationName":
                                // Empty values and the literal "unknow" in any case keep the
                                // previously stored name.
                                if (!TextUtils.isEmpty(value.value) && !"unknow".equals(value.value.toLowerCase())) {
                                    mFrameDelayInfo.setCodecImplementationName(value.value);
                                }
                                break;
                            case "privilinRenderVariance":
                                mFrameDelayInfo.setRenderVariance(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinRenderVariance":
                                mFrameDelayInfo.setOriginRenderVariance(Integer.parseInt(value.value));
                                break;
                            case "renderDroppedCount":
                                // An empty value counts as 0; other text goes through the normal
                                // parse.
                                mFrameDelayInfo.setDiscardFrameCount(value.value.isEmpty() ? 0 : Long.parseLong(value.value));
                                break;
                            case "renderDroppedRate":
                                mFrameDelayInfo.setDiscardFrameRate(value.value.isEmpty() ? 0 : Integer.parseInt(value.value));
                                break;
                            case "googTargetDelayMs":
                                mFrameDelayInfo.setTargetDelay(Long.parseLong(value.value));
                                break;
                            case "googRenderDelayMs":
                                mFrameDelayInfo.setRenderTime(Integer.parseInt(value.value));
                                break;
                            case "googJitterBufferMs":
                                mFrameDelayInfo.setJitterBuffer(Long.parseLong(value.value));
                                break;
                            case "googCurrentDelayMs":
                                mFrameDelayInfo.setDelayTime(Long.parseLong(value.value));
                                mFrameDelayInfo.setNowDelayTime(mFrameDelayInfo.getDelayTime());
                                break;
                            case "privilinFreezeCount":
                                mFrameDelayInfo.setFreezeCount(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinFreezeCount":
                                mFrameDelayInfo.setOriginFreezeCount(Long.parseLong(value.value));
                                break;
                            case "privilinFreezeDuration":
                                mFrameDelayInfo.setFreezeDuration(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinFreezeDuration":
                                mFrameDelayInfo.setOriginFreezeDuration(Long.parseLong(value.value));
                                break;
                            case "privilinJankCount":
                                mFrameDelayInfo.setJankCount(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinJankCount":
                                mFrameDelayInfo.setOriginJankCount(Long.parseLong(value.value));
                                break;
                            case "privilinJankDuration":
                                mFrameDelayInfo.setJankDuration(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinJankDuration":
                                mFrameDelayInfo.setOriginJankDuration(Long.parseLong(value.value));
                                break;
                            case "googRtt":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googRtt->"  + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    int rtt = Integer.parseInt(value.value);
                                    weaklyNetworkReport.setReceivingRtt(rtt);
                                }
                                break;
                            case "googTimingFrameInfo":
                                Logging.d(TAG, "googTimingFrameInfo->"  + value.value);
                                ParseVideoTimingFrameInfo(value.value);
                                break;
                            case "googNacksSent":
                                mFrameDelayInfo.setNacksSent(Long.parseLong(value.value));
                                break;
                            case "googPlisSent":
                                mFrameDelayInfo.setPliSent(Long.parseLong(value.value));
                                break;
                            case "privilinFreezeInterVals":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.e(TAG,"privilinFreezeInterVals:"+value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    weaklyNetworkReport.setFreezeIntervals(value.value);
                                }
                                break;
                            case "privilinRemoteToLocalClockOffset":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.e(TAG,"privilinRemoteToLocalClockOffset: "+Integer.parseInt(value.value));
                                }
                                int RemoteToLocalClockOffset = Integer.parseInt(value.value);
                                // Integer.MAX_VALUE means no offset is available.
                                // parseStreamerWeaklyInfo checks for the same value, so it is not
                                // stored.
                                if (RemoteToLocalClockOffset != Integer.MAX_VALUE) {
                                    mFrameDelayInfo.setRemoteToLocalClockOffset(RemoteToLocalClockOffset);
                                    if (weaklyNetworkReport != null) {
                                        weaklyNetworkReport.setRemoteToLocalClockOffset(RemoteToLocalClockOffset);
                                    }
                                }
                                break;
                            default:
                                // Names not listed here are offered to fillJankInfo, which
                                // receives the raw name and value.
                                mFrameDelayInfo.fillJankInfo(value.name, value.value);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Handler on the "getStats thread" created in initAdapter. statRunnable and the EGL error
     * reports run on it. disconnect quits it from inside its own queue, so runnables posted
     * earlier still run.
     */
    @Nullable
    private Handler statsThreadHandler;

    /**
     * mMainHandlerLock guards the worker handler's lifetime, mStreamerCallbackLock the streamer
     * callback, and mPlayerCallbackLock the player callback.
     */
    private Object mMainHandlerLock = new Object(), mStreamerCallbackLock = new Object(), mPlayerCallbackLock = new Object();

    /**
     * Guards statsThreadHandler between initAdapter, disconnect and postRunnableToStatThread.
     */
    private Object statsHandlerLock =  new Object();

    /**
     * Signal-v2 websocket client. It is kept across sessions when the URL is unchanged and
     * released once a socket.io offer wins.
     */
    private WebSocketRTCClient mWebSocketClient;

    /**
     * Set when SwitchToCellularConnection is called before a client exists. createConnect replays
     * a true value and clears it.
     */
    private boolean mCacheSwitchToCellularConnection;

    /**
     * The four mCacheAccProxy fields hold a proxy request made before a client existed.
     * createConnect replays them when the IP is non-empty and the port is non-zero; disconnect and
     * DisconnectAccProxy clear them.
     */
    private String mCacheAccProxyIp;

    private int mCacheAccProxyPort;

    private String mCacheAccProxyUser;

    private String mCacheAccProxyPW;

    private HmRtcCommandFilter mCommandFilter;

    private HmOperationDelayReport mOperationDelayReport;

    /**
     * False from createConnect until onConnected.
     */
    private boolean isPlaying = false;


  //收到的Offer sdp  过滤多余的发送，只发送第一个SDP
  private boolean mAlreadyRecvOfferSdp ;

    /**
     * SDP strings of remote candidates already applied, used to skip duplicates. It is cleared on
     * each new call and after an offer is applied.
     */
    private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<String>();


    /**
     * Created in initAdapter and given to the peer connection as a remote sink. createConnect
     * points it at the renderer and companion; disconnect detaches it.
     */
    private ProxyVideoSink remoteProxyRenderer;


    /**
     * Stored and returned as given; nothing else in this class reads it.
     */
    private int owner = 0;

    /**
     * Set by onDisconnected. disconnect then resets the websocket client instead of disconnecting
     * and discarding it.
     */
    private boolean mRtcDisconnected;



    /**
     * Socket.io signaling client. It is created by initAdapter when no HTTP game server is given,
     * or by the websocket fallback check.
     */
    @Nullable
    private SocketIORTCClient appRtcClient;

    private HmRtcEnvironment mRtcEnv;


    /**
     * mGamePlatformType selects the signaling path and can be forced from X86 back to ARM.
     * mRealGamePlatformType keeps the device-reported type for the client and for
     * isInputChannelEnabled.
     */
    private GamePlatformType mGamePlatformType = GamePlatformType.ARM, mRealGamePlatformType = GamePlatformType.ARM;


    /**
     * Builds a new PeerConnectionClient and starts signaling. Needs a prior initAdapter for the
     * renderers, proxy sink, sink list and connection parameters. Any failure, including a missing
     * renderer, is reported through throwExceptionMsg with the prefix used below.
     */
    public void createConnect(WebrtcLoggableHelp webrtcLogHelp) {
        try {
            Logging.i(TAG, "create connect");
            isPlaying = false;

            // Clears the previous frame size and report flag so the first frame of this call
            // reports its resolution.
            resetStreamInfo();

            EglBase base =  EglBase.create(HmRtcGlobalConfig.rtcForceEgl10);
            VideoSink viewRenderer = initRender(base);
            if (viewRenderer == null) {
                throw new NullPointerException("ViewRenderer is not Null, must pass SurfaceViewRenderer or TextureViewRenderer");
            }

            // The proxy receives the regular renderer, the companion (SurfaceView one preferred)
            // for direct-surface frames, and the main handler for its switch message.
            if (remoteProxyRenderer != null) {
                remoteProxyRenderer.setTarget(viewRenderer, mSurfaceDsRenderer != null ? mSurfaceDsRenderer : mTextureDsRenderer, sMainHandler);
            }

            // The proxy is appended on every call; disconnect empties the list, so a createConnect
            // without disconnect leaves it in the list twice.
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

            // A client left over from an earlier call has its stats events turned off and is
            // closed before the field is replaced, so its 1000 ms stats callbacks stop and its
            // resources are released.
            if (null != peerConnectionClient) {
                // Peer connection statistics callback period in ms.
                peerConnectionClient.enableStatsEvents(false, 1000);
                PeerConnectionClient oldClient = peerConnectionClient;
                peerConnectionClient = null;
                oldClient.close();
            }

            // The application context is taken from the weak reference, so a missing context fails
            // here and is reported through the catch below.
            peerConnectionClient = new PeerConnectionClient(context.getApplicationContext(), base,
                    peerConnectionParameters, HmRtcAdapterImpl.this, webrtcLogHelp);

            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            peerConnectionClient.setGamePlatform(mGamePlatformType);
            peerConnectionClient.setRealGamePlatform(mRealGamePlatformType);
            peerConnectionClient.mCommandListener = mCommandFilter;
            // The platform types and command listener are set before the factory is created.
            peerConnectionClient.createPeerConnectionFactory(options);

            // startCall has to follow factory creation, because on the X86 path it creates the
            // peer connection immediately.
            startCall();

            // Proxy and cellular requests made before a client existed are replayed now that the
            // client is ready.
            if(!TextUtils.isEmpty(mCacheAccProxyIp) && mCacheAccProxyPort != 0) {
                peerConnectionClient.ConnectAccProxy(mCacheAccProxyIp, mCacheAccProxyPort,mCacheAccProxyUser,mCacheAccProxyPW);
            }

            if (mCacheSwitchToCellularConnection) {
                SwitchToCellularConnection(mCacheSwitchToCellularConnection);
                mCacheSwitchToCellularConnection = false;
            }
        } catch (Exception e) {
            throwExceptionMsg("create connect-->" + ExceptionUtils.toString(e));
        }
    }


    /**
     * Returns null when no client exists; otherwise the client creates the device for the label.
     */
    public  @Nullable HmTransDevice createHmDCDevice(String label) {
        if (null == peerConnectionClient) {
            return null;
        }
        return peerConnectionClient.createHmDCDevice(label);
    }


    /**
     * Tears down the session. Stats and native-callback access stop first, then the worker handler
     * so further posts fail, then signaling, sinks, the peer connection, renderers, context and
     * reporters; finally the per-call caches are cleared so a later initAdapter starts clean.
     */
    public void disconnect() {
        Logging.e(TAG, "Call disconnect.");
        synchronized (statsHandlerLock) {
            if (null != statsThreadHandler) {
                // Quitting from inside the stats thread lets stats runnables already queued ahead
                // of this one finish first.
                statsThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statsThreadHandler.getLooper().quit();
                        statsThreadHandler = null;
                    }
                });
            }
        }
        // Clearing mInstance under its lock stops native callbacks; one that is running finishes
        // before this block proceeds.
        synchronized (mInstanceLock) {
            HmCameraWrapper.getInstance().uninstallCamera();
            mInstance = null;
        }
        if (null != mCommandFilter) {
            mCommandFilter.uninit();
        }
        // After this, postRunnableToThread and processRunOnUiThread return without posting, so
        // late peer connection events are dropped.
        synchronized (mMainHandlerLock) {
            if (null != mMainHandler) {
                mMainHandler.getLooper().quit();
                mMainHandler = null;
            }
        }
        if (null != appRtcClient) {
            appRtcClient.preRelease();
        }

        // If the connection was not reported lost, the websocket client is disconnected and
        // discarded. Otherwise it is only reset and kept, so initAdapter can reuse it when the URL
        // is unchanged.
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
        // Detaching the proxy makes late decoded frames drop instead of reaching released
        // renderers.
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

        // The client is closed only after its sinks are detached, and its field is nulled so stale
        // callbacks fail the sender check.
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
        // Renderers are released after the peer connection closes, so no frame is delivered to a
        // released view.
        renderRelease();
        // Clearing the context makes later callbacks return early and lets initAdapter accept a
        // new context.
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
        // Resets the offer and candidate dedup state and the cached proxy settings for the next
        // session.
        mAlreadyRecvOfferSdp = false;
        mAlreadyRecvRemoteCandidates.clear();
        mCacheAccProxyIp = "";
        mCacheAccProxyPort = 0;
        mCacheAccProxyUser = "";
        mCacheAccProxyPW = "";
        Logging.e(TAG, "Call disconnect end.");
    }


    /**
     * Writes the process-wide config flag. It takes effect when the next peer connection is
     * created and when disconnect runs.
     */
    public void enableShareStreaming(boolean enable) {
        HmRtcGlobalConfig.rtcEnableShareStreaming = enable;
        if(enable) {
            RtcCountlyUtil.recordEvent(13680);
        }
    }


    /**
     * Returns the live shared object. Stats threads write it while synchronized on it, so a reader
     * that needs a consistent view should synchronize the same way.
     */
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


    /**
     * Passes the current client as sender so onDisconnected's sender check accepts it.
     */
    @Override
    public void forceDisconnectRTC(String roomId) {
        onDisconnected("", peerConnectionClient);
    }

    /**
     * Guards mGamePlatformType and mGSUrl against concurrent changes by setGSUrl and initAdapter.
     */
    private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();

    /**
     * Socket.io server, room and ICE URL used by startCall and the websocket fallback.
     */
    private AppRTCClient.RoomConnectionParameters roomConnectionParameters;


    /**
     * Room id from initAdapter. Its prefix before '-' is used as the cluster id, and the whole id
     * is checked by the candidate-drop rule.
     */
    private String mRoomId;


    /**
     * Java-side jank counter fed by the renderers. When direct surface decoding is off, its counts
     * replace the native ones in each stats round.
     */
    private PerfdogJankCounter mJankCounter;

    private JankStatisticsTool mJankTool;

    private JankStatisticsTool.NativeJankInfo mNativeJankInfo;

    private CameraConfig mCameraConfig;

    private SocketIORTCClient.HmSocketIOOptions mIoOptions;

    private VideoSink mLocalPreviewRenderer;

    /**
     * Milliseconds between starting the websocket connection and checking whether it delivered an
     * offer. initAdapter overwrites it from config when a websocket client is used.
     */
    private int TIMEOUT_WEBSOCKET_CHECK = 1000;

    /**
     * HTTP game server URL of the current websocket client. A different URL in the next
     * initAdapter recreates the client.
     */
    private String mPrevSignalV2Url = "";


    /**
     * Configures a session from global config and the given views and URLs. It sets the platform
     * type, ICE servers, camera, renderers and companion views, decoder switches, connection
     * parameters, signaling clients, both handler threads and the static instance. Must precede
     * createConnect.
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
        // A null is_device_arm keeps ARM; false selects X86.
        GamePlatformType gamePlatformType = GamePlatformType.ARM;
        if (is_device_arm != null) {
            Logging.i(TAG, "initAdapter set gametype:" + ((is_device_arm) ? "arm" : "x86"));
            gamePlatformType = !is_device_arm ? GamePlatformType.X86 : GamePlatformType.ARM;
        }
        mRealGamePlatformType = gamePlatformType;
        mCommandFilter = new HmRtcCommandFilter(mCommnadThread, mCommnadCallback);
        mCommandFilter.init();

        Logging.i(TAG, "init Adapter with signalServer: " + socketIOServerUrl + " signalV2Server: " + httpGameServerUrl + " version: " + webRTCVersion + " roomId: " + socketIORoomId + " coturnServer: " + iceServerUrl + " instanceIP: " + serialNumber);

        // X86 mode is only set by setGSUrl. When the socket.io or HTTP signaling details are also
        // present, the session falls back to ARM signaling and the GS URL is dropped.
        if (mGamePlatformType == GamePlatformType.X86 && isPossibleLeaveHttpSignal(socketIOServerUrl, socketIORoomId, httpGameServerUrl)) {
            synchronized (mSignalHttpSwitchToSignalV1V2Lock) {
                mGamePlatformType = GamePlatformType.ARM;
                mGSUrl = "";
                Logging.i(TAG, "gametype is falsified to GamePlatformType.ARM for following signalv1/v2.");
            }
        }
        if(iceServerUrl == null){
            iceServerUrl = "";
        }
        // Only the X86 path builds ICE servers locally, and it appends to iceServers; socket.io
        // and websocket receive theirs from the server.
        if (mGamePlatformType == GamePlatformType.X86) {
            CreateIceServers(iceServerUrl);
        }

        mRtcEnv = rtcEnv;
        remoteSinks = new ArrayList<>();

        remoteProxyRenderer = new ProxyVideoSink();

        ContextUtils.initialize(activity.getApplicationContext());

        // support hm camera from here
        if (activity instanceof Activity) {
            // The camera is installed before the repeat-init guard, so a rejected second call
            // still reinstalls it with the current CameraConfig.
            HmCameraWrapper.getInstance().installCamera((Activity) activity);
            HmCameraWrapper.getInstance().setCameraConfig(mCameraConfig);
        } else {
            Logging.e(TAG, "Context isn't an Activity, we can't init camera.");
        }

        // The steps above run on every call, including a repeated one that stops here with only
        // those changes applied.
        if (mContextRef != null && mContextRef.get() != null) {
            Logging.e(TAG, "fatal error: don't init adapter multiple times.");
            return;
        }
        mContextRef = new WeakReference<>(activity);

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
        // The cluster id is the room-id text before the first '-', when that prefix is non-empty.
        // For example, "c1-abc" gives "c1", "-abc" and "abc" give themselves, and a null room id
        // gives "".
        if (mRoomId != null) {
            int indexOf = mRoomId.indexOf("-");
            clusterId = indexOf > 0 ? mRoomId.substring(0, indexOf) : socketIORoomId;
        }

        try {
            // Cluster-specific config is parsed before any HmRtcGlobalConfig value below is read;
            // a parse failure leaves the earlier values in place.
            HmRtcGlobalConfig.parseHmNewRtcConfig(clusterId);
        } catch (Exception e) {
            Logging.w(TAG, "parseHmNewRtcConfig Exception:"+e.toString());
        }
        NetworkMonitorAutoDetect.getWifiSSIDSwitchOnCloudConfig = HmRtcGlobalConfig.rtcEnableGetWifiSsidDefault;
        isEnableViewSwitch = HmRtcGlobalConfig.rtcEnableSurfaceSwitch;
        // The companion is created before it is handed to the regular renderer below, so
        // setDsSurface receives it or null.
        createDsDisplayView(containerLayout);
        if (mSurfaceRenderer != null) {
            mSurfaceRenderer.setDsSurface(mSurfaceDsRenderer);
        }
        if (mTextureRenderer != null) {
            mTextureRenderer.setDsSurface(mTextureDsRenderer);
        }
        viewSwitchHappened = false;
        Logging.d(TAG, "configured openH265: " + HmRtcGlobalConfig.openH265());
        // H.265 is switched on or off for both the decoder and encoder factories according to
        // config.
        if (HmRtcGlobalConfig.openH265()) {
            MediaCodecVideoDecoderFactory.turnOnH265(true);
            HardwareVideoEncoderFactory.turnOnH265(true);
        } else {
            MediaCodecVideoDecoderFactory.turnOnH265(false);
            HardwareVideoEncoderFactory.turnOnH265(false);
        }
        // The jank tool is created with whether the renderer is a TextureView (no SurfaceView
        // renderer set), and it shares the counter given to the renderers.
        mJankCounter = JankStatisticsTool.createEglRenderJankCounter();
        mJankTool = JankStatisticsTool.createJankTool(null == mSurfaceRenderer, mJankCounter);
        if (mJankTool != null) {
            mJankTool.create(clusterId);
        }
        // The same image, jank, interpolation and sharpening settings are applied to whichever
        // regular renderer exists; the strength percentage is divided by 100, so 50 becomes 0.5.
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
        // These static decoder switches affect all decoders in the process, not just this session.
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

        VideoFrame.setPrivilinFrameBufferSize(HmRtcGlobalConfig.rtc_frame_buffer_size_limit);
        VideoFrame.setFrameInfoMatchByPts(HmRtcGlobalConfig.rtc_frame_info_match_by_pts);

        Logging.i(TAG, "init Adapter got and set cid: " + clusterId + ", use SharedContext is: " + HmRtcGlobalConfig.useSharedContext + ", force vp8 is: " + HmRtcGlobalConfig.forceVP8Format + ", force h264 is: " + HmRtcGlobalConfig.forceH264Format + ", force EGL10 is: " + HmRtcGlobalConfig.rtcForceEgl10 + ", use hardware decoder: " + useCodecHwAcceleration + ", rtc frame buffer size for render: " + HmRtcGlobalConfig.rtc_frame_buffer_size_limit + ", rtc frame info match by pts: " + HmRtcGlobalConfig.rtc_frame_info_match_by_pts);

        // Direct surface decoding needs a hardware decoder, so a software decoder forces it off
        // and directSurfaceView stays null.
        if (!useCodecHwAcceleration) {
            Logging.i(TAG, "force rtcUseDirectSurfaceView to false caused by useCodecHwAcceleration==false");
            HmRtcGlobalConfig.rtcUseDirectSurfaceView = false;
        }

        View directSurfaceView = null;

        if (HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
            if (isEnableViewSwitch) {
                // With view switching on, the decoder draws into the companion; with it off, into
                // the regular renderer. A TextureView is preferred when present.
                if (mTextureDsRenderer == null) {
                    directSurfaceView = mSurfaceDsRenderer != null ? mSurfaceDsRenderer : null;
                } else {
                    directSurfaceView = mTextureDsRenderer;
                    // TextureView targets get rotation 0 in the connection parameters; only
                    // SurfaceView targets keep the given rotation.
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

        // FlexFEC is enabled only on the ARM path even when config allows it, and the audio codec
        // is fixed to opus.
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

        // With a GS URL set (X86), neither signaling client is created here.
        if (TextUtils.isEmpty(mGSUrl)) {
            if (httpGameServerUrl != null && !httpGameServerUrl.isEmpty()) {
                // create WebSocketRTCClient
                TIMEOUT_WEBSOCKET_CHECK = HmRtcGlobalConfig.rtc_signalv2_signalv1delaytime;
                // An existing client for the same URL is kept. A new URL disconnects the old
                // client before creating its replacement.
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
                // socket.io options are saved for the fallback check, which may create a socket.io
                // client later; until then appRtcClient stays null.
                mIoOptions = ioOptions;
                appRtcClient = null;
                mPrevSignalV2Url = httpGameServerUrl;
            } else {
                appRtcClient = new SocketIORTCClient(this, ioOptions);
                mWebSocketClient = null;
            }
        }
        if (HmRtcGlobalConfig.rtcEnableWeaklyNetReport) {
            weaklyNetworkReport = new WeaklyNetworkReport();
        }
        // Any stats thread left over is quit and replaced, so each session has one thread.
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
        // Native callbacks can reach this instance only from this point on.
        synchronized (mInstanceLock) {
            mInstance = this;
        }
        mRtcDisconnected = false;
        mAlreadyRecvOfferSdp = false;
        mAlreadyRecvRemoteCandidates.clear();
        // Replaces any earlier bandwidth controller.
        initBandWidthController();
        MediaCodecSupportedCodecs.postReportTask();
        // The operation delay report is attached to the proxy sink, which feeds it the input
        // timestamp of each frame.
        if (HmRtcGlobalConfig.rtcOperationDelaySdk.isEnable()) {
            mOperationDelayReport = new HmOperationDelayReport();
            mOperationDelayReport.startReport(
                    HmRtcGlobalConfig.rtcOperationDelaySdk.getIntervalMs(),
                    HmRtcGlobalConfig.rtcOperationDelaySdk.isDebugLog(),
                    HmRtcGlobalConfig.rtcOperationDelaySdk.getMaxDelayMs(),
                    HmRtcGlobalConfig.rtcOperationDelaySdk.getSaltMs(),
                    this
            );
            remoteProxyRenderer.setOperationDelayReport(mOperationDelayReport);
        }
    }

    private HmPlayerCallback mPlayerCallback;

    /**
     * Receives available-bandwidth samples from parseStreamerInfo and reports them to the streamer
     * callback through its observer.
     */
    private HmBandWidthController mHmBandWidthController;


    /**
     * Set by startCall. onConnected subtracts it from the connect time to get the setup time.
     */
    private long callStartedTimeMs = 0;

    /**
     * ICE servers built from the X86 URL list; createConnect passes them to the peer connection on
     * the X86 path.
     */
    private List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();


    /**
     * Stops any previous controller before creating a new one on the main handler. Its observer
     * forwards each value as an AvailableBandWidth common message under the streamer lock.
     */
    public void initBandWidthController() {
        Logging.d("bw", "initBandWidthController");
        if (mHmBandWidthController != null) {
            mHmBandWidthController.stop();
        }
        mHmBandWidthController = new HmBandWidthController(sMainHandler, new HmBandWidthController.Observer() {
            @Override
            public void onAvailableBandWidth(long availableBandWidthKbps) {
                synchronized (mStreamerCallbackLock) {
                    if (mStreamerCallback != null) {
                        mStreamerCallback.onCommonMessage(HmStreamerCallback.MsgId.AvailableBandWidth, availableBandWidthKbps, null);
                    }
                    Logging.d(HmBandWidthController.kModuleName, "AvailableBandWidthKbps:" + availableBandWidthKbps + "," + (mStreamerCallback != null ? "have " : "no ")
                            + "mStreamerCallback.");
                }
            }
        });
    }


    /**
     * True only when a client exists and reports ICE connected.
     */
    public boolean isConnected() {
        if (this.peerConnectionClient == null) {
            return false;
        }
        return this.peerConnectionClient.isICEConnected();
    }


    /**
     * On real X86 devices the input channel is treated as always enabled; otherwise the
     * data-channel switch decides.
     */
    public boolean isInputChannelEnabled() {
        if (mRealGamePlatformType == GamePlatformType.X86) {
            return true;
        }
        return HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable();
    }


    public boolean isPlaying() {
        return isPlaying;
    }



    /**
     * Copies the field first so a concurrent disconnect that nulls it cannot change it between the
     * check and the call.
     */
    public boolean isRtcUploadAudioChannelAvailable() {
        PeerConnectionClient peer = this.peerConnectionClient;
        if (peer == null) {
            return false;
        } else
            return peer.isRtcUploadAudioChannelAvailable();
    }


    public boolean isRtcUploadVideoChannelAvailable() {
        PeerConnectionClient peer = this.peerConnectionClient;
        if (peer == null) {
            return false;
        } else
            return peer.isRtcUploadVideoChannelAvailable();
    }


    /**
     * Like every sender-checked callback below, an event from a client other than the current one
     * is recorded and dropped. The state is posted as its decimal string and parsed back in code
     * 50.
     */
    @Override
    public void onAccProxyConnectStateChange(int state, Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onAccProxyConnectStateChange,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        Logging.i(TAG, "onAccProxyConnectStateChange code:" + state);
        processRunOnUiThread(50, state + "", null);
    }


    /**
     * The signaling-lost notice goes straight to the main thread, but only while the worker
     * handler still exists.
     */
    @Override
    public void onChannelClose() {
        RtcCountlyUtil.recordEvent(13242);
        postRunnableToUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (mStreamerCallbackLock) {
                    if (mStreamerCallback != null)
                        mStreamerCallback.onSignalDisconnected();
                }
            }
        });
    }


    /**
     * The status is recorded when non-empty and forwarded as code 7.
     */
    @Override
    public void onChannelConnectStatus(final String status) {
        if (!TextUtils.isEmpty(status)) {
            RtcCountlyUtil.recordEvent(13245, status);
        }
        final Context context = this.mContextRef == null ? null : this.mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onChannelConnectStatus.");
            return;
        }
        processRunOnUiThread(7, status, null);
    }


    /**
     * Sends the join message from the worker thread after checking that a client exists, ICE is
     * not already connected, and a socket.io client exists. The app is told only if that task
     * could be queued.
     */
    @Override
    public void onChannelConnected() {
        RtcCountlyUtil.recordEvent(13241);
        final Context context = this.mContextRef == null ? null : this.mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onChannelConnected.");
            return;
        }

        if (!(postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (peerConnectionClient == null) {
                        onThrowPeerExceptionMsg("Fatal error: peerConnectionClient is null when send join msg.", peerConnectionClient);
                        return;
                    }
                    if (peerConnectionClient.isICEConnected()) {
                        onThrowPeerExceptionMsg("Fatal error: Send join on CONNECTED state.", peerConnectionClient);
                        return;
                    }
                    if (appRtcClient != null) {
                        appRtcClient.sendJoinMsgToRoom();
                    } else {
                        onThrowPeerExceptionMsg("Fatal error: appRtcClient is null when send join msg.", peerConnectionClient);
                    }

                } catch (Exception e) {
                    throwExceptionMsg("onChannelConnected-->" + ExceptionUtils.toString(e));
                }
            }
        }))) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onChannelConnected.");
            return;
        }
        processRunOnUiThread(8, null, null);
    }


    @Override
    public void onChannelError(final String description) {
        if ("connect_error".equals(description)) {
            RtcCountlyUtil.recordEvent(13217, description);
            final Context context = mContextRef == null ? null : mContextRef.get();
            if (context == null) {
                Logging.e(TAG, "Fatal error: context is null when onChannelError.");
                return;
            }
            processRunOnUiThread(6, description, null);
        } else {
            reportError(description);
        }
    }


    @Override
    public void onChannelSendMessage(String to, String type, JSONObject jsonMessage) {
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onChannelSendMessage.");
            return;
        }
        reportSendMessage(to, type, jsonMessage);
        Bundle data = new Bundle();
        data.putString("to", to);
        data.putString("type", type);
        processRunOnUiThread(9, jsonMessage, data);
    }


    /**
     * Marks the session connected, which lets stats parsing begin, and records the setup time. For
     * example, a call started at T and connected at T+850 stores 850.
     */
    @Override
    public void onConnected(Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onConnected,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        RtcCountlyUtil.recordEvent(13216);
        currentConnectStatus = true;
        Logging.e(TAG, "peerConnectionClient onConnected:" + currentConnectStatus);
        isPlaying = true;
        long delta = System.currentTimeMillis() - callStartedTimeMs;
        mFrameDelayInfo.setNetTime(delta);
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onConnected.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onConnected");
            return;
        }
        // Stats are enabled on the worker thread every 1000 ms, the same period that createConnect
        // uses to disable them.
        if (!(postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    peerConnectionClient.enableStatsEvents(true, 1000);
                } catch (Exception e) {
                    throwExceptionMsg("onConnected-->" + ExceptionUtils.toString(e));
                }
            }
        }))) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onConnected.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onConnected");
            return;
        }
        processRunOnUiThread(14, null, null);

        if (HmRtcGlobalConfig.rtc_upload_video_on) {
            GamePlatformType type = GamePlatformType.ARM;
        }

        // Registers for key-frame requests, which call requestKeyFrame on both decoder types.
        if (HmRtcGlobalConfig.rtcEnableShareStreaming) {
            ShareStreamingManager.getInstance().setKeyFrameRequestCallBack(this);
        }
    }


    /**
     * Signal-v1 room connection: the peer connection is created on the worker thread with the
     * servers the room supplied.
     */
    @Override
    public void onConnectedToRoom(final List<PeerConnection.IceServer> iceServers) {
        final Context context = this.mContextRef == null ? null : this.mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onConnectedToRoom.");
            RtcCountlyUtil.recordEvent(12200, "Context is null when onConnectedToRoom");
            return;
        }

        if (!(postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                Logging.d(TAG, "creating PeerConnection by SignalV1");
                createPeerConnectionInternal(iceServers);
            }
        }))) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onConnectedToRoom.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onConnectedToRoom");
            return;
        }
        processRunOnUiThread(2, iceServers, null);
    }


    /**
     * The list is recorded, then parsed as JSON on the main thread; a parse failure, including a
     * null list, is only logged.
     */
    public void onConnectionIPChanged(final String ipList) {
        Logging.i(TAG, "Current remote streaming ip list: " + ipList);
        if (ipList != null) {
            RtcCountlyUtil.recordEvent(13320, ipList);
        }
        postRunnableToUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (mStreamerCallbackLock) {
                    if (mStreamerCallback == null) {
                        return;
                    }
                    try {
                        JSONObject iplist = new JSONObject(ipList);
                        mStreamerCallback.onCurrentIpAddress(iplist);
                    } catch (Exception e) {
                        Logging.e(TAG, "Failed to parse ipList json string: ", e);
                    }
                }
            }
        });
    }


    /**
     * Routes native counters by id: four ids feed the IDR timing methods, 12200 and 13320 reuse
     * the warning and IP handlers, 13593 is posted as code 52, and other ids are recorded with the
     * number as the count.
     */
    @Override
    public void onCountlyCallback(int eventId, long number, String string) {
        switch (eventId) {
            case 13234:
                onIDRReadyToRender(String.valueOf(number));
                break;
            case 13248:
                onIDRArrived(String.valueOf(number));
                break;
            case 13249:
                onIDRDecoded(String.valueOf(number));
                break;
            case 13588:
                onIDRRendered(String.valueOf(number));
                break;
            case 12200:
                onRtcNativeWarning(string);
                break;
            case 13320:
                onConnectionIPChanged(string);
                break;
            case 13593:
                processRunOnUiThread(52, string, null);
                break;
            default:
                recordCountlyEventLocal(eventId, string, number);
                break;
        }
    }


    /**
     * On the X86 path, the ready connection is announced to the GS callback as an offer request
     * with no SDP, from the worker thread.
     */
    @Override
    public void onCreatePeerConnectionSuccess(Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onCreatePeerConnectionSuccess,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        synchronized (mMainHandlerLock) {
            if (mMainHandler != null) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mGamePlatformType == GamePlatformType.X86) {
                            remoteSdpOperate(null, true);
                            return;
                        }
                    }
                });
            } else {
                Logging.e(TAG, "mMainHandler is empty");
                return;
            }
        }
    }


    /**
     * Data-channel JSON is delivered on the caller's thread, under the streamer lock, as a
     * kGeneralJson common message.
     */
    @Override
    public void onDcJsonMessage(byte[] ubyteMessage, Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onDcJsonMessage, current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        synchronized (mStreamerCallbackLock) {
            if (mStreamerCallback != null) {
                HmStreamerCallback.MsgPayload payload = new HmStreamerCallback.MsgPayload();
                payload.bytes = ubyteMessage;
                payload.reserve = null;
                mStreamerCallback.onCommonMessage(HmStreamerCallback.MsgId.kGeneralJson, 0, payload);
            } else {
                Logging.e(TAG, "mStreamCallback is null");
            }
        }
    }


    /**
     * Marks the session disconnected, which stops stats parsing. It records the failure kind when
     * it matches one of the two failure strings and posts code 15 with the reason.
     */
    @Override
    public void onDisconnected(String errInfo, Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onDisconnected,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        if ("PEER_CONNECTION_FAILED".equalsIgnoreCase(errInfo)) {
            RtcCountlyUtil.recordEvent(13450);
        }
        if ("ICE_CONNECTION_FAILED".equalsIgnoreCase(errInfo)) {
            RtcCountlyUtil.recordEvent(13228);
        }
        currentConnectStatus = false;
        Logging.e(TAG, "peerConnectionClient onDisconnected:" + currentConnectStatus);
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onDisconnected.");
            return;
        }
        // Set before the post so that a disconnect call made in response already sees it and
        // resets the websocket client instead of discarding it.
        mRtcDisconnected = true;
        processRunOnUiThread(15, errInfo, null);
        if (HmRtcGlobalConfig.rtcEnableShareStreaming) {
            ShareStreamingManager.getInstance().clearKeyFrameRequestCallBack();
        }
    }


    /**
     * The four IDR methods record the event, then pass the parsed time to the player callback
     * under its lock. A non-numeric string throws from Long.parseLong.
     */
    public void onIDRArrived(String timestampInMs) {
        RtcCountlyUtil.recordEvent(13248, "Time: " + timestampInMs);
        synchronized (mPlayerCallbackLock) {
            if (mPlayerCallback == null) {
                return;
            }
            mPlayerCallback.onIDRArrived(Long.parseLong(timestampInMs));
        }
    }


    public void onIDRDecoded(String timestampInMs) {
        RtcCountlyUtil.recordEvent(13249, "Time: " + timestampInMs);
        synchronized (mPlayerCallbackLock) {
            if (mPlayerCallback == null) {
                return;
            }
            mPlayerCallback.onIDRDecoded(Long.parseLong(timestampInMs));
        }
    }


    public void onIDRReadyToRender(String timestampInMs) {
        RtcCountlyUtil.recordEvent(13234, "Time: " + timestampInMs);
        synchronized (mPlayerCallbackLock) {
            if (mPlayerCallback == null) {
                return;
            }
            mPlayerCallback.onIDRReadyToRender(Long.parseLong(timestampInMs));
        }
    }


    public void onIDRRendered(String timestampInMs) {
        RtcCountlyUtil.recordEvent(13588, "Time: " + timestampInMs);
        synchronized (mPlayerCallbackLock) {
            if (mPlayerCallback == null) {
                return;
            }
            mPlayerCallback.onIDRRendered(Long.parseLong(timestampInMs));
        }
    }


    /**
     * Local candidates are recorded, then sent from the worker thread unless the room's drop rule
     * or a host candidate says otherwise. The websocket client takes priority over socket.io.
     */
    @Override
    public void onIceCandidate(final IceCandidate candidate, Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onIceCandidate,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }

        final Context context = mContextRef == null ? null : mContextRef.get();
        RtcCountlyUtil.recordEvent(13254, candidate.toString());
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onIceCandidate.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onIceCandidate");
            return;
        }

        if (!postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure while checking the drop rule is reported, and the candidate is
                    // still considered for sending.
                    if (HmRtcGlobalConfig.dropClientCandidate(mRoomId)) {
                        return;
                    }
                } catch (Exception e) {
                    throwExceptionMsg("onIceCandidate-->" + ExceptionUtils.toString(e));
                }
                if (candidate.isHostGenaration()) {
                    Logging.i(TAG, "Ignore this Local Candidate, don't send to ROM.");
                    return;
                }

                if (mWebSocketClient != null) {
                    mWebSocketClient.sendIceCandidate(candidate);
                } else if (appRtcClient != null) {
                    try {
                        appRtcClient.sendLocalIceCandidate(candidate);
                    } catch (Exception e) {
                        throwExceptionMsg("sendLocalIceCandidate-->" + ExceptionUtils.toString(e));
                    }
                }
            }
        })) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onIceCandidate.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onIceCandidate");
            return;
        }
        processRunOnUiThread(12, candidate, null);
    }


    /**
     * Removals are sent only over socket.io; the websocket path has no removal message.
     */
    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates, Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onIceCandidatesRemoved,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onIceCandidatesRemoved.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onIceCandidatesRemoved");
            return;
        }
        if (!postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                if (mWebSocketClient == null && appRtcClient != null) {
                    try {
                        appRtcClient.sendLocalIceCandidateRemovals(candidates);
                    } catch (Exception e) {
                        throwExceptionMsg("sendLocalIceCandidateRemovals-->" + ExceptionUtils.toString(e));
                    }
                }
            }
        })) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onIceCandidatesRemoved.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onIceCandidatesRemoved");
            return;
        }
        processRunOnUiThread(13, candidates, null);
    }


    @Override
    public void onIceConnected(Object sender) {
    }


    @Override
    public void onIceDisconnected(Object sender) {
    }


    @Override
    public void onKeyFrameRequested() {
        Logging.d(TAG, "onKeyFrameRequested");
        requestKeyFrame();
    }


    /**
     * Code 10 tells the app an answer was created, except on the GS path.
     */
    @Override
    public void onLocalDescriptionCreated(final SessionDescription sdp, Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onLocalDescriptionCreated,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        RtcCountlyUtil.recordEvent(13223);
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when callbackCreateAnswer.");
            return;
        }
        processRunOnUiThread(10, sdp, null);
    }

    /**
     * Serialised weak-network reports, one per stats round. weaklyNetworkReportToArray drains it
     * in batches of ten or more.
     */
    private ArrayList<String> weaklyNetworkReportList = new ArrayList<>();


	/**
	 * Sends the applied local description: to the GS callback on X86 (as a non-offer), otherwise
	 * as an answer over websocket, or else over socket.io.
	 */
	@Override
	public void onLocalDescriptionSet(final SessionDescription sdp, final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onLocalDescriptionSet,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
		final Context context = mContextRef == null ? null : mContextRef.get();
		if (context == null) {
			Logging.e(TAG, "Fatal error: context is null when onLocalDescription.");
			RtcCountlyUtil.recordEvent(12200, "context is null when onLocalDescriptionSet");
			return;
		}

		if(!postRunnableToThread(new Runnable() {
				public void run() {
					if (mGamePlatformType == GamePlatformType.X86) {
                        remoteSdpOperate(sdp, false);
                    } else if (mWebSocketClient != null) { // webSocket信令2w
                        mWebSocketClient.sendAnswer(sdp);
					} else if (appRtcClient != null) {
						try {
							appRtcClient.sendAnswerSdp(sdp);
						}
						catch (Exception e) {
							throwExceptionMsg("sendAnswerSdp-->" + ExceptionUtils.toString(e));
						}
					}

				}
			})) {
			Logging.e(TAG, "Fatal error: mMainHandler is null when onLocalDescriptionSet.");
			RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onLocalDescriptionSet");
			return;
		}
		processRunOnUiThread(11, sdp, null);
	}


	/**
	 * Pass-through data is delivered on the caller's thread under the streamer lock.
	 */
	@Override
	public void onMessage(byte[] buffer, final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onMessage,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
		synchronized(mStreamerCallbackLock) { // 数据透传。
			if (mStreamerCallback != null) {
				mStreamerCallback.onMessage(buffer);
			} else {
				Logging.e(TAG, "mStreamCallback is null");
			}
		}
	}


	/**
	 * ICE and peer-connection failure strings go through connectFailedInternal (code 1); other
	 * descriptions go through reportError (code 0).
	 */
	@Override
	public void onPeerConnectionError(final String description,final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onPeerConnectionError,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
		Logging.d(TAG, "==HmRtcAdapterImpl->onPeerConnectionError");
		if ("ICE_CONNECTION_FAILED".equals(description) || "PEER_CONNECTION_FAILED".equals(description)) {
			connectFailedInternal(description);
		}
		else {
			reportError(description);
		}
    }


	/**
	 * Parses the round under the delay-info monitor, then queues statRunnable on the stats thread
	 * outside the lock, so the clone it takes holds this round's values.
	 */
	@Override
	public void onPeerConnectionStatsReady(final StatsReport[] reports, final StatsReport.Value[][] values,final Object o) {
		if(peerConnectionClient!=o){
			RtcCountlyUtil.recordEvent(13586,"onPeerConnectionStatsReady,"+"current:"+peerConnectionClient+"expired:"+o);
			return;
		}
        synchronized(mFrameDelayInfo) {
			try {
				parseStateIntoDelayInfo(reports);
				parseStreamerInfo(values);
				UpdateAudioDeviceState();

				// The native jank values are copied for the jank tool, which receives them after
				// the lock is released.
				if (mJankTool != null) {
					mNativeJankInfo.jankDuration = mFrameDelayInfo.getJankDuration();
					mNativeJankInfo.bigJankDuration = mFrameDelayInfo.getFreezeDuration();
					mNativeJankInfo.jankCount = mFrameDelayInfo.getJankCount();
					mNativeJankInfo.bigJankCount = mFrameDelayInfo.getFreezeCount();
					mNativeJankInfo.fps = mFrameDelayInfo.getGameFps();
				}

				// Without direct surface decoding, frames go through the EGL renderer, so its Java
				// counter replaces the native jank and freeze values.
				if (!HmRtcGlobalConfig.rtcUseDirectSurfaceView && mJankCounter != null) {
					PerfdogJankCounter.JankInfo jankInfo = mJankCounter.getJankInfo(null);
					mFrameDelayInfo.setJankCount((int) jankInfo.jankCount);
					mFrameDelayInfo.setFreezeCount((int) jankInfo.bigJankCount);
					mFrameDelayInfo.setJankDurationFromJava((int) jankInfo.jankDuration);
					mFrameDelayInfo.setFreezeDurationFromJava((int) jankInfo.bigJankDuration); //大卡时长
					if (weaklyNetworkReport != null) {
						weaklyNetworkReport.setFreezeIntervals(jankInfo.jankIntervals);
					}
				}

				// Derived video values are copied into the weak-network report, which is
				// serialised and reset so each entry covers one round.
				if (weaklyNetworkReport != null) {
					weaklyNetworkReport.setReceivingVideoBitrate(mFrameDelayInfo.getVideoBitrate());
					weaklyNetworkReport.setReceivingVideoPacketsRate(mFrameDelayInfo.getPacketsPercentDiff());
					weaklyNetworkReport.setPacketsLostRate(mFrameDelayInfo.getPacketsLostRate());
					weaklyNetworkReport.setResolutionChanged(mFrameWidth, mFrameHeigh, resolutionChangedTime);
					weaklyNetworkReport.setReportTime(System.currentTimeMillis());

					String report = weaklyNetworkReport.toString();
					weaklyNetworkReport.reset();

					if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
						Logging.d(TAG, "weaklyNetworkReport:" + report);
					}
					weaklyNetworkReportList.add(report);

				}
			}
			catch (Exception e) {
				Logging.e(TAG, "parseStateIntoDelayInfo has a Exception:" + e.toString());
			}
		}

		postRunnableToStatThread(statRunnable);

		if (mJankTool != null) {
            mJankTool.update(mNativeJankInfo);
        }
    }



	/**
	 * Parses the standard stats format, the one that carries candidate-pair RTT and bytes.
	 */
	@Override
	public void onPeerConnectionStatsReady(final RTCStatsReport reports,final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onPeerConnectionStatsReady,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
		parseRTCStatsReport(reports);

    }

	/**
	 * Values are packed into a Bundle as shorts for code 18.
	 */
	@Override
	public void onRemoteVideoEncodeAdaptation(String codecName, int fps, int width, int height, final Object o) {
		if(peerConnectionClient!=o){
			RtcCountlyUtil.recordEvent(13586,"onRemoteVideoEncodeAdaptation,"+"current:"+peerConnectionClient+"expired:"+o);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("codec_name", codecName);
		bundle.putShort("fps", (short) fps);
		bundle.putShort("width", (short) width);
		bundle.putShort("height", (short) height);

		processRunOnUiThread(18, null, bundle);
    }



	/**
	 * Restores the connected flag so stats parsing resumes; the app receives no message.
	 */
	@Override
	public void onReConnected(final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onReConnected,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
        RtcCountlyUtil.recordEvent(13451);
        currentConnectStatus=true;
        Logging.e(TAG,"peerConnectionClient onReConnected:"+currentConnectStatus);
	}


	/**
	 * Signal-v1 remote offer. Only the first offer of a call is applied, from the worker thread; a
	 * websocket client still waiting is released, since socket.io won.
	 */
	@Override
	public void onRemoteDescription(final SessionDescription sdp) {
        synchronized(mSignalHttpSwitchToSignalV1V2Lock) {
            RtcCountlyUtil.recordEvent(13595, mGamePlatformType == GamePlatformType.X86 ? "signalhttp" : "signalv1");
        }

        RtcCountlyUtil.recordEvent(13222, sdp.description);
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onRemoteDescription.");
            RtcCountlyUtil.recordEvent(12200, "Context is null when onRemoteDescription");
            return;
        }

        if(!postRunnableToThread(new Runnable() {
            public void run() {
                try {
                    // mAlreadyRecvOfferSdp is shared with onWebSocketRemoteDescription, so
                    // whichever signaling path delivers first wins and later offers are ignored.
                    if (mAlreadyRecvOfferSdp) {
                        Logging.e(TAG, "Already set remote description.");

                        return;
                    }

                    //信令2.0需要把wc释放
                    if (mWebSocketClient != null) {
                        // The websocket client is released on the main thread, and the field is
                        // nulled here so the fallback check and candidate sending no longer use
                        // it.
                        postRunnableToUiThread(new SignalV2ReleaseRunnable(mWebSocketClient));
                        mWebSocketClient = null;
                    }

                    try {
                        peerConnectionClient.setRemoteDescription(sdp);
                    } catch (Exception e) {
                        throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
                        return;
                    }

                    // The flag is set only after setRemoteDescription succeeds, so a failed offer
                    // leaves room for another.
                    mAlreadyRecvOfferSdp = true;
                    mAlreadyRecvRemoteCandidates.clear();
                } catch (Exception e) {
                    throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
                }
            }
        })) {
            Logging.e(TAG,"Fatal error: mMainHandler is null when onRemoteDescription.");
            RtcCountlyUtil.recordEvent(12200,"mMainHandler is null when onRemoteDescription");
            return;
        }
        processRunOnUiThread(3, sdp, null);
    }


  /**
   * Disconnects a websocket client on the thread that runs it and drops the reference, so a second
   * run does nothing.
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


	/**
	 * Applies remote candidates on the worker thread, skipping any SDP line already applied since
	 * the last offer. The list search is linear in the number of candidates.
	 */
	@Override
	public void onRemoteIceCandidate(final IceCandidate candidate) {
        RtcCountlyUtil.recordEvent(13225,candidate.sdp);
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onRemoteIceCandidate.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onRemoteIceCandidate");
            return;
        }

        if(!postRunnableToThread(new Runnable() {
            public void run() {
                try {
                    if (peerConnectionClient == null) {
                        Logging.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
                        throwExceptionMsg("onRemoteIceCandidate-->peerConnectionClient is null");

                        return;
                    }

                    if (mAlreadyRecvRemoteCandidates.contains(candidate.sdp)) {
                        Logging.e(TAG, "Already Received ICE candidate for peer connection.");
                        return;
                    }

                    mAlreadyRecvRemoteCandidates.add(candidate.sdp);
                    peerConnectionClient.addRemoteIceCandidate(candidate);
                } catch (Exception e) {

                    throwExceptionMsg("onRemoteIceCandidate-->" + ExceptionUtils.toString(e));
                }
            }
        })) {
            Logging.e(TAG,"Fatal error: mMainHandler is null when onRemoteIceCandidate.");
            RtcCountlyUtil.recordEvent(12200,"mMainHandler is null when onRemoteIceCandidate");
            return;
        }
        processRunOnUiThread(4, candidate, null);
    }


	/**
	 * Candidate removals are applied on the worker thread once a client exists; without one they
	 * are only logged.
	 */
	@Override
	public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onRemoteIceCandidatesRemoved.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onRemoteIceCandidatesRemoved");
            return;
        }

        if(!postRunnableToThread(new Runnable() {
            public void run() {
                try {
                    if (peerConnectionClient == null) {
                        Logging.e(TAG, "Received ICE candidate removals for a non-initialized peer connection.");
                        return;
                    }

                    peerConnectionClient.removeRemoteIceCandidates(candidates);
                } catch (Exception e) {
                    throwExceptionMsg("onRemoteIceCandidateRemoved-->" + ExceptionUtils.toString(e));
                }
            }
        })) {
            Logging.e(TAG,"Fatal error: mMainHandler is null when onRemoteIceCandidatesRemoved.");
            RtcCountlyUtil.recordEvent(12200,"mMainHandler is null when onRemoteIceCandidatesRemoved");
            return;
        }
        processRunOnUiThread(5, candidates, null);
    }


	/**
	 * Code and network type travel as decimal strings and are parsed back in code 51.
	 */
	@Override
	public void onSwitchConnectionCallback(int code, int network_type,final  Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onSwitchConnectionCallback,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("code", "" + code);
        bundle.putString("network_type", "" + network_type);

        processRunOnUiThread(51, null, bundle);
	}

	@Override
	public void onSwitchToRtmpStreaming(final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onSwitchToRtmpStreaming,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
        processRunOnUiThread(40, null, null);
	}


	//calls from signalling server
	@Override
	public void onThrowSignalExceptionMsg(String msg) {
		throwExceptionMsg(msg);
	}


	//calls from peer connection server
	@Override
	public void onThrowPeerExceptionMsg(String msg,final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onThrowPeerExceptionMsg,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
        throwExceptionMsg(msg);
	}


		//calls from webrtc cpp layer
	public void onPeerErrorFromWebrtcCpp(String msg) {
		// Unlike throwExceptionMsg, this path posts report_only=false.
		internalThrowExceptionMsg(msg, false);
	}


	public void onRtcNativeWarning(String msg) {
		RtcCountlyUtil.recordEvent(12200, msg);
	}


	@Override
	public void onReportEvent(int countlyId, String message) {
		RtcCountlyUtil.recordEvent(countlyId, message);
	}

	/**
	 * SDP errors reach the app through connectFailedInternal, as code 1.
	 */
	@Override
	public void onSDPError(String message,final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onSDPError,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
        connectFailedInternal(message);
	}


	/**
	 * Signal-v2 connection: the peer connection is created on the worker thread. The warning
	 * record below is reached only when the context or worker handler is missing.
	 */
	@Override
	public void onWebSocketConnected(final List<PeerConnection.IceServer> iceServers) {
		final Context context = mContextRef == null ? null : mContextRef.get();
        String countlyMessage=null;
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onConnectedToRoom.");
            countlyMessage = "Context is null when onConnectedToRoom";
        } else {
			if(!postRunnableToThread(new Runnable() {
                @Override
                public void run() {
                    Logging.d(TAG, "creating PeerConnection by SignalV2");
                    createPeerConnectionInternal(iceServers);
                }
            })){
                Logging.e(TAG,"Fatal error: mMainHandler is null when onWebSocketConnected.");

                countlyMessage = "mMainHandler is null when onWebSocketConnected";
			} else {
				return;
            }
        }
        RtcCountlyUtil.recordEvent(12200, countlyMessage);
    }


	/**
	 * The app is told on the main thread that signal v2 dropped.
	 */
	@Override
	public void onWebSocketDisconnected(final int errCode) {
		RtcCountlyUtil.recordEvent(13642);
		postRunnableToUiThread(new Runnable() {
				public void run() {
					synchronized(mStreamerCallbackLock) {
						if (mStreamerCallback != null) {
							mStreamerCallback.onSignalV2Disconnected();
						}
					}
				}
			});
	}


	@Override
	public void onWebSocketConnectStatus(final String status) {
        if(!TextUtils.isEmpty(status)){
            RtcCountlyUtil.recordEvent(13643,status);
        }
		final Context context = mContextRef == null ? null : mContextRef.get();
		if (context == null) {
			Logging.e(TAG, "Fatal error: context is null when onChannelConnectStatus.");
			return;
		}
		processRunOnUiThread(30, status, null);
	}


	@Override
	public void onWebSocketRecvExtMessage(String message) {
		Logging.d(TAG, "onWebSocketRecvExtMessage: " + message);
	}


	/**
	 * Code 31 reports the websocket handshake to the app.
	 */
	@Override
	public void onWebSocketHandShakeSucceed() {
		Logging.d(TAG, "onWebSocketHandShakeSucceed.");
		RtcCountlyUtil.recordEvent(13641);

		processRunOnUiThread(31, null, null);
	}


	/**
	 * Passes the current client as sender so the forced disconnect passes the sender check.
	 */
	@Override
	public void onWebSocketForceDisconnectRTC(String message) {
        onDisconnected(message,peerConnectionClient);
	}

    /**
     * Same value as the period passed to enableStatsEvents.
     */
    private static final int STAT_CALLBACK_PERIOD = 1000;


    /**
     * Codes for messages sent to sMainHandler; the switch in initHmAdapterHandler matches on these
     * numeric values.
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



    private static final int MEDIA_CODEC_RENDER_MODE_YUV = 0;

    private static final int MEDIA_CODEC_RENDER_MODE_SURFACETEXTURE = 1;

    private static final int MEDIA_CODEC_RENDER_MODE_SURFACEVIEW = 2;

    /**
     * Counts streamer weak-net samples. The first WeaklyNetworkReport.START_STREAMER_WEAKLY_INFO
     * samples are discarded.
     */
    private int streamerWeaklyInfoCount;


    /**
     * Receives SDP on the X86 path; remoteSdpOperate does nothing while it is unset.
     */
    private HmGSCallback gsCallback;


  /**
   * Renderer events for whichever renderer initRender set up. It reads the player callback without
   * taking its lock.
   */
  public class RenderEventCallback implements RendererCommon.RendererEvents {
    private RenderEventCallback() {}

    @Override
    public void onFirstFrameRendered() {
      Logging.d(TAG, "first video frame will be rendering");
      if (mPlayerCallback != null) {
        mPlayerCallback.onFirstFrameArrival();
      }
    }

    /**
     * The size goes into the delay info and into receiveFrameResolution, which reports it once per
     * distinct size.
     */
    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
      Logging.d(TAG, "Frame Resolution Changed:" + videoWidth + "x" + videoHeight);
      mFrameDelayInfo.setFrameWidthReceived(videoWidth);
      mFrameDelayInfo.setFrameHeightReceived(videoHeight);
      receiveFrameResolution(videoWidth, videoHeight);
    }
  }


    /**
     * Builds the X86 ICE list from a comma-separated URL string. Entries rewritten from stun to
     * turn count, and only turn entries with credentials that request TCP transport are kept.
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

            // The prefix tests check the entry as given, and only the value passed to
            // createIceServer is trimmed, so an entry with leading spaces fails the "turn:" test.
            if (turnServerUrl.contains("@") && turnServerUrl.startsWith("turn:")
                && turnServerUrl.contains("transport=tcp")) {
                PeerConnection.IceServer squadServer = createIceServer(turnServerUrl.trim());
                if (squadServer != null) {
                    iceServers.add(squadServer);
                    Logging.i(TAG, "add turnServerUrl = " + turnServerUrl);
                }
            }
        }
    }


    /**
     * Parses a comma-separated timing record with at least 16 numeric fields into capture, encode
     * and decode delays plus capture-to-decoded time. Any parse failure is logged and leaves the
     * previous values.
     */
    private void ParseVideoTimingFrameInfo(String timingFrameInfo) {
        try {
            String[] timingFrameInfos = timingFrameInfo.split("\\,");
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

            // Example: capture 100, encode start 108, encode finish 115, decode finish 190 give a
            // capture delay of 8, encode delay of 7 and capture-to-decoded time of 90 ms; the
            // decode delay is field 15 as given.
            long intervalOfVideoCaptureDelay = videoEncodeStartMs - videoCaptureTimeMs;
            long intervalOfVideoEncodeDelay = videoEncodeFinishMs - videoEncodeStartMs;
            long intervalOfVideoDecodeDelay = videoDecodeDelayMs;
            long intervalFromVideoCaptureToDecoded = videoDecodeFinishMs - videoCaptureTimeMs;
            // The threshold is multiplied by 1000 before comparing; a larger interval is stored as
            // -1. For example, threshold 1 keeps 90 and turns 1500 into -1.
            intervalFromVideoCaptureToDecoded = (intervalFromVideoCaptureToDecoded > (HmRtcGlobalConfig.hmRtcAvDelaySdk.videoFromCapToDecodedThreshold * 1000)) ? -1 : intervalFromVideoCaptureToDecoded;

            mFrameDelayInfo.setVideoCaptureDelay(
                    adjustAvDelayInfo("video capture delay", (int) intervalOfVideoCaptureDelay, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoCaptureParameters));
            mFrameDelayInfo.setVideoEncodeDelay(
                    adjustAvDelayInfo("video encode delay", (int) intervalOfVideoEncodeDelay, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoEncodeParameters));
            mFrameDelayInfo.setVideoDecodeDelay(
                    adjustAvDelayInfo("video decode delay", (int) intervalOfVideoDecodeDelay, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoDecodeParameters));

            // Unlike the other three values, this one bypasses adjustAvDelayInfo, so it is still
            // set when the AV-delay SDK is off.
            mFrameDelayInfo.setIntervalFromVideoCaptureToDecoded((int) intervalFromVideoCaptureToDecoded);

        } catch (Exception e) {
            Logging.d(TAG, "ParseTimingFrameInfo Exception:" + e.toString());
        }
    }


    /**
     * Builds one 'a'-separated string of twelve audio routing fields for the delay info. Runs each
     * stats round while connected.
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
        int streamType = AudioManager.STREAM_MUSIC;
        // Without attributes, the three attribute fields are empty and the stream type stays
        // STREAM_MUSIC.
        AudioAttributes audioAttributes = peerConnectionClient.getInUsedAudioAttributes();
        if (audioAttributes != null) {
            streamContentType += audioAttributes.getContentType();
            streamUsage += audioAttributes.getUsage();
            streamFlags += audioAttributes.getFlags();
            // getVolumeControlStream exists from API 26, so older devices keep STREAM_MUSIC.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                streamType = audioAttributes.getVolumeControlStream();
            }
        }
        boolean isStreamMusicMuted = audioManager.isStreamMute(streamType);
        String muted = isStreamMusicMuted ? "1" : "0";
        // Example: mode 0, stream 3, no attributes, speakerphone on, others off, volume 7 of 15
        // give "0a3aaaa0a1a0a0a0a7a15".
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


    /**
     * The four constants below hold the same values as the literals in overrideConfiguration.
     */
    private static final int VideoFrameRateForLowPerformanceDevice = 30;

    private static final int VideoWidthForLowPerformanceDevice = 640;

    private static final int VideoHeightForLowPerformanceDevice = 480;

    private static final int VideoMinBitrate = 5;


    /**
     * Runs on the stats thread after each round. It clones the delay info and drains the report
     * batch under the delay-info monitor, then calls the player callback and reports outside that
     * lock.
     */
    final Runnable statRunnable = new Runnable() {
        @Override
        public void run() {
            Object frameDelayInfoClone = null;
            Object[] weaklyNetworkReportArray = null;
            synchronized (mFrameDelayInfo) {
                try {
                    frameDelayInfoClone = mFrameDelayInfo.clone();
                    // The batch is taken under the same monitor that stats parsing uses to append,
                    // so no report is added or lost between toArray and clear.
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
                    // Only delay info that passes isValid is sent in full; bitrate, fps and decode
                    // time are sent every round.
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

    public static final String ON_CHANNEL_SEND_MESSAGE_TO = "to";

    public static final String ON_CHANNEL_SEND_MESSAGE_TYPE = "type";


    /**
     * EGL renderer failures are recorded, then passed to the player callback on the stats thread;
     * after disconnect has quit that thread they are only recorded.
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
     * Outer-instance reference used from inner runnables.
     */
    HmRtcAdapterImpl myself = this;


    /**
     * Runs TIMEOUT_WEBSOCKET_CHECK ms after the websocket connect. If no offer arrived by then, it
     * starts socket.io signaling as well; the first offer from either path wins in the
     * remote-description handlers.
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
                myself.throwExceptionMsg("Exception, call: mWSClientCheckRunable, " + e.toString());
            }
        }
    };

    /**
     * Forwards command-filter events to the streamer callback.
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
     * Scheduler given to HmRtcCommandFilter; its tasks run on the worker thread and are dropped
     * once that handler is gone.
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
   * Sends a numbered message with obj and data to the main-thread switch.
   */
  private void processRunOnUiThread(int msgWhat, Object object, Bundle data)
  {
    Handler handler;
    synchronized (mMainHandlerLock) {
      // After disconnect, messages are recorded as warnings and discarded.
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
    message.setData(data);
    handler.sendMessage(message);
  }


  /**
   * Stores the renderer's size and reports it once per change. For example, 1280x720 twice gives
   * one report, and a later 1920x1080 clears the flag and gives a second.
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
   * Hands SDP to the GS callback: null with true after connection creation, the local description
   * with false once set.
   */
  private void remoteSdpOperate(SessionDescription sdp, boolean isOffer) {
    if (gsCallback == null) {
      Logging.e(TAG, "gsCallback is null");
      return;
    }
    gsCallback.callBackToSaasSdk(sdp, isOffer);
  }


  /**
   * Hides and releases the companions first, then the regular renderers, the local preview (only
   * known renderer types) and the jank tool.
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


  /**
   * Process-wide; every instance shares it.
   */
  public static void setCountlyEventRecorderCallback(HmCountlyEventRecorderCallback callback){
    sgCountlyEventRecorderCallback = callback;
  }


  /**
   * Records with the current time as the third argument, whereas recordCountlyEventLocal passes a
   * count there. Failures are logged.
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
   * Without a client the request is cached for createConnect to replay.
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
   * Rejects ports of 0 or below; an empty or null IP becomes the loopback address. Without a
   * client the settings are cached for createConnect and true is still returned.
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
   * The cache is cleared even without a client, so a pending request is cancelled.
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
    // Has effect only when the operation delay report was started in initAdapter.
    if (mOperationDelayReport != null) {
      mOperationDelayReport.setOperationDelayEvent(iOperationDelayEvent);
    }
  }


  public void changeCameraCaptureFormat(HmCameraSettings cameraSettings) {
    HmCameraManager.getInstance().changeCameraCaptureFormat(cameraSettings);
  }


  /**
   * Queues work on the worker thread. A false result means the session is not initialised or has
   * been disconnected, and callers then record a warning instead of posting their app message.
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
   * Queues work on the stats thread; returns false once disconnect has removed it.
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
   * Uses the worker handler only as a liveness check, then posts r to the main looper. If
   * sMainHandler is unset, r is not run, though true is still returned.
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
   * Resets per-call offer and candidate state, then starts signaling: X86 creates the connection
   * at once, websocket connects and schedules the fallback check, and otherwise socket.io joins
   * the room.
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
      throwExceptionMsg("connectToRoom-->" + ExceptionUtils.toString(e));
    }
  }


  /**
   * Records the reason and posts code 1, which reaches onConnectFailed.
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
   * Exceptions from the controller are swallowed so a bad sample cannot disturb stats parsing.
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
   * Turns one streamer weak-net line into a StreamerWeaklyNetInfo with timestamps moved to local
   * time. Requires a known clock offset and at least START_STREAMER_WEAKLY_INFO earlier samples.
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
    // Example: with offset 7, "1000,2,3,4,5" gives pts 1007 and no bandwidth entries. A sixth
    // field "10:200;20:300" adds (17, 200) and (27, 300).
    WeaklyNetworkReport.StreamerWeaklyNetInfo streamerWeaklyNetInfo =
        new WeaklyNetworkReport.StreamerWeaklyNetInfo(remoteToLocalClockOffset + Long.parseLong(infos[0]),
            Long.parseLong(infos[1]), Long.parseLong(infos[2]),Long.parseLong(infos[3]),
            Long.parseLong(infos[4]));
    if (infos.length < 6) {
      weaklyNetworkReport.addStreamerWeaklyNetInfo(streamerWeaklyNetInfo);
      return;
    }

    String[] bweInfos = infos[5].split(";");
    for (String bweInfo : bweInfos) {
      String[] infoSplit = bweInfo.split(":");
      // Entries not of the form time:value are skipped and the rest are kept.
      if (infoSplit.length != 2) {
        Logging.d(TAG, "parseStreamerWeaklyInfo bwe bandwidth or time error");
        continue;
      }
      streamerWeaklyNetInfo.addBweInfo(remoteToLocalClockOffset + Long.parseLong(infoSplit[0]), Long.parseLong(infoSplit[1]));
    }
    weaklyNetworkReport.addStreamerWeaklyNetInfo(streamerWeaklyNetInfo);
    // Only lines with a bandwidth part are posted as code 53.
    if (HmRtcGlobalConfig.rtcEnableVideoFrameElapsedTimeReport) {
      processRunOnUiThread(53, infos[5], null);
    }
  }

  /**
   * Reads streamer-side values. Bandwidth goes to the controller, fps and kbps to the delay info
   * (0 treated as missing), AV-delay values through the adjust helper, and weak-net lines to their
   * parser. A failure on one value is swallowed and the next value is read.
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
            // Seeing this value marks AV-delay info as received, even when the number fails to
            // parse.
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
    // Records outgoing signaling messages by event: answer with its SDP, join, or candidate with
    // its line. Other events are not recorded.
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
   * Signal-v2 remote offer. It shares the first-offer rule with onRemoteDescription; when it wins
   * it tears down any socket.io client before applying the offer and then notifies
   * onSignalV2RecvOffer.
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
          if (mAlreadyRecvOfferSdp) {
            Logging.e(TAG, "Already set remote description.");
            return;
          }

          if (null != appRtcClient) {
            appRtcClient.preRelease();
            appRtcClient.disconnectFromRoom();
            appRtcClient = null;
          }

          // Unlike the v1 path, a failure here is caught by the outer handler, so the offer flag
          // stays unset.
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

          mAlreadyRecvOfferSdp = true;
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


  @Override
  public void onWebSocketRemoteIceCandidate(IceCandidate candidate, String devId)
  {
    onRemoteIceCandidate(candidate);
  }


  /**
   * The device id is used as both the recorded event name and the Bundle type, with an empty
   * destination, for code 9.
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
    if (peerConnectionClient != caller) {
      RtcCountlyUtil.recordEvent(13586, "onX86DataChannelClose, current:" + peerConnectionClient
          + "expired:" + caller);
      return;
    }
    processRunOnUiThread(55, null, null);
  }


  @Override
  public void onX86DataChannelOpen(Object caller) {
    if (peerConnectionClient != caller) {
      RtcCountlyUtil.recordEvent(13586, "onX86DataChannelOpen, current:" + peerConnectionClient
          + "expired:" + caller);
      return;
    }
    processRunOnUiThread(54, null, null);
  }


  @Override
  public void onX86DataChannelPong(String seq, long recvTime, Object caller) {
    if (peerConnectionClient != caller) {
      RtcCountlyUtil.recordEvent(13586, "onX86DataChannelPong, current:" + peerConnectionClient
          + "expired:" + caller);
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("payload", seq + "");
    bundle.putString("recvTime", recvTime + "");
    processRunOnUiThread(56, null, bundle);
  }


  /**
   * Records with the given count as the third argument.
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
   * Records a non-empty error and posts code 0.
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
   * Joins the string reports with commas. For example, ["r1", "r2"] gives "r1,r2". Null and
   * non-string elements are skipped.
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
   * Asks both decoder implementations for a key frame; the request is static, so it applies
   * process-wide.
   */
  public void requestKeyFrame() {
    AndroidVideoDecoder.requestKeyFrame();
    DirectSurfaceVideoDecoder.requestKeyFrame();
  }


  /**
   * Clearing the flag lets the next frame report its size even when it matches the previous one.
   */
  public void resetStreamInfo() {
    mFrameHeigh = 0;
    mFrameWidth = 0;
    isCalled = false;
  }


  /**
   * Logs the full payload before sending; returns false without a client.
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


  public int sendToRemoteInput(int input_type, byte[] data) {
    if (peerConnectionClient == null) { return -1;}
    return peerConnectionClient.sendToRemoteInput(input_type, data);
  }


  public void setActivityIntent(Intent intent) {
    HmCameraManager.getInstance().setActivityIntent(intent);
  }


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


  public void setCameraMaxBitrate(int maxBitrate) {
    HmCameraManager.getInstance().setVideoBitrate(maxBitrate, 1);
  }


  public void setCameraMinBitrate(int minBitrate) {
    HmCameraManager.getInstance().setVideoBitrate(minBitrate, 0);
  }


  /**
   * Puts the adapter on the X86 path. Must be called before initAdapter, which reads the platform
   * type and may revert it.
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
   * Traffic-stats keys run the parameter as a command. Bandwidth-controller keys run
   * "key.parameter", for example "K.P", and return its result; every other case returns false.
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
   * Runs on the main thread for code 19. It hides each companion, shows its regular renderer, and
   * marks the switch so stats read the regular renderer.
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

  public void throwExceptionMsg(String content) {
    internalThrowExceptionMsg(content, true);
  }


  public void unRegisterPermissionHandler() {
    HmCameraWrapper.getInstance().unRegisterPermissionHandler();
  }


  /**
   * Stops the controller so it no longer calls the observer.
   */
  public void uninitBandWidthController() {
    Logging.d("bw", "uninitBandWidthController");
    if (mHmBandWidthController != null) {
      mHmBandWidthController.stop();
      mHmBandWidthController = null;
    }
  }


  /**
   * Returns and clears the batch only once ten or more reports are queued and reporting is
   * enabled; otherwise returns null and keeps the list.
   */
  public Object[] weaklyNetworkReportToArray() {
    if ((HmRtcGlobalConfig.rtcEnableWeaklyNetReport) && weaklyNetworkReportList.size() >= 10) {
      Object[] objects = weaklyNetworkReportList.toArray();
      weaklyNetworkReportList.clear();
      return objects;
    }

    return null;
  }


  public int x86SendLargeDataBlcok(byte[] data, PrivilinDataChannel.Listener listener) {
    if (peerConnectionClient == null) { return -1;}
    return peerConnectionClient.x86SendLargeDataBlcok(data, listener);
  }


  /**
   * Forwards decoded frames to the regular renderer. When a companion exists, frames whose texture
   * id is negative go to the companion, and the first regular frame after that asks the main
   * thread to switch views.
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
      synchronized (lock) {
        if (target == null) {
          Logging.d(TAG, "Dropping frame in proxy because target is null.");
          return;
        }
        if (null != targetDs) {
          // A negative texture id marks a frame already drawn to the direct surface, so it goes to
          // the companion.
          if (videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer
              && ((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTextureId() < 0) {
            targetDs.onFrame(videoFrame);
            // a later regular frame asks the UI thread to switch views again
            isFirst = true;
          } else {
            // If no main handler is set, this frame is dropped and isFirst stays set, so the next
            // frame tries the switch again.
            if (isFirst) {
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
      // Operation delay is recorded outside the lock for every frame with a positive input
      // timestamp, including frames dropped for lack of a target.
      if(null != operationDelayReport && videoFrame.getInputTimestampMs() > 0) {
        operationDelayReport.addOperationDelay(videoFrame.getInputTimestampMs());
      }
    }

    public void setOperationDelayReport(HmOperationDelayReport report) {
      operationDelayReport = report;
    }

    /**
     * Resetting isFirst means the first regular frame after retargeting posts the view switch
     * again.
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
   * Runs a native callback on the worker thread by calling the named public method with one String
   * parameter, while holding mInstanceLock.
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
          // getMethod finds only public methods; an absent name raises an exception that is
          // reported through throwExceptionMsg with the method name.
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
}

package org.webrtc.privilin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.VideoCapturer;
import org.zallenor.VideoSink;
import org.json.JSONObject;
import org.webrtc.privilin.camera.HmCameraManager;
import org.webrtc.privilin.util.ExceptionUtils;

/**
 * Adapter between the peer connection, the signaling clients and the streamer callback.
 */
public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents, WebSocketSignalClient.IWebSocketSignalClientEvent,
        ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG;
    private WeakReference<Context> mContextRef;
    private HmStreamerCallback mStreamerCallback;
    @Nullable
    private PeerConnectionClient peerConnectionClient;
    @Nullable
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    private Object mStreamerCallbackLock = new Object();
    private List<VideoSink> remoteSinks;
    private Handler sMainHandler;
    private Handler mMainHandler;
    private long mFrameWidth;
    private long mFrameHeigh;
    private boolean isCalled;
    private long resolutionChangedTime;
    private SurfaceViewRenderer mSurfaceRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;
    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private int actualNetJitterMs;
    private boolean isEnableViewSwitch;
    private int maxNetJitterMs;
    private int maxNetJitterCounts;
    private String mGSUrl;

    /**
     * Returns 0 when the AV delay SDK is disabled, not the original value, so callers receive "no
     * adjustment" rather than a pass-through.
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
     * Smooths the jitter delay: each call feeds one adjusted sample, and the returned value
     * changes only at window boundaries. Returns 0 whenever the AV delay SDK is disabled, and in
     * that case leaves the window state untouched.
     */
    private int adjustNetJitterDelayInfo(int originalMaxNetJitterMs) {
        if (HmRtcGlobalConfig.hmRtcAvDelaySdk.enable) {
            int adjustedMaxNetJitterMs = HmAVDelayCloudConfig.calculateParameters(originalMaxNetJitterMs, HmRtcGlobalConfig.hmRtcAvDelaySdk.mNetJitterParameters);
            if (HmRtcGlobalConfig.hmRtcAvDelaySdk.isDebugLog) {
                Logging.d(TAG, "original net jitter in MS:" + originalMaxNetJitterMs + ",adjusted net jitter in MS:" + adjustedMaxNetJitterMs);
            }

            // Tracks the largest adjusted jitter seen in the current window. The reported value
            // rises immediately only when nothing has been reported yet; otherwise it waits for
            // the window to close.
            if (adjustedMaxNetJitterMs > this.maxNetJitterMs) {
                this.maxNetJitterMs = adjustedMaxNetJitterMs;
                if (this.actualNetJitterMs == 0) {
                    this.actualNetJitterMs = adjustedMaxNetJitterMs;
                }
            }

            // Post-increment: the comparison sees the old count, so the block runs on the fifth
            // call after a reset (counts 0 to 4). Only then does the peak seen over that window
            // become the reported jitter, and both the peak and the counter start over.
            if (this.maxNetJitterCounts++ >= 4) {
                this.actualNetJitterMs = this.maxNetJitterMs;
                this.maxNetJitterCounts = 0;
                this.maxNetJitterMs = 0;
            }
            return this.actualNetJitterMs;
        }
        return 0;
    }

    private void callbackFrameResolution() {
        // Fires at most once per isCalled reset, and only after both dimensions are known.
        // isCalled is set before the context check, so a missing context consumes the single
        // report without delivering it.
        if (mFrameWidth != 0 && mFrameHeigh != 0 && !isCalled) {
            Logging.i(TAG, "Fast resolution-> " + mFrameWidth + " * " + mFrameHeigh);
            isCalled = true;
            if (mContextRef == null || mContextRef.get() == null) {
                Logging.i(TAG, "Fatal error: context is null when callbackFrameResolution.");
                return;
            }

            // Records when the resolution was reported. The width and height themselves are read
            // later by the UI-thread handler (case 16), so they reflect the values at delivery
            // time, not the values at posting time.
            resolutionChangedTime = System.currentTimeMillis();
            // 16: resolution changed, reported to the callback on the UI thread
            processRunOnUiThread(16, null, null);
        }
    }

    private void createDsDisplayView(final FrameLayout layout) {
        // Creates the direct-surface renderer only when view switching is enabled and the global
        // flag allows it. The new view matches the existing renderer kind: a SurfaceView if a
        // surface renderer exists, otherwise a TextureView.
        if (isEnableViewSwitch && HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
            try {
                final View renderUIView;
                if (mSurfaceRenderer != null) {
                    renderUIView = new SurfaceViewDsRenderer(layout.getContext());
                } else {
                    renderUIView = new TextureViewDsRenderer(layout.getContext());
                }
                Logging.d(TAG, "onCreateDsView begin");

                renderUIView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removes itself on the first layout pass, so the size is logged once.
                        renderUIView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int measureWidth = renderUIView.getMeasuredWidth();
                        int measureHeight = renderUIView.getMeasuredHeight();
                        int width = renderUIView.getWidth();
                        int height = renderUIView.getHeight();
                        // Neither Ds renderer class is shown to extend SurfaceViewRenderer, so
                        // this label depends on that hierarchy.
                        String printString = (renderUIView instanceof SurfaceViewRenderer ? "Surface " : "Texture ") +
                                "RenderView size: " + "measuredWidth=" + measureWidth + ", measuredHeight=" +
                                measureHeight + ", width=" + width + ", height=" + height;
                        Logging.d(TAG, printString);
                    }
                });

                // -2/-2 are WRAP_CONTENT and 17 is Gravity.CENTER, so the view is centred at its
                // own size.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, 17);
                renderUIView.setLayoutParams(lp);
                // Index 2 places the view at a fixed z-order position, which requires the layout
                // to already hold at least two children. Otherwise addView throws, and the catch
                // below disables view switching.
                layout.addView(renderUIView, 2);
                if (mSurfaceRenderer != null) {
                    mSurfaceDsRenderer = (SurfaceViewDsRenderer) renderUIView;
                } else {
                    mTextureDsRenderer = (TextureViewDsRenderer) renderUIView;
                }
                Logging.d(TAG, "onCreateDsView finish");
            } catch (Exception e) {
                Logging.d(TAG, "createDsDisplayView failed:" + e.toString());
                // Any failure while creating the view turns off view switching for the rest of the
                // session.
                isEnableViewSwitch = false;
            }
        }
    }

    /**
     * Expects "url@user:credential". For example, "turn:h:3478@u:p" gives server "turn:h:3478",
     * user "u" and password "p". Returns null when either separator is missing. Extra ":" in the
     * auth part are dropped, because only the first two pieces are used.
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
     * Idempotent: returns early if a peer connection already exists. All exceptions are routed to
     * throwExceptionMsg rather than propagated.
     */
    private void createPeerConnectionInternal(List<PeerConnection.IceServer> iceServers) {
        try {
            if (peerConnectionClient.peerconnectionCreated()) {
                Logging.e(TAG, "peercontion has created.");
                return;
            }
            VideoCapturer videoCapturer = null;
            // A capturer is created only when both video calling and upload are enabled. With
            // upload enabled but the video call disabled, a null capturer is passed along.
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
            // A null server list becomes an empty list, so the connection is created with no ICE
            // servers. Share streaming starts only when servers were supplied.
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
                if (HmRtcGlobalConfig.rtcEnableShareStreaming) {
                    ShareStreamingManager.getInstance().start();
                }
            }
        } catch (Exception e) {
            throwExceptionMsg("onConnectedToRoomInternal-->" + ExceptionUtils.toString(e));
        }
    }

    /**
     * Returns defaultValue on null or on any unparsable text.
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
     * Maps null, unparsable text and 0 all to -1, so a genuine zero statistic is reported as
     * "unavailable".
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

    @SuppressLint("HandlerLeak")
    private void initHmAdapterHandler() {
        // A leftover handler means the previous session was not torn down. Its looper thread is
        // quit before a new one is started, so threads do not accumulate.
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
                // Every dispatch holds mStreamerCallbackLock, so swapping the callback under the
                // same lock cannot race a delivery in progress.
                synchronized (mStreamerCallbackLock) {
                    String msg = null;
                    switch (inputMessage.what) {
                        case 0:
                            msg = String.valueOf(inputMessage.obj);
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onRtcError(msg);
                            }
                            break;
                        case 1:
                            msg = String.valueOf(inputMessage.obj);
                            // With no callback registered, a connect failure is still reported
                            // through reportError rather than dropped.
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
                                    // A PEER_CONNECTION_FAILED status is not surfaced as a
                                    // disconnect here. Any other status is reported as
                                    // "onLostAllConnection".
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
                            // The answer callback is skipped whenever mGSUrl is set.
                            if (mStreamerCallback != null && TextUtils.isEmpty(mGSUrl)) {
                                mStreamerCallback.onCreateAnswer();
                            }
                            break;
                        case 3:
                            try {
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
                                // The sender is read from the "to" key, not "from".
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
                                // When the bundle lacks "report_only", the flag defaults to true.
                                // When there is no bundle at all, the initial value of
                                // settingsupdate, also true, is used.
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
                            switchDisplayView();
                            break;
                        case 50:
                            String accCode = String.valueOf(inputMessage.obj);
                            if (mStreamerCallback != null) {
                                Logging.i(TAG, "call mStreamerCallback.onAccProxyConnectStateChange code:" + accCode);
                                // Integer.valueOf throws NumberFormatException on non-numeric
                                // text, and no try/catch surrounds this call.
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
                            String switchNetworkIdCallBack = String.valueOf(inputMessage.obj);
                            if (mStreamerCallback != null) {
                                HmStreamerCallback.MsgPayload payload = new HmStreamerCallback.MsgPayload();
                                payload.bytes = switchNetworkIdCallBack.getBytes();
                                payload.reserve = null;
                                // Codes 52 and 53 share one path and differ only in the message
                                // id. The string is encoded with the platform default charset.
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
                                        // Long.valueOf failures on recvTime are caught and logged,
                                        // so a bad timestamp never reaches the callback.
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
}

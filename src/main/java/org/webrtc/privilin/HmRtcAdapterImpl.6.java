package org.webrtc.privilin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.json.JSONObject;
import org.webrtc.privilin.beans.GamePlatformType;
import org.webrtc.privilin.countly.RtcCountlyUtil;
import org.webrtc.privilin.util.ExceptionUtils;

/**
 * Adapter that receives signaling, peer-connection, websocket and key-frame callbacks and forwards
 * them to the streamer and player callbacks, mostly by posting work to handlers.
 */
public class HmRtcAdapterImpl
        implements AppRTCClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents, WebSocketSignalClient.IWebSocketSignalClientEvent, ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG;
    @Nullable
    private PeerConnectionClient peerConnectionClient = null;
    @Nullable
    private SocketIORTCClient appRtcClient;
    private HmStreamerCallback mStreamerCallback;
    private HmPlayerCallback mPlayerCallback;

    private WebSocketRTCClient mWebSocketClient;
    private HmFrameDelayInfo mFrameDelayInfo;
    private String mRoomId;
    /**
     * Three separate locks so that reading or replacing the main handler, the streamer callback
     * and the player callback never block one another.
     */
    private Object mMainHandlerLock = new Object(), mStreamerCallbackLock = new Object(), mPlayerCallbackLock = new Object();
    private HmBandWidthController mHmBandWidthController;

    private long callStartedTimeMs = 0;
    private boolean mRtcDisconnected;
    private boolean isPlaying = false;

    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();

    private GamePlatformType mGamePlatformType = GamePlatformType.ARM, mRealGamePlatformType = GamePlatformType.ARM;
    private WeakReference<Context> mContextRef;
    private Handler mMainHandler;
    private Handler sMainHandler;

    /**
     * Set true only in onConnected and false only in onDisconnected, and only when the event comes
     * from the current peerConnectionClient.
     */
    Boolean currentConnectStatus = false;

    /**
     * A second call stops the previous controller before replacing it, so only one controller
     * reports bandwidth at a time.
     */
    public void initBandWidthController() {
        Logging.d("bw", "initBandWidthController");
        if (mHmBandWidthController != null) {
            mHmBandWidthController.stop();
        }
        mHmBandWidthController = new HmBandWidthController(sMainHandler, new HmBandWidthController.Observer() {
            @Override
            public void onAvailableBandWidth(long availableBandWidthKbps) {
                // The null check and the call are under the same lock, so the callback cannot be
                // cleared between them.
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

    public boolean isConnected() {
        if (this.peerConnectionClient == null) {
            return false;
        }
        return this.peerConnectionClient.isICEConnected();
    }

    /**
     * X86 platforms always report the input channel as enabled; other platforms defer to the
     * shared data channel switch.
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


    public boolean isRtcUploadAudioChannelAvailable() {
        // The field is read once into a local so a concurrent reset between the null check and the
        // call cannot cause a null dereference.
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

    @Override
    public void onAccProxyConnectStateChange(int state, Object sender) {
        // Events from a peer connection that has since been replaced are recorded as expired and
        // dropped, so a stale connection cannot drive the current session.
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onAccProxyConnectStateChange,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        Logging.i(TAG, "onAccProxyConnectStateChange code:" + state);
        processRunOnUiThread(50, state + "", null);
    }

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

    @Override
    public void onChannelConnectStatus(final String status) {
        if (!TextUtils.isEmpty(status)) {
            RtcCountlyUtil.recordEvent(13245, status);
        }
        // The context is held weakly; once it has been collected the event is logged and dropped
        // without posting anything.
        final Context context = this.mContextRef == null ? null : this.mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onChannelConnectStatus.");
            return;
        }
        processRunOnUiThread(7, status, null);
    }

    @Override
    public void onChannelConnected() {
        RtcCountlyUtil.recordEvent(13241);
        final Context context = this.mContextRef == null ? null : this.mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onChannelConnected.");
            return;
        }

        // postRunnableToThread returning false means the join message was never queued; the UI
        // notification is then skipped as well, so the UI is not told about a join that will not
        // be sent.
        if (!(postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (peerConnectionClient == null) {
                        onThrowPeerExceptionMsg("Fatal error: peerConnectionClient is null when send join msg.", peerConnectionClient);
                        return;
                    }
                    // A join is refused once ICE is already connected.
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
        // Only "connect_error" goes to the UI handler with code 6; any other description is
        // treated as an error through reportError.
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
        // The recipient and type travel in the Bundle while the message itself is the payload of
        // code 9.
        Bundle data = new Bundle();
        data.putString("to", to);
        data.putString("type", type);
        processRunOnUiThread(9, jsonMessage, data);
    }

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
        // Time from callStartedTimeMs to connection, for example a start at 1000 ms and a
        // connection at 1350 ms gives a network time of 350.
        long delta = System.currentTimeMillis() - callStartedTimeMs;
        mFrameDelayInfo.setNetTime(delta);
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onConnected.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onConnected");
            return;
        }
        // Stats are enabled with a period of 1000 on the handler thread; if the handler is gone
        // the method returns before the UI notification and before share-streaming registration.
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

        // Registers this object for key-frame requests only after the connection is up;
        // onDisconnected clears it again.
        if (HmRtcGlobalConfig.rtcEnableShareStreaming) {
            ShareStreamingManager.getInstance().setKeyFrameRequestCallBack(this);
        }
    }

    @Override
    public void onConnectedToRoom(final List<PeerConnection.IceServer> iceServers) {
        final Context context = this.mContextRef == null ? null : this.mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onConnectedToRoom.");
            RtcCountlyUtil.recordEvent(12200, "Context is null when onConnectedToRoom");
            return;
        }

        // The peer connection is created on the handler thread, not on the calling signaling
        // thread; the UI learns of the ICE servers only after creation was queued.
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

    public void onConnectionIPChanged(final String ipList) {
        Logging.i(TAG, "Current remote streaming ip list: " + ipList);
        // A null list is not recorded, but the runnable still runs, and parsing it fails inside
        // the try and is only logged.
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

    @Override
    public void onCountlyCallback(int eventId, long number, String string) {
        // Routes native event ids: IDR timing events go to the player callback, 12200 is a native
        // warning, 13320 an IP change, 13593 goes to the UI as code 52, and any other id is
        // recorded locally.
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

    @Override
    public void onCreatePeerConnectionSuccess(Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onCreatePeerConnectionSuccess,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        // Posting is done under the handler lock so the handler cannot be cleared between the
        // check and the post.
        synchronized (mMainHandlerLock) {
            if (mMainHandler != null) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only X86 reacts here, by applying the remote SDP with null; other
                        // platforms do nothing on success.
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

    @Override
    public void onDcJsonMessage(byte[] ubyteMessage, Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onDcJsonMessage, current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        synchronized (mStreamerCallbackLock) {
            if (mStreamerCallback != null) {
                // The raw bytes are forwarded unparsed, with a value of 0 and no reserve data.
                HmStreamerCallback.MsgPayload payload = new HmStreamerCallback.MsgPayload();
                payload.bytes = ubyteMessage;
                payload.reserve = null;
                mStreamerCallback.onCommonMessage(HmStreamerCallback.MsgId.kGeneralJson, 0, payload);
            } else {
                Logging.e(TAG, "mStreamCallback is null");
            }
        }
    }

    @Override
    public void onDisconnected(String errInfo, Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onDisconnected,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }
        // Both failure strings are compared without regard to case; any other reason is passed on
        // without a dedicated event.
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
        // Marked disconnected only when the context is still alive; with a collected context the
        // flag and the UI notification are both skipped.
        mRtcDisconnected = true;
        processRunOnUiThread(15, errInfo, null);
        if (HmRtcGlobalConfig.rtcEnableShareStreaming) {
            ShareStreamingManager.getInstance().clearKeyFrameRequestCallBack();
        }
    }

    public void onIDRArrived(String timestampInMs) {
        RtcCountlyUtil.recordEvent(13248, "Time: " + timestampInMs);
        synchronized (mPlayerCallbackLock) {
            if (mPlayerCallback == null) {
                return;
            }
            // The timestamp arrives as the decimal string built by onCountlyCallback, so parsing
            // back to long does not lose the value.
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

    @Override
    public void onIceCandidate(final IceCandidate candidate, Object sender) {
        if (peerConnectionClient != sender) {
            RtcCountlyUtil.recordEvent(13586,
                    "onIceCandidate,current:" + peerConnectionClient + "expired:" + sender);
            return;
        }

        final Context context = mContextRef == null ? null : mContextRef.get();
        // This event is recorded before the context check, so it is logged even when the candidate
        // is then dropped.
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
                    // An exception from the drop check is reported, but the candidate is then
                    // still processed.
                    if (HmRtcGlobalConfig.dropClientCandidate(mRoomId)) {
                        return;
                    }
                } catch (Exception e) {
                    throwExceptionMsg("onIceCandidate-->" + ExceptionUtils.toString(e));
                }
                // Host candidates are never sent to the remote side.
                if (candidate.isHostGenaration()) {
                    Logging.i(TAG, "Ignore this Local Candidate, don't send to ROM.");
                    return;
                }

                // The websocket client takes precedence; the socket.io client is used only when no
                // websocket client exists.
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
                // Removals are sent only over the socket.io path; with a websocket client they are
                // not signaled at all.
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
            // The log message names callbackCreateAnswer; the created SDP goes to the UI handler
            // as code 10.
            Logging.e(TAG, "Fatal error: context is null when callbackCreateAnswer.");
            return;
        }
        processRunOnUiThread(10, sdp, null);
    }

}

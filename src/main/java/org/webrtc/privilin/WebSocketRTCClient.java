/*
 * Bridges a WebSocket signalling link and a WebRTC peer connection. Outgoing requests are JSON
 * messages whose head carries type, method and cloud id; incoming messages are parsed and their
 * offers, ICE candidates, extension payloads and handshake replies are routed to the event
 * listener. Every outgoing action runs on one private HandlerThread, where the socket client is
 * also created and released, so mWSClient is touched only from that thread. The expected order is
 * construct, then connect; the socket's connected callback sends the handshake and hands the
 * parsed TURN servers to the listener, and disconnect releases the client and stops the thread.
 * Offer state and the handshake-event flag persist across messages until reset clears them.
 */
package org.webrtc.privilin;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.SessionDescription;
import org.json.JSONException;
import org.json.JSONObject;

/** @noinspection ALL*/
public class WebSocketRTCClient implements WebSocketSignalClient.IWebSocketConnectionEvent {
    private static final String TAG = "WebSocketRTCClient";

    /**
     * Values of the head "type" field; received messages with any other type fall through both
     * branches and are ignored.
     */
    private final String TYPE_REQUEST = "request";
    private final String TYPE_RESPONSE = "response";

    /**
     * Values of the head "method" field; received requests act only on candidate, setoffer,
     * reconnect and extension, and only handshake responses get more than a log line.
     */
    private final String METHOD_HANDSHAKE = "handshake";
    private final String METHOD_SETOFFER = "setoffer";
    private final String METHOD_RECONNECT = "reconnect";
    private final String METHOD_SETANSWER = "setanswer";
    private final String METHOD_HEARTBEAT = "heartbeat";
    private final String METHOD_CANDIDATE = "candidate";
    private final String METHOD_EXTENSION = "extension";

    private final HmRtcEnvironment mRtcEnv;
    /**
     * Written into every outgoing head and compared with the incoming "cid", so messages for
     * another cloud id are dropped.
     */
    private String mCloudId;
    private String mSdkVersion;
    /**
     * Stays empty until a successful handshake reply carries streamer_info with a version.
     */
    private String mStreamerVersion;
    /**
     * Comma-separated ICE server entries, parsed into iceServers each time the socket connects.
     */
    private String mCoturnServer;

    /**
     * Description text of the accepted remote offer; empty means none yet. Used to tell a repeated
     * offer from a changed one.
     */
    private String mOfferSdp;
    private WebSocketSignalClient.IWebSocketSignalClientEvent mEvents;
    private WebSocketSignalClient.IWebSocketSignalClientCallback mCallback;
    /**
     * Null until the creation task has run and again after disconnect, which is why every posted
     * task checks it first.
     */
    private WebSocketSignalClient mWSClient;
    /**
     * Set when the socket connects and cleared once the listener has been told the handshake
     * succeeded, so later handshake replies do not raise that event again.
     */
    private boolean mEnableHandShakeEvent;
    /**
     * Rebuilt from mCoturnServer on each connect.
     */
    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();

    public WebSocketRTCClient(Context appContext,
                              String coturnServerConfig,
                              String cloudId, String url,
                              String sdkVersionInfo,
                              WebSocketSignalClient.IWebSocketSignalClientEvent events,
                              WebSocketSignalClient.IWebSocketSignalClientCallback callback,
                              HmRtcEnvironment env) {
        mCloudId = cloudId;
        mSdkVersion = sdkVersionInfo;
        mStreamerVersion = "";
        mCoturnServer = coturnServerConfig;
        mOfferSdp = "";
        mEvents = events;
        mEnableHandShakeEvent = false;
        mRtcEnv = env;

        mCallback = callback;
        // Without a callback no thread or handler is made, so connect, disconnect and every send
        // method do nothing.
        if ( mCallback != null) {
            HandlerThread thread = new HandlerThread(TAG);
            thread.start();
            // Assigned under the lock because the send methods and disconnect read and null the
            // handler from other threads.
            synchronized(mWSClientThreadHandlerLock) {
                mWSClientThreadHandler = new Handler(thread.getLooper());
                // Creating the client as the first task on this looper means tasks posted later by
                // connect or the send methods run after it exists, since one looper runs them in
                // posting order.
                mWSClientThreadHandler.post(() -> {
                    mWSClient = mCallback.onCreateWebSocketClient(appContext, url, this);
                });
            }
        }
    }

    // 填充设备信息
    private void addDeviceInfo(JSONObject sdkInfo) {
        // Only non-empty values are added. With an environment, dev_os is always added: "andr"
        // alone, or followed by the reported value, so "13" gives "andr13". A failing put is
        // caught below and logged, keeping the keys already added.
        try {
            if (!TextUtils.isEmpty(mSdkVersion)) {
                WebSocketRTCClient.jsonPut(sdkInfo, "lib_rtc_ver", mSdkVersion);
            }

            // Without an environment only the library version is added.
            if (mRtcEnv == null) {
                return;
            }
            String os = mRtcEnv.getStringValue("dev_os", null);
            if (!TextUtils.isEmpty(os)) {
                WebSocketRTCClient.jsonPut(sdkInfo, "dev_os", "andr" + os);
            } else {
                WebSocketRTCClient.jsonPut(sdkInfo, "dev_os", "andr");
            }
            String model = mRtcEnv.getStringValue("dev_model", null);
            if (!TextUtils.isEmpty(model)) {
                WebSocketRTCClient.jsonPut(sdkInfo, "dev_model", model);
            }
            String brand = mRtcEnv.getStringValue("dev_brand", null);
            if (!TextUtils.isEmpty(brand)) {
                WebSocketRTCClient.jsonPut(sdkInfo, "dev_brand", brand);
            }
            String resolution = mRtcEnv.getStringValue("dev_resolution", null);
            if (!TextUtils.isEmpty(resolution)) {
                WebSocketRTCClient.jsonPut(sdkInfo, "dev_resolution", resolution);
            }
            String uid = mRtcEnv.getStringValue("user_id", null);
            if (!TextUtils.isEmpty(uid)) {
                WebSocketRTCClient.jsonPut(sdkInfo, "uid", uid);
            }
            String did = mRtcEnv.getStringValue("dev_id", null);
            if (!TextUtils.isEmpty(did)) {
                WebSocketRTCClient.jsonPut(sdkInfo, "did", did);
            }
        }catch (Exception e) {
            Logging.e(TAG,"addDeviceInfo failed! " + e.toString());
        }
    }
    /**
     * Expects "<url>@<user>:<password>". For "turn:host:3478?transport=tcp@u:p" the split on '@'
     * gives the URL and "u:p", and the split on ':' gives user "u" and password "p". Returns null
     * after logging when the '@' part or the ':' pair is missing.
     */
    private PeerConnection.IceServer createIceServer(String conturnServerUrl) {
        PeerConnection.IceServer iceServer = null;
        String iceServerString = conturnServerUrl;

        String[] strSplitUrls = iceServerString.split("@");
        if (strSplitUrls.length > 1) {
            String[] strSplitNameAndPwd = strSplitUrls[1].trim().split(":");
            if (strSplitNameAndPwd.length > 1) {
                iceServer =  new PeerConnection.IceServer(strSplitUrls[0], strSplitNameAndPwd[0], strSplitNameAndPwd[1]);
            } else {
                Logging.e(TAG,"Fatal error, coturn server auth is error: " + conturnServerUrl);
            }
        } else {
            Logging.e(TAG,"Fatal error, coturn server url is error: " + conturnServerUrl);
        }
        return iceServer;
    }
    /**
     * Turns org.json's checked exception into an unchecked one so the message-building lambdas
     * need no try blocks. Inside addDeviceInfo the RuntimeException is caught; elsewhere it
     * propagates out of the posted task.
     */
    private static void jsonPut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Runs after any tasks already queued on the worker thread. If disconnect has already nulled
     * the handler, nothing is sent.
     */
    private void sendHandShake() {
        synchronized(mWSClientThreadHandlerLock) {
            if (mWSClientThreadHandler != null) {
                mWSClientThreadHandler.post(() -> {
                    if (mWSClient == null) {
                        return;
                    }

                    // 构建json格式的消息内容
                    JSONObject message = new JSONObject();
                    JSONObject head = new JSONObject();
                    WebSocketRTCClient.jsonPut(head, "type", TYPE_REQUEST);
                    WebSocketRTCClient.jsonPut(head, "method", METHOD_HANDSHAKE);
                    WebSocketRTCClient.jsonPut(head, "cid", mCloudId);
                    WebSocketRTCClient.jsonPut(message, "head", head);

                    JSONObject body = new JSONObject();
                    JSONObject sdkInfo = new JSONObject();
                    // The SDK version goes in here as "version" and again as "lib_rtc_ver" in
                    // addDeviceInfo when non-empty.
                    WebSocketRTCClient.jsonPut(sdkInfo, "version", mSdkVersion);//rtc-version
                    // 填充设备信息
                    addDeviceInfo(sdkInfo);

                    WebSocketRTCClient.jsonPut(body, "sdk_info", sdkInfo);
                    WebSocketRTCClient.jsonPut(message, "body", body);
                    Logging.i(TAG, "rtcmessage sendHandShake " + message.toString());
                    mWSClient.sendMessage(message.toString());
                });
            }
        }
    }
    /**
     * A heartbeat carries only a head, with no body.
     */
    private void sendHeartBeat() {
        synchronized(mWSClientThreadHandlerLock) {
            if (mWSClientThreadHandler != null) {
                mWSClientThreadHandler.post(() -> {
                    if (mWSClient == null) {
                        return;
                    }
                    // 构建json格式的消息内容
                    JSONObject message = new JSONObject();
                    JSONObject head = new JSONObject();
                    WebSocketRTCClient.jsonPut(head, "type", TYPE_REQUEST);
                    WebSocketRTCClient.jsonPut(head, "method", METHOD_HEARTBEAT);
                    WebSocketRTCClient.jsonPut(head, "cid", mCloudId);
                    WebSocketRTCClient.jsonPut(message, "head", head);

                    Logging.i(TAG, "rtcmessage sendHeartBeat");
                    mWSClient.sendMessage(message.toString());
                });
            }
        }
    }
    /**
     * Inverse of the mapping in sendIceCandidate: "id" to sdpMid, "label" to sdpMLineIndex,
     * "candidate" to the candidate line. A missing field throws JSONException.
     */
    private IceCandidate toJavaCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    /**
     * Guards mWSClientThreadHandler so that posting a task and the nulling in disconnect cannot
     * interleave. A null handler means there is no worker thread, either because no callback was
     * given or because disconnect has run.
     */
    private final Object mWSClientThreadHandlerLock = new Object();
    @Nullable
    private Handler mWSClientThreadHandler;

    /**
     * Only schedules the connection. This object was passed to the socket client at creation as
     * its connection listener, and the outcome comes back through the methods below.
     */
    public void connect() {
        synchronized(mWSClientThreadHandlerLock) {
            // 连接SignalServer服务
            if (mWSClientThreadHandler != null) {
                mWSClientThreadHandler.post(() -> {
                    if (mWSClient == null) {
                        return;
                    }
                    mWSClient.connect();
                });
            }
        }
    }

    /**
     * Release goes to the front of the queue so it runs before pending sends, which then find
     * mWSClient null and return. The looper quit goes to the back so those tasks drain first.
     * Nulling the handler makes later calls, including a second disconnect, do nothing.
     */
    public void disconnect() {
        synchronized(mWSClientThreadHandlerLock) {
            if (mWSClientThreadHandler != null) {
                mWSClientThreadHandler.postAtFrontOfQueue(()->{
                    if (mWSClient == null) {
                        return;
                    }
                    // 关闭SignalServer
                    mWSClient.disconnect();
                    // 释放资源
                    if (mWSClient != null) {
                        mCallback.onReleaseWebSocketClient(mWSClient);
                    }
                    mWSClient = null;
                });
                // Captured here because the handler field is already null when the quit task runs.
                Looper mWSClientThreadLooper = mWSClientThreadHandler.getLooper();
                mWSClientThreadHandler.post(() -> {
                    Logging.d(TAG, "Quitting mWSClientThread thread.");
                    // 释放looper
                    mWSClientThreadLooper.quit();
                });
                mWSClientThreadHandler = null;
            }
        }
    }

    public String getStreamrVersion() {
        return mStreamerVersion;
    }

    /**
     * True once an offer has been accepted since construction or the last reset.
     */
    public boolean offerReceived() {
        return !mOfferSdp.isEmpty();
    }

    /**
     * Clears the stored offer so the next offer is delivered as new, and drops any pending
     * handshake event.
     */
    public void reset() {
        mOfferSdp = "";
        mEnableHandShakeEvent = false;
    }

    /**
     * After sending, the same sdpInfo object holding type and sdp is passed to the listener on the
     * worker thread.
     */
    public void sendAnswer(SessionDescription sdp) {
        synchronized(mWSClientThreadHandlerLock) {
            if (mWSClientThreadHandler != null) {
                mWSClientThreadHandler.post(() -> {
                    if (mWSClient == null) {
                        return;
                    }
                    // 构建json格式的消息内容
                    JSONObject message = new JSONObject();
                    JSONObject head = new JSONObject();
                    WebSocketRTCClient.jsonPut(head, "type", TYPE_REQUEST);
                    WebSocketRTCClient.jsonPut(head, "method", METHOD_SETANSWER);
                    WebSocketRTCClient.jsonPut(head, "cid", mCloudId);
                    WebSocketRTCClient.jsonPut(message, "head", head);

                    JSONObject body = new JSONObject();
                    JSONObject sdpInfo = new JSONObject();
                    WebSocketRTCClient.jsonPut(sdpInfo, "type", "answer");
                    WebSocketRTCClient.jsonPut(sdpInfo, "sdp", sdp.description);
                    WebSocketRTCClient.jsonPut(body, "media_description", sdpInfo);
                    WebSocketRTCClient.jsonPut(message, "body", body);

                    Logging.i(TAG, "rtcmessage sendAnswer " + message.toString());
                    mWSClient.sendMessage(message.toString());
                    if (mEvents != null) {
                        mEvents.onWebSocketSendMessage("answer", sdpInfo);
                    }
                });
            }
        }
    }

    /**
     * msgData is stored as a JSON string under "payload", so structured content must be serialized
     * first; the receive path reads it back with optString.
     */
    public void sendExtMessage(String msgData) {
        synchronized(mWSClientThreadHandlerLock) {
            if (mWSClientThreadHandler != null) {
                mWSClientThreadHandler.post(() -> {
                    if (mWSClient == null) {
                        return;
                    }
                    // 构建json格式的消息内容
                    JSONObject message = new JSONObject();
                    JSONObject head = new JSONObject();
                    WebSocketRTCClient.jsonPut(head, "type", TYPE_REQUEST);
                    WebSocketRTCClient.jsonPut(head, "method", METHOD_EXTENSION);
                    WebSocketRTCClient.jsonPut(head, "cid", mCloudId);
                    WebSocketRTCClient.jsonPut(message, "head", head);

                    JSONObject body = new JSONObject();
                    WebSocketRTCClient.jsonPut(body, "payload", msgData);
                    WebSocketRTCClient.jsonPut(message, "body", body);

                    Logging.i(TAG, "rtcmessage sendExtMessage");
                    mWSClient.sendMessage(message.toString());
                });
            }
        }
    }

    /**
     * Wire names are "label" for sdpMLineIndex, "id" for sdpMid and "candidate" for the candidate
     * line, matching toJavaCandidate on the receive side.
     */
    public void sendIceCandidate(IceCandidate candidate) {
        synchronized(mWSClientThreadHandlerLock) {
            if (mWSClientThreadHandler != null) {
                mWSClientThreadHandler.post(() -> {
                    if (mWSClient == null) {
                        return;
                    }
                    // 构建json格式的消息内容
                    JSONObject message = new JSONObject();
                    JSONObject head = new JSONObject();
                    WebSocketRTCClient.jsonPut(head, "type", TYPE_REQUEST);
                    WebSocketRTCClient.jsonPut(head, "method", METHOD_CANDIDATE);
                    WebSocketRTCClient.jsonPut(head, "cid", mCloudId);
                    WebSocketRTCClient.jsonPut(message, "head", head);

                    JSONObject body = new JSONObject();
                    JSONObject candidateInfo = new JSONObject();
                    WebSocketRTCClient.jsonPut(candidateInfo, "label", candidate.sdpMLineIndex);
                    WebSocketRTCClient.jsonPut(candidateInfo, "id", candidate.sdpMid);
                    WebSocketRTCClient.jsonPut(candidateInfo, "candidate", candidate.sdp);
                    WebSocketRTCClient.jsonPut(body, "candidate_info", candidateInfo);
                    WebSocketRTCClient.jsonPut(message, "body", body);

                    Logging.i(TAG, "rtcmessage sendIceCandidate " + message.toString());
                    mWSClient.sendMessage(message.toString());
                    if (mEvents != null) {
                        mEvents.onWebSocketSendMessage("candidate", candidateInfo);
                    }
                });
            }
        }
    }

    /**
     * 连接SignalServer服务的监听
     * @param statusMsg
     */
    @Override
    public void onWebSocketConnectStatus(String statusMsg) {
        // Status text is passed to the listener unchanged.
        if (mEvents != null) {
            mEvents.onWebSocketConnectStatus(statusMsg);
        }
    }

    @Override
    public void onWebSocketConnected() {
        // The flag is set before the handshake is sent so that its reply, whenever it arrives, can
        // raise onWebSocketHandShakeSucceed.
        mEnableHandShakeEvent = true;
        sendHandShake();
        // ICE server parsing and the connected event both happen only when a listener exists.
        if (mEvents != null) {
            // An entry is kept only if, after a stun-to-turn rewrite, it starts with "turn:" and
            // contains both '@' and "transport=tcp". "stun:host:3478?transport=tcp@u:p" becomes
            // "turn:host:3478?transport=tcp@u:p" and is added, while "turn:host:3478@u:p" is
            // dropped.
            String[] coturnServerParams = mCoturnServer.split(",");
            // Cleared so a second connect does not add the same servers twice.
            iceServers.clear();
            for (String conturnServerUrl : coturnServerParams) {
                if (TextUtils.isEmpty(conturnServerUrl.trim())) {
                    continue;
                }
                // startsWith has just matched, so replaceFirst rewrites the scheme prefix.
                if (conturnServerUrl.startsWith("stun:")) {
                    conturnServerUrl = conturnServerUrl.replaceFirst("stun","turn");
                }
                // The prefix and substring checks run on the untrimmed entry; only createIceServer
                // receives the trimmed one.
                if (conturnServerUrl.contains("@") && conturnServerUrl.startsWith("turn:") && conturnServerUrl.contains("transport=tcp")) {
                    PeerConnection.IceServer iceServer = createIceServer(conturnServerUrl.trim());
                    if (iceServer != null) {
                        iceServers.add(iceServer);
                        Logging.i(TAG,"add conturnServerUrl = " + conturnServerUrl);
                    }
                }
            }

            // The list may be empty when no entry qualifies, and this same instance is cleared and
            // refilled on the next connect.
            mEvents.onWebSocketConnected(iceServers);
        }
    }

    @Override
    public void onWebSocketDisconnected(int code) {
        if (mEvents != null) {
            mEvents.onWebSocketDisconnected(code);
        }
    }

    /**
     * 接收SignalServer服务发送过来的消息，并处理
     * @param message
     */
    @Override
    public void onWebSocketRecvMessage(String message) {
        try {
            // Text that does not parse throws JSONException, which the catch at the end logs; a
            // missing offer "type" or "sdp" ends up there too.
            JSONObject root = new JSONObject( message);
            JSONObject head = root.optJSONObject("head");
            if (head == null) {
                Logging.i(TAG, "rtcmessage parseMessage not legal msg:" + message);
                return;
            }

            Logging.i(TAG, "parseMessage message:" + message);
            JSONObject body = root.optJSONObject("body");
            String type = head.optString("type", "");
            String cloudId = head.optString("cid","");

            // Messages whose cid differs from this client's are dropped before any handling.
            if (!mCloudId.equals(cloudId)) {
                Logging.i(TAG, "rtcmessage parseMessage error cid");
                return;
            }

            if (type.equals(TYPE_REQUEST)) {
                String method = head.optString("method");
                switch (method) {
                    case METHOD_CANDIDATE: {
                        // candidate
                        if (body == null) {
                            return;
                        }
                        // 获取candidate_info
                        JSONObject candidateInfo = body.optJSONObject("candidate_info");
                        if (candidateInfo == null) {
                            return;
                        }
                        // Errors from toJavaCandidate, such as a missing id, label or candidate,
                        // and errors from the listener are caught and logged, so one bad candidate
                        // does not stop message handling.
                        try {
                            if (mEvents != null) {
                                // "turnserver" is optional and reads as "" when absent.
                                String ipaddr = candidateInfo.optString("turnserver");
                                mEvents.onWebSocketRemoteIceCandidate(toJavaCandidate(candidateInfo), ipaddr);
                            }
                            Logging.i(TAG, "mEvents.onWebSocketRemoteIceCandidate");
                        } catch (Exception ex) {
                            Logging.e(TAG, "onWebSocketRemoteIceCandidate exception: " + ex.toString());
                        }

                    }break;
                    case METHOD_SETOFFER: {
                        // offer
                        if (body == null) {
                            return;
                        }
                        // 获取media_description节点
                        JSONObject offer = body.optJSONObject("media_description");
                        if (offer == null) {
                            return;
                        }
                        // 解析type
                        String descriptionType = offer.getString("type");
                        // 解析sdp
                        String description = offer.getString("sdp");

                        // There are three cases. With no stored offer the offer is delivered; text
                        // that differs from the stored offer asks the listener to tear down RTC;
                        // an identical repeat is ignored. Offer A is delivered, a second A is
                        // ignored, then B forces a disconnect.
                        if (mOfferSdp.isEmpty()) {
                            SessionDescription sdp = new SessionDescription(
                                    SessionDescription.Type.fromCanonicalForm(descriptionType),
                                    description);
                            try {
                                if (mEvents != null) {
                                    mEvents.onWebSocketRemoteDescription(sdp);
                                }
                                Logging.i(TAG, "mEvents.onWebSocketRemoteDescription");
                            }catch (Exception ex) {
                                Logging.e(TAG, "onRemoteDescription exception: " + ex.toString());
                            }
                        }  else if (!mOfferSdp.equals(description)) {
                            try {
                                if (mEvents != null) {
                                    mEvents.onWebSocketForceDisconnectRTC("recved different OFFER sdp");
                                }
                                Logging.i(TAG, "mEvents.onWebSocketForceDisconnectRTC");
                            }catch (Exception ex) {
                                Logging.e(TAG, "onRemoteDescription exception: " + ex.toString());
                            }
                        }
                        // Stored in every case, so after a forced disconnect the new text becomes
                        // the reference for later offers.
                        mOfferSdp = description;
                    }break;
                    // A reconnect request only resends the handshake and does not set
                    // mEnableHandShakeEvent, so its reply reaches the listener only if that flag
                    // is still set.
                    case METHOD_RECONNECT: {
                        // reconnect
                        sendHandShake();
                    }break;
                    case METHOD_EXTENSION: {
                        // extension
                        if (body == null) {
                            return;
                        }
                        // 解析payload
                        String msgData = body.optString("payload");
                        // A missing or empty payload is dropped without notifying the listener.
                        if (msgData.isEmpty()) {
                            return;
                        }
                        try {
                            if (mEvents != null) {
                                mEvents.onWebSocketRecvExtMessage(msgData);
                            }
                            Logging.i(TAG, "mEvents.onWebSocketRecvExtMessage");
                        }catch (Exception ex) {
                            Logging.e(TAG, "onWebSocketRecvExtMessage exception: " + ex.toString());
                        }
                    }break;
                    default:
                        break;
                }
            } else if (type.equals(TYPE_RESPONSE)) {
                String method = head.optString("method");
                // Responses to other methods are only logged. optInt yields 0 when errcode is
                // absent, and below that counts as success.
                if (!method.equals(METHOD_HANDSHAKE)) {
                    int errcode = head.optInt("errcode");
                    Logging.i(TAG, "rtcmessage response method:" + method + " errcode:" + errcode);
                    return;
                }
                int errcode = head.optInt("errcode");
                Logging.i(TAG, "rtcmessage response method:" + method + " errcode:" + errcode);
                // A non-zero code is reported as a status string and ends handling, skipping the
                // version update and the succeed event.
                if (errcode != 0) {
                    if (mEvents != null) {
                        mEvents.onWebSocketConnectStatus("RTC WebSocket handshake error:" + errcode);
                    }
                    return;
                }

                if (body != null) {
                    JSONObject streamerInfo = body.optJSONObject("streamer_info");
                    if (streamerInfo != null) {

                        // The version is kept from the first reply that has one. optString gives
                        // "" when it is absent, which leaves a later reply free to set it.
                        if (mStreamerVersion.isEmpty()) {
                            mStreamerVersion = streamerInfo.optString("version");

                            Logging.i(TAG, "rtcmessage handshake succeed streamer version:" + mStreamerVersion);
                        }
                    }
                }
                // Fires at most once per connect; the flag is cleared right after.
                if (mEvents != null  && mEnableHandShakeEvent) {
                    mEvents.onWebSocketHandShakeSucceed();
                    mEnableHandShakeEvent = false;
                }
            }

        } catch (JSONException e) {
            Logging.e(TAG, "string to json exception: " + e.toString());
        }
    }
}

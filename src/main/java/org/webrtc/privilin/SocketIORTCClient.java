/*
 * The signal v1 client behind AppRTCClient. connectToRoom stores the parameters, reports
 * "connecting" and then a connect error through SignalingEvents. Each send path builds a JSON body
 * and goes through send. send passes a message on, addressed to the room id, only while mConnected
 * is set; otherwise it logs a warning and drops the message. preRelease and disconnectFromRoom
 * both clear that flag.
 */
package org.webrtc.privilin;

import org.json.JSONException;
import org.json.JSONObject;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.SessionDescription;

/**
 * Signal v1 client. It speaks the cloud-game service's room protocol over Socket.IO; this build
 * carries no Socket.IO transport, so connecting reports the signal server unreachable (as a
 * failed connect does) and messages that cannot be sent are dropped with a log line.
 */
public class SocketIORTCClient implements AppRTCClient {
    private static final String TAG = "SocketIORTCClient";

    /** Connect options of the signal v1 socket (ms and attempts). */
    public static class HmSocketIOOptions {
        /**
         * With these defaults: a 20 s connect timeout, a reconnection delay of at most 5 s, and 3
         * reconnection attempts.
         */
        public long timeout = 20000;
        public long reconnectionDelayMax = 5000;
        public long reconnectionAttempts = 3;
    }

    private final SignalingEvents mEvents;
    private final HmSocketIOOptions mOptions;
    private RoomConnectionParameters mParameters;
    private boolean mConnected;

    public SocketIORTCClient(SignalingEvents events, HmSocketIOOptions options) {
        mEvents = events;
        // Null options fall back to a fresh default set, so mOptions is never null. mEvents has no
        // such fallback and must not be null.
        mOptions = options != null ? options : new HmSocketIOOptions();
    }

    @Override
    public void connectToRoom(RoomConnectionParameters connectionParameters) {
        mParameters = connectionParameters;
        // Null parameters are logged as "null" instead of throwing.
        Logging.i(TAG, "connectToRoom " + (connectionParameters == null ? "null" : connectionParameters.roomUrl));
        // The status goes out before the error, so the owner sees the attempt start before it
        // hears the failure.
        mEvents.onChannelConnectStatus("connecting");
        mEvents.onChannelError("signal v1 connect_error: no socket transport for "
                + (connectionParameters == null ? "null" : connectionParameters.roomUrl));
    }

    @Override
    public void sendJoinMsgToRoom() {
        send("join", new JSONObject());
    }

    @Override
    public void sendAnswerSdp(SessionDescription sdp) {
        JSONObject json = new JSONObject();
        // sdp must be non-null. On a JSONException the error is logged and the partly filled
        // object is still handed to send.
        try {
            json.put("type", "answer");
            json.put("sdp", sdp.description);
        } catch (JSONException e) {
            Logging.e(TAG, "sendAnswerSdp " + e);
        }
        send("answer", json);
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate candidate) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "candidate");
            // label carries the candidate's m-line index, id its media stream id, and candidate
            // the SDP line.
            json.put("label", candidate.sdpMLineIndex);
            json.put("id", candidate.sdpMid);
            json.put("candidate", candidate.sdp);
        } catch (JSONException e) {
            Logging.e(TAG, "sendLocalIceCandidate " + e);
        }
        send("candidate", json);
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
        send("remove-candidates", new JSONObject());
    }

    private void send(String type, JSONObject json) {
        if (!mConnected) {
            Logging.w(TAG, "signal v1 not connected, dropping " + type);
            return;
        }
        // Null parameters give an empty recipient rather than null.
        String to = mParameters == null ? "" : mParameters.roomId;
        mEvents.onChannelSendMessage(to, type, json);
    }

    @Override
    public void preRelease() {
        // Only clears the flag; from then on send drops every message until the flag is set again.
        mConnected = false;
    }

    @Override
    public void disconnectFromRoom() {
        mConnected = false;
    }
}

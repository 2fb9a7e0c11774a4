package org.webrtc.privilin;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;
import org.zallenor.IceCandidate;
import org.zallenor.PeerConnection;
import org.zallenor.SessionDescription;

/**
 * The signal v2 socket: the SDK supplies the connection (IWebSocketSignalClientCallback creates
 * it), WebSocketRTCClient speaks the protocol over it and reports to the adapter
 * (IWebSocketSignalClientEvent).
 */
public interface WebSocketSignalClient {
    void connect();

    void disconnect();

    /**
     * Text goes over the socket as given; the protocol text is built by WebSocketRTCClient.
     */
    void sendMessage(String message);

    /** What the socket tells WebSocketRTCClient. */
    interface IWebSocketConnectionEvent {
        void onWebSocketConnected();

        void onWebSocketDisconnected(int code);

        void onWebSocketRecvMessage(String message);

        void onWebSocketConnectStatus(String statusMsg);
    }

    /** What WebSocketRTCClient tells the adapter. */
    interface IWebSocketSignalClientEvent {
        /**
         * The ICE servers the adapter should build the peer connection with.
         */
        void onWebSocketConnected(List<PeerConnection.IceServer> iceServers);

        void onWebSocketDisconnected(int code);

        void onWebSocketConnectStatus(String statusMsg);

        void onWebSocketRemoteDescription(SessionDescription sdp);

        /**
         * The candidate comes with an IP address string for the adapter.
         */
        void onWebSocketRemoteIceCandidate(IceCandidate candidate, String ipAddress);

        void onWebSocketSendMessage(String type, JSONObject message);

        void onWebSocketRecvExtMessage(String message);

        void onWebSocketHandShakeSucceed();

        void onWebSocketForceDisconnectRTC(String reason);
    }

    /** The SDK side that makes and releases the socket. */
    interface IWebSocketSignalClientCallback {
        /**
         * The new socket reports to the given event sink for its whole life.
         */
        WebSocketSignalClient onCreateWebSocketClient(Context context, String signalV2Server,
                                                      IWebSocketConnectionEvent event);

        /**
         * Called with the client that onCreateWebSocketClient returned.
         */
        void onReleaseWebSocketClient(WebSocketSignalClient client);
    }
}

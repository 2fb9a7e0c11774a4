/*
 * Declares the signal v1 room client and its event callbacks. A caller fills
 * RoomConnectionParameters and passes them to connectToRoom. It then sends join, the answer SDP
 * and local ICE candidates or their removals, and ends with preRelease and disconnectFromRoom. The
 * client reports back through SignalingEvents: room connection, remote descriptions and
 * candidates, channel status, errors and report events.
 */
package org.webrtc.privilin;

import java.util.List;

import org.json.JSONObject;
import org.zallenor.IceCandidate;
import org.zallenor.PeerConnection;
import org.zallenor.SessionDescription;

/**
 * Signal v1: the room-based signalling client and what it reports to the adapter.
 */
public interface AppRTCClient {
    /**
     * Immutable holder for where to reach a room. All three fields are final and set only by the
     * constructor; none is checked for null.
     */
    class RoomConnectionParameters {
        public final String roomUrl;
        public final String roomId;
        public final String coturnServer;

        public RoomConnectionParameters(String roomUrl, String roomId, String coturnServer) {
            this.roomUrl = roomUrl;
            this.roomId = roomId;
            this.coturnServer = coturnServer;
        }
    }

    void connectToRoom(RoomConnectionParameters connectionParameters);

    void sendJoinMsgToRoom();

    void sendAnswerSdp(SessionDescription sdp);

    void sendLocalIceCandidate(IceCandidate candidate);

    void sendLocalIceCandidateRemovals(IceCandidate[] candidates);

    void preRelease();

    void disconnectFromRoom();

    /**
     * Callbacks from the client to its owner. SocketIORTCClient raises onChannelConnectStatus and
     * onChannelError while connecting, and onChannelSendMessage for each message it passes on.
     */
    interface SignalingEvents {
        void onConnectedToRoom(List<PeerConnection.IceServer> iceServers);

        void onRemoteDescription(SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

        void onChannelConnected();

        void onChannelConnectStatus(String status);

        void onChannelSendMessage(String to, String type, JSONObject jsonMessage);

        void onChannelClose();

        void onChannelError(String description);

        void onThrowSignalExceptionMsg(String msg);

        void onReportEvent(int countlyId, String message);

        void forceDisconnectRTC(String roomId);
    }
}

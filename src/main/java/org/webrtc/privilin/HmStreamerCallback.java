/*
 * The callback contract the adapter's owner implements to hear streaming events. It covers v1 and
 * v2 signalling progress, connection, disconnection and failure, and remote text and binary
 * messages. It also covers numbered generic messages with an optional payload, proxy and
 * connection switching, and the x86 input channel's open, close and pong.
 */
package org.webrtc.privilin;

import org.json.JSONObject;

/**
 * Streaming events of the RTC adapter: signalling, connection state, remote messages and the
 * x86 input channel.
 */
public interface HmStreamerCallback {
    /** Kinds of onCommonMessage; the SDK reports a message as its ordinal + 1. */
    enum MsgId {
        /**
         * Order matters: a reported id is the ordinal plus one, so kGeneralJson is 1 and
         * kStreamerBwe is 4. Inserting or reordering constants changes which number maps to which
         * kind.
         */
        kGeneralJson,
        AvailableBandWidth,
        kVideoFrameDelayFromCapToDec,
        kStreamerBwe
    }

    /**
     * A mutable holder with public fields that goes along with onCommonMessage. Neither field is
     * set or checked here.
     */
    class MsgPayload {
        public byte[] bytes;
        public Object reserve;
    }

    void onSignalConnected();

    void onSignalDisconnected();

    void onSignalReceiveMessage(String signalName, String signalDetail);

    void onSignalSendMessage(String uid, String signalName, JSONObject jsonObject);

    void onSignalStatus(String statusInfo);

    void onSignalV2Connected();

    void onSignalV2Disconnected();

    void onSignalV2RecvOffer();

    void onSignalV2Status(String statusInfo);

    void onCreateAnswer();

    void onConnected();

    void onDisconnect(String reason);

    void onCurrentIpAddress(JSONObject ipAddress);

    void onConnectFailed(String msg);

    void onFrameResolution(long width, long height);

    void onCatchExceptionMsg(String msg, boolean isHandled);

    void onCommonMessage(MsgId msgId, long value, MsgPayload msgPayload);

    void onRemoteVideoEncodeAdaptation(String codecName, int fps, int width, int height);

    void onRemoteTextMessage(String data);

    void onRemoteBinMessage(byte[] buffer);

    void onMessage(byte[] buffer);

    void onSwitchToRtmpStreaming();

    void onAccProxyConnectStateChange(int newState);

    void onSwitchConnectionCallback(int status, int connectionType);

    void onX86InputOpen();

    void onX86InputClose();

    void onX86InputPong(String ping, long timestamp);

    void onRemoteInputTransportState(int transportState);

    void onRtcError(String error);
}

package org.webrtc.privilin.listeners;

import org.webrtc.haima.util.RtcProtoBufUtil;

/**
 * Builds the protobuf payload of an input-method status message.
 */
public interface HmProtoCallback {
    /**
     * Returns the encoded protobuf bytes for the given status, ready to send.
     */
    byte[] handleProtoResult(RtcProtoBufUtil.StatusType statusType);
}

/*
 * Builds framed binary messages: a 6-byte common header, a 4-byte little-endian total length, a
 * 4-byte business code and then the payload. getIMStatusData asks the registered HmProtoCallback
 * to turn a status into payload bytes and wraps them in that frame. registerCallback must be
 * called first; until then getIMStatusData logs an error and returns null.
 */
package org.webrtc.haima.util;

import org.zallenor.Logging;
import org.webrtc.privilin.listeners.HmProtoCallback;

public class RtcProtoBufUtil {
    private static final String TAG = "RtcProtoBufUtil";
    public static final String GSPROXY_SDP = "gsproxy_sdp";
    public static final String MSG_BITRATEMODIFIEDTO = "BitrateModifiedTo:";
    public static final String MSG_PONG = "pong:";
    /**
     * Static and shared by every caller; it stays null until registerCallback sets it.
     */
    private static HmProtoCallback mProtoCallback;

    public enum StatusType {
        STATUS_HIDE,
        STATUS_SHOW
    }

    public static final byte[] PROTO_COMM_HEADER = { 0x43, 0x55, 0x50, 0x4B,
            0x01, 0x00};

    public static final byte[] PROTO_BUSINESS_CODE_KEYBOARD_KEY = { 0x06, 0x01,
            0x00, 0x00 };

    public static final byte[] PROTO_BUSINESS_CODE_KEYBOARD_INPUT = { 0x06, 0x01,
            0x02, 0x00 };

    public static final byte[] PROTO_BUSINESS_CODE_INPUT_MI_IME = { 0x06, 0x01,
            0x01, 0x00 };

    public static final byte[] PROTO_BUSINESS_CODE_INPUT_MI_IME_NOTIFY = { 0x06, 0x01,
            0x03, 0x00 };

    public static final byte[] PROTO_BUSINESS_CODE_6350 = { 0x06, 0x03,
            0x05, 0x00 };
    public static final byte[] PROTO_BUSINESS_CODE_6480 = { 0x06, 0x04,
            0x08, 0x00 };
    public static final byte[] PROTO_BUSINESS_CODE_64B0 = { 0x06, 0x04,
            0x0B, 0x00 };

    private RtcProtoBufUtil() {}

    /**
     * The length field is always 4 bytes, little-endian.
     */
    private static byte[] getBufferSize(int length) {
        return little_intToByte(length, 4);
    }

    private static byte[] getContent(byte[] businessCode, byte[] data) {
        // The stored size counts the whole frame, not only the payload: a 10-byte payload gives 10
        // + 6 + 4 + 4 = 24. businessCode must hold at least 4 bytes.
        int content_size = data.length + 6 + 4 + 4;
        byte[] content = new byte[content_size];
        byte[] bufferSize = getBufferSize(content_size);
        System.arraycopy(PROTO_COMM_HEADER, 0, content, 0, 6);
        System.arraycopy(bufferSize, 0, content, 6, 4);
        System.arraycopy(businessCode, 0, content, 10, 4);
        System.arraycopy(data, 0, content, 14, data.length);
        return content;
    }

    public static byte[] getIMStatusData(StatusType type) {
        Logging.d(TAG, "statusType:" + type);
        if (mProtoCallback == null) {
            Logging.e(TAG, "mProtoCallback is null, getIMStatusData Failed.");
            return null;
        }
        byte[] imData = mProtoCallback.handleProtoResult(type);
        return getContent(PROTO_BUSINESS_CODE_INPUT_MI_IME_NOTIFY, imData);
    }

    /**
     * Writes the least significant byte first: 0x01020304 with byteLen 4 becomes {0x04, 0x03,
     * 0x02, 0x01}, and 0x0118 with byteLen 2 becomes {0x18, 0x01}. Any byteLen other than 1 or 2
     * takes the four-byte path. The byte casts keep only the low 8 bits, so sign extension in the
     * top shift does not matter.
     */
    public static byte[] little_intToByte(int value, int byteLen) {
        byte[] bytes = new byte[byteLen];
        if (byteLen == 1) {
            bytes[0] = (byte) (value & 0xFF);
        } else if (byteLen == 2) {
            bytes[0] =  (byte)(value & 0xff);
            bytes[1] = (byte)((value & 0xff00) >> 8);
        } else {
            bytes[0] = (byte) (value & 0xFF);
            bytes[1] = (byte) ((value & 0xFF00) >> 8);
            bytes[2] = (byte) ((value & 0xFF0000) >> 16);
            bytes[3] = (byte) ((value & 0xFF000000) >> 24);
        }
        return bytes;
    }

    /**
     * Replaces any earlier callback; passing null makes getIMStatusData return null again.
     */
    public static void registerCallback(HmProtoCallback callback) {
        mProtoCallback = callback;
    }
}

package com.privilin.hmcp.utils;

import com.privilin.hmcp.proto.GSSDK;

import java.util.List;

/**
 * Builds the input packets sent over the RTC data channel: a GSSDK message in the channel's frame
 * (6-byte "CUPK" header, 4-byte little-endian total length, 4-byte business code, payload), the
 * same frame the RTC layer's RtcProtoBufUtil uses for its IME packets.
 */
public class ProtoBufUtil {
    private static final String TAG = "ProtoBufUtil";

    /**
     * Copied unchanged as bytes 0 to 5 of every frame.
     */
    public static final byte[] PROTO_COMM_HEADER = {0x43, 0x55, 0x50, 0x4B, 0x01, 0x00};
    /** Business code of an input operation (touch, mouse). */
    public static final byte[] PROTO_BUSINESS_CODE_INPUT_OP = {0x06, 0x02, 0x00, 0x00};

    /**
     * Static builders only.
     */
    private ProtoBufUtil() {
    }

    /** A touch: the pointers now down and what happened to them. */
    public static byte[] getTouchData(List<GSSDK.OneInputOPData.PointerProperties> pointerList,
                                      GSSDK.OneInputOPData.InputOP inputOP, int pointerCount) {
        // pointerCount is sent as given and is not checked against the list's size.
        GSSDK.OneInputOPData data = GSSDK.OneInputOPData.newBuilder()
                .setOp(inputOP)
                .addAllPointers(pointerList)
                .setPointerCount(pointerCount)
                .build();
        LogUtils.d(TAG, "touch " + inputOP + " pointers " + pointerCount);
        return getContent(PROTO_BUSINESS_CODE_INPUT_OP, data.toByteArray());
    }

    /** A wheel turn; positive scrolls up. */
    public static byte[] getMouseWheelData(int delta) {
        GSSDK.OneInputOPData data = GSSDK.OneInputOPData.newBuilder()
                .setOp(GSSDK.OneInputOPData.InputOP.OP_MOUSE_WHEEL)
                .setWheel(delta)
                .build();
        return getContent(PROTO_BUSINESS_CODE_INPUT_OP, data.toByteArray());
    }

    /** A mouse move or button: relative and absolute position, how the position is given, and the state. */
    public static byte[] getMouseData(int relX, int relY, int absX, int absY, GSSDK.OneInputOPData.PositionMode mode,
                                      GSSDK.OneInputOPData.InputOP inputOP, GSSDK.OneInputOPData.InputState state) {
        GSSDK.OneInputOPData data = GSSDK.OneInputOPData.newBuilder()
                .setOp(inputOP)
                .setState(state)
                .setPositionMode(mode)
                .setRelX(relX)
                .setRelY(relY)
                .setAbsX(absX)
                .setAbsY(absY)
                .build();
        return getContent(PROTO_BUSINESS_CODE_INPUT_OP, data.toByteArray());
    }

    /** A key going down or up. */
    public static byte[] getKeyData(GSSDK.OneInputOPData.InputOP inputOP, GSSDK.OneInputOPData.InputState state) {
        GSSDK.OneInputOPData data = GSSDK.OneInputOPData.newBuilder()
                .setOp(inputOP)
                .setState(state)
                .build();
        return getContent(PROTO_BUSINESS_CODE_INPUT_OP, data.toByteArray());
    }

    /** The IME state message alone; the RTC layer frames it. */
    public static byte[] getIMStatusData(GSSDK.StatusType statusType) {
        // Unlike the other builders, this returns the bare message without the 14-byte frame head.
        // It must not go through getContent as well, or the header would appear twice.
        return GSSDK.IMStatus.of(statusType).toByteArray();
    }

    private static byte[] getContent(byte[] businessCode, byte[] data) {
        // The length counts the 14-byte frame head as well. A 20-byte message gives 34, written as
        // 22 00 00 00 in bytes 6 to 9.
        int size = data.length + 6 + 4 + 4;
        byte[] content = new byte[size];
        System.arraycopy(PROTO_COMM_HEADER, 0, content, 0, 6);
        // Little-endian: the lowest byte comes first.
        content[6] = (byte) (size & 0xFF);
        content[7] = (byte) ((size >> 8) & 0xFF);
        content[8] = (byte) ((size >> 16) & 0xFF);
        content[9] = (byte) ((size >> 24) & 0xFF);
        // Bytes 10 to 13 take the business code as given. It must be at least 4 bytes long, or the
        // copy throws.
        System.arraycopy(businessCode, 0, content, 10, 4);
        // The payload starts at offset 14, so an empty message still gives a 14-byte frame.
        System.arraycopy(data, 0, content, 14, data.length);
        return content;
    }
}

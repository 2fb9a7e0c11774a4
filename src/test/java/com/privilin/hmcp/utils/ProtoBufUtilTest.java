/*
 * Checks the framing that ProtoBufUtil puts around OneInputOPData messages, and how the generated
 * GSSDK types handle key numbers and truncated bytes. The payload helper checks the packet header
 * and hands back the parsed body, so each test can assert on the protobuf fields alone.
 */
package com.privilin.hmcp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.PointerProperties;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Touch and wheel input leave as framed GSSDK protobuf packets for the data channel. */
public class ProtoBufUtilTest {

    /**
     * Checks the four-byte "CUPK" prefix and a total-length field, then parses everything from
     * byte 14 on as the message. Any header or length mismatch fails the calling test before a
     * field is read.
     */
    private static OneInputOPData payload(byte[] packet) throws InvalidProtocolBufferException {
        assertEquals("CUPK", new String(packet, 0, 4));
        // Assembles a little-endian 32-bit int from bytes 6 to 9. The & 0xFF keeps a byte such as
        // 0x80 from sign-extending. For example, bytes 2E 00 00 00 give 46, which must equal
        // packet.length.
        int length = (packet[6] & 0xFF) | (packet[7] & 0xFF) << 8 | (packet[8] & 0xFF) << 16 | (packet[9] & 0xFF) << 24;
        assertEquals(packet.length, length);
        return OneInputOPData.parseFrom(Arrays.copyOfRange(packet, 14, packet.length));
    }

    @Test
    public void touchWithTwoPointersIsSerialized() throws Exception {
        PointerProperties p0 = PointerProperties.newBuilder().setId(0)
                .setType(PointerProperties.TouchDevice.TOOL_TYPE_FINGER).setXPos(640).setYPos(360).build();
        PointerProperties p1 = PointerProperties.newBuilder().setId(1)
                .setType(PointerProperties.TouchDevice.TOOL_TYPE_FINGER).setXPos(100).setYPos(0).build();
        // Both pointers go in one packet, with the count passed as 2, and come back in list order
        // with their ids, positions and tool type intact.
        OneInputOPData data = payload(ProtoBufUtil.getTouchData(Arrays.asList(p0, p1), OneInputOPData.InputOP.OP_TOUCH_MOVE, 2));
        assertEquals(OneInputOPData.InputOP.OP_TOUCH_MOVE, data.getOp());
        assertEquals(2, data.getPointerCount());
        assertEquals(640, data.getPointersList().get(0).getXPos());
        assertEquals(360, data.getPointersList().get(0).getYPos());
        assertEquals(1, data.getPointersList().get(1).getId());
        assertEquals(0, data.getPointersList().get(1).getYPos());
        assertEquals(PointerProperties.TouchDevice.TOOL_TYPE_FINGER, data.getPointersList().get(1).getType());
    }

    @Test
    public void wheelDownKeepsItsSign() throws Exception {
        OneInputOPData data = payload(ProtoBufUtil.getMouseWheelData(-120));
        assertEquals(OneInputOPData.InputOP.OP_MOUSE_WHEEL, data.getOp());
        assertEquals(-120, data.getWheel());
        // A wheel packet carries no pointers, so the repeated field parses as an empty list.
        assertEquals(Collections.emptyList(), data.getPointersList());
    }

    @Test
    public void keyCodesMapToOpsAndUnknownCodesToNone() {
        // forNumber maps a wire number to its enum constant and returns null for a number with no
        // constant, rather than throwing.
        assertEquals(OneInputOPData.InputOP.OP_KEY_A, OneInputOPData.InputOP.forNumber(0x41));
        assertNull(OneInputOPData.InputOP.forNumber(0x7FFF));
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedVibrationMessageIsRejected() throws Exception {
        // field 4 (varint) announced, value missing
        GSSDK.XInputMSG.parseFrom(new byte[]{0x08, 0x01, 0x20});
    }
}

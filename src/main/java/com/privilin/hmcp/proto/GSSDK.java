/*
 * Encodes and decodes the SDK's input messages directly with protobuf's CodedOutputStream and
 * CodedInputStream. OneInputOPData and IMStatus are immutable values, made through a Builder or
 * the of factory. Their toByteArray first sums the encoded size of every non-default field, writes
 * into an array of exactly that size, then checks the array is full. OneInputOPData, XInputMSG and
 * IMStatus decode with a parseFrom loop that reads tags until the end of input, fills the known
 * fields and skips the rest. PointerProperties travels inside OneInputOPData as a length-prefixed
 * sub-message, sized, written and read by package-private helpers that the outer message calls.
 * Enum fields are stored as raw ints, so a number with no constant survives a decode and re-encode
 * while the getters report the zero constant.
 */
package com.privilin.hmcp.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's input protocol messages (protobuf wire format, proto3 rules: default values are not
 * written, unknown fields are skipped when reading). Schema:
 * <pre>
 * message OneInputOPData {
 *   InputOP op = 1; InputState state = 2; PositionMode position_mode = 3;
 *   sint32 rel_x = 4; sint32 rel_y = 5; int32 abs_x = 6; int32 abs_y = 7; sint32 wheel = 8;
 *   repeated PointerProperties pointers = 9; int32 pointer_count = 10;
 *   message PointerProperties { int32 id = 1; TouchDevice type = 2; int32 x_pos = 3; int32 y_pos = 4; }
 * }
 * message XInputMSG { int32 msg_type = 1; int32 user_index = 2; int32 vendor = 3;
 *   int32 left_motor_speed = 4; int32 right_motor_speed = 5; float duration = 6; }
 * message IMStatus { StatusType status = 1; }
 * message GameCursor { CursorStyle style = 1; }
 * </pre>
 * InputOP numbers: keyboard keys are Windows virtual-key codes (the cloud side is a PC), mouse
 * buttons the VK button codes, moves/wheel/touch the window-message numbers of those events.
 */
public final class GSSDK {
    /**
     * GSSDK holds only nested types; the private constructor stops it from being instantiated.
     */
    private GSSDK() {
    }

    /** Whether the cloud input method is shown. */
    public enum StatusType {
        /**
         * STATUS_HIDE is 0, the proto3 default, so IMStatus writes no field for it, and a message
         * without field 1 reads back as hidden.
         */
        STATUS_HIDE(0), STATUS_SHOW(1);

        private final int value;

        StatusType(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * Linear scan of the constants; a number with no constant returns null, which
         * IMStatus.getStatus turns into STATUS_HIDE.
         */
        public static StatusType forNumber(int value) {
            for (StatusType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return null;
        }
    }

    /**
     * Holds no fields and no encoder or parser, only the CursorStyle numbers.
     */
    public static final class GameCursor {
        private GameCursor() {
        }

        /** The cursor the cloud game shows. */
        public enum CursorStyle {
            /**
             * Unlike the other enums here, CursorStyle has no forNumber, so mapping a received
             * number back needs a scan over values() comparing getNumber.
             */
            CURSOR_NONE(0), CURSOR_ARROW(1), CURSOR_WAIT(2), CURSOR_APPSTARTING(3);

            private final int value;

            CursorStyle(int value) {
                this.value = value;
            }

            public int getNumber() {
                return value;
            }
        }
    }

    /** One input operation: a key, a mouse button/move/wheel, or a touch with its pointers. */
    public static final class OneInputOPData {

        /**
         * Each constant's number is the raw value written as field 1; the numbers are all
         * distinct, so forNumber finds at most one match.
         */
        public enum InputOP {
            OP_INVALID(0),
            OP_MOUSE_BUTTON_LEFT(0x01), OP_MOUSE_BUTTON_RIGHT(0x02), OP_MOUSE_BUTTON_MIDDLE(0x04),
            OP_MOUSE_BUTTON_4(0x05), OP_MOUSE_BUTTON_5(0x06),
            OP_KEY_BACK(0x08), OP_KEY_TAB(0x09), OP_KEY_RETURN(0x0D), OP_KEY_SHIFT(0x10), OP_KEY_CONTROL(0x11),
            OP_KEY_MENU(0x12), OP_KEY_CAPITAL(0x14), OP_KEY_ESCAPE(0x1B), OP_KEY_SPACE(0x20),
            OP_KEY_LEFT(0x25), OP_KEY_UP(0x26), OP_KEY_RIGHT(0x27), OP_KEY_DOWN(0x28), OP_KEY_DELETE(0x2E),
            OP_KEY_0(0x30), OP_KEY_1(0x31), OP_KEY_2(0x32), OP_KEY_3(0x33), OP_KEY_4(0x34),
            OP_KEY_5(0x35), OP_KEY_6(0x36), OP_KEY_7(0x37), OP_KEY_8(0x38), OP_KEY_9(0x39),
            OP_KEY_A(0x41), OP_KEY_B(0x42), OP_KEY_C(0x43), OP_KEY_D(0x44), OP_KEY_E(0x45), OP_KEY_F(0x46),
            OP_KEY_G(0x47), OP_KEY_H(0x48), OP_KEY_I(0x49), OP_KEY_J(0x4A), OP_KEY_K(0x4B), OP_KEY_L(0x4C),
            OP_KEY_M(0x4D), OP_KEY_N(0x4E), OP_KEY_O(0x4F), OP_KEY_P(0x50), OP_KEY_Q(0x51), OP_KEY_R(0x52),
            OP_KEY_S(0x53), OP_KEY_T(0x54), OP_KEY_U(0x55), OP_KEY_V(0x56), OP_KEY_W(0x57), OP_KEY_X(0x58),
            OP_KEY_Y(0x59), OP_KEY_Z(0x5A),
            OP_KEY_OEM_1(0xBA), OP_KEY_OEM_PLUS(0xBB), OP_KEY_OEM_COMMA(0xBC), OP_KEY_OEM_MINUS(0xBD),
            OP_KEY_OEM_PERIOD(0xBE), OP_KEY_OEM_2(0xBF), OP_KEY_OEM_3(0xC0), OP_KEY_OEM_4(0xDB),
            OP_KEY_OEM_5(0xDC), OP_KEY_OEM_6(0xDD), OP_KEY_OEM_7(0xDE),
            /**
             * Numbers above 127 need two varint bytes: OP_MOUSE_MOV, 0x0200 = 512, encodes as 0x80
             * 0x04, so field 1 costs three bytes with its tag; the OEM keys from 0xBA up also take
             * two.
             */
            OP_MOUSE_MOV(0x0200), OP_MOUSE_WHEEL(0x020A),
            OP_TOUCH_MOVE(0x0245), OP_TOUCH_POINT(0x0246), OP_TOUCH_CANCEL(0x0247);

            private final int value;

            InputOP(int value) {
                this.value = value;
            }

            public int getNumber() {
                return value;
            }

            /** The op of that number, or null when the protocol has none. */
            public static InputOP forNumber(int value) {
                // values() returns a fresh copy of the constant array on each call and the scan is
                // linear, so every getOp call pays for both.
                for (InputOP op : values()) {
                    if (op.value == value) {
                        return op;
                    }
                }
                return null;
            }
        }

        public enum InputState {
            /**
             * OP_STATE_DEFAULT is 0, so a message built without setState has no field 2 and reads
             * back as OP_STATE_DEFAULT.
             */
            OP_STATE_DEFAULT(0), OP_STATE_DOWN(1), OP_STATE_UP(2);

            private final int value;

            InputState(int value) {
                this.value = value;
            }

            public int getNumber() {
                return value;
            }

            public static InputState forNumber(int value) {
                for (InputState s : values()) {
                    if (s.value == value) {
                        return s;
                    }
                }
                return null;
            }
        }

        public enum PositionMode {
            /**
             * ABSOLUTE_MODE is 0 and so is never written; only RELATIVE_MODE puts field 3 on the
             * wire.
             */
            ABSOLUTE_MODE(0), RELATIVE_MODE(1);

            private final int value;

            PositionMode(int value) {
                this.value = value;
            }

            public int getNumber() {
                return value;
            }

            public static PositionMode forNumber(int value) {
                // Only 0 and 1 map to constants; any other number yields null, which
                // getPositionMode turns into ABSOLUTE_MODE.
                return value == 1 ? RELATIVE_MODE : value == 0 ? ABSOLUTE_MODE : null;
            }
        }

        /** One touch pointer. */
        public static final class PointerProperties {
            public enum TouchDevice {
                /**
                 * TOOL_TYPE_UNKNOWN is 0, so a pointer of that type writes no field 2.
                 */
                TOOL_TYPE_UNKNOWN(0), TOOL_TYPE_FINGER(1), TOOL_TYPE_STYLUS(2), TOOL_TYPE_MOUSE(3);

                private final int value;

                TouchDevice(int value) {
                    this.value = value;
                }

                public int getNumber() {
                    return value;
                }

                public static TouchDevice forNumber(int value) {
                    for (TouchDevice d : values()) {
                        if (d.value == value) {
                            return d;
                        }
                    }
                    return null;
                }
            }

            /**
             * Field 1; like the other three fields, it is written only when non-zero.
             */
            private final int id;
            /**
             * Raw TouchDevice number, kept even when no constant matches, so it passes through
             * readFrom and writeTo unchanged.
             */
            private final int type;
            private final int xPos;
            private final int yPos;

            private PointerProperties(Builder b) {
                this.id = b.id;
                this.type = b.type;
                this.xPos = b.xPos;
                this.yPos = b.yPos;
            }

            public int getId() {
                return id;
            }

            public TouchDevice getType() {
                // Maps a number with no constant to TOOL_TYPE_UNKNOWN; the raw value in type is
                // left as it is.
                TouchDevice d = TouchDevice.forNumber(type);
                return d == null ? TouchDevice.TOOL_TYPE_UNKNOWN : d;
            }

            public int getXPos() {
                return xPos;
            }

            public int getYPos() {
                return yPos;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            /**
             * Size of the pointer body without its outer tag and length prefix. OneInputOPData
             * uses it both to size the array and as the length prefix, so it must test the same
             * fields and encodings as writeTo. Example: id 1, finger, x 100, y 200 gives 2 + 2 + 2
             * + 3 = 9 bytes, since 200 needs two varint bytes.
             */
            int serializedSize() {
                int size = 0;
                if (id != 0) size += CodedOutputStream.computeInt32Size(1, id);
                if (type != 0) size += CodedOutputStream.computeEnumSize(2, type);
                if (xPos != 0) size += CodedOutputStream.computeInt32Size(3, xPos);
                if (yPos != 0) size += CodedOutputStream.computeInt32Size(4, yPos);
                return size;
            }

            /**
             * Writes only the non-zero fields, matching serializedSize; if the two disagree,
             * OneInputOPData.toByteArray throws IllegalStateException.
             */
            void writeTo(CodedOutputStream out) throws IOException {
                if (id != 0) out.writeInt32(1, id);
                if (type != 0) out.writeEnum(2, type);
                if (xPos != 0) out.writeInt32(3, xPos);
                if (yPos != 0) out.writeInt32(4, yPos);
            }

            /**
             * Runs after OneInputOPData.parseFrom has pushed a limit equal to the pointer's
             * length; readTag returns 0 at that limit, which ends the loop. break only leaves the
             * switch, so the loop moves on to the next tag, and a field seen twice keeps its last
             * value.
             */
            static PointerProperties readFrom(CodedInputStream in) throws IOException {
                Builder b = newBuilder();
                while (true) {
                    int tag = in.readTag();
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 0:
                            return b.build();
                        case 1:
                            b.id = in.readInt32();
                            break;
                        case 2:
                            b.type = in.readEnum();
                            break;
                        case 3:
                            b.xPos = in.readInt32();
                            break;
                        case 4:
                            b.yPos = in.readInt32();
                            break;
                        default:
                            // skipField discards an unknown field and returns false only on an
                            // end-group tag, which ends the body there.
                            if (!in.skipField(tag)) {
                                return b.build();
                            }
                    }
                }
            }

            /**
             * Fields start at 0, the defaults; setType needs a non-null TouchDevice because it
             * calls getNumber on it.
             */
            public static final class Builder {
                private int id;
                private int type;
                private int xPos;
                private int yPos;

                public Builder setId(int id) {
                    this.id = id;
                    return this;
                }

                public Builder setType(TouchDevice type) {
                    this.type = type.getNumber();
                    return this;
                }

                public Builder setXPos(int xPos) {
                    this.xPos = xPos;
                    return this;
                }

                public Builder setYPos(int yPos) {
                    this.yPos = yPos;
                    return this;
                }

                public PointerProperties build() {
                    return new PointerProperties(this);
                }
            }
        }

        /**
         * Raw wire values for fields 1 to 8 and 10; the enum fields stay ints, so an unknown
         * number survives parseFrom and toByteArray unchanged while the getters report the zero
         * constant.
         */
        private final int op;
        private final int state;
        private final int positionMode;
        private final int relX;
        private final int relY;
        private final int absX;
        private final int absY;
        private final int wheel;
        /**
         * Field 9, kept in wire order.
         */
        private final List<PointerProperties> pointers;
        /**
         * Sent on its own as field 10; nothing here derives it from pointers.size(), so callers
         * set it themselves.
         */
        private final int pointerCount;

        private OneInputOPData(Builder b) {
            this.op = b.op;
            this.state = b.state;
            this.positionMode = b.positionMode;
            this.relX = b.relX;
            this.relY = b.relY;
            this.absX = b.absX;
            this.absY = b.absY;
            this.wheel = b.wheel;
            // Copies the builder's list into an unmodifiable list. Later addAllPointers calls on
            // the same builder therefore leave this message unchanged, and callers of
            // getPointersList get UnsupportedOperationException on add or remove.
            this.pointers = Collections.unmodifiableList(new ArrayList<>(b.pointers));
            this.pointerCount = b.pointerCount;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public InputOP getOp() {
            // Maps an unknown number to OP_INVALID; the raw op field is kept, so toByteArray still
            // writes the received number.
            InputOP o = InputOP.forNumber(op);
            return o == null ? InputOP.OP_INVALID : o;
        }

        public InputState getState() {
            InputState s = InputState.forNumber(state);
            return s == null ? InputState.OP_STATE_DEFAULT : s;
        }

        public PositionMode getPositionMode() {
            PositionMode m = PositionMode.forNumber(positionMode);
            return m == null ? PositionMode.ABSOLUTE_MODE : m;
        }

        public int getRelX() {
            return relX;
        }

        public int getRelY() {
            return relY;
        }

        public int getAbsX() {
            return absX;
        }

        public int getAbsY() {
            return absY;
        }

        public int getWheel() {
            return wheel;
        }

        public List<PointerProperties> getPointersList() {
            return pointers;
        }

        public int getPointerCount() {
            return pointerCount;
        }

        /**
         * Makes two passes over the same fields: first it sums the encoded size of each non-zero
         * field, then it writes into an array of exactly that size. Example: a relative mouse move
         * with op 512, positionMode 1, relX -3 and relY 4 sums 3 + 2 + 2 + 2 = 9 bytes; state 0
         * and the absolute and wheel fields add nothing.
         */
        public byte[] toByteArray() {
            int size = 0;
            if (op != 0) size += CodedOutputStream.computeEnumSize(1, op);
            if (state != 0) size += CodedOutputStream.computeEnumSize(2, state);
            if (positionMode != 0) size += CodedOutputStream.computeEnumSize(3, positionMode);
            // sint32 uses zigzag encoding, so small negatives stay short: -3 becomes 5, one byte,
            // where int32 spends ten bytes on any negative value.
            if (relX != 0) size += CodedOutputStream.computeSInt32Size(4, relX);
            if (relY != 0) size += CodedOutputStream.computeSInt32Size(5, relY);
            // absX and absY use plain int32, so a negative coordinate costs ten bytes plus its
            // tag.
            if (absX != 0) size += CodedOutputStream.computeInt32Size(6, absX);
            if (absY != 0) size += CodedOutputStream.computeInt32Size(7, absY);
            if (wheel != 0) size += CodedOutputStream.computeSInt32Size(8, wheel);
            // Each pointer adds its one-byte field 9 tag, a varint length and the body; the 9-byte
            // pointer example adds 11.
            for (PointerProperties p : pointers) {
                int ps = p.serializedSize();
                size += CodedOutputStream.computeTagSize(9) + CodedOutputStream.computeUInt32SizeNoTag(ps) + ps;
            }
            if (pointerCount != 0) size += CodedOutputStream.computeInt32Size(10, pointerCount);
            // With every field at its default the size is 0, and the result is an empty array.
            byte[] result = new byte[size];
            CodedOutputStream out = CodedOutputStream.newInstance(result);
            try {
                if (op != 0) out.writeEnum(1, op);
                if (state != 0) out.writeEnum(2, state);
                if (positionMode != 0) out.writeEnum(3, positionMode);
                if (relX != 0) out.writeSInt32(4, relX);
                if (relY != 0) out.writeSInt32(5, relY);
                if (absX != 0) out.writeInt32(6, absX);
                if (absY != 0) out.writeInt32(7, absY);
                if (wheel != 0) out.writeSInt32(8, wheel);
                for (PointerProperties p : pointers) {
                    // Field 9 is length-delimited: the prefix is serializedSize computed again,
                    // which must equal what writeTo writes next.
                    out.writeTag(9, WireFormat.WIRETYPE_LENGTH_DELIMITED);
                    out.writeUInt32NoTag(p.serializedSize());
                    p.writeTo(out);
                }
                if (pointerCount != 0) out.writeInt32(10, pointerCount);
                // Throws IllegalStateException when fewer bytes were written than computed.
                // Writing more runs out of space with an IOException, which is wrapped below, so
                // any mismatch between the two passes surfaces here.
                out.checkNoSpaceLeft();
            } catch (IOException e) {
                throw new IllegalStateException("serializing OneInputOPData", e);
            }
            return result;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input, so an empty array yields a
         * message with every field at its default. Fields may arrive in any order, and a scalar
         * field seen twice keeps its last value.
         */
        public static OneInputOPData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            Builder b = newBuilder();
            try {
                while (true) {
                    int tag = in.readTag();
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 0:
                            return b.build();
                        case 1:
                            // readEnum reads a varint into the raw int; an unknown number is not
                            // rejected here.
                            b.op = in.readEnum();
                            break;
                        case 2:
                            b.state = in.readEnum();
                            break;
                        case 3:
                            b.positionMode = in.readEnum();
                            break;
                        case 4:
                            b.relX = in.readSInt32();
                            break;
                        case 5:
                            b.relY = in.readSInt32();
                            break;
                        case 6:
                            b.absX = in.readInt32();
                            break;
                        case 7:
                            b.absY = in.readInt32();
                            break;
                        case 8:
                            b.wheel = in.readSInt32();
                            break;
                        case 9: {
                            // Reads the length prefix and limits reading to it, so
                            // PointerProperties.readFrom stops at the pointer's end. popLimit then
                            // restores the outer limit so that fields after the pointer are still
                            // read. A length past the remaining bytes throws
                            // InvalidProtocolBufferException.
                            int limit = in.pushLimit(in.readRawVarint32());
                            // Each occurrence of field 9 appends one pointer.
                            b.pointers.add(PointerProperties.readFrom(in));
                            in.popLimit(limit);
                            break;
                        }
                        case 10:
                            b.pointerCount = in.readInt32();
                            break;
                        default:
                            // Unknown fields are skipped; skipField returns false only on an
                            // end-group tag, which ends parsing with the fields read so far.
                            if (!in.skipField(tag)) {
                                return b.build();
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        /**
         * Mutable; build copies the pointer list, so one builder can produce several messages
         * without them sharing state.
         */
        public static final class Builder {
            private int op;
            private int state;
            private int positionMode;
            private int relX;
            private int relY;
            private int absX;
            private int absY;
            private int wheel;
            private final List<PointerProperties> pointers = new ArrayList<>();
            private int pointerCount;

            /**
             * op must be non-null, because getNumber is called on it; OP_INVALID stores 0, which
             * toByteArray leaves out.
             */
            public Builder setOp(InputOP op) {
                this.op = op.getNumber();
                return this;
            }

            public Builder setState(InputState state) {
                this.state = state.getNumber();
                return this;
            }

            public Builder setPositionMode(PositionMode mode) {
                this.positionMode = mode.getNumber();
                return this;
            }

            public Builder setRelX(int relX) {
                this.relX = relX;
                return this;
            }

            public Builder setRelY(int relY) {
                this.relY = relY;
                return this;
            }

            public Builder setAbsX(int absX) {
                this.absX = absX;
                return this;
            }

            public Builder setAbsY(int absY) {
                this.absY = absY;
                return this;
            }

            public Builder setWheel(int wheel) {
                this.wheel = wheel;
                return this;
            }

            /**
             * Appends to pointers added earlier; a null list throws NullPointerException here, and
             * a null element only fails later in toByteArray.
             */
            public Builder addAllPointers(List<PointerProperties> list) {
                this.pointers.addAll(list);
                return this;
            }

            /**
             * Not checked against the size of the pointer list.
             */
            public Builder setPointerCount(int pointerCount) {
                this.pointerCount = pointerCount;
                return this;
            }

            public OneInputOPData build() {
                return new OneInputOPData(this);
            }
        }
    }

    /** A message from the cloud game pad driver (type 1: vibration). */
    public static final class XInputMSG {
        /**
         * Fields are set only inside parseFrom and no encoder is declared here, so this class only
         * decodes.
         */
        private int msgType;
        private int userIndex;
        private int vendor;
        private int leftMotorSpeed;
        private int rightMotorSpeed;
        /**
         * Field 6 is a float, carried as four fixed bytes rather than a varint.
         */
        private float duration;

        private XInputMSG() {
        }

        public int getMsgType() {
            return msgType;
        }

        public int getUserIndex() {
            return userIndex;
        }

        public int getVendor() {
            return vendor;
        }

        public int getLeftMotorSpeed() {
            return leftMotorSpeed;
        }

        public int getRightMotorSpeed() {
            return rightMotorSpeed;
        }

        public float getDuration() {
            return duration;
        }

        /**
         * Same tag loop as OneInputOPData.parseFrom; absent fields stay 0 or 0.0f, and an empty
         * array gives all zeros.
         */
        public static XInputMSG parseFrom(byte[] data) throws InvalidProtocolBufferException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            XInputMSG m = new XInputMSG();
            try {
                while (true) {
                    int tag = in.readTag();
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 0:
                            return m;
                        case 1:
                            m.msgType = in.readInt32();
                            break;
                        case 2:
                            m.userIndex = in.readInt32();
                            break;
                        case 3:
                            m.vendor = in.readInt32();
                            break;
                        case 4:
                            m.leftMotorSpeed = in.readInt32();
                            break;
                        case 5:
                            m.rightMotorSpeed = in.readInt32();
                            break;
                        case 6:
                            // readFloat consumes four little-endian bytes, the fixed32 layout
                            // protobuf uses for float fields.
                            m.duration = in.readFloat();
                            break;
                        default:
                            if (!in.skipField(tag)) {
                                return m;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        @Override
        public String toString() {
            return "XInputMSG{msgType=" + msgType + ", userIndex=" + userIndex + ", vendor=" + vendor
                    + ", leftMotorSpeed=" + leftMotorSpeed + ", rightMotorSpeed=" + rightMotorSpeed
                    + ", duration=" + duration + '}';
        }
    }

    /** The cloud input method's state, sent back to the cloud when asked. */
    public static final class IMStatus {
        /**
         * Raw StatusType number; an unknown value is kept, and getStatus reports it as
         * STATUS_HIDE.
         */
        private final int status;

        private IMStatus(int status) {
            this.status = status;
        }

        /**
         * status must be non-null, since getNumber is called on it.
         */
        public static IMStatus of(StatusType status) {
            return new IMStatus(status.getNumber());
        }

        public StatusType getStatus() {
            StatusType t = StatusType.forNumber(status);
            return t == null ? StatusType.STATUS_HIDE : t;
        }

        public byte[] toByteArray() {
            // Example: STATUS_SHOW gives tag byte 0x08 (field 1, varint) and value 0x01, two bytes
            // in all; STATUS_HIDE gives an empty array.
            int size = status != 0 ? CodedOutputStream.computeEnumSize(1, status) : 0;
            byte[] result = new byte[size];
            CodedOutputStream out = CodedOutputStream.newInstance(result);
            try {
                if (status != 0) out.writeEnum(1, status);
                out.checkNoSpaceLeft();
            } catch (IOException e) {
                throw new IllegalStateException("serializing IMStatus", e);
            }
            return result;
        }

        /**
         * Checks tag == 0 directly rather than its field number, with the same effect, since
         * readTag returns 0 only at end of input. Other fields are skipped, and a repeated field 1
         * keeps its last value.
         */
        public static IMStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            int status = 0;
            try {
                while (true) {
                    int tag = in.readTag();
                    if (tag == 0) {
                        return new IMStatus(status);
                    }
                    if (WireFormat.getTagFieldNumber(tag) == 1) {
                        status = in.readEnum();
                    } else if (!in.skipField(tag)) {
                        return new IMStatus(status);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }
    }
}

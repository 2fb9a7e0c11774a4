/*
 * Enumerates touch modes, each tagged with a one-byte command header value, and parse turns a
 * received header value back into its constant.
 */
package com.privilin.hmcp.enums;

public enum TouchMode {
    /**
     * 指令头：0x00  触控模式：none
     */
    TOUCH_MODE_NONE(0x00),

    /**
     * 指令头：0x01  触控模式：mouse
     */
    TOUCH_MODE_MOUSE(0x01),


    /**
     * 指令头：0x02  触控模式：screen
     */
    TOUCH_MODE_SCREEN(0x02),


    /**
     * 指令头：0x03  触控模式：multiple
     */
    TOUCH_MODE_MULTIPLE(0x03),

    /**
     * 指令头：0x04  触控模式：screen  保持触控滑动中间事件
     */
    TOUCH_MODE_SCREEN_SLIDE(0x04),

    /**
     * 指令头：0x05  触控模式：mouse
     */
    TOUCH_MODE_MOUSE_SLIDE(0x05),
    ;

    /**
     * Package-private and not final, so code in com.privilin.hmcp.enums can read or reassign it.
     */
    int value;

    TouchMode(int value) {
        this.value = value;
    }

    /**
     * Inverts the constructor values: 0x00 through 0x05 give the matching constant, and any other
     * value, such as 0x07 or -1, falls through to default and yields TOUCH_MODE_NONE, so the
     * result is never null.
     */
    public static TouchMode parse(int value) {
        switch (value) {
            case 0x00:
            default:
                return TOUCH_MODE_NONE;
            case 0x01:
                return TOUCH_MODE_MOUSE;
            case 0x02:
                return TOUCH_MODE_SCREEN;
            case 0x03:
                return TOUCH_MODE_MULTIPLE;
            case 0x04:
                return TOUCH_MODE_SCREEN_SLIDE;
            case 0x05:
                return TOUCH_MODE_MOUSE_SLIDE;
        }
    }
}

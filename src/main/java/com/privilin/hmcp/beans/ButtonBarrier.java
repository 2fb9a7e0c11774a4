/*
 * Describes one intercepted key: the Android key code it matches, the code reported onward
 * instead, and a consumed flag.
 */
package com.privilin.hmcp.beans;

public class ButtonBarrier implements Comparable<ButtonBarrier>{

    public int     keyCode;      //按键上报 Android keyCode

    //鼠标按键映射到引擎的mapcode
    public static final int OP_MOUSE_BUTTON_LEFT = 512;
    public static final int OP_MOUSE_BUTTON_MID = 513;
    public static final int OP_MOUSE_BUTTON_RIGHT = 514;

    public int     sendRomCode;  //上报引擎romCode
    public boolean isConsumed = false;   //按键事件是否非阻塞但独占，比如wasd
    /**
     * Leaves keyCode and sendRomCode at 0 and isConsumed false.
     */
    public ButtonBarrier() {

    }

    public ButtonBarrier(int keycode) {
        this.keyCode = keycode;
    }

    public ButtonBarrier(int keycode, int sendRomCode) {
        this.keyCode = keycode;
        this.sendRomCode = sendRomCode;
    }

    /**
     * Ordering uses keyCode alone, so two barriers with equal keyCode but different sendRomCode
     * compare as equal when sorted or placed in a sorted set; Integer.compare avoids the overflow
     * that subtraction could cause.
     */
    @Override
    public int compareTo(ButtonBarrier o) {
        return Integer.compare(keyCode, o.keyCode);
    }

    public int getSendRomCode() {
        return sendRomCode;
    }

    public void setSendRomCode(int sendRomCode) {
        this.sendRomCode = sendRomCode;
    }

    @Override
    public String toString() {
        return "ButtonBarrier{" +
                "keyCode=" + keyCode +
                ", sendRomCode=" + sendRomCode +
                ", isConsumed=" + isConsumed +
                '}';
    }
}

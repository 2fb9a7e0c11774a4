/*
 * Keeps the live state of one game controller, updated in place from Android key and motion events
 * and packed into a button bitmask by getBtnValue. parseKey sets one button from a press or
 * release, while parseMotion reads the hat, both sticks and the triggers from a motion event. Both
 * write the d-pad flags, so the last event of either kind wins. Stick axes come out in -1..1 with
 * up positive. The trigger axes are kept raw in L2AxisValue and R2AxisValue, and L2 and R2 have no
 * bit in the mask. The fields persist between calls, so an instance carries one controller's state
 * across events.
 */
package com.privilin.hmcp.beans;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.utils.LogUtils;

import java.io.Serializable;

public class JoyStickBean implements Serializable {
    private static final String TAG = "JoyStickBean";
    /**
     * Each constant is a single bit: the d-pad uses bits 0 to 3, START and SELECT bits 4 and 5,
     * LS, RS, L1 and R1 bits 6 to 9, and A, B, X and Y bits 12 to 15, leaving bits 10 and 11
     * unassigned.
     */
    public static final int JOY_KEY_UP = 1;
    public static final int JOY_KEY_DOWN = 2;
    public static final int JOY_KEY_LEFT = 4;
    public static final int JOY_KEY_RIGHT = 8;
    public static final int JOY_KEY_START = 0b00010000;
    public static final int JOY_KEY_SELECT = 0b00100000;
    public static final int JOY_KEY_LS = 0b001000000;
    public static final int JOY_KEY_RS = 0b010000000;
    public static final int JOY_KEY_L1 = 0b0100000000;
    public static final int JOY_KEY_R1 = 0b1000000000;
    public static final int JOY_KEY_A = 0b1000000000000;
    public static final int JOY_KEY_B = 0b10000000000000;
    public static final int JOY_KEY_X = 0b100000000000000;
    public static final int JOY_KEY_Y = 0b1000000000000000;

    /**
     * Appears in the parseMotion error log and in toString; this class never assigns it.
     */
    public int id;

    public float L_X;
    public float L_Y;
    public float R_X;
    public float R_Y;

    /**
     * Boxed, so they stay null until a device with trigger axes has been parsed; they hold the raw
     * axis values, with no dead zone or snapping applied.
     */
    public Float L2AxisValue;
    public Float R2AxisValue;

    public boolean LS, RS, L1, R1, L2, R2;
    public boolean A, B, X, Y, START, SELECT, UP, DOWN, LEFT, RIGHT;

    /**
     * Clears all four directions first, so a centred hat releases every direction. The signs are
     * then read independently, so (-1, -1) sets both UP and LEFT, and a negative Y means up.
     */
    private void calcDirection(float axisX, float axisY) {
        LogUtils.e(TAG, "calcDirection " + axisX + ";" + axisY);
        UP = false;
        DOWN = false;
        LEFT = false;
        RIGHT = false;
        if (axisX == 0 && axisY == 0) {
            return;
        }
        if (axisY < 0) {
            UP = true;
        } else if (axisY > 0) {
            DOWN = true;
        }
        if (axisX < 0) {
            LEFT = true;
        } else if (axisX > 0) {
            RIGHT = true;
        }
    }

    private static final float MOTION_INVALID_VALUE = 0.004921628f;

    /**
     * Applies a dead zone and snapping: a magnitude below 0.01 becomes 0 (0.005 gives 0), -0.8 or
     * less becomes -1, 0.8 or more becomes 1, and anything between, such as 0.5, passes through.
     */
    private float reviseMotion(float value, float flat) {
        if (Math.abs(value) < 0.01) {
            return 0;
        } else if (value <= -0.8) {
            return -1;
        } else if (value >= 0.8) {
            return 1;
        } else {
            return value;
        }
    }

    /**
     * ORs in the bit of every pressed button: A and UP held gives 4096 | 1 = 4097, and nothing
     * held gives 0.
     */
    public int getBtnValue() {
        int value = 0;
        if (A) {
            value |= JOY_KEY_A;
        }
        if (B) {
            value |= JOY_KEY_B;
        }
        if (X) {
            value |= JOY_KEY_X;
        }
        if (Y) {
            value |= JOY_KEY_Y;
        }

        if (L1) {
            value |= JOY_KEY_L1;
        }
        if (R1) {
            value |= JOY_KEY_R1;
        }
        if (LS) {
            value |= JOY_KEY_LS;
        }
        if (RS) {
            value |= JOY_KEY_RS;
        }
        if (START) {
            value |= JOY_KEY_START;
        }
        if (SELECT) {
            value |= JOY_KEY_SELECT;
        }

        if (UP) {
            value |= JOY_KEY_UP;
        }
        if (DOWN) {
            value |= JOY_KEY_DOWN;
        }
        if (LEFT) {
            value |= JOY_KEY_LEFT;
        }
        if (RIGHT) {
            value |= JOY_KEY_RIGHT;
        }
        return value;
    }

    /**
     * Returns true only for a key this class tracks; any other key leaves all state untouched. A
     * button counts as pressed only when the action is ACTION_DOWN, so ACTION_UP or any other
     * action releases it.
     */
    public boolean parseKey(KeyEvent event) {
        LogUtils.d(TAG, "parseKey event:" + event);
        boolean ok = false;
        int code = event.getKeyCode();
        if (code == 0) {
            // no key code: fall back to the scan code for the d-pad
            switch (event.getScanCode()) {
                case 544:// up
                    ok = true;
                    UP = (event.getAction() == KeyEvent.ACTION_DOWN);
                    break;
                case 545:// down
                    ok = true;
                    DOWN = (event.getAction() == KeyEvent.ACTION_DOWN);
                    break;
                case 546:// left
                    ok = true;
                    LEFT = (event.getAction() == KeyEvent.ACTION_DOWN);
                    break;
                case 547://right
                    ok = true;
                    RIGHT = (event.getAction() == KeyEvent.ACTION_DOWN);
                    break;
            }
        } else {
            switch (code) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    ok = true;
                    LEFT = (event.getAction() == KeyEvent.ACTION_DOWN);
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    ok = true;
                    RIGHT = (event.getAction() == KeyEvent.ACTION_DOWN);
                    break;

                case KeyEvent.KEYCODE_DPAD_UP:
                    ok = true;
                    UP = (event.getAction() == KeyEvent.ACTION_DOWN);
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    ok = true;
                    DOWN = (event.getAction() == KeyEvent.ACTION_DOWN);
                    break;

                case KeyEvent.KEYCODE_BUTTON_L1:
                    ok = true;
                    L1 = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_L2:
                    ok = true;
                    L2 = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_R1:
                    ok = true;
                    R1 = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_R2:
                    ok = true;
                    R2 = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_START:
                    ok = true;
                    START = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_SELECT:
                    ok = true;
                    SELECT = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_THUMBL:
                    ok = true;
                    LS = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_THUMBR:
                    ok = true;
                    RS = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_A:
                    ok = true;
                    A = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_B:
                    ok = true;
                    B = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_X:
                    ok = true;
                    X = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;

                case KeyEvent.KEYCODE_BUTTON_Y:
                    ok = true;
                    Y = event.getAction() == KeyEvent.ACTION_DOWN;
                    break;
            }
        }

        return ok;
    }

    /**
     * Returns true when at least one axis group exists on the device; groups the device lacks keep
     * their earlier values.
     */
    public boolean parseMotion(MotionEvent motionEvent) {
        boolean b = false;
        try {
            InputDevice device = motionEvent.getDevice();
            InputDevice.MotionRange hatY = device.getMotionRange(MotionEvent.AXIS_HAT_Y);
            InputDevice.MotionRange hatX = device.getMotionRange(MotionEvent.AXIS_HAT_X);

            InputDevice.MotionRange stick_x = device.getMotionRange(MotionEvent.AXIS_X);
            InputDevice.MotionRange stick_y = device.getMotionRange(MotionEvent.AXIS_Y);
            InputDevice.MotionRange z = device.getMotionRange(MotionEvent.AXIS_Z);
            InputDevice.MotionRange rz = device.getMotionRange(MotionEvent.AXIS_RZ);
            InputDevice.MotionRange RX = device.getMotionRange(MotionEvent.AXIS_RX);
            InputDevice.MotionRange RY = device.getMotionRange(MotionEvent.AXIS_RY);
            // Devices that report trigger pulls on the brake and gas axes instead of the trigger
            // axes use the fallback. If the matching right axis is missing, the pair is skipped by
            // the null check further down.
            InputDevice.MotionRange ltrigger;
            InputDevice.MotionRange rtrigger;
            if (device.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null) {
                ltrigger = device.getMotionRange(MotionEvent.AXIS_LTRIGGER);
                rtrigger = device.getMotionRange(MotionEvent.AXIS_RTRIGGER);
            } else if (device.getMotionRange(MotionEvent.AXIS_BRAKE) != null) {
                ltrigger = device.getMotionRange(MotionEvent.AXIS_BRAKE);
                rtrigger = device.getMotionRange(MotionEvent.AXIS_GAS);
            } else {
                ltrigger = null;
                rtrigger = null;
            }

            boolean hasParse = false;

            if (hatX != null && hatY != null) {
                hasParse = true;
                calcDirection(motionEvent.getAxisValue(hatX.getAxis()),
                        motionEvent.getAxisValue(hatY.getAxis()));
            }

            if (stick_x != null && stick_y != null) {//左摇杆
                hasParse = true;
                L_X = reviseMotion(motionEvent.getAxisValue(stick_x.getAxis()), stick_x.getFlat());
                // Android reports downward stick movement as positive Y, so the value is negated:
                // a stick pushed fully up reads -1 and is stored as L_Y = 1.
                L_Y = -reviseMotion(motionEvent.getAxisValue(stick_y.getAxis()), stick_y.getFlat());
            }

            // Z and RZ take precedence; RX and RY are read only when the device lacks either of
            // them.
            if (z != null && rz != null) {
                hasParse = true;
                R_X = reviseMotion(motionEvent.getAxisValue(z.getAxis()), z.getFlat());
                R_Y = -reviseMotion(motionEvent.getAxisValue(rz.getAxis()), rz.getFlat());
            } else if (RX != null && RY != null) {
                hasParse = true;
                R_X = reviseMotion(motionEvent.getAxisValue(RX.getAxis()), RX.getFlat());
                R_Y = -reviseMotion(motionEvent.getAxisValue(RY.getAxis()), RY.getFlat());
            }

            if (ltrigger != null && rtrigger != null) {
                hasParse = true;
                L2AxisValue = motionEvent.getAxisValue(ltrigger.getAxis());
                R2AxisValue = motionEvent.getAxisValue(rtrigger.getAxis());
                // Any pull above 0 counts as pressed, so even a light touch of 0.05 sets L2 or R2.
                L2 = L2AxisValue > 0;
                R2 = R2AxisValue > 0;
            }
            b = hasParse;

        } catch (Exception e) {
            // Any failure, such as a null device from getDevice, is logged with id and makes the
            // method return false. Fields written before the failure keep their new values.
            LogUtils.e(TAG, "parseMotion error:" + e.getMessage() + ";" + id);
        }
        return b;
    }

    @Override
    public String toString() {
        return "JoyStickBean{" +
                "id=" + id +
                ", A=" + A +
                ", B=" + B +
                ", X=" + X +
                ", Y=" + Y +
                ", LS=" + LS +
                ", RS=" + RS +
                ", L1=" + L1 +
                ", R1=" + R1 +
                ", L2=" + L2 +
                ", R2=" + R2 +
                ", START=" + START +
                ", SELECT=" + SELECT +
                ", UP=" + UP +
                ", DOWN=" + DOWN +
                ", LEFT=" + LEFT +
                ", RIGHT=" + RIGHT +
                ", L_X=" + L_X +
                ", L_Y=" + L_Y +
                ", R_X=" + R_X +
                ", R_Y=" + R_Y +
                ", L2AxisValue=" + L2AxisValue +
                ", R2AxisValue=" + R2AxisValue +
                '}';
    }
}

/*
 * Helpers that turn gamepad and touch input into colon-separated text commands, and read joystick
 * axes with dead-zone filtering. Gamepad commands begin with "gamePad" plus an optional id,
 * followed by either a key state and key code or an ABS_HAT0X/Y value with four decimals. Touch
 * commands use "mouse" with an action id and clamped relative coordinates. The key builders return
 * an empty string when the key code or state is missing, and fixed locales keep a dot as the
 * decimal separator.
 */
package com.privilin.hmcp.utils;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.FPoint;

import java.util.Locale;

public class MotionEventUtil {
    private static final String TAG = MotionEventUtil.class.getSimpleName();

    /**
     * 手柄摇杆事件，获取摇杆轴的值，在 flat 范围内返回 0
     *
     * @param event      event
     * @param virtualPad virtualPad
     * @param axis       x/y
     * @param historyPos 历史位置，小于0时取当前值
     * @return 获取摇杆Flat值
     */
    public static float getCenteredAxis(MotionEvent event, InputDevice virtualPad, int axis, int historyPos) {
        // The range is looked up on the given device for the event's source; when there is none,
        // the raw current value is returned without filtering, even if historyPos is set.
        final InputDevice.MotionRange range = virtualPad.getMotionRange(axis, event.getSource());
        if (range != null) {
            final float flat = range.getFlat();
            // A negative historyPos reads the current sample; otherwise it reads the batched
            // sample at that index.
            final float value = historyPos < 0 ? event.getAxisValue(axis) : event.getHistoricalAxisValue(axis, historyPos);

            // Ignore axis values that are within the 'flat' region of the joystick axis center.
            // A joystick at rest does not always report an absolute position of(0, 0)
            if (Math.abs(value) > flat) {
                // Example: with flat 0.1, 0.08 returns 0 and -0.3 returns -0.3.
                return value;
            }
        } else {
            return event.getAxisValue(axis);
        }
        return 0;
    }

    /**
     * 默认：gamePad:
     * 非默认：gamePad0:
     *
     * @param gamePadId
     * @return
     */
    public static String getGamePadContent(String gamePadId) {
        // A null id gives "gamePad:" and id "1" gives "gamePad1:"; an empty id also gives
        // "gamePad:".
        if (gamePadId == null) {
            return "gamePad:";
        } else {
            String gamePad = String.format("gamePad%s:", gamePadId);
            LogUtils.d(TAG, "getGamePad = " + gamePad);
            return gamePad;
        }
    }

    /**
     * 十字方向键（左右键）
     *
     * @param hatXValue
     * @return
     */
    public static String getGamePadHatXEventContent(float hatXValue) {
        // Example: 1.0 gives gamePad:ABS_HAT0X:1.0000.
        return String.format(Locale.ENGLISH, "gamePad:ABS_HAT0X:%.4f", hatXValue);
    }

    public static String getGamePadHatXEventContent(String gamePadId, float hatXValue) {
        // A null id is formatted as the text "null" here, unlike in getGamePadContent.
        return String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0X:%.4f", gamePadId, hatXValue);
    }

    /**
     * 十字方向键（上下键）
     *
     * @param hatYValue
     * @return
     */
    public static String getGamePadHatYEventContent(float hatYValue) {
        return String.format(Locale.ENGLISH, "gamePad:ABS_HAT0Y:%.4f", hatYValue);

    }

    public static String getGamePadHatYEventContent(String gamePadId, float hatYValue) {
        return String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0Y:%.4f", gamePadId, hatYValue);
    }

    /**
     * 发送键盘事件（除了手柄）
     *
     * @param keyCode
     * @param isDown
     * @return
     */
    public static String getSendKeyboardEventContent(String keyCode, int isDown) {
        if (TextUtils.isEmpty(keyCode)) {
            return "";
        }
        // The state is written as the integer itself, with no gamePad prefix; e.g. ("30", 1) gives
        // 30:1.
        String sendKeyboardEvent = keyCode + ":" + isDown;
        LogUtils.d(TAG, "getSendKeyboardEvent = " + sendKeyboardEvent);
        return sendKeyboardEvent;
    }

    /**
     * 发送键盘事件（默认手柄）
     * 格式：gamePad:isDown:keyCode
     *
     * @param keyCode
     * @param isDown
     * @return
     */
    public static String getSendKeyboardEventContent(String keyCode, String isDown) {
        if (TextUtils.isEmpty(keyCode) || TextUtils.isEmpty(isDown)) {
            return "";
        }

        // Example: ("30", "1") gives gamePad:1:30.
        String sendKeyboardEvent = "gamePad:" + isDown + ":" + keyCode;
        LogUtils.d(TAG, "getSendKeyboardEvent = " + sendKeyboardEvent);
        return sendKeyboardEvent;
    }

    /**
     * 发送键盘事件（手柄）
     * 格式：gamePad[gamePadId]:isDown:keyCode
     *
     * @param keyCode
     * @param isDown
     * @return
     */
    public static String getSendKeyboardEventContent(String keyCode, String isDown, String gamePadId) {
        if (TextUtils.isEmpty(keyCode) || TextUtils.isEmpty(isDown)) {
            return "";
        }

        // With a null gamePadId, the result matches the two-argument form.
        String sendKeyboardEvent = getGamePadContent(gamePadId) + isDown + ":" + keyCode;
        LogUtils.d(TAG, "getSendKeyboardEvent = " + sendKeyboardEvent);
        return sendKeyboardEvent;
    }

    /**
     * 发送安卓触摸屏事件
     * 格式：mouse:actionID:x,y，坐标限制在 0~1 之间
     *
     * @param actionID      actionID
     * @param TouchPosition 触点的相对坐标
     * @return 发送安卓触摸事件
     */
    public static String getSendMotionEventContent(int actionID, FPoint TouchPosition) {
        if (TouchPosition == null) {
            return "";
        }

        // The clamping writes into the caller's FPoint itself; e.g. (1.2, -0.1) becomes (1.0,
        // 0.0).
        if (TouchPosition.x > 1.0) {
            TouchPosition.x = (float) 1.0;
        }

        if (TouchPosition.x < 0.0) {
            TouchPosition.x = (float) 0.0;
        }

        if (TouchPosition.y > 1.0) {
            TouchPosition.y = (float) 1.0;
        }

        if (TouchPosition.y < 0.0) {
            TouchPosition.y = (float) 0.0;
        }

        // Example: action 0 at (0.5, 0.25) gives mouse:0:0.5000,0.2500.
        String motionEvent = String.format(Locale.US, "mouse:%d:%.4f,%.4f", actionID, TouchPosition.x, TouchPosition.y);

        LogUtils.d(TAG, "getSendMotionEventContent = " + motionEvent);

        return motionEvent;
    }

}

/*
 * Forwards gamepad joystick motion and key presses to the mapping parser. Before that, it sends a
 * one-time "startGamePad:" notice through the sender and records the send result as an analytics
 * event. gamepadEventDetected stores the last send result, so the notice and the event are
 * repeated on each input until a send succeeds. Key presses are mapped only while the parser's
 * current input mode is 4, and the key handlers return false so the event is not consumed.
 */
package com.privilin.hmcp.device.input.operate;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

public class GamepadDeviceOperate extends AbstractDeviceOperate {
    private static final String TAG = "GamepadDeviceOperate";
    private boolean gamepadEventDetected;

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (!gamepadEventDetected) {
            // Formatting with an empty argument gives "startGamePad:".
            final String message = String.format("startGamePad%s:", "");
            gamepadEventDetected = deviceInputSend.sendData(message);
            CountlyUtil.recordEvent("13001", "1" + ",msg:" + message + ",sendResult:" + gamepadEventDetected);
        }
        // Historical samples are fed first by index, then -1 for the current sample; for example,
        // a history size of 3 gives calls with 0, 1, 2 and then -1.
        int motionRange = event.getHistorySize();
        for (int i = 0; i < motionRange; i++) {
            deviceMappingParse.processJoystickInput(event, i);
        }
        deviceMappingParse.processJoystickInput(event, -1);
        // Motion events are always consumed, whatever the parser did with them.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.i(TAG, keyCode + "---" + event.toString() + "---" + deviceMappingParse.mCurrentInputMode);
        if (deviceMappingParse.mCurrentInputMode == 4) {
            if (!gamepadEventDetected) {
                final String message = String.format("startGamePad%s:", "");
                gamepadEventDetected = sendMessageToInstance(message);
                CountlyUtil.recordEvent("13001", "1" +
                        ",msg:" + message + ",sendResult:" + gamepadEventDetected);
            }
            // The action argument is 1 for key down here and 2 in onKeyUp.
            deviceMappingParse.mappingProcessKey(event, 1);
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtils.i(TAG, keyCode + "---" + event.toString() + "---" + deviceMappingParse.mCurrentInputMode);
        if (deviceMappingParse.mCurrentInputMode == 4) {
            if (!gamepadEventDetected) {
                final String message = String.format("startGamePad%s:", "");
                gamepadEventDetected = deviceInputSend.sendData(message);
                // The leading "0" marks a notice sent from key up, where key down and motion
                // events record "1".
                CountlyUtil.recordEvent("13001", "0"
                        + ",msg:" + message + ",sendResult:" + gamepadEventDetected);
            }
            deviceMappingParse.mappingProcessKey(event, 2);
        }
        return false;
    }
}

/*
 * Stateless checks that sort a KeyEvent by the input device behind it: external keyboard,
 * mouse-or-keyboard, or remote control. Each check reads the device's source bitmask and name, and
 * two of them also read the key code. Where a check needs the device and it is null, the result is
 * false.
 */
package com.privilin.hmcp.utils;

import android.view.InputDevice;
import android.view.KeyEvent;

public class InputDeviceUtil {
    //根据事件来源判断是否是外接键盘
    public static boolean isExternalKeyboardByDeviceSources(KeyEvent event) {
        boolean isExternalKeyBoard = false;
        if (event != null && event.getDevice() != null) {
            // 输入源包含键盘
            boolean isExternalKeyboard = (event.getDevice().getSources() & InputDevice.SOURCE_KEYBOARD) != 0;
            // 同时排除游戏手柄
            boolean isJoyStick = HmInputDeviceManager.isJoyStick(event);
            if (isExternalKeyboard && !isJoyStick) {
                isExternalKeyBoard = true;
            }
        }
        return isExternalKeyBoard;
    }

    // 是否为外设鼠标和键盘，需要单独作为用户触摸事件处理
    public static boolean isMouseOrKeyboardDevice(int keyCode, KeyEvent event) {
        // 鼠标事件
        boolean isMouse = event.getSource() == InputDevice.SOURCE_MOUSE;
        if (isMouse) {
            return true;
        }
        // 键盘来源事件
        boolean isModifierKey = event.getSource() == (InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_CLASS_BUTTON);
        if (isModifierKey) {
            return true;
        }
        // keyboard keys 事件
        boolean isKeyboardKey = (keyCode <= 95 && keyCode >= KeyEvent.KEYCODE_A)
                || (keyCode <= 163 && keyCode >= KeyEvent.KEYCODE_ESCAPE);
        // KEYCODE_A is 29 and KEYCODE_ESCAPE is 111, so codes 29 to 95 and 111 to 163 count as
        // keyboard keys from any device, before the device is even looked up.
        if (isKeyboardKey) {
            return true;
        }
        // 根据设备名称判定
        InputDevice device = event.getDevice();
        if (device == null) {
            return false;
        }
        String deviceName = device.getName();
        if (deviceName == null) {
            return false;
        }

        // The match ignores case: "mouse" in the name is enough on its own, but "keyboard" in the
        // name also needs every SOURCE_KEYBOARD bit set.
        if (deviceName.toLowerCase().contains("mouse")) {
            return true;
        }
        boolean hasName = deviceName.toLowerCase().contains("keyboard");
        boolean isSource = (device.getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD;
        return hasName && isSource;
    }

    // 是否是遥控器
    public static boolean isRemoteControlDevice(int keyCode, KeyEvent event) {
        // A remote needs a DPAD source and a name with neither "mouse" nor "keyboard" in it; after
        // those filters, either the key-code test or the name test passes.
        InputDevice device = event.getDevice();
        if (device == null) {
            return false;
        }
        // 是否为 dpad 设备
        boolean isDpadEvent = (device.getSources() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD;
        if (!isDpadEvent) {
            return false;
        }
        String deviceName = device.getName();
        if (deviceName == null) {
            return false;
        }
        if (deviceName.toLowerCase().contains("mouse")) {
            return false;
        }
        if (deviceName.toLowerCase().contains("keyboard")) {
            return false;
        }
        // 系统键、方向键（键值小于 KEYCODE_A）以及 menu 键和 F5 键
        boolean isKeys = (keyCode < KeyEvent.KEYCODE_A) || (keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_F5);
        // Unlike the mouse and keyboard checks, this name test is case-sensitive.
        boolean hasName = deviceName.contains("遥控器");
        // Example: DPAD_UP (19) is below KEYCODE_A, so it passes for any DPAD device whose name
        // survives the filters.
        return isKeys || hasName;
    }
}

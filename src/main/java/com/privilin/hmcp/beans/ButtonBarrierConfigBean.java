/*
 * Looks up the configured ButtonBarrier for a KeyEvent. Barriers are grouped in a map keyed by
 * BarrierKeyType. The GLOBAL list is searched first; otherwise the event is classified as
 * remote-control, gamepad, mouse or keyboard, and only that group's list is searched, so a key
 * code configured under another group is not matched.
 */
package com.privilin.hmcp.beans;

import android.view.InputDevice;
import android.view.KeyEvent;

import com.privilin.hmcp.utils.InputDeviceUtil;

import java.util.HashMap;
import java.util.List;

public class ButtonBarrierConfigBean {

    //按按键类型分组的按键配置
    public HashMap<BarrierKeyType, List<ButtonBarrier>> buttonBarriers;

    public ButtonBarrier findButtonBarrier(KeyEvent keyEvent) {
        //这里要区分不同类的keyCode, 避免误拦截
        if (keyEvent == null || buttonBarriers == null || buttonBarriers.isEmpty())
            return null;

        // GLOBAL entries take priority: if key code 4 is listed under both GLOBAL and DPAD_KEY,
        // the GLOBAL entry is returned before the device is classified.
        ButtonBarrier buttonBarrier = findButtonInList(BarrierKeyType.GLOBAL, keyEvent.getKeyCode());
        if (buttonBarrier != null) return buttonBarrier;
        BarrierKeyType keyType;
        //遥控器按键
        if ((InputDeviceUtil.isRemoteControlDevice(keyEvent.getKeyCode(), keyEvent))) {
            keyType = BarrierKeyType.DPAD_KEY;
        } else if (KeyEvent.isGamepadButton(keyEvent.getKeyCode())) {
            keyType = BarrierKeyType.JOY_KEY;
        } else if (InputDeviceUtil.isMouseOrKeyboardDevice(keyEvent.getKeyCode(), keyEvent)) {
            // The source is compared for equality, so a source value that combines SOURCE_MOUSE
            // with other bits maps to KEYBOARD_KEY.
            final boolean isMouse = keyEvent.getSource() == InputDevice.SOURCE_MOUSE;
            keyType = isMouse ? BarrierKeyType.MOUSE_KEY : BarrierKeyType.KEYBOARD_KEY;
        } else {
            // An event that fits no class gets null, the same result as no match.
            return null;
        }
        return findButtonInList(keyType, keyEvent.getKeyCode());
    }

    /**
     * Linear scan that returns the first entry whose keyCode matches, so of duplicates only the
     * earliest counts. Null entries are skipped, and a null or empty map or list gives null.
     */
    private ButtonBarrier findButtonInList(BarrierKeyType keyType, int keyCode) {
        if (buttonBarriers != null && !buttonBarriers.isEmpty()) {
            List<ButtonBarrier> buttonBarrierList = buttonBarriers.get(keyType);
            if (buttonBarrierList != null && !buttonBarrierList.isEmpty()) {
                for (int i = 0; i < buttonBarrierList.size(); i++) {
                    ButtonBarrier buttonBarrier = buttonBarrierList.get(i);
                    if (buttonBarrier != null && buttonBarrier.keyCode == keyCode) {
                        return buttonBarrier;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each constant carries the InputDevice source bits it stands for, and GLOBAL carries 0. The
     * lookup above keys the map by the constant itself, not by this value.
     */
    public enum BarrierKeyType {
        GLOBAL(0),
        JOY_KEY(InputDevice.SOURCE_JOYSTICK),
        DPAD_KEY(InputDevice.SOURCE_CLASS_BUTTON | InputDevice.SOURCE_DPAD),
        KEYBOARD_KEY(InputDevice.SOURCE_KEYBOARD),
        MOUSE_KEY(InputDevice.SOURCE_MOUSE);

        private int type;

        BarrierKeyType(int type) {
            this.type = type;
        }

        public int getSourceType() {
            return type;
        }

    }

}

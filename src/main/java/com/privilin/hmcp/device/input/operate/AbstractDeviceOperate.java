/*
 * Base input handler that takes the shared sender and mapping-parser singletons at construction
 * and gives subclasses helpers around them. Touch and generic motion events are not consumed by
 * default, while key down and key up must be supplied by each subclass. At most one dpad timer is
 * held at a time: startDpadTimer creates and starts it, and cleanDpadTimer cancels it and clears
 * the field. interceptKey reports whether a key code is back, home or menu.
 */
package com.privilin.hmcp.device.input.operate;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.device.input.interfaces.IDeviceOperate;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.device.input.timer.DpadTimer;
import com.privilin.hmcp.utils.LogUtils;

public abstract class AbstractDeviceOperate implements IDeviceOperate {
    private final String TAG = AbstractDeviceOperate.class.getSimpleName();
    /**
     * Dpad timer
     */
    protected DpadTimer dpadtimer;

    protected boolean isDelListen = true;

    protected DeviceInputSend deviceInputSend;

    protected DeviceMappingParse deviceMappingParse;

    public AbstractDeviceOperate() {
        deviceInputSend = DeviceInputSend.getInstance();
        deviceMappingParse = DeviceMappingParse.getInstance();
    }

    /**
     * Returns the sender's own result unchanged, so callers can tell whether the message went out.
     */
    public boolean sendMessageToInstance(String message) {
        return deviceInputSend.sendData(message);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return false;
    }

    @Override
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public abstract boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * Clearing the field after cancelling lets the next startDpadTimer call build a fresh timer
     * instead of being ignored.
     */
    public void cleanDpadTimer() {
        if (dpadtimer != null) {
            LogUtils.e("mTimeOutTask", "cleanTimer");
            dpadtimer.cancel();
            dpadtimer = null;
        }
    }

    /**
     * Only back, home and menu return true; every other code, including unknown ones, returns
     * false.
     */
    public boolean interceptKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
                return false;
        }
    }

    public void startDpadTimer(int keyCode, PointCoord pointCoord) {
        LogUtils.e(TAG, "===startTimer ====");
        // A timer that is already running is kept, so the key code and point of later calls are
        // dropped until cleanDpadTimer is called.
        if (dpadtimer == null) {
            dpadtimer = new DpadTimer(80L, 20L, keyCode, pointCoord);
            dpadtimer.start();
        }
    }

}

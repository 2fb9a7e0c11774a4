package com.privilin.hmcp.device.input.interfaces;

import android.view.KeyEvent;
import android.view.MotionEvent;

/** How one kind of input device (a game pad...) turns its events into cloud input. */
public interface IDeviceOperate {
    boolean onGenericMotionEvent(MotionEvent event);

    /**
     * Same signatures as Android's View key and motion handlers, so a view can forward its events
     * unchanged.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);
}

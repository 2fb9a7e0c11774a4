package com.privilin.hmcp.device.input.listener;

import com.privilin.hmcp.enums.ScreenOrientation;

/** What the pad device path asks of the play view: its orientation, and sending an input event. */
public interface DeviceInputListener {
    ScreenOrientation getOrientation();

    /**
     * Both calls go to the play view; the device path holds no view of its own.
     */
    boolean onDeviceInputEvent(String event, boolean isDiscardable);
}

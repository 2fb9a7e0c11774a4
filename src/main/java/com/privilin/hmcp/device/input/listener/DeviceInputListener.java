package com.privilin.hmcp.device.input.listener;

import com.privilin.hmcp.enums.ScreenOrientation;

public interface DeviceInputListener {
    ScreenOrientation getOrientation();
    boolean onDeviceInputEvent(String p0, boolean p1);
}

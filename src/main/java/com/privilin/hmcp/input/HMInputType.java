package com.privilin.hmcp.input;

/**
 * Transport used for input events: a direct WebSocket or an RTC data channel.
 */
public enum HMInputType {
    // 直接通信 webSocket
    ARM_WEB_SOCKET,
    // RTC datachannel
    ARM_WEB_RTC_DC
}

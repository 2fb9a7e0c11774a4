/*
 * Two stream kinds: RTMP or WebRTC.
 */
package com.privilin.hmcp.enums;

public enum StreamType {
    RTMP, WEBRTC;
}

package com.privilin.hmcp.rtc.widgets.beans;

import com.privilin.hmcp.beans.CloudPlayInfo;

/**
 * The play-state record of a WEBRTC session (the SDK picks it when the stream type is WEBRTC);
 * the RTC player fills in its signalling and connect steps.
 */
public class RtcCloudPlayInfo extends CloudPlayInfo {
}

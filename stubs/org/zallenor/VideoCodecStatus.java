package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public enum VideoCodecStatus {
    REQUEST_KEYFRAME, NO_OUTPUT_AFTER_LONG_TIME, OK_AFTER_RESTART, NO_OUTPUT, OK, ERROR, TIMEOUT,
    UNINITIALIZED, FALLBACK_SOFTWARE
}

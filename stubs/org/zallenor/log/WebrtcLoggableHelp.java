package org.zallenor.log;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// Bridge that routes the native engine's log lines to the app; there is no native log here.
public class WebrtcLoggableHelp {
}

package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// Reports the device's codec list to the SDK; this host has no codecs to report.
public class MediaCodecSupportedCodecs {
    public static void postReportTask() { }
}

package org.zallenor;

import java.util.Map;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class RTCStatsReport {
    private final Map<String, RTCStats> stats;

    public RTCStatsReport(Map<String, RTCStats> stats) { this.stats = stats; }

    public Map<String, RTCStats> getStatsMap() { return stats; }
}

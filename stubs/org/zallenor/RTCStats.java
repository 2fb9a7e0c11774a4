package org.zallenor;

import java.util.Map;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class RTCStats {
    private final String type;
    private final Map<String, Object> members;

    public RTCStats(String type, Map<String, Object> members) {
        this.type = type;
        this.members = members;
    }

    public String getType() { return type; }
    public Map<String, Object> getMembers() { return members; }
}

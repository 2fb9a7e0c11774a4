package org.zallenor.utils;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// The renderer's jank counter: no frames are rendered here, so it counts none.
public class PerfdogJankCounter {
    public static class JankInfo {
        public long jankCount;
        public long bigJankCount;
        public long jankDuration;
        public long bigJankDuration;
        public String jankIntervals = "";
    }

    public JankInfo getJankInfo(JankInfo reuse) {
        return reuse != null ? reuse : new JankInfo();
    }
}

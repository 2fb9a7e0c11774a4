package org.zallenor;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class RtpParameters {
    public enum DegradationPreference { DISABLED, MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, BALANCED }

    public static class Encoding {
        public boolean active = true;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public Integer maxFramerate;
        public Double scaleResolutionDownBy;
    }

    public final List<Encoding> encodings = new ArrayList<>();
    public DegradationPreference degradationPreference;
}

package org.webrtc.privilin;

/**
 * Builds the key/value pairs of HmRtcAdapter.setParameter.
 */
public class HmRtcParameterHelper {
    public static class TrafficStats {
        private static final String MODULE_NAME = "TrafficStats";

        public static String getModuleName() {
            return MODULE_NAME;
        }

        public static boolean IsMatched(String key) {
            // The match ignores case. A null key gives false.
            return MODULE_NAME.equalsIgnoreCase(key);
        }

        /** The command that makes data traffic count against the given uid. */
        public static String preferUid(Object uid) {
            // The uid goes through string concatenation, so 10123 gives "setUid:10123" and null
            // gives "setUid:null".
            return "setUid:" + uid;
        }
    }
}

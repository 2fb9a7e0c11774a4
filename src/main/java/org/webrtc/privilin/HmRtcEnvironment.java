package org.webrtc.privilin;

import java.util.HashMap;
import java.util.Map;

/**
 * The device and user facts the signalling handshake reports (dev_os, dev_model, dev_brand,
 * dev_resolution, user_id, dev_id), with a fallback reader for anything else.
 */
public class HmRtcEnvironment {
    public interface Reader {
        String getStringValue(String key, String defaultValue);
    }

    private final Map<String, String> mValues = new HashMap<>();
    private final Reader mFallback;

    public HmRtcEnvironment(Map<String, String> values, Reader fallback) {
        if (values != null) {
            // The entries are copied, so later changes to the caller's map are not seen. A null
            // map gives an empty one.
            mValues.putAll(values);
        }
        mFallback = fallback;
    }

    public String getStringValue(String key, String defaultValue) {
        // A mapped value wins. Otherwise the fallback is asked, or defaultValue is returned when
        // there is no fallback.
        String value = mValues.get(key);
        if (value != null) {
            return value;
        }
        return mFallback != null ? mFallback.getStringValue(key, defaultValue) : defaultValue;
    }
}

package org.zallenor.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a cloud config string of the form "key:value,key:value". A value keeps everything after
 * the first ':' of its item; a missing key or a value that does not parse gives the default.
 */
public class FiledStringParser {
    private final Map<String, String> mFields = new HashMap<>();

    /**
     * A null string leaves the map empty, so every getter returns its default.
     */
    public FiledStringParser(String data) {
        if (data == null) {
            return;
        }
        // Values can't contain ','; a repeated key keeps its last value.
        for (String item : data.split(",")) {
            int pos = item.indexOf(':');
            // pos > 0 drops items that have no ':' or an empty key. E.g. "a:1, b : x:y" gives
            // a="1" and b="x:y".
            if (pos > 0) {
                mFields.put(item.substring(0, pos).trim(), item.substring(pos + 1).trim());
            }
        }
    }

    public String getStringValue(String key, String defaultValue) {
        String value = mFields.get(key);
        return value != null ? value : defaultValue;
    }

    public int getIntValue(String key, int defaultValue) {
        String value = mFields.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            // Overflow also fails to parse: "99999999999" returns the default.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** "1" and "true" are true, "0" and "false" are false. */
    public boolean getBoolValue(String key, boolean defaultValue) {
        String value = mFields.get(key);
        if (value == null) {
            return defaultValue;
        }
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }
}

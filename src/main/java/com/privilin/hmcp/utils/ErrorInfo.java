package com.privilin.hmcp.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** An error reported to the app: its fields (errorCode, rootCause, errorMessage ...) as JSON. */
public class ErrorInfo {
    private final JSONObject json = new JSONObject();

    /**
     * Returns this for chaining. A value JSONObject rejects (for example NaN) is logged and
     * skipped.
     */
    public ErrorInfo put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            LogUtils.e("ErrorInfo", "bad value for " + key);
        }
        return this;
    }

    public String getString(String key) {
        // A missing key gives an empty string, not null.
        return json.optString(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}

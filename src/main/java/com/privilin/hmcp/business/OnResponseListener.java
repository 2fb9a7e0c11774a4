package com.privilin.hmcp.business;

import org.json.JSONObject;

/** Answer of one HTTP request through IHttp. */
public interface OnResponseListener {
    /**
     * There are two success forms: one for a body read as JSON, one for a plain string.
     */
    void onSuccess(JSONObject response);

    void onSuccess(String response);

    /**
     * @param responseCode the HTTP status, or -1 when none came back
     * @param errorCode    one of HttpVolleyImpl's ERROR_ codes
     */
    void onError(int responseCode, int errorCode, String message);
}

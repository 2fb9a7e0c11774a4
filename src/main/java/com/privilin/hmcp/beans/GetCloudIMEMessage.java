package com.privilin.hmcp.beans;

import com.privilin.hmcp.countly.CountlyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the cloud instance which input method it uses: {"type": "ime", "event": "get_ime_type",
 * "cid", "bid"}; the instance answers {"imeType": "cloud_ime" | "local_ime" | "error"}.
 */
public class GetCloudIMEMessage {
    public String type = "ime";
    public String event = "get_ime_type";

    /** The message as sent on the instance websocket. */
    @Override
    public String toString() {
        try {
            // cid and bid are read from CountlyUtil, which HmcpManager fills only after a
            // successful init.
            return new JSONObject().put("type", type).put("event", event)
                    .put("cid", CountlyUtil.mCloudID).put("bid", CountlyUtil.mAccessKey).toString();
        } catch (JSONException e) {
            // put declares JSONException. With these fixed keys, the fallback returns an empty
            // object instead of throwing.
            return "{}";
        }
    }
}

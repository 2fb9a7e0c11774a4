/*
 * One void callback, onConnectionIPChanged, which receives an org.json JSONObject.
 */
package com.privilin.hmcp.listeners;

import org.json.JSONObject;

public interface HmStreamerIPCallback {
    void onConnectionIPChanged(JSONObject p0);
}

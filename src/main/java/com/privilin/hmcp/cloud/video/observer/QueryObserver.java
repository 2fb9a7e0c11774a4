/*
 * Turns the instance websocket's reply to a cloud file query into calls on an
 * InnerDownloadCallback. onMessage ignores other sockets and other message types, reports a
 * nonzero code as a query failure, and otherwise builds a CloudFile list from the data array.
 * onObserver reports the instance socket reaching state 0 as failure 1001. After release drops the
 * callback, both handlers do nothing.
 */
package com.privilin.hmcp.cloud.video.observer;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.listeners.WebSocketObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits on the instance websocket for the answer to the file query:
 * {"type": "download_file", "event": "download_file_list", "code": 0, "message", "data": [{"name",
 * "cloudPath", "size", "duration", "fileType", "url"}]}.
 */
public class QueryObserver implements WebSocketObserver {
    /**
     * Volatile so a release on one thread is seen by the websocket thread; each handler copies it
     * once into a local, so a concurrent release cannot null it partway through a call.
     */
    private volatile InnerDownloadCallback mCallback;

    public QueryObserver(InnerDownloadCallback callback) {
        this.mCallback = callback;
    }

    public void release() {
        mCallback = null;
    }

    @Override
    public void onMessage(WebSocketManager.WebSocketType type, String message) {
        InnerDownloadCallback callback = mCallback;
        if (callback == null || type != WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            // Text that is not a JSON object is dropped without any callback.
            return;
        }
        if (!"download_file".equals(json.optString("type")) || !"download_file_list".equals(json.optString("event"))) {
            return;
        }
        // A missing code reads as -1, so it is reported as a failure, not a success.
        int code = json.optInt("code", -1);
        if (code != 0) {
            callback.onQueryFail(code, json.optString("message"));
            return;
        }
        List<CloudFile> files = new ArrayList<>();
        JSONArray data = json.optJSONArray("data");
        // A missing data array still yields onQuerySuccess, with an empty list; entries that are
        // not objects are skipped.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject o = data.optJSONObject(i);
            if (o == null) {
                continue;
            }
            CloudFile file = new CloudFile();
            file.setName(o.optString("name"));
            file.setCloudPath(o.optString("cloudPath"));
            file.setSize(o.optLong("size"));
            // Absent fields read as defaults: duration 0, size 0 from optLong, and empty strings
            // for the text fields.
            file.setVideoDuration(o.optDouble("duration", 0));
            file.setFileType(o.optString("fileType"));
            file.setUrl(o.optString("url"));
            files.add(file);
        }
        callback.onQuerySuccess(files);
    }

    @Override
    public void onObserver(WebSocketManager.WebSocketType type, int state) {
        InnerDownloadCallback callback = mCallback;
        if (callback != null && type == WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER && state == 0) {
            callback.onQueryFail(1001, "web-socket closed");
        }
    }
}

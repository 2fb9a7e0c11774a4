/*
 * Sends each report event as a single-event JSON POST on one background thread. It tries the main
 * server URL first, then each distinct extra server, until one answers 2xx. A failed event that
 * did not come from the cache is queued; resendFailed, called by the resend manager, drains a
 * snapshot of that queue and re-posts each entry, putting it back if it fails again. Nothing is
 * sent until a non-empty app key and server URL are set, by the constructor or setServerInfo.
 */
package com.privilin.hmcp.countly;

import android.content.Context;

import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts the SDK's report events to the report server as JSON ({"app_key", "events": [{key, count,
 * segmentation}]}). Events that fail to go out wait in a queue for the resend manager.
 */
public class HttpCountly {
    private static final String TAG = "HttpCountly";
    private static final int TIMEOUT_MS = 5000;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Entries are {String key, Map segmentation, Integer count}; resendFailed casts them back in
     * that order.
     */
    private final ConcurrentLinkedQueue<Object[]> mFailed = new ConcurrentLinkedQueue<>();
    private final List<String> mServerList = new ArrayList<>();
    private volatile String mAppKey;
    private volatile String mServerUrl;

    public HttpCountly(Context context, String appKey, String serverURL) {
        this.mAppKey = appKey;
        this.mServerUrl = serverURL;
    }

    public boolean isServerInfoInited() {
        return mAppKey != null && !mAppKey.isEmpty() && mServerUrl != null && !mServerUrl.isEmpty();
    }

    public void setServerInfo(String appKey, String serverUrl) {
        this.mAppKey = appKey;
        this.mServerUrl = serverUrl;
    }

    public synchronized void setServerList(List<String> serverList) {
        mServerList.clear();
        if (serverList != null) {
            mServerList.addAll(serverList);
        }
    }

    /**
     * @param isCache true when the event comes from the cache; such events are not queued again
     */
    public void postEventData(final String key, final Map segmentation, final int count, final boolean isCache) {
        // Events dropped here are neither sent nor queued.
        if (!isServerInfoInited() || segmentation == null) {
            return;
        }
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (!post(key, segmentation, count) && !isCache) {
                    mFailed.add(new Object[]{key, segmentation, count});
                }
            }
        });
    }

    /** Sends again the events that failed; those failing again stay queued. */
    void resendFailed() {
        // Only as many entries as were queued on entry are polled. Entries that a retry puts back
        // while this loop runs wait for the next round, so the loop cannot run forever.
        int n = mFailed.size();
        for (int i = 0; i < n; i++) {
            final Object[] event = mFailed.poll();
            if (event == null) {
                return;
            }
            mExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // count was boxed to Integer when it was queued, so this cast unboxes it for
                    // post.
                    if (!post((String) event[0], (Map) event[1], (Integer) event[2])) {
                        mFailed.add(event);
                    }
                }
            });
        }
    }

    private synchronized List<String> servers() {
        List<String> list = new ArrayList<>();
        // The main URL always goes first, and contains skips repeats and nulls. Example: main A
        // with list [B, A, null] gives [A, B].
        list.add(mServerUrl);
        for (String s : mServerList) {
            if (s != null && !list.contains(s)) {
                list.add(s);
            }
        }
        return list;
    }

    private boolean post(String key, Map segmentation, int count) {
        // The body is built by hand with each value JSON-encoded, one event per request, e.g.
        // {"app_key":"k","events":[{"key":"e","count":1,"segmentation":{...}}]}.
        String body = "{\"app_key\":" + JsonUtil.toJsonString(mAppKey) + ",\"events\":[{\"key\":"
                + JsonUtil.toJsonString(key) + ",\"count\":" + count + ",\"segmentation\":"
                + JsonUtil.toJsonString(segmentation) + "}]}";
        for (String server : servers()) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(server).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Any 2xx ends the loop as success; other codes and exceptions go on to the next
                // server.
                if (code >= 200 && code < 300) {
                    return true;
                }
                LogUtils.e(TAG, "report server " + server + " answered " + code);
            } catch (Exception e) {
                LogUtils.e(TAG, "report to " + server + " failed: " + e);
            } finally {
                if (connection != null) {
                    // finally also runs on the success return, so every connection is
                    // disconnected.
                    connection.disconnect();
                }
            }
        }
        // Reached only when every server failed; the caller then decides whether to queue the
        // event.
        return false;
    }
}

/*
 * Tests DownloadTask.queryFiles over the instance websocket. setUp connects a WebSocketManager to
 * a fresh HmcpService and waits for the connection, and each test builds its own DownloadTask with
 * a cid and that manager. into() flattens the callback into a single string, either a list of
 * name@path:size; entries in order or "fail", code and message. One equality then checks the order
 * and every field of each file. No HmcpManager init takes place here.
 */
package com.privilin.hmcp.cloud.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.listeners.QueryCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import hmcpservice.HmcpService;

/** The instance's files are listed over the instance websocket of the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskQueryTest {
    private HmcpService service;
    private WebSocketManager webSocketManager;

    /**
     * Polls every 10 ms while running the main looper, and returns silently on timeout.
     */
    private static void waitUntil(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Before
    public void setUp() throws Exception {
        service = HmcpService.start();
        Application app = RuntimeEnvironment.getApplication();
        webSocketManager = new WebSocketManager(app);
        webSocketManager.connect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, service.instanceUrl());
        waitUntil(() -> webSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER), 10000);
    }

    @After
    public void tearDown() {
        webSocketManager.release();
        service.stop();
    }

    private String query(DownloadTask task) throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        task.queryFiles(into(result));
        waitUntil(() -> result.get() != null, 10000);
        // Null if neither callback fired within 10 s.
        return result.get();
    }

    private static QueryCallback into(final AtomicReference<String> result) {
        return new QueryCallback() {
            @Override
            public void onQuery(List<CloudFile> files) {
                StringBuilder sb = new StringBuilder();
                for (CloudFile f : files) {
                    // For example, clip1.mp4 in /sdcard/Movies/ with size 2048 gives
                    // "clip1.mp4@/sdcard/Movies/:2048;", and an empty list gives an empty string.
                    sb.append(f.getName()).append('@').append(f.getCloudPath()).append(':').append(f.getSize()).append(';');
                }
                result.set(sb.toString());
            }

            @Override
            public void onQueryFail(int code, String message) {
                result.set("fail " + code + " " + message);
            }
        };
    }

    @Test
    public void filesOfTheInstanceAreListed() throws Exception {
        // Files are added in this order and expected back in the same order.
        service.addCloudFile("clip1.mp4", "/sdcard/Movies/", 2048);
        service.addCloudFile("shot.png", "/sdcard/Pictures/", 512);
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication());
        task.setCid("cid-555");
        task.setWebSocketManager(webSocketManager);
        assertEquals("clip1.mp4@/sdcard/Movies/:2048;shot.png@/sdcard/Pictures/:512;", query(task));
        JSONObject sent = new JSONObject(service.instanceReceived().get(0));
        // The first text received on the instance socket is the list request.
        assertEquals("download_file_list", sent.getString("event"));
    }

    @Test
    public void aSecondQueryWhileTheFirstRunsLeavesTheFirstItsResult() throws Exception {
        service.addCloudFile("clip1.mp4", "/sdcard/Movies/", 2048);
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication());
        task.setCid("cid-556");
        task.setWebSocketManager(webSocketManager);
        AtomicReference<String> first = new AtomicReference<>();
        AtomicReference<String> second = new AtomicReference<>();
        // Both calls are made before any looper idling, so the second starts while the first still
        // waits for its answer.
        task.queryFiles(into(first));
        task.queryFiles(into(second));
        waitUntil(() -> first.get() != null && second.get() != null, 10000);
        assertEquals("clip1.mp4@/sdcard/Movies/:2048;", first.get());
        assertEquals("fail 1001 wait for query result", second.get());
    }

    @Test
    public void queryWithoutWebsocketFails() throws Exception {
        // Neither a cid nor a websocket manager is set, and the query fails with code 1001.
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication());
        assertEquals("fail 1001 web-socket is not init", query(task));
    }
}

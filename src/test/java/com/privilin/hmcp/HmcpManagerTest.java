/*
 * Tests the HmcpManager singleton's init and checkPlayingGame against a local HmcpService, whose
 * address is written into Constants.SERVICE_URL before each test. setUp registers one access key
 * with its cloud id and two resolutions. The init helper builds the bundle and turns the
 * asynchronous listener into either "success" or "fail:" plus the message, and waitFor polls for
 * that while running the main looper. The service's received list records the JSON requests in
 * order, so index 0 is init's request and index 1 the call after it.
 */
package com.privilin.hmcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.privilin.hmcp.beans.CheckCloudServiceResult;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.listeners.OnGameIsAliveListener;
import com.privilin.hmcp.listeners.OnInitCallBackListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import hmcpservice.HmcpService;

/** SDK init with access key and channel, and the running-session check, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class HmcpManagerTest {
    private HmcpService service;

    @Before
    public void setUp() throws Exception {
        service = HmcpService.start();
        // Only ak-123 is known to the service, and it maps to cloud-42; any other key is unknown.
        service.addAccessKey("ak-123", "cloud-42");
        // The resolution added first is the one expected at index 0 of getResolutionDatas.
        service.addResolution("1", "超清", "1920x1080", true);
        service.addResolution("2", "流畅", "1280x720", false);
        // SERVICE_URL is static and outlives each test, so every setUp overwrites it with the new
        // service's URL.
        Constants.SERVICE_URL = service.url();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private String init(String accessKey, String channel) {
        Bundle bundle = new Bundle();
        bundle.putString(HmcpManager.ACCESS_KEY_ID, accessKey);
        bundle.putString(HmcpManager.CHANNEL_ID, channel);
        // The AtomicReference carries the callback's result to this thread, whichever thread the
        // callback runs on.
        final AtomicReference<String> result = new AtomicReference<>();
        HmcpManager.getInstance().init(bundle, RuntimeEnvironment.getApplication(), new OnInitCallBackListener() {
            @Override
            public void success() {
                result.set("success");
            }

            @Override
            public void fail(String message) {
                result.set("fail:" + message);
            }
        });
        // If no callback arrives within the time, the result stays null and the caller's assertion
        // fails on null.
        waitFor(result);
        return result.get();
    }

    private static void waitFor(AtomicReference<?> ref) {
        long end = System.currentTimeMillis() + 10000;
        // Each round runs the tasks posted to the main looper, then sleeps 10 ms so the service
        // and network threads can progress; an interrupt ends the wait early with the result as it
        // stands.
        while (ref.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void initWithAccessKeyAndChannel() throws Exception {
        assertEquals("success", init("ak-123", "channel-7"));
        assertTrue(HmcpManager.INIT_SUCCESS);
        assertEquals("cloud-42", HmcpManager.getInstance().getCloudId());
        assertEquals("超清", HmcpManager.getResolutionDatas().get(0).name);
        JSONObject sent = service.received().get(0);
        assertEquals("11080", sent.getString("action"));
        assertEquals("ak-123", sent.getString("accessKeyId"));
        assertEquals("channel-7", sent.getString("channelId"));
    }

    @Test
    public void initWithUnknownKeyFailsWithServiceMessage() {
        assertEquals("fail:invalid accessKeyId", init("ak-wrong", "channel-7"));
        // INIT_SUCCESS is static on the singleton, so after an earlier successful test this passes
        // only if the failed init clears it.
        assertTrue(!HmcpManager.INIT_SUCCESS);
    }

    @Test
    public void initWithoutKeySendsNothing() {
        assertEquals("fail:accessKeyId is empty", init("", "channel-7"));
        // An empty key fails before any request is made, so the service records nothing.
        assertEquals(0, service.received().size());
    }

    @Test
    public void checkPlayingGameFindsTheRunningSession() {
        // The session is registered first so that it already exists when checkPlayingGame asks.
        service.addRunningSession("user-9", "cid-555");
        assertEquals("success", init("ak-123", "channel-7"));
        UserInfo user = new UserInfo();
        user.userId = "user-9";
        user.userToken = "tok";
        final AtomicReference<String> result = new AtomicReference<>();
        HmcpManager.getInstance().checkPlayingGame(user, new OnGameIsAliveListener() {
            @Override
            public void success(List<CheckCloudServiceResult.ChannelInfo> list) {
                // The result reads as count and first cid, so "1:cid-555" means exactly one
                // running session, with that cid.
                result.set(list.size() + ":" + list.get(0).cid);
            }

            @Override
            public void fail(String message) {
                result.set("fail:" + message);
            }
        });
        waitFor(result);
        assertEquals("1:cid-555", result.get());
        assertEquals("12280", service.received().get(1).optString("action"));
    }
}

/*
 * Builds the whole chain for every test: a local HmcpService with an access key, a successful
 * HmcpManager init, a WebSocketManager connected to the service's instance socket, and an
 * HmScreenMonitor on top of it. The init is what supplies the bid and cid that the messages carry.
 * Tests send the orientation and read the raw texts received by the service's instance socket.
 * tearDown releases the monitor, then the manager, then the service, which is the reverse of the
 * order they were built in.
 */
package com.privilin.hmcp.business.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.listeners.OnInitCallBackListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import hmcpservice.HmcpService;

/** Screen orientation to the cloud, over the instance websocket of the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class HmScreenMonitorTest {
    private HmcpService service;
    private WebSocketManager webSocketManager;
    private HmScreenMonitor monitor;

    /**
     * Polls every 10 ms while running the main looper, and returns silently on timeout; callers
     * assert afterwards.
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
        service.addAccessKey("ak-123", "cloud-42");
        Constants.SERVICE_URL = service.url();
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString(HmcpManager.ACCESS_KEY_ID, "ak-123");
        bundle.putString(HmcpManager.CHANNEL_ID, "channel-7");
        final AtomicReference<String> init = new AtomicReference<>();
        HmcpManager.getInstance().init(bundle, app, new OnInitCallBackListener() {
            @Override
            public void success() {
                init.set("ok");
            }

            @Override
            public void fail(String message) {
                init.set(message);
            }
        });
        waitUntil(() -> init.get() != null, 10000);
        // Checked here so that a failed init shows up as a setup failure, not later as a wrong bid
        // or cid.
        assertEquals("ok", init.get());

        webSocketManager = new WebSocketManager(app);
        webSocketManager.connect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, service.instanceUrl());
        // The monitor is built only once the socket is connected, so the first send below has an
        // open socket.
        waitUntil(() -> webSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER), 10000);
        monitor = new HmScreenMonitor(app, webSocketManager);
        monitor.setConfig(new HmScreenMonitorConfig());
    }

    @After
    public void tearDown() {
        monitor.release();
        webSocketManager.release();
        service.stop();
    }

    @Test
    public void orientationReachesTheInstance() throws Exception {
        monitor.sendScreenOrientation();
        waitUntil(() -> !service.instanceReceived().isEmpty(), 10000);
        JSONObject msg = new JSONObject(service.instanceReceived().get(0));
        assertEquals("type_screen_orientation", msg.getString("type"));
        // bid carries the access key id and cid the cloud id that init obtained for that key.
        assertEquals("ak-123", msg.getString("bid"));
        assertEquals("cloud-42", msg.getString("cid"));
        // the phone stands upright (rotation 0): portrait on the cloud side
        assertEquals(3, msg.getJSONObject("data").getInt("orientation"));
        assertEquals(0, msg.getJSONObject("data").getInt("rotation"));
    }

    @Test
    public void unansweredOrientationIsSentAgain() throws Exception {
        // The service stops answering, so the monitor's wait for a reply can run out.
        service.setAnswerInstance(false);
        monitor.sendScreenOrientation();
        waitUntil(() -> service.instanceReceived().size() >= 1, 10000);
        // the answer would be due within 3 s (HmScreenMonitorConfig); let the SDK's clock pass it
        // (again, in case its timer was set only after the clock moved)
        for (int i = 0; i < 3 && service.instanceReceived().size() < 2; i++) {
            Thread.sleep(200);
            // Advances the main looper's clock by 3100 ms, 100 ms past the 3 s timeout; the 200 ms
            // sleep first gives the network thread time, and there are at most three rounds.
            ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
            waitUntil(() -> service.instanceReceived().size() >= 2, 1500);
        }
        assertTrue("resent after the timeout", service.instanceReceived().size() >= 2);
        // The resent message must be the same text as the first one.
        assertEquals(service.instanceReceived().get(0), service.instanceReceived().get(1));
    }
}

package com.a3733.lib_solvevia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.a3733.zyy.StartApp;
import com.privilin.hmcp.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.widget.TextView;

import app.settings.UserManager;
import app.solvevia.SolveViaManager;
import com.a3733.cwbgamebox.widget.dialog.HmyQueueDialog;
import hmcpservice.HmcpService;
import rtcsignal.StreamerStandIn;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * pccloud J13 with the cloud-game SDK: a logged-in user taps a game's play button; the app gets
 * the game's config (cloud/sdk/init), the SDK queues at its stand-in service, the queue dialog shows
 * the rank and wait, then the loading page and the play screen with the SDK's video view streaming.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlayJobTest {
    private StubServer server;
    private HmcpService service;
    private StreamerStandIn streamer;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        service = HmcpService.start();
        service.addAccessKey(server.cloudAccessKey(), "c1");
        service.addResolution("1", "超清", "1920x1080", true);
        streamer = StreamerStandIn.start("c1");
        service.setStreamSignalUrl(streamer.signalUrl(), "c1");
        System.setProperty("hmcp.service.url", service.url());
        Constants.SERVICE_URL = service.url();
    }

    @After
    public void tearDown() throws Exception {
        // The session singletons outlive a test: end the session as the no-network path does
        // (idle, then released) and let the next test initialise against its own service.
        SolveViaManager.getInstance().setStatus(app.solvevia.CloudConstants.Status.IDLE);
        SolveViaManager.getInstance().release();
        SolveViaManager.getInstance().initialized = false;
        System.clearProperty("api.url");
        System.clearProperty("hmcp.service.url");
        streamer.stop();
        service.stop();
        server.stop();
    }

    /** Launcher, privacy, main screen, then logged in as player01 (not VIP); returns the main screen. */
    private Activity startLoggedIn() throws Exception {
        Activity splash = StartApp.launch(RuntimeEnvironment.getApplication());
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());
        Intent next = StartApp.waitForNextActivity(splash, 15000);
        Activity main = Robolectric.buildActivity(StartApp.activityClass(next), next).create().get();
        StartApp.login("player01", "cloud123");
        return main;
    }

    /** Opens a game's detail as the lists do and waits for its play button. */
    private Activity openDetail(Activity from, String gameId) throws Exception {
        com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity.Companion.start(from, gameId);
        Intent d = shadowOf(from).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(StartApp.activityClass(d), d).setup().get();
        assertTrue(StartApp.waitUntil(() -> {
            View b = StartApp.find(detail.getWindow().getDecorView(), "tvBtn");
            return b != null && b.isShown();
        }, 15000));
        return detail;
    }

    private Intent waitForStart(Class<?> screen) {
        Intent[] found = new Intent[1];
        StartApp.waitUntil(() -> {
            Intent n;
            while ((n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (n.getComponent() != null && n.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        }, 20000);
        assertNotNull(screen.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** Waits for a dialog of a class to show (others, e.g. the notification prompt, may stand over it). */
    private Dialog shown(Class<? extends Dialog> type) {
        return shown(type, null);
    }

    private Dialog shown(Class<? extends Dialog> type, String withText) {
        Dialog[] found = new Dialog[1];
        StartApp.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()
                        && (withText == null || StartApp.visibleTexts(d.getWindow().getDecorView()).contains(withText))) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 15000);
        assertNotNull(type.getSimpleName() + " shown", found[0]);
        return found[0];
    }

    private static String text(View root, String id) {
        return ((TextView) StartApp.find(root, id)).getText().toString();
    }

    /** pccloud J13: play button -> cloud/sdk/init -> queue dialog -> loading page -> play screen streaming. */
    @Test
    public void playButtonQueuesThenStreamsOnThePlayScreen() throws Exception {
        Activity detail = openDetail(startLoggedIn(), "103");
        service.setQueueAhead(2);
        StartApp.find(detail.getWindow().getDecorView(), "tvBtn").performClick();

        View queue = shown(HmyQueueDialog.class).getWindow().getDecorView();
        assertEquals("赤焰赛道", text(queue, "tvTitle"));
        assertEquals("1", text(queue, "tvRank"));
        assertEquals("45秒", text(queue, "tvWaitingTime"));
        assertEquals("普通线路", text(queue, "tvServer"));
        assertEquals("103", server.last("cloud/sdk/init").get("game_id"));

        Intent loading = waitForStart(HmyLoadingActivity.class);
        Robolectric.buildActivity(HmyLoadingActivity.class, loading).setup();
        Intent play = waitForStart(NewHmyPlayActivity.class);
        NewHmyPlayActivity screen = Robolectric.buildActivity(NewHmyPlayActivity.class, play).setup().get();
        assertSame(SolveViaManager.getInstance().getVideoView(), screen.getHmcpVideoView());
        assertSame(screen.playView.binding.rlPlay, screen.getHmcpVideoView().getParent());
        assertTrue("the stream is answered", streamer.awaitAnswer(10000));
        JSONObject queued = null;
        for (JSONObject request : service.received()) {
            if ("12010".equals(request.optString("action"))) {
                queued = request;
            }
        }
        assertEquals("103", queued.getString("extraId"));
    }
}

package com.a3733.lib_solvevia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.a3733.zyy.StartApp;
import com.privilin.hmcp.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.solvevia.SolveViaManager;
import hmcpservice.HmcpService;
import rtcsignal.StreamerStandIn;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the cloud-play job tests share: the app's stand-in server, the cloud-game service and its
 * streamer (started and stopped around each test), and the user's steps up to a game's play button.
 * One test a class: the session's screens of an earlier test stay the "top activity" in its JVM.
 */
public abstract class CloudPlayTestBase {
    /**
     * Fresh for each test, started in startServices and stopped in stopServices.
     */
    protected StubServer server;
    protected HmcpService service;
    protected StreamerStandIn streamer;

    @Before
    public void startServices() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        service = HmcpService.start();
        // The access key, the stream signal URL and the streamer all use the same id, c1; they
        // only work together if it matches.
        service.addAccessKey(server.cloudAccessKey(), "c1");
        service.addResolution("1", "超清", "1920x1080", true);
        streamer = StreamerStandIn.start("c1");
        service.setStreamSignalUrl(streamer.signalUrl(), "c1");
        System.setProperty("hmcp.service.url", service.url());
        // This static is never cleared in stopServices, so each test has to overwrite it with its
        // own service's URL.
        Constants.SERVICE_URL = service.url();
    }

    @After
    public void stopServices() throws Exception {
        // The session singletons outlive a test: end the session as the no-network path does
        // (idle, then released) and let the next test initialise against its own service.
        com.a3733.cwbgamebox.utils.SolveViaMagic.INSTANCE.showNetworkError();
        // Back to IDLE before release, in the same order as the no-network path.
        SolveViaManager.getInstance().setStatus(app.solvevia.CloudConstants.Status.IDLE);
        SolveViaManager.getInstance().release();
        // Forced to false, so the next test initialises again against its own service.
        SolveViaManager.getInstance().initialized = false;
        System.clearProperty("api.url");
        System.clearProperty("hmcp.service.url");
        // Stopped in reverse of the order they were started.
        streamer.stop();
        service.stop();
        server.stop();
    }

    /** Launcher, privacy, main screen, then logged in as player01 (not VIP); returns the main screen. */
    protected Activity startLoggedIn() throws Exception {
        Intent next = StartApp.launchToMainScreen();
        // Only created, not started or resumed. Login follows once the main screen exists.
        Activity main = Robolectric.buildActivity(StartApp.activityClass(next), next).create().get();
        StartApp.login("player01", "cloud123");
        return main;
    }

    /** Opens a game's detail as the lists do and waits for its play button. */
    protected Activity openDetail(Activity from, String gameId) {
        Activity detail = StartApp.openDetail(gameId, null);
        assertTrue(StartApp.waitUntil(() -> {
            // A button that exists but is hidden doesn't count.
            View b = StartApp.find(detail.getWindow().getDecorView(), "tvBtn");
            return b != null && b.isShown();
        }, 15000));
        return detail;
    }

    /** Logged in, taps a game's play button (no queue) and returns the play screen once it streams. */
    protected ActivityController<NewHmyPlayActivity> playScreen(String gameId) throws Exception {
        Activity detail = openDetail(startLoggedIn(), gameId);
        StartApp.find(detail.getWindow().getDecorView(), "tvBtn").performClick();
        // No queue length is set, so the flow goes straight to the loading page.
        Robolectric.buildActivity(HmyLoadingActivity.class, waitForStart(HmyLoadingActivity.class)).setup();
        ActivityController<NewHmyPlayActivity> play =
                Robolectric.buildActivity(NewHmyPlayActivity.class, waitForStart(NewHmyPlayActivity.class)).setup();
        assertTrue("the stream is answered", streamer.awaitAnswer(10000));
        return play;
    }

    /**
     * Drains every start recorded on the application, so starts from any screen count. Other
     * screens' intents are dropped along the way, and if several match, the last wins.
     */
    protected Intent waitForStart(Class<?> screen) {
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
        // waitUntil's result is ignored; a miss after 20 s fails here instead.
        assertNotNull(screen.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** Waits for a dialog of a class to show (others, e.g. the notification prompt, may stand over it). */
    protected Dialog shown(Class<? extends Dialog> type) {
        return shown(type, null);
    }

    protected Dialog shown(Class<? extends Dialog> type, String withText) {
        Dialog[] found = new Dialog[1];
        StartApp.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // isShowing excludes dismissed dialogs the shadow still lists. Of several matches,
                // the last one wins.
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

    /** Taps the shown text view that reads text (a dialog's button). */
    protected static void clickText(View view, String text) {
        // Every shown TextView with exactly this text is clicked, not only the first one.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * The view with this id has to be a TextView, or the cast throws.
     */
    protected static String text(View root, String id) {
        return ((TextView) StartApp.find(root, id)).getText().toString();
    }
}

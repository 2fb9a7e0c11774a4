/*
 * Checks how the app starts under Robolectric. Each test sets api.url itself, either to a fresh
 * StubServer or to a port where nothing listens, because the unreachable case must run without a
 * server. Launch, privacy acceptance and the wait for the next activity go through StartApp. The
 * Intent that results is built into the main screen by hand and kept in mainScreen, so tearDown
 * can end its lifecycle. The server's request log is the evidence for which endpoints were called
 * and how often.
 */
package com.a3733.zyy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.Fragment;

import com.a3733.pccloud.ui.PcCloudMainActivity;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 *
 * The start: the launcher, the privacy tips accepted, the app settings from the
 * server, then the main screen with the home tab showing the server's home tabs. Once, with the server
 * unreachable, the launcher offers to retry.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private StubServer server;
    /** The main screen, destroyed after the test: else its home tabs reload on a later test's login. */
    private ActivityController<? extends Activity> mainScreen;

    @After
    public void tearDown() {
        // Both null checks matter because unreachableServerGivesRetryDialog neither starts a
        // server nor builds a main screen.
        if (mainScreen != null) {
            // The steps run in lifecycle order, each from the state the previous one left.
            mainScreen.pause().stop().destroy();
        }
        System.clearProperty("api.url");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void launcherAcceptsPrivacyAndOpensHomeWithServerTabs() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Confirms that the run uses the app's own Application class, so the app's start-up code
        // runs.
        assertEquals("com.a3733.gamebox.app.App", app.getClass().getName());

        Activity splash = StartApp.launch(app);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy tips shown", privacy);
        assertTrue(privacy.isShowing());
        StartApp.acceptPrivacy(privacy);

        Intent next = StartApp.waitForNextActivity(splash, 15000);
        assertNotNull("main screen started", next);
        assertEquals("com.a3733.pccloud.ui.PcCloudMainActivity", next.getComponent().getClassName());
        // The settings request must already be recorded by the time the main screen's Intent
        // exists.
        assertNotNull(server.last("cloud/setting/extra"));
        // The launcher fetches the home tabs ahead (MainPreManager); the home tab reuses them.
        assertTrue(StartApp.waitUntil(() -> server.last("cloud/index/tab") != null, 5000));

        mainScreen = Robolectric.buildActivity(StartApp.activityClass(next), next).setup();
        Activity main = mainScreen.get();
        assertTrue(StartApp.waitUntil(() -> StartApp.tabTitles(main).size() >= 3, 15000));
        assertEquals(Arrays.asList("推荐", "PC大作", "排行榜"), StartApp.tabTitles(main).subList(0, 3));
        // Exactly one tab request over the whole run proves that the home tab reused the tabs
        // fetched ahead; a second fetch would make the count 2.
        assertEquals(1, server.received().stream().filter(r -> r.path.equals("cloud/index/tab")).count());
    }

    @Test
    public void recreatedMainScreenShowsOnlyTheChosenTab() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        Intent next = StartApp.launchToMainScreen();
        mainScreen = Robolectric.buildActivity(StartApp.activityClass(next), next).setup();
        // recreate rebuilds the activity from saved state, so the check below also covers
        // fragments that the fragment manager restores.
        mainScreen.recreate();
        // After recreate, get() returns the new instance, not the one built above.
        PcCloudMainActivity main = (PcCloudMainActivity) mainScreen.get();
        // The assertion below ties index 3 to getMineFragment.
        main.getBinding().tabGroup.setCheck(3);
        StartApp.idle();
        // Only visible fragments count, so a leftover fragment from before recreation that still
        // shows would make the size 2.
        List<Fragment> shown = main.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertEquals(main.getMineFragment(), shown.get(0));
    }

    @Test
    public void unreachableServerGivesRetryDialog() throws Exception {
        int port;
        // Port 0 asks the OS for a free port; closing the socket at once leaves nothing listening
        // there, so connections are refused instead of reaching a server.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("api.url", "http://127.0.0.1:" + port + "/");
        Application app = RuntimeEnvironment.getApplication();

        Activity splash = StartApp.launch(app);
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());

        // Null means no next activity was recorded within 15000 ms, so the launcher stayed where
        // it was.
        assertNull(StartApp.waitForNextActivity(splash, 15000));
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        // The expected words come from the app's own string resources, so the check holds for
        // whichever locale they resolve to.
        assertTrue(StartApp.visibleTexts(retry.getWindow().getDecorView())
                .containsAll(Arrays.asList(app.getString(R.string.retry), app.getString(R.string.quit))));
    }
}

/*
 * Launches the main screen against a StubServer, opens the fourth tab, then checks the back key in
 * two stages. A back from that tab returns to home without finishing the activity. On home, one
 * back only shows the exit_once_again toast, and a second finishes the activity.
 */
package com.a3733.pccloud.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.zyy.R;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's tabs, back to the home tab, and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class PcMainTabsJobTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets its own server, and the api.url property points the app at it. tearDown
        // clears the property before stopping the server, so nothing keeps the address of a server
        // that is gone.
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void backFromTheMineTabGoesHomeThenTwiceLeaves() throws Exception {
        Intent next = StartApp.launchToMainScreen();
        Activity main = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
        View root = main.getWindow().getDecorView();
        // Home counts as loaded once 推荐 is on screen; up to 15 s is allowed for the server round
        // trip.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("推荐"), 15000));

        StartApp.sleep(1100);
        ((ViewGroup) StartApp.find(root, "rbTab4")).getChildAt(0).performClick();
        // Runs pending main-looper work so the tab switch is applied before the text check.
        StartApp.idle();
        assertFalse("the mine page replaces home", StartApp.visibleTexts(root).contains("推荐"));

        main.onBackPressed();
        StartApp.idle();
        assertTrue("back shows home", StartApp.visibleTexts(root).contains("推荐"));
        assertFalse(main.isFinishing());

        // These three backs run with no sleep or idle between them, so the second and third fall
        // well inside the two-second exit window.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_once_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue("a second back within 2 s leaves", main.isFinishing());
    }
}

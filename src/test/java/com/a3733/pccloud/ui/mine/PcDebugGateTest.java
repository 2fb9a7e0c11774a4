/*
 * Checks that the mine page's debug button depends on the account: for a player it is GONE, and
 * for an official account it is VISIBLE and opens DebugActivity. Each test logs in through
 * PcMineJobsTest.passwordLogin before the main activity is built, so the mine page is built for
 * that account. The test then switches to the mine tab and reads btnDebug from it.
 */
package com.a3733.pccloud.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The mine page offers the debug screen to official accounts only. */
@RunWith(RobolectricTestRunner.class)
public class PcDebugGateTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void playerSeesNoDebugButton() throws Exception {
        View debug = debugButtonOnMinePage("player01", "cloud123");
        assertEquals(View.GONE, debug.getVisibility());
    }

    @Test
    public void officialAccountOpensTheDebugScreen() throws Exception {
        View debug = debugButtonOnMinePage("staff01", "staff789");
        assertEquals(View.VISIBLE, debug.getVisibility());
        // The pause takes the click past the screen's guard against repeated taps, as the tap
        // helpers in the other tests do.
        StartApp.sleep(1100);
        debug.performClick();
        // The button's context is the main activity, which is the screen that starts the debug
        // screen.
        Intent next = StartApp.waitForNextActivity((Activity) debug.getContext(), 15000);
        assertNotNull("the debug screen opens", next);
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());
    }

    private View debugButtonOnMinePage(String name, String password) throws Exception {
        Intent next = StartApp.launchToMainScreen();
        // Logging in before the main activity is built means the mine page reads a user who is
        // already logged in.
        PcMineJobsTest.passwordLogin(name, password);
        Activity main = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
        View root = main.getWindow().getDecorView();
        StartApp.sleep(1100);
        ((ViewGroup) StartApp.find(root, "rbTab4")).getChildAt(0).performClick();
        StartApp.idle();
        View debug = StartApp.find(root, "btnDebug");
        // isAttachedToWindow shows that the button belongs to the mine page now on screen.
        assertTrue("the mine page shows", debug.isAttachedToWindow());
        return debug;
    }
}

/*
 * Starts SdkEnterActivity directly by class name with extras ac 1000, ei 108 and a game name, then
 * accepts the privacy dialog. It expects the detail page for game 108 to start and a request for
 * the home tabs to reach the stub server. The server is created with the test object, and api.url
 * is set inside the test before the activity is built; tearDown clears it and stops the server.
 */
package com.a3733.cwbgamebox.ui.sdk;

import android.app.Activity;
import android.content.Intent;

import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Another app starts the SDK entry with extras (ac=1000, ei=108): after the privacy
 * tips the entry sets up as the splash does (its home tabs are asked for) and opens the game's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkEnterJobTest {

    private final StubServer server = StubServer.start();

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void entrySetsUpAndOpensTheGame() throws Exception {
        System.setProperty("api.url", server.baseUrl());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Here the request arrives as intent extras, with ac as an int and ei as a string, not as
        // a link.
        Intent entry = new Intent().setClassName(pkg, SdkEnterActivity.class.getName())
                .putExtra("ac", 1000).putExtra("ei", "108").putExtra("gameName", "云端小镇");
        Activity enter = Robolectric.buildActivity(SdkEnterActivity.class, entry).setup().get();
        // The privacy dialog is accepted before the detail page is awaited, since the entry goes
        // no further until then.
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());

        Intent detail = StartApp.waitForNextActivity(enter, 15000);
        assertNotNull("the game's detail opens", detail);
        assertEquals(PcCloudGameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("108", detail.getStringExtra("id"));
        // The tab request is checked after the detail page opens and is waited for, because it may
        // reach the server later.
        assertTrue("the entry's set-up ran", StartApp.waitUntil(() -> server.last("cloud/index/tab") != null, 15000));
    }
}

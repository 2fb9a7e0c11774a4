/*
 * Follows a shortcut link from a cold start through several hops, each activity built by hand from
 * the previous one's intent. ExternalLaunchActivity forwards the link to an intent that resolves
 * to the splash. The splash shows the privacy dialog and, once it is accepted, starts the main
 * screen with the link in main_with_data. The main screen then sends the link back as the data of
 * an intent that resolves to ExternalLaunchActivity. The server field is created with each test
 * object, so each test gets its own server.
 */
package com.a3733.cwbgamebox.ui.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.a3733.pccloud.ui.PcCloudMainActivity;
import com.a3733.pccloud.ui.PcCloudSplashActivity;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The shortcut launch from a cold start: with the app not running, the shortcut link goes through the
 * launcher (a3733cloud://action?data=link), the privacy tips and the main screen, which hands the
 * link back to ExternalLaunchActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalLaunchColdStartTest {

    private final StubServer server = StubServer.start();

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void linkReachesTheGameThroughTheLauncher() throws Exception {
        System.setProperty("api.url", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        String link = "a3733cloud://launch?inl=true&gameName=赤焰赛道&ei=103&ci=150&ac=103&isSteam=false";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        // setIsTaskRoot is left unchanged here, unlike in ExternalLaunchTest, where setting it to
        // false makes the link be handled in place.
        Activity launch = Robolectric.buildActivity(ExternalLaunchActivity.class, view).setup().get();

        Intent forwarded = shadowOf(launch).getNextStartedActivity();
        assertNotNull("the link is handed to the launcher", forwarded);
        // Resolving through the package manager shows where the forwarded intent lands, whether or
        // not it names a component.
        assertEquals(PcCloudSplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(forwarded, 0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(PcCloudSplashActivity.class, forwarded).setup().get();
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());
        Intent main = StartApp.waitForNextActivity(splash, 15000);
        // The splash must pass the whole link string on unchanged.
        assertEquals(link, main.getStringExtra("main_with_data"));

        Activity home = Robolectric.buildActivity(PcCloudMainActivity.class, main).setup().get();
        Intent back = StartApp.waitForNextActivity(home, 15000);
        // The link must come back unchanged as the intent's data.
        assertEquals(link, back.getDataString());
        assertEquals(ExternalLaunchActivity.class.getName(),
                app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
    }
}

/*
 * Runs the download button of the detail page for game 110 against a local StubServer. The app
 * finds the server through the api.url system property, which is set and cleared around each test.
 * A logged-out tap must start the login screen. After login, the same tap must send the checkDown
 * request, raise the mobile-data AlertDialog, and, once that is accepted, download the package.
 * The damaged-package prompt then appears, and a downloadDone request is recorded. Each wait polls
 * for up to 15 s, because every step follows a server answer.
 */
package com.a3733.gamebox.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.a3733.zyy.R;
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.settings.UserManager;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Download a game with the progress button: on the detail page of the phone game
 * 魔塔之心 (110) the download button shows; a logged-out tap goes to the login screen; once logged in a tap asks the server whether the game may be downloaded,
 * on mobile data asks whether to go on, then downloads the package, and the install check finds the stand-in
 * package is no APK, so the user is asked to delete it; the
 * finished download is reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadTest {

    /**
     * A fresh server per test, so requests recorded in one test never show up in another.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Set before the app is launched, so every API call of this test goes to the stub.
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        // Cleared so that no later test picks up this server's address after it stops.
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void downloadButtonChecksDownloadsAndReports() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        StartApp.launchToMainScreen();

        Activity detail = StartApp.openDetail("110", "魔塔之心");
        View decor = detail.getWindow().getDecorView();

        View button = StartApp.find(decor, "downloadButton");
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so later checks see
        // only activities started after this point.
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertNotNull("a logged-out user is sent to log in", login);
        // The intent's toString is the failure message, so a wrong target shows in full; the match
        // is on the class-name suffix only.
        assertTrue(login.toString(), login.getComponent().getClassName().endsWith("LoginActivity"));

        StartApp.login("player01", "cloud123");
        // The same button view is tapped again; with a user now logged in, it takes the download
        // path instead of the login path.
        button.performClick();
        assertTrue("the server is asked first", StartApp.waitUntil(
                () -> server.last("game/Detail/checkDown") != null, 15000));
        // The check request carries the id under gameId, while the final report uses game_id.
        assertEquals("110", server.last("game/Detail/checkDown").get("gameId"));

        // Matched against the app's own string resource, so the check holds in any locale. The
        // positive button accepts going on without Wi-Fi.
        assertTrue("off Wi-Fi the user is asked first", StartApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && StartApp.hasText(ShadowDialog.getLatestDialog(), detail.getString(R.string.you_are_not_using_wifi_network_connection)), 15000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The damaged-package prompt only appears once the file has downloaded and the install
        // check has run on it. That is why it stands for both steps.
        assertTrue("the package is downloaded and checked", StartApp.waitUntil(() -> StartApp.hasText(ShadowDialog.getLatestDialog(),
                detail.getString(R.string.installation_package_is_damaged_want_to_delete_it)), 15000));
        // The finished download is reported after the install check, off the main thread.
        assertTrue("the finished download is reported", StartApp.waitUntil(
                () -> server.last("cloud/CloudTask/downloadDone") != null, 15000));
        // The report names the same game, 110, that the check at the start asked about.
        assertEquals("110", server.last("cloud/CloudTask/downloadDone").get("game_id"));
    }
}

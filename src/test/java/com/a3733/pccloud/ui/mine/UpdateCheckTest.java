/*
 * Runs the self-update flow from the settings screen against the stub server. The test asks for an
 * update check, waits for the UpgradeDialog and reads the version and size it shows, then presses
 * update. It then waits in turn for the download report, an installer intent with the APK MIME
 * type, and the install report.
 */
package com.a3733.pccloud.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.a3733.gamebox.widget.dialog.UpgradeDialog;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Self-update: "check for updates" on the settings screen asks the server, which knows a
 * newer version; the upgrade dialog shows it, and "update" downloads the package, reports the download
 * and the install to the server and opens the system installer on it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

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
    public void checkUpdateShowsTheNewVersionAndStartsTheDownload() throws Exception {
        // The app goes through its start path before the settings screen is built on its own.
        StartApp.launchToMainScreen();

        Activity settings = Robolectric.buildActivity(PcSettingActivity.class).setup().get();
        StartApp.find(settings.getWindow().getDecorView(), "itemCheckUpdate").performClick();

        // The dialog can only show after the check request has returned, so the wait comes before
        // server.last is read.
        assertTrue("the upgrade dialog opens", StartApp.waitUntil(
                () -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog, 15000));
        assertNotNull(server.last("index/update/check"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String texts = StartApp.visibleTexts(dialog.getWindow().getDecorView()).toString();
        // texts is also the failure message, so a failing run prints what the dialog showed.
        assertTrue(texts, texts.contains("v1.0.0") && texts.contains("本次更新大小：32.5M"));

        ((UpgradeDialog) dialog).getBtnUpdate().performClick();
        assertTrue("the download is reported", StartApp.waitUntil(
                () -> server.last("api/update/logDownload") != null, 15000));
        // The installer is the next screen started from settings after the download.
        Intent installer = StartApp.waitForNextActivity(settings, 15000);
        assertNotNull("the installer opens with the package", installer);
        // application/vnd.android.package-archive is the standard MIME type for an APK package.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue("the install is reported", StartApp.waitUntil(
                () -> server.last("api/update/logInstall") != null, 15000));
    }
}

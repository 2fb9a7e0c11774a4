/*
 * Runs web pages opened from the mine page, logged in as the seed player, using MinePageWebTest's
 * tap, nextPage, main and server. It checks the customer-service URL and the JS bridge. The bridge
 * then opens a full-screen page, which downloads an APK and needs two back presses to leave. A
 * shortcut intent to the splash screen opens the full-screen page without a landscape lock. On the
 * plain page, the bridge downloads an APK and asks the installer to open it.
 */
package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.View;

import com.a3733.pccloud.ui.PcCloudSplashActivity;
import com.a3733.zyy.R;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer service from the mine page, a page that opens a full-screen H5 page and a page that asks the app to download an APK, logged in
 * as the seed player on the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest extends MinePageWebTest {

    @Test
    public void customerServiceOpensTheServicePageForTheChannel() {
        tap("ivCustomerService");
        WebViewActivity page = nextPage(main);
        // The service page gets agent_id=empty as its channel parameter.
        assertEquals(server.baseUrl() + "h5/kefu/index?agent_id=empty", shadowOf(page.webView).getLastLoadedUrl());
        assertNotNull("the page has the BOX bridge", page.jsBridge);
    }

    @Test
    public void pageOpensAFullScreenPageThatLeavesOnASecondBack() {
        tap("ivCustomerService");
        WebViewActivity page = nextPage(main);
        StartApp.sleep(1100);
        // The bridge starts FullScreenWebViewActivity for the given URL; the test then builds that
        // screen from the recorded intent.
        page.jsBridge.openInNewFullScreenWindow(server.baseUrl() + "h5/game/113");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(FullScreenWebViewActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenWebViewActivity full = Robolectric.buildActivity(FullScreenWebViewActivity.class, intent).setup().get();
        assertEquals(server.baseUrl() + "h5/game/113", shadowOf(full.webView).getLastLoadedUrl());
        assertNotNull("the page has the BOX bridge", full.jsBridge);
        // Gives the cache directory 1024 blocks, all free and available, so the download has room.
        ShadowStatFs.registerStats(full.getExternalCacheDir(), 1024, 1024, 1024);
        full.jsBridge.downloadApk(server.baseUrl() + "downloads/cloud.m.kart.apk");
        // The bridge reports progress by evaluating receiveBoxDownloadProgress in the page, so
        // '100' as the last evaluated script means the download finished.
        assertTrue("the page hears the download's progress", StartApp.waitUntil(() ->
                "JSBridge.receiveBoxDownloadProgress('100')".equals(shadowOf(full.webView).getLastEvaluatedJavascript()), 15000));

        // The first back press only shows the press-again toast and keeps the screen; the second
        // one finishes it.
        full.onBackPressed();
        assertEquals(full.getString(R.string.press_again_to_exit_the_game), ShadowToast.getTextOfLatestToast());
        assertFalse(full.isFinishing());
        full.onBackPressed();
        assertTrue(full.isFinishing());
    }

    @Test
    public void gameShortcutOpensItsPageWithTheBridgeAndNoLandscapeLock() {
        String url = server.baseUrl() + "h5/game/113";
        Intent shortcut = new Intent(main, PcCloudSplashActivity.class).putExtra("url", url);
        ActivityController<PcCloudSplashActivity> splash = Robolectric.buildActivity(PcCloudSplashActivity.class, shortcut);
        // Set before create, so the splash sees the screen as not the task root from its first
        // step.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.create();
        // The splash hands the url extra on to the full-screen page rather than loading it itself.
        Intent intent = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(FullScreenWebViewActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenWebViewActivity full = Robolectric.buildActivity(FullScreenWebViewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(full.webView).getLastLoadedUrl());
        assertNotNull("the page has the BOX bridge", full.jsBridge);
        // The shortcut's page must not be locked to landscape.
        assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.getRequestedOrientation());
    }

    @Test
    public void pageDownloadsAnApkAndTheInstallerIsAsked() throws Exception {
        tap("ivCustomerService");
        WebViewActivity page = nextPage(main);
        // The device's free storage where the downloader writes (Robolectric's StatFs reports none unless told).
        ShadowStatFs.registerStats(page.getExternalCacheDir(), 1024, 1024, 1024);
        page.jsBridge.downloadApk(server.baseUrl() + "downloads/cloud.m.kart.apk");
        // The installer start comes after the download, so this polls for up to 15 s.
        assertTrue("the installer is asked", StartApp.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 15000));
        // 26 is the byte length of the body checked at the end: "downloads/cloud.m.kart.apk" is 10
        // plus 16 characters.
        assertTrue("the downloader learnt the APK's length (26 bytes) from the server", ShadowLog.getLogsForTag("ApkDownloader").stream()
                .anyMatch(l -> l.msg.contains("[26 B/26 B]")));
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The view intent carries the APK MIME type, which the package installer answers to.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("JSBridge.receiveBoxDownloadProgress('100')", shadowOf(page.webView).getLastEvaluatedJavascript());
        File apk = new File(page.getExternalCacheDir(), "cloud.m.kart.apk");
        // The stub's body for this path is the path text itself. So the saved file holding exactly
        // those 26 bytes shows the whole response was written to the cache directory.
        assertEquals("downloads/cloud.m.kart.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}

/*
 * Walks one user path through the app against a local StubServer: launch, accept the privacy
 * dialog, open game 101's detail page, tap the icon, then save the picture from the viewer. The
 * server's base URL is put in the api.url system property before the test body runs and removed
 * after it. Robolectric only records each started activity, so every screen is built from the
 * intent its predecessor recorded, and each step needs the one before it. The last step checks the
 * result on disk as well as in the toast.
 */
package com.a3733.gamebox.ui.etc.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a game's detail page a tap on its icon opens the photo viewer with the icon from the
 * server; "save" stores the picture in the device's Pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerJobTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Set before any activity is launched, so every request the app makes in the test goes to
        // the stub; tearDown clears it before stopping the server.
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void iconOpensTheViewerAndSaveStoresThePicture() throws Exception {
        Activity splash = StartApp.launch(RuntimeEnvironment.getApplication());
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());
        assertNotNull("the main screen is reached", StartApp.waitForNextActivity(splash, 15000));
        // Under Robolectric this only records the intent; the detail activity is built from it on
        // the next two lines.
        PcCloudGameDetailActivity.Companion.start(splash, "101");
        Intent intent = shadowOf(splash).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(PcCloudGameDetailActivity.class, intent).setup().get();
        View decor = detail.getWindow().getDecorView();
        // Waits up to 15 s for the game title served by the stub, so the icon is clicked only
        // after the detail data has loaded.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(decor).contains("星港远航"), 15000));

        StartApp.sleep(1100);
        StartApp.find(decor, "ivGameIcon").performClick();
        StartApp.idle();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewerNewActivity.class.getName(), viewer.getComponent().getClassName());
        Activity photos = Robolectric.buildActivity(ImageViewerNewActivity.class, viewer).setup().get();
        View root = photos.getWindow().getDecorView();
        StartApp.idle();
        // "1/1" shows the viewer was given exactly one picture, the icon.
        assertTrue(StartApp.visibleTexts(root).contains("1/1"));

        // Granted just before the click, so the save path may write to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartApp.find(root, "btnSaveImg").performClick();
        assertTrue("the picture is saved", StartApp.waitUntil(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // A fresh Robolectric environment starts with an empty Pictures folder, so exactly one
        // non-empty .png there means this save wrote it; if the folder does not exist, listFiles
        // returns null and the next line throws instead of failing an assertion.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }
}

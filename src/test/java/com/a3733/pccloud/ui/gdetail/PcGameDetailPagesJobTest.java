/*
 * Opens the detail of game 104 after launching the main screen, and checks two routes out of it. A
 * tap on a screenshot in the 图集 tab must start the image viewer on that picture. The ivFankui icon
 * must first start the login screen. After login, it must start a WebViewActivity on the server's
 * h5/feedback page, with the game's id and name as query parameters.
 */
package com.a3733.pccloud.ui.gdetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.zyy.StartApp;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * On the detail page of 雾林传说 (104) the album's "图集" shows the screenshots, and a
 * screenshot opens the image viewer on it. The feedback icon opens the feedback page for the
 * game, and asks a logged-out user to log in first.
 */
@RunWith(RobolectricTestRunner.class)
public class PcGameDetailPagesJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        StartApp.launchToMainScreen();
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void screenshotOpensTheImageViewer() throws Exception {
        Activity detail = StartApp.openDetail("104", "雾林传说");
        View root = detail.getWindow().getDecorView();
        View tab = findText(root, "图集");
        while (!(tab instanceof TabLayout.TabView)) tab = (View) tab.getParent();
        // The click goes to the TabLayout.TabView found above the title, the view that selects the
        // tab.
        tab.performClick();
        RecyclerView shots = (RecyclerView) StartApp.find(root, "rvImages");
        // More than one child is needed, because the tap below goes to child 1, the second item.
        assertTrue(StartApp.waitUntil(() -> shots.getChildCount() > 1, 15000));

        StartApp.find(shots.getChildAt(1), "layoutItem").performClick();
        Intent next = StartApp.waitForNextActivity(detail, 5000);
        assertNotNull("the image viewer opens", next);
        // visible() is added to setup so the viewer's window is shown as well as created before
        // its texts are read.
        Activity viewer = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().visible().get();
        // The poster comes first, then the three screenshots: the second screenshot is picture 3 of 4.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(viewer.getWindow().getDecorView()).contains("3/4"), 5000));
    }

    @Test
    public void feedbackOpensTheGamesFeedbackPageOnceLoggedIn() throws Exception {
        Activity detail = StartApp.openDetail("104", "雾林传说");
        // A 1.1 s pause comes before each ivFankui tap, the logged-out one and the logged-in one.
        StartApp.sleep(1100);
        StartApp.find(detail.getWindow().getDecorView(), "ivFankui").performClick();
        Intent login = StartApp.waitForNextActivity(detail, 5000);
        assertNotNull(login);
        // A logged-out tap must start a screen whose class name ends in LoginActivity instead of
        // the feedback page.
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));

        // Login is done through StartApp directly, not through the login screen just started; the
        // icon on the same detail screen is then tapped again.
        StartApp.login("player01", "cloud123");
        StartApp.sleep(1100);
        StartApp.find(detail.getWindow().getDecorView(), "ivFankui").performClick();
        Intent page = StartApp.waitForNextActivity(detail, 5000);
        assertNotNull("the feedback page opens", page);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Uri url = Uri.parse(page.getStringExtra(WebViewActivity.URL));
        // The query is cleared before comparing, so only scheme, host and path must equal baseUrl
        // plus h5/feedback. The two parameters are then checked one by one, in any order.
        assertEquals(server.baseUrl() + "h5/feedback", url.buildUpon().clearQuery().build().toString());
        assertEquals("104", url.getQueryParameter("id"));
        assertEquals("雾林传说", url.getQueryParameter("gameName"));
    }
}

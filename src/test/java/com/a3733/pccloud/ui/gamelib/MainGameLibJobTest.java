package com.a3733.pccloud.ui.gamelib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;

/** pccloud J5: the game library tab, its categories and a category's games. */
@RunWith(RobolectricTestRunner.class)
public class MainGameLibJobTest {

    private StubServer server;
    /** The main screen, destroyed after the test: else its home tabs reload on a later test's login. */
    private org.robolectric.android.controller.ActivityController<? extends Activity> mainScreen;
    private Activity main;
    private final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        Activity splash = StartApp.launch(RuntimeEnvironment.getApplication());
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());
        Intent next = StartApp.waitForNextActivity(splash, 15000);
        assertNotNull("the main screen is reached", next);
        mainScreen = Robolectric.buildActivity(StartApp.activityClass(next), next).setup();
        main = mainScreen.get();
    }

    @After
    public void tearDown() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void libraryShowsCategoriesAndACategoryClickLoadsItsGames() {
        View root = main.getWindow().getDecorView();
        ((android.view.ViewGroup) StartApp.find(root, "rbTab2")).getChildAt(0).performClick();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("深渊剑士"), 15000));
        assertTrue(StartApp.visibleTexts(root).containsAll(java.util.List.of("动作", "角色扮演", "策略", "竞速", "休闲")));
        assertFalse(StartApp.visibleTexts(root).contains("赤焰赛道"));

        clickable(findText(root, "竞速")).performClick();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("赤焰赛道")
                && !StartApp.visibleTexts(root).contains("深渊剑士"), 15000));
        assertTrue(StartApp.visibleTexts(root).contains("极速卡丁"));
        assertEquals("4", server.last("game/Library/index").get("cate"));
    }


    private org.robolectric.android.controller.ActivityController<? extends Activity> track(org.robolectric.android.controller.ActivityController<? extends Activity> c) {
        opened.add(c);
        return c;
    }
}

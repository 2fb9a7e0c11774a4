package com.a3733.pccloud.ui.home;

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

/** pccloud J4: the "more games" list of a home section, from its start method (action code 53). */
@RunWith(RobolectricTestRunner.class)
public class PcMoreGameListJobTest {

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
    public void moreListShowsTheSectionsGames() throws Exception {
        PcMoreGameListActivity.Companion.start(main, "13", "休闲时光");
        Intent next = StartApp.waitForNextActivity(main, 5000);
        assertNotNull(next);
        Activity more = track(Robolectric.buildActivity(StartApp.activityClass(next), next).setup()).get();
        View root = more.getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).containsAll(
                java.util.List.of("休闲时光", "方块农场", "云端小镇", "极速卡丁", "魔塔之心")), 15000));
        assertFalse(StartApp.visibleTexts(root).contains("雾林传说"));
        assertEquals("13", server.last("cloud/index/getGameListByKey").get("extra_id"));
    }

    private org.robolectric.android.controller.ActivityController<? extends Activity> track(org.robolectric.android.controller.ActivityController<? extends Activity> c) {
        opened.add(c);
        return c;
    }
}

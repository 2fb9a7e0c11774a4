package com.a3733.pccloud.ui.search;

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

import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;

/** pccloud J6: search from the home tab's search icon; an empty keyword is refused. */
@RunWith(RobolectricTestRunner.class)
public class PcCloudSearchJobTest {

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
    public void searchFromHomeShowsMatchingGamesAndRefusesAnEmptyKeyword() throws Exception {
        View home = main.getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(home).contains("雾林传说"), 15000));
        StartApp.find(home, "ivSearch").performClick();
        Intent next = StartApp.waitForNextActivity(main, 5000);
        assertNotNull("the search screen opens", next);
        Activity search = track(Robolectric.buildActivity(StartApp.activityClass(next), next).setup()).get();
        View root = search.getWindow().getDecorView();

        StartApp.find(root, "btnSearch").performClick();
        StartApp.idle();
        assertEquals(search.getString(com.a3733.zyy.R.string.toast_search_empty), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("cloud/search/index"));

        ((TextView) StartApp.find(root, "mEditText")).setText("竞速");
        StartApp.sleep(1100);
        StartApp.find(root, "btnSearch").performClick();
        // 赤焰赛道 is also among the "guess you like" games shown before the search: wait for 极速卡丁.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("极速卡丁"), 15000));
        assertTrue(StartApp.visibleTexts(root).contains("赤焰赛道"));
        assertEquals("竞速", server.last("cloud/search/index").get("keyword"));
    }


    private org.robolectric.android.controller.ActivityController<? extends Activity> track(org.robolectric.android.controller.ActivityController<? extends Activity> c) {
        opened.add(c);
        return c;
    }
}

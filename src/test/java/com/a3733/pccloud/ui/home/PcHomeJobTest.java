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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** pccloud J3: the home tab's recommendations, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PcHomeJobTest {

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
    public void homeShowsTheTopicSectionsAndAGameOpensItsDetail() {
        View root = main.getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("雾林传说"), 15000));
        assertTrue(StartApp.visibleTexts(root).contains("热门推荐"));
        assertEquals("1", server.last("cloud/index/getTopic").get("topic_id"));

        clickable(findText(root, "雾林传说")).performClick();
        StartApp.idle();
        Intent detail = StartApp.waitForNextActivity(main, 5000);
        assertNotNull("a game opens its detail", detail);
        assertTrue(detail.getComponent().getClassName().endsWith("PcCloudGameDetailActivity"));
        assertEquals("104", detail.getStringExtra("id"));
    }

    public static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private org.robolectric.android.controller.ActivityController<? extends Activity> track(org.robolectric.android.controller.ActivityController<? extends Activity> c) {
        opened.add(c);
        return c;
    }
}

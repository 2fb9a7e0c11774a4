/*
 * Launches the main screen, selects the home tab titled PC大作, and taps the banner labelled 剧情大作专题.
 * It then checks that the PcCommonSpActivity this starts lists that topic's sections and games,
 * leaves out 3A大作, and asked the server for topic 3. Every activity is built through open, which
 * records its controller so tearDown can pause, stop and destroy it.
 */
package com.a3733.pccloud.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.a3733.zyy.StartApp;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The banner of the home tab "PC大作" opens its topic page (action code 52) with the topic's sections. */
@RunWith(RobolectricTestRunner.class)
public class PcCommonSpJobTest {

    private StubServer server;
    /**
     * Controllers of the activities built by open, in build order; tearDown walks them all.
     */
    private final java.util.List<ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        // Each activity's lifecycle is ended before the server stops, so no screen is left running
        // against a stopped server.
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void bannerOpensTheTopicPage() throws Exception {
        Activity main = open(StartApp.launchToMainScreen());
        View home = main.getWindow().getDecorView();
        // The PC大作 title must be among the tab titles before the tab is searched for.
        assertTrue(StartApp.waitUntil(() -> StartApp.tabTitles(main).contains("PC大作"), 15000));
        View tab = findText(home, "PC大作");
        while (!(tab instanceof TabLayout.TabView)) tab = (View) tab.getParent();
        tab.performClick();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(home).contains("剧情大作专题"), 15000));

        StartApp.sleep(1100);
        clickable(findText(home, "剧情大作专题")).performClick();
        // waitForNextActivity gives the intent the banner tap started, or null; open fails on null
        // before building anything.
        Activity topic = open(StartApp.waitForNextActivity(main, 5000));
        assertEquals(PcCommonSpActivity.class, topic.getClass());
        View root = topic.getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).containsAll(
                java.util.List.of("剧情大作", "沉浸剧情", "暗巷侦探", "冒险之旅", "深渊剑士")), 15000));
        // 3A大作 must be absent, so only the requested topic's sections appear.
        assertFalse(StartApp.visibleTexts(root).contains("3A大作"));
        assertEquals("3", server.last("cloud/index/getTopic").get("topic_id"));
    }

    private Activity open(Intent next) throws Exception {
        // A null intent fails here with a clear message rather than deep inside buildActivity.
        assertNotNull("the next screen opens", next);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(StartApp.activityClass(next), next).setup();
        opened.add(c);
        return c.get();
    }
}

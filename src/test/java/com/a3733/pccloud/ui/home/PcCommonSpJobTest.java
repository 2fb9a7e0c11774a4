/*
 * Robolectric tests of the PC home tab that run against a local stub server, whose base URL
 * reaches the app through the api.url system property. Every screen is opened through open(),
 * which builds and sets up the activity and keeps its controller so tearDown can destroy it. Each
 * test waits on visible texts, then checks the requests the stub recorded. One test follows the
 * "PC大作" banner to its topic page and checks the topic id that was sent. The other opens a
 * second-level topic, scrolls until page 5 is requested, and compares how the games were grouped
 * into rows.
 */
package com.a3733.pccloud.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.a3733.zyy.StartApp;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;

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
     * Holds every controller that open() builds so tearDown can take each one through pause, stop
     * and destroy; JUnit makes a new test instance per test, so the list starts empty each time.
     */
    private final java.util.List<ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        // The stub has to be running first because its base URL is the value put in the property.
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        // Screens are torn down before the property is cleared and the server stopped.
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void bannerOpensTheTopicPage() throws Exception {
        Activity main = open(StartApp.launchToMainScreen());
        View home = main.getWindow().getDecorView();
        // The tab title appears only after the home data has loaded, so the test polls for up to
        // 15 s instead of checking once.
        assertTrue(StartApp.waitUntil(() -> StartApp.tabTitles(main).contains("PC大作"), 15000));
        View tab = findText(home, "PC大作");
        while (!(tab instanceof TabLayout.TabView)) tab = (View) tab.getParent();
        tab.performClick();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(home).contains("剧情大作专题"), 15000));

        // Waits past the one-second guard against repeated taps before clicking the banner.
        StartApp.sleep(1100);
        clickable(findText(home, "剧情大作专题")).performClick();
        // open() asserts that a next intent was started and builds the activity class it names.
        Activity topic = open(StartApp.waitForNextActivity(main, 5000));
        assertEquals(PcCommonSpActivity.class, topic.getClass());
        View root = topic.getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).containsAll(
                java.util.List.of("剧情大作", "沉浸剧情", "暗巷侦探", "冒险之旅", "深渊剑士")), 15000));
        // This negative check makes sure the page shows only this topic's sections and not other
        // home content.
        assertFalse(StartApp.visibleTexts(root).contains("3A大作"));
        assertEquals("3", server.last("cloud/index/getTopic").get("topic_id"));
    }

    /** A section the server marks to page in place ("2000") adds each further page of its games as a row of its own. */
    @Test
    public void scrollingPagesASectionInPlaceRowByRow() throws Exception {
        Activity main = open(StartApp.launchToMainScreen());
        // Opens the topic page directly through the companion starter with topic id 4 and its
        // title, without clicking a banner.
        PcCommonSpActivity.Companion.startSecondLevel(main, "4", "全部云游戏");
        Activity topic = open(StartApp.waitForNextActivity(main, 5000));
        PcIndexFragment fragment = ((PcCommonSpActivity) topic).fragment;
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(topic.getWindow().getDecorView()).contains("全部云游戏"), 15000));

        RecyclerView list = fragment.recyclerView;
        // Each poll scrolls to the current last item again, because every page that arrives makes
        // the list longer; for example, with 3 items it targets position 2, and once a fourth row
        // arrives the next poll targets position 3. Polling stops when the stub has seen a
        // getItemSp request for page 5.
        assertTrue("scrolling down pages through the section", StartApp.waitUntil(() -> {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            return server.last("cwb/index/getItemSp") != null && "5".equals(server.last("cwb/index/getItemSp").get("page"));
        }, 15000));
        // Lets the last page's response reach the adapter before the rows are read.
        StartApp.idle();
        java.util.List<String> rows = new java.util.ArrayList<>();
        // Each adapter item is one row, and its game titles are joined with commas so the whole
        // layout can be compared in a single assertion.
        for (com.a3733.gamebox.bean.UpHomeSelectIndex.DataBean row : fragment.mAdapter.getItems()) {
            java.util.List<String> titles = new java.util.ArrayList<>();
            for (com.a3733.gamebox.bean.BeanGame g : row.getGameList()) titles.add(g.getTitle());
            rows.add(String.join(",", titles));
        }
        // Five rows, one for each page up to page 5; the last row holds a single game.
        assertEquals(java.util.List.of("星港远航,铁谷守卫,赤焰赛道", "方块农场,云端小镇,极速卡丁",
                "雾林传说,方块农场,深渊剑士", "钢铁军团,云端小镇,暗巷侦探", "荒原求生"), rows);
    }

    /**
     * Shared by both tests: it fails fast with a message when no screen was started, and it
     * records the controller for teardown.
     */
    private Activity open(Intent next) throws Exception {
        assertNotNull("the next screen opens", next);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(StartApp.activityClass(next), next).setup();
        opened.add(c);
        return c.get();
    }
}

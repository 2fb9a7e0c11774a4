/*
 * Drives the home screen's ranking tab end to end against a StubServer. Each test starts the
 * server, points the app at it through the api.url system property and builds the main activity.
 * The test selects the ranking tab and checks that each ranking tab sends its own type to
 * game/ranking/index. It then checks the order of rows in the newest-games list and taps a row to
 * see the game detail screen started with that game's id. The tab helper climbs from a title text
 * up to the TabLayout.TabView that owns the tab's click.
 */
package com.a3733.pccloud.ui.home.rank;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Rankings: the home tab "排行榜" shows the server's ranking tabs and rows; a row opens its game. */
@RunWith(RobolectricTestRunner.class)
public class PcHomeRankJobTest {

    private StubServer server;
    private ActivityController<? extends Activity> mainScreen;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The property is set before the activity is built, so it is already in place when the
        // screen starts its requests.
        System.setProperty("api.url", server.baseUrl());
        Intent next = StartApp.launchToMainScreen();
        mainScreen = Robolectric.buildActivity(StartApp.activityClass(next), next).setup();
    }

    @After
    public void tearDown() {
        // mainScreen is still null if setUp failed before building it; the check lets teardown go
        // on to clear the property and stop the server.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void rankingTabShowsTheRanksAndARowOpensTheGame() {
        Activity main = mainScreen.get();
        View root = main.getWindow().getDecorView();
        // The ranking title exists only once the home tabs have loaded, so the wait must come
        // before findText and the click.
        assertTrue(StartApp.waitUntil(() -> StartApp.tabTitles(main).contains("排行榜"), 15000));
        tab(findText(root, "排行榜")).performClick();
        assertTrue(StartApp.waitUntil(() -> StartApp.tabTitles(main).containsAll(
                java.util.List.of("热门榜", "新游榜", "好评榜")), 15000));
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("按游玩人数排列"), 15000));
        // type 1 belongs to the first ranking tab, 热门榜, whose subtitle 按游玩人数排列 was just seen.
        assertEquals("1", server.last("game/ranking/index").get("type"));

        tab(findText(root, "新游榜")).performClick();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("最近上线的游戏"), 15000));
        // Switching to 新游榜 sends a fresh request, so the latest one now carries type 2.
        assertEquals("2", server.last("game/ranking/index").get("type"));
        // The newest first: 荒原求生, 云端小镇, 方块农场.
        View list = findText(root, "最近上线的游戏");
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) list = (View) list.getParent();
        // rows holds only the texts inside the enclosing RecyclerView found by the climb above, so
        // titles elsewhere on the screen do not disturb the order.
        java.util.List<String> rows = StartApp.visibleTexts(list);
        // indexOf gives -1 for a missing title. So the check fails if 荒原求生 is missing (the >= 0
        // test), if 云端小镇 is missing (荒原求生 < -1 is false), or if 方块农场 is missing (云端小镇 < -1 is
        // false).
        assertTrue(rows.indexOf("荒原求生") >= 0 && rows.indexOf("荒原求生") < rows.indexOf("云端小镇") && rows.indexOf("云端小镇") < rows.indexOf("方块农场"));

        clickable(findText(list, "荒原求生")).performClick();
        // Pending work from the click is let run before waiting for the screen it starts.
        StartApp.idle();
        Intent detail = StartApp.waitForNextActivity(main, 5000);
        assertNotNull("a row opens its game", detail);
        assertTrue(detail.getComponent().getClassName().endsWith("PcCloudGameDetailActivity"));
        // 112 is the id expected for the 荒原求生 row.
        assertEquals("112", detail.getStringExtra("id"));
    }

    /** The tab bar item that holds the title. */
    private static View tab(View title) {
        while (!(title instanceof TabLayout.TabView)) title = (View) title.getParent();
        // The loop ends only at a TabView ancestor, so callers click the tab item and not the bare
        // title text.
        return title;
    }
}

/*
 * Opens the detail of game 111, switches to the community tab and checks the review order. Order
 * is judged by each review's index in the list visibleTexts returns. By default LIKED comes before
 * NEWER. Tapping 最新 must send order 2 with the comments request, and then show NEWER above LIKED.
 */
package com.a3733.pccloud.ui.gdetail;

import android.app.Activity;
import android.view.View;

import com.a3733.zyy.R;
import com.a3733.zyy.StartApp;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The community tab of 暗巷侦探 (111) lists its reviews by likes ("默认"); "最新" asks the
 * server for the newest first and shows them so.
 */
@RunWith(RobolectricTestRunner.class)
public class PcCloudCommentSortJobTest {

    private static final String LIKED = "多和路人对话，很多线索只在闲聊里出现，别急着去警局。";
    private static final String NEWER = "雨夜的城市配上爵士乐，代入感很强，推荐喜欢解谜的朋友。";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        // Only the launch is run here; the test itself starts from openDetail rather than from a
        // main activity.
        StartApp.launchToMainScreen();
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void newestSortShowsTheNewestReviewFirst() throws Exception {
        Activity detail = StartApp.openDetail("111", "暗巷侦探");
        View root = detail.getWindow().getDecorView();
        tab(findText(root, detail.getString(R.string.tab_community))).performClick();
        // The first order check runs only after both reviews are on screen, so neither index is
        // -1.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).containsAll(List.of(LIKED, NEWER)), 15000));
        List<String> shown = StartApp.visibleTexts(root);
        assertTrue("the most liked first", shown.indexOf(LIKED) < shown.indexOf(NEWER));

        tab(findText(root, "最新")).performClick();
        // The request is awaited first, so the order check below judges the reply to the newest
        // sort rather than the earlier list.
        assertTrue(StartApp.waitUntil(() -> "2".equals(server.last("game/comment/comments").get("order")), 15000));
        assertTrue("the newest first", StartApp.waitUntil(() -> {
            List<String> now = StartApp.visibleTexts(root);
            // indexOf gives -1 for a missing text, so the >= 0 test keeps an absent NEWER from
            // counting as first; with NEWER at 3 and LIKED missing, 3 < -1 is false and the wait
            // goes on.
            return now.indexOf(NEWER) >= 0 && now.indexOf(NEWER) < now.indexOf(LIKED);
        }, 15000));
        // The latest comments request must still name game 111 as sourceId.
        assertEquals("111", server.last("game/comment/comments").get("sourceId"));
    }

    private static View tab(View title) {
        while (!(title instanceof TabLayout.TabView)) title = (View) title.getParent();
        return title;
    }
}

/*
 * Each test starts a StubServer, launches the main screen and builds the main activity, then opens
 * game details through StartApp.openDetail. A known id must show the server's name and description
 * and request the detail by that id. An unknown id must show the sorry_game_gone text. A logged-in
 * user must be able to collect and then uncollect a game from the more menu.
 */
package com.a3733.pccloud.ui.gdetail;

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

import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;

/**
 * A game's detail from its start method; an id the server does not know shows the game gone.
 * Collect and uncollect the game from the detail's more menu (sharing is in WidgetDialogJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PcCloudGameDetailJobTest {

    private StubServer server;
    /**
     * Built in setUp so the main screen exists beneath the detail screens; the tests do not read
     * it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        Intent next = StartApp.launchToMainScreen();
        main = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void detailShowsTheGameFromTheServer() throws Exception {
        View root = StartApp.openDetail("104", null).getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("雾林传说"), 15000));
        // The description is matched as a substring of the joined texts, so it may sit inside a
        // longer line.
        assertTrue(StartApp.visibleTexts(root).toString().contains("走进被迷雾笼罩的森林"));
        assertEquals("104", server.last("game/Detail/index").get("id"));
    }

    @Test
    public void unknownGameShowsGameGone() throws Exception {
        // 999 is an id the server has no game for.
        Activity detail = StartApp.openDetail("999", null);
        View root = detail.getWindow().getDecorView();
        String gone = detail.getString(com.a3733.zyy.R.string.sorry_game_gone);
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains(gone), 15000));
    }

    @Test
    public void moreMenuCollectsThenUncollectsTheGame() throws Exception {
        StartApp.login("player01", "cloud123");
        Activity detail = StartApp.openDetail("101", null);
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(detail.getWindow().getDecorView()).contains("星港远航"), 15000));

        TextView collect = tapCollect(detail);
        assertTrue(StartApp.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The collect request carries status 1 to collect and -1 to uncollect, with the game id as
        // sourceId.
        assertEquals("1", server.last("cloud/resource/collect").get("status"));
        assertEquals("101", server.last("cloud/resource/collect").get("sourceId"));
        // The same TextView is kept across both taps; its label flips to 取消收藏 after collecting and
        // back to 收藏游戏 after uncollecting.
        assertEquals("取消收藏", collect.getText().toString());

        tapCollect(detail);
        assertTrue(StartApp.waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals("-1", server.last("cloud/resource/collect").get("status"));
        assertEquals("收藏游戏", collect.getText().toString());
    }

    private static TextView tapCollect(Activity detail) throws Exception {
        // Every call pauses 1.1 s before tapping ivMore, so the second call is spaced from the
        // first tap too.
        StartApp.sleep(1100);
        StartApp.find(detail.getWindow().getDecorView(), "ivMore").performClick();
        StartApp.idle();
        // The menu is a PopupWindow, a separate window outside the activity's decor view. Its
        // content is therefore reached through the private moreMenuPopup field by reflection, and
        // renaming that field breaks this helper.
        java.lang.reflect.Field f = detail.getClass().getDeclaredField("moreMenuPopup");
        f.setAccessible(true);
        View menu = ((android.widget.PopupWindow) f.get(detail)).getContentView();
        TextView collect = (TextView) StartApp.find(menu, "tvCollect");
        collect.performClick();
        // Runs the click's pending work before the label is read by the caller.
        StartApp.idle();
        return collect;
    }

}

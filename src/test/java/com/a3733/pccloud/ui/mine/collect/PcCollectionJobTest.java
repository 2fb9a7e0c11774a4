/*
 * Checks that both kinds of collected item reach PcCollectionActivity: a game collected from its
 * detail page's more menu and a comment collected from its comment page. After each collect the
 * test waits for the 收藏成功 toast. It then opens the collection screen, checks its two tabs 游戏 and
 * 社区, confirms the game list was requested with classId 3 and switches tabs to find the comment.
 * Finally it opens the game from the list and expects its detail screen with id 104.
 */
package com.a3733.pccloud.ui.mine.collect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity;
import com.a3733.pccloud.ui.mine.PcCollectionActivity;
import com.a3733.zyy.StartApp;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;

/** A game collected from its detail page and a comment collected from its page are listed in my collection's two tabs; the game opens from there. */
@RunWith(RobolectricTestRunner.class)
public class PcCollectionJobTest {

    /**
     * COMMENT must match a whole visible text both in the detail page's comment list and in the
     * collection's 社区 tab.
     */
    private static final String COMMENT = "画面非常细腻，云玩几乎没有延迟，晚上在手机上也能玩大作。";

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void gameCollectedOnItsDetailPageIsInMyCollection() throws Exception {
        StartApp.launchToMainScreen();
        StartApp.login("player01", "cloud123");

        // Game 104, 雾林传说, is the id the collection list is later expected to start again.
        Activity detail = StartApp.openDetail("104", "雾林传说");
        StartApp.sleep(1100);
        StartApp.find(detail.getWindow().getDecorView(), "ivMore").performClick();
        StartApp.idle();
        // The more menu is a PopupWindow kept in the private field moreMenuPopup, so its content
        // is reached by reflection rather than through the activity's window.
        java.lang.reflect.Field f = detail.getClass().getDeclaredField("moreMenuPopup");
        f.setAccessible(true);
        StartApp.find(((PopupWindow) f.get(detail)).getContentView(), "tvCollect").performClick();
        assertTrue(StartApp.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // Clearing the toasts keeps the second 收藏成功 check from passing on this one.
        ShadowToast.reset();

        ((ViewPager) StartApp.find(detail.getWindow().getDecorView(), "viewPager")).setCurrentItem(1);
        // Page 1 of viewPager is where the comment list is expected to appear.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(detail.getWindow().getDecorView()).contains(COMMENT), 15000));
        clickable(findText(detail.getWindow().getDecorView(), COMMENT)).performClick();
        Intent page = StartApp.waitForNextActivity(detail, 15000);
        // The comment page is built from the intent the detail screen started.
        Activity comment = Robolectric.buildActivity(StartApp.activityClass(page), page).setup().get();
        StartApp.sleep(1100);
        // ivCollection collects the comment, and the same toast confirms it.
        StartApp.find(comment.getWindow().getDecorView(), "ivCollection").performClick();
        assertTrue(StartApp.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 15000));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PcCollectionActivity.class);
        Activity collection = Robolectric.buildActivity(PcCollectionActivity.class, intent).setup().get();
        View root = collection.getWindow().getDecorView();
        assertEquals("[游戏, 社区]", StartApp.tabTitles(collection).toString());
        assertTrue("the collected game is listed", StartApp.waitUntil(
                () -> StartApp.visibleTexts(root).contains("雾林传说"), 15000));
        // The game tab's request is found among all recorded requests by path and classId 3, since
        // server.last would return only the latest call.
        assertTrue(server.received().stream().anyMatch(r -> "cloud/resource/collection".equals(r.path) && "3".equals(r.get("classId"))));
        ((TabLayout) StartApp.find(root, "tabLayout")).getTabAt(1).select();
        assertTrue("the collected comment is listed", StartApp.waitUntil(
                () -> StartApp.visibleTexts(root).contains(COMMENT), 15000));
        ((TabLayout) StartApp.find(root, "tabLayout")).getTabAt(0).select();
        // Back on the first tab, idle lets its list show again before the row is looked up.
        StartApp.idle();

        // The pause takes the click past the guard against repeated taps that the earlier clicks
        // set off.
        StartApp.sleep(1100);
        clickable(findText(root, "雾林传说")).performClick();
        Intent next = StartApp.waitForNextActivity(collection, 15000);
        assertEquals(PcCloudGameDetailActivity.class.getName(), next.getComponent().getClassName());
        // 104 is the id the game was opened and collected with.
        assertEquals("104", next.getStringExtra("id"));
    }
}

/*
 * Uses the main activity and server inherited from MainScreenTest to check the game library tab.
 * Opening the tab lists the categories and a first list of games. Tapping 竞速 must replace those
 * games with that category's own and send the matching category request.
 */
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

import com.a3733.zyy.MainScreenTest;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;

/** The game library tab, its categories and a category's games. */
@RunWith(RobolectricTestRunner.class)
public class MainGameLibJobTest extends MainScreenTest {

    @Test
    public void libraryShowsCategoriesAndACategoryClickLoadsItsGames() {
        View root = main.getWindow().getDecorView();
        ((android.view.ViewGroup) StartApp.find(root, "rbTab2")).getChildAt(0).performClick();
        // 深渊剑士 appearing marks the first list as loaded; 赤焰赛道 must be absent at that point, so its
        // later appearance proves the category switch.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("深渊剑士"), 15000));
        assertTrue(StartApp.visibleTexts(root).containsAll(java.util.List.of("动作", "角色扮演", "策略", "竞速", "休闲")));
        assertFalse(StartApp.visibleTexts(root).contains("赤焰赛道"));

        // clickable climbs from the label to the ancestor that holds the click listener, since the
        // TextView itself may have none.
        clickable(findText(root, "竞速")).performClick();
        // Both conditions are awaited together, so this passes only once the old list is gone, not
        // while both lists briefly show.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("赤焰赛道")
                && !StartApp.visibleTexts(root).contains("深渊剑士"), 15000));
        assertTrue(StartApp.visibleTexts(root).contains("极速卡丁"));
        // server.last gives the parameters of the latest request to that path; the tapped category
        // must arrive as cate 4.
        assertEquals("4", server.last("game/Library/index").get("cate"));
    }

}

/*
 * Starts the more-games list for section 13, titled 休闲时光, through the activity's companion start
 * method, and builds the activity from the intent it started. The section's games must show while
 * 雾林传说 does not, and the list request must carry extra_id 13.
 */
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

import com.a3733.zyy.MainScreenTest;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The "more games" list of a home section, from its start method (action code 53). */
@RunWith(RobolectricTestRunner.class)
public class PcMoreGameListJobTest extends MainScreenTest {

    @Test
    public void moreListShowsTheSectionsGames() throws Exception {
        PcMoreGameListActivity.Companion.start(main, "13", "休闲时光");
        Intent next = StartApp.waitForNextActivity(main, 5000);
        assertNotNull(next);
        // The controller passes through track, from MainScreenTest, before get returns the
        // activity.
        Activity more = track(Robolectric.buildActivity(StartApp.activityClass(next), next).setup()).get();
        View root = more.getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).containsAll(
                java.util.List.of("休闲时光", "方块农场", "云端小镇", "极速卡丁", "魔塔之心")), 15000));
        // 雾林传说, which shows on the home tab, must not be in this section's list.
        assertFalse(StartApp.visibleTexts(root).contains("雾林传说"));
        assertEquals("13", server.last("cloud/index/getGameListByKey").get("extra_id"));
    }
}

/*
 * Opens the search screen from the home tab's search icon and drives it against the stub server.
 * The server and the main activity come from the MainScreenTest base. One test taps search with an
 * empty box and expects a toast and no request, then runs a real keyword search. The other test
 * runs the search from the keyboard's search action. Both check the keyword in the server's last
 * search request, so no search request may be sent before it.
 */
package com.a3733.pccloud.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import com.a3733.zyy.MainScreenTest;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;

/** Search from the home tab's search icon; an empty keyword is refused. */
@RunWith(RobolectricTestRunner.class)
public class PcCloudSearchJobTest extends MainScreenTest {

    @Test
    public void searchFromHomeShowsMatchingGamesAndRefusesAnEmptyKeyword() throws Exception {
        Activity search = openSearchScreen();
        View root = search.getWindow().getDecorView();

        StartApp.find(root, "btnSearch").performClick();
        StartApp.idle();
        // The toast text is read from the app's own string resource, so the check follows any
        // change to its wording.
        assertEquals(search.getString(com.a3733.zyy.R.string.toast_search_empty), ShadowToast.getTextOfLatestToast());
        // An empty keyword is stopped before any request is sent.
        assertNull(server.last("cloud/search/index"));

        ((TextView) StartApp.find(root, "mEditText")).setText("竞速");
        // Waits past the screen's one-second guard against repeated taps, because the empty search
        // just used the same button.
        StartApp.sleep(1100);
        StartApp.find(root, "btnSearch").performClick();
        // 赤焰赛道 is also among the "guess you like" games shown before the search: wait for 极速卡丁.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("极速卡丁"), 15000));
        assertTrue(StartApp.visibleTexts(root).contains("赤焰赛道"));
        // The box's text is what reaches the server as the keyword.
        assertEquals("竞速", server.last("cloud/search/index").get("keyword"));
    }

    @Test
    public void searchKeyOnTheKeyboardSearches() throws Exception {
        Activity search = openSearchScreen();
        View root = search.getWindow().getDecorView();

        TextView box = (TextView) StartApp.find(root, "mEditText");
        box.setText("竞速");
        // Spaced past the one-second tap guard before the action.
        StartApp.sleep(1100);
        // The keyboard's search key delivers the action with no key event.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the server's request shows the search ran, since the results list may already hold
        // the suggested games.
        assertTrue("a search is run", StartApp.waitUntil(() -> server.last("cloud/search/index") != null, 15000));
        assertEquals("竞速", server.last("cloud/search/index").get("keyword"));
    }

    /** The search screen, opened from the home tab's search icon. */
    private Activity openSearchScreen() throws Exception {
        View home = main.getWindow().getDecorView();
        // Waits for a home game title so the home tab has loaded before its search icon is tapped.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(home).contains("雾林传说"), 15000));
        StartApp.find(home, "ivSearch").performClick();
        Intent next = StartApp.waitForNextActivity(main, 5000);
        assertNotNull("the search screen opens", next);
        // The activity class is taken from the intent, so any activity the icon launches is the
        // one built and returned.
        return track(Robolectric.buildActivity(StartApp.activityClass(next), next).setup()).get();
    }
}

/*
 * Checks the search screen's suggested games and its history against a stub server. It loads the
 * suggestions, refreshes them to page 2, and runs a keyword search. It then opens a suggested game
 * and checks that both the keyword and the game stay as history tags, newest first. A tapped tag
 * searches again, and clearing the history happens only after a confirmation dialog. The steps run
 * in order on one screen: each back press returns from the search results, so the suggestions and
 * history are in view for the next step.
 */
package com.a3733.pccloud.ui.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * "Guess you like" from the server and its refresh; a guessed game opens its detail; the
 * searched words and the opened game stay as history tags that search again; clearing asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class PcCloudSearchHistoryJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        // Runs once the api.url property is set, so the app started here talks to the stub server.
        StartApp.launchToMainScreen();
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void guessLikeAndHistory() throws Exception {
        // A plain host activity, only there to launch the search screen through its companion
        // start method.
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        PcCloudSearchActivity.Companion.start(host);
        Intent next = StartApp.waitForNextActivity(host, 5000);
        // The activity class comes from the intent itself, so the test builds whatever screen
        // start chose.
        Activity search = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
        View root = search.getWindow().getDecorView();
        View guess = StartApp.find(root, "guessLikeRecycleView");
        // Both first-page suggestions must appear within 15 s, which shows the list came from the
        // server.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(guess).containsAll(List.of("星港远航", "深渊剑士")), 15000));

        StartApp.find(root, "ll_guess_like_refresh").performClick();
        // The refresh must replace the list: a third-page title appears and a first-page one is
        // gone.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(guess).contains("荒原求生"), 15000));
        assertFalse(StartApp.visibleTexts(guess).contains("星港远航"));
        // The refresh asks for the next page, so the server's last suggestion request carries page
        // 2.
        assertEquals("2", server.last("cloud/search/youLike").get("page"));

        ((TextView) StartApp.find(root, "mEditText")).setText("竞速");
        // Spaced more than one second from the previous click so the repeat-tap guard lets it
        // through.
        StartApp.sleep(1100);
        StartApp.find(root, "btnSearch").performClick();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("赤焰赛道"), 15000));
        // Goes back from the results to the screen's default view, where the suggestions list
        // lives.
        search.onBackPressed();
        StartApp.idle();

        clickable(findText(guess, "荒原求生")).performClick();
        Intent detail = StartApp.waitForNextActivity(search, 5000);
        assertNotNull("a guessed game opens its detail", detail);
        // The guessed game's detail is opened by its id, passed as a string extra.
        assertEquals("112", detail.getStringExtra("id"));
        View history = StartApp.find(root, "historyTagGroup");
        // The newest entry comes first: the opened game, then the earlier keyword.
        assertEquals(List.of("荒原求生", "竞速"), StartApp.visibleTexts(history));

        StartApp.sleep(1100);
        clickable(findText(history, "荒原求生")).performClick();
        // A history tag searches with its own text as the keyword.
        assertTrue(StartApp.waitUntil(() -> "荒原求生".equals(server.last("cloud/search/index").get("keyword")), 15000));
        search.onBackPressed();
        StartApp.idle();

        StartApp.sleep(1100);
        StartApp.find(root, "btnClearHistoryRecord").performClick();
        StartApp.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(StartApp.hasText(confirm, "请确认删除全部历史记录"));
        StartApp.find(confirm.getWindow().getDecorView(), "tvSure").performClick();
        StartApp.idle();
        // Once the clear is confirmed, the whole history section is hidden, not just emptied.
        assertFalse(StartApp.find(root, "layoutHistoryRecord").isShown());
    }
}

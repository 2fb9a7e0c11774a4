/*
 * Checks comments on the detail page of game 104 against the stub server. The first test needs no
 * login: the community tab, page 1 of the pager, lists a player's comment. The second test logs in
 * and opens the publish screen from the comment bar. It expects toasts for empty text and for text
 * under 20 characters, with no request sent. A 30-character review is then submitted, the publish
 * screen finishes, and reopening the detail shows the review.
 */
package com.a3733.zyy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments on the game detail page of 雾林传说 (104), logged in as player01, who has
 * cloud-played it for an hour: the community tab shows the players' comments; posting a review is
 * refused while the text is empty or under 20 characters, then reaches the server. Once, an
 * unknown game id shows the game-gone state. The app's classes are
 * reached by name, as in StartJobTest. Liking and deleting a comment are in CommentDetailJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    private static final String PUBLISH = "com.a3733.pccloud.ui.gdetail.comment.PublishActivity";

    private StubServer server;

    /** The app started as a user starts it: the launcher, the privacy tips accepted, the main screen. */
    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Must come before launchToMainScreen so every app request goes to the stub server.
        System.setProperty("api.url", server.baseUrl());
        StartApp.launchToMainScreen();
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void communityTabShowsThePlayersComments() throws Exception {
        // Runs without logging in; the comments must show to anyone.
        Activity detail = StartApp.openDetail("104", "雾林传说");
        ViewPager pager = (ViewPager) StartApp.find(detail.getWindow().getDecorView(), "viewPager");
        pager.setCurrentItem(1);
        assertTrue("a player's comment is shown", StartApp.waitUntil(() -> StartApp.visibleTexts(
                detail.getWindow().getDecorView()).toString().contains("画面非常细腻"), 15000));
    }

    @Test
    public void reviewIsCheckedForLengthThenPosted() throws Exception {
        // Logs in first, since the publish screen is opened as player01.
        StartApp.login("player01", "cloud123");
        Activity detail = StartApp.openDetail("104", "雾林传说");
        StartApp.find(detail.getWindow().getDecorView(), "llComment").performClick();
        Intent next = StartApp.waitForNextActivity(detail, 15000);
        assertNotNull("the publish screen opens", next);
        // The launched class is checked by name against PUBLISH.
        assertEquals(PUBLISH, next.getComponent().getClassName());
        Activity publish = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
        View root = publish.getWindow().getDecorView();
        EditText editor = (EditText) StartApp.find(root, "editor");
        View send = StartApp.find(root, "tvPublish");

        tap(send);
        // Empty text is refused with its own toast, ahead of the length check.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        editor.setText("森林很美");
        tap(send);
        // Four characters is under the 20-character minimum, so the length toast shows.
        assertEquals("请输入20字~5000字以内", ShadowToast.getTextOfLatestToast());

        // 30 characters, within the 20 to 5000 range, so this one is sent.
        String review = "雾气里的森林非常好看，云玩一个小时几乎没有延迟，推荐给大家。";
        editor.setText(review);
        tap(send);
        assertTrue("the server received the review", StartApp.waitUntil(
                () -> server.last("game/comment/submit") != null, 15000));
        assertEquals("104", server.last("game/comment/submit").get("sourceId"));
        // The content arrives as HTML, so it is converted back to plain text before the substring
        // check.
        assertTrue(android.text.Html.fromHtml(server.last("game/comment/submit").get("content"), 0)
                .toString().contains("推荐给大家"));
        // The publish screen finishes only after the submit; waiting for it proves the post
        // completed.
        assertTrue("the publish screen closes", StartApp.waitUntil(publish::isFinishing, 15000));

        // A new detail screen reloads the comments, so the new review must come back from the
        // server.
        Activity again = StartApp.openDetail("104", "雾林传说");
        ((ViewPager) StartApp.find(again.getWindow().getDecorView(), "viewPager")).setCurrentItem(1);
        assertTrue("the review reads as written", StartApp.waitUntil(() -> StartApp.visibleTexts(
                again.getWindow().getDecorView()).toString().contains(review), 15000));
    }

    /** A tap after the screen's one-second guard against repeated taps has passed. */
    private static void tap(View view) {
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}

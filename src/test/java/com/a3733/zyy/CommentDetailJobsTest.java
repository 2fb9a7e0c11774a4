/*
 * Drives the page of player01's own comment on game 104 against the stub server. The test opens
 * the game detail, switches to the community tab and opens the comment. On that page a like must
 * reach the server's support endpoint. Deleting goes through the "more" menu and then a
 * confirmation: both dialogs hold a view named tvDel, so each is found in the latest dialog shown
 * at that moment. The test passes once the delete request reaches the server, the deleted toast
 * shows and the confirmation closes.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page of player01's own comment on 雾林传说 (104), reached from the game's
 * community tab: a like reaches the server, and the comment is deleted through its "more" menu and
 * the confirmation, with the server's answer shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailJobsTest {

    private static final String PUBLISH = "com.a3733.pccloud.ui.gdetail.comment.PublishActivity";

    private StubServer server;

    /** The app started as a user starts it: the launcher, the privacy tips accepted, the main screen. */
    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Set before launchToMainScreen so the app reaches the stub server from its first request.
        System.setProperty("api.url", server.baseUrl());
        StartApp.launchToMainScreen();
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void ownCommentIsLikedThenDeleted() throws Exception {
        StartApp.login("player01", "cloud123");
        // Logs in before opening the detail, so the comment's page is opened as its author.
        Activity detail = StartApp.openDetail("104", "雾林传说");
        ViewPager pager = (ViewPager) StartApp.find(detail.getWindow().getDecorView(), "viewPager");
        // Page 1 of the detail pager is the community tab, where the comment is listed.
        pager.setCurrentItem(1);
        assertTrue(StartApp.waitUntil(() -> StartApp.findText(detail.getWindow().getDecorView(), "画面非常细腻") != null, 15000));
        StartApp.findText(detail.getWindow().getDecorView(), "画面非常细腻").performClick();
        Intent next = StartApp.waitForNextActivity(detail, 15000);
        assertNotNull("the comment's page opens", next);
        Activity page = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
        View root = page.getWindow().getDecorView();
        // The more button appears only once the page has loaded the comment, so it is waited for
        // before any tap.
        assertTrue(StartApp.waitUntil(() -> StartApp.find(root, "ivMore").isShown(), 15000));

        tap(StartApp.find(root, "tvLike"));
        assertTrue("the like reached the server", StartApp.waitUntil(
                () -> server.last("user/user/support") != null, 15000));

        tap(StartApp.find(root, "ivMore"));
        // The more tap shows a menu dialog, taken as the latest dialog.
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(StartApp.find(edit.getWindow().getDecorView(), "tvDel"));
        // Read only after the menu's delete tap, so this is the confirmation and not the menu. Its
        // own tvDel is the confirm button.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(StartApp.find(confirm.getWindow().getDecorView(), "tvDel"));
        assertTrue("the delete reached the server", StartApp.waitUntil(
                () -> server.last("game/comment/delComment") != null, 15000));
        // The success toast uses the app's string resource, so a change of wording does not break
        // the check.
        assertTrue(StartApp.waitUntil(() -> page.getString(R.string.deleted_successfully)
                .equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse("the confirmation closes", confirm.isShowing());
    }

    /** A tap after the screen's one-second guard against repeated taps has passed. */
    private static void tap(View view) {
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}

/*
 * Drives the welfare tab end to end on the main screen against a stub server. The seed player
 * signs in, then takes a play-a-game task and claims its reward. The time-left text rises from
 * 1小时0分钟 to 1小时30分钟 after signing in, and then to 1小时50分钟 after the 20-minute reward. Task buttons
 * are found by their label text through the text and button helpers. The my-tasks and rules
 * dialogs are checked last, each as the latest dialog shown.
 */
package com.a3733.pccloud.ui.welfare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity;
import com.a3733.pccloud.widget.TaskButton;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** On the main screen's welfare tab the seed player signs in, takes and claims a play-a-game task, then opens my tasks and the rules. */
@RunWith(RobolectricTestRunner.class)
public class PcWelfareJobTest {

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
    public void signInThenTakeAndClaimAPlayTask() throws Exception {
        // Logs in after the main screen intent is known, then builds that main activity so it
        // loads as the logged-in player.
        Intent next = StartApp.launchToMainScreen();
        StartApp.login("player01", "cloud123");
        Activity main = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
        View root = main.getWindow().getDecorView();

        // Taps the first child of the third tab, the view inside it that takes the tap.
        tap(((ViewGroup) StartApp.find(root, "rbTab3")).getChildAt(0));
        // The sign-in task counts as listed only once its label is held by a TaskButton.
        assertTrue("the sign-in task is listed", StartApp.waitUntil(() -> button(root, "签到") != null, 15000));
        assertTrue(StartApp.visibleTexts(root).contains("1小时0分钟"));
        tap(button(root, "签到"));
        assertTrue("signed in", StartApp.waitUntil(() -> server.last("cloud/CloudTask/daySign") != null, 15000));
        assertTrue("the reward is added to the time left", StartApp.waitUntil(
                () -> StartApp.visibleTexts(root).contains("1小时30分钟"), 15000));
        // After signing in, button finds no TaskButton with this label, so the sign-in cannot be
        // done twice.
        assertNull("the sign-in is done", button(root, "签到"));

        // Switches to the play-to-earn group by tapping its label, or the clickable view that
        // holds it.
        tap(text(root, "玩游戏赚"));
        assertTrue(StartApp.waitUntil(() -> button(root, "领取任务") != null, 15000));
        tap(button(root, "领取任务"));
        assertTrue("the task is taken", StartApp.waitUntil(() -> server.last("cloud/CloudTask/take") != null, 15000));
        // The task taken is the one with id 3, and the claim below must name the same id.
        assertEquals("3", server.last("cloud/CloudTask/take").get("task_id"));
        assertTrue("the task's toast", StartApp.waitUntil(
                () -> "任务已领取，快去完成吧".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000));
        // Taking the task also starts the game's detail screen; only the intent is checked, and
        // the test stays on the main screen.
        Intent detail = StartApp.waitForNextActivity(main, 15000);
        assertEquals("the task's game opens", PcCloudGameDetailActivity.class.getName(), detail.getComponent().getClassName());

        tap(button(root, "提交任务"));
        assertTrue("the reward is claimed", StartApp.waitUntil(
                () -> "领取成功，获得20分钟云玩时长".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000));
        assertEquals("3", server.last("cloud/CloudTask/reward").get("task_id"));
        // 1小时30分钟 plus the 20-minute reward gives the 1小时50分钟 expected here.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("1小时50分钟"), 15000));

        tap(StartApp.find(root, "vMyTask"));
        // The my-tasks list opens as a dialog; its content loads later, so only its text is waited
        // for.
        View myTasks = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("my tasks list the claimed task", StartApp.waitUntil(
                () -> StartApp.visibleTexts(myTasks).contains("云玩《雾林传说》10分钟"), 15000));
        tap(StartApp.find(root, "vRule"));
        // The rules text is read from the latest dialog, the one vRule opened.
        assertTrue("the rules come from the task list", StartApp.visibleTexts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).toString().contains("每日签到可获得30分钟云玩时长"));
    }

    /**
     * Returns the clickable holder of the label only when it is a TaskButton, else null. A plain
     * text, or a label no longer shown, therefore counts as no button.
     */
    private static TaskButton button(View view, String label) {
        View v = text(view, label);
        return v instanceof TaskButton ? (TaskButton) v : null;
    }

    /** The shown text view with this text, or the clickable view holding it. */
    private static View text(View view, String label) {
        // Hidden views and their whole subtrees are skipped, so a label in an unseen tab never
        // matches.
        if (!view.isShown()) return null;
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        // A depth-first search: the first match in child order wins, so the upper of two equal
        // labels is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(View view) {
        // Waits just over one second so the one-second repeat-tap guard lets the click through,
        // then lets the app settle.
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}

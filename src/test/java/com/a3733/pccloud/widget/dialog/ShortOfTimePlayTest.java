/*
 * Checks that a player with 300 s of play time left sees the short-of-time prompt when starting
 * play. The prompt comes before the queue, and tapping continue moves on to the queue dialog. With
 * 50 players set ahead in the queue, the queue shows a remaining time of 5分.
 */
package com.a3733.pccloud.widget.dialog;

import android.app.Activity;
import android.view.View;

import com.a3733.cwbgamebox.widget.dialog.HmyQueueDialog;
import com.a3733.lib_solvevia.CloudPlayTestBase;
import com.a3733.zyy.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Under 600 s of play time left, the short-of-time prompt comes before the queue. */
@RunWith(RobolectricTestRunner.class)
public class ShortOfTimePlayTest extends CloudPlayTestBase {

    @Test
    public void shortOfTimePromptThenContinueQueues() throws Exception {
        Activity detail = openDetail(startLoggedIn(), "103");
        // 300 s is below the 600 s limit, so the prompt must come before the queue.
        server.setPlayTimeLeft("player01", 300);
        service.setQueueAhead(50);
        StartApp.find(detail.getWindow().getDecorView(), "tvBtn").performClick();

        View prompt = shown(HmyShortOfTimeNewDialog.class).getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(prompt).containsAll(java.util.Arrays.asList("游戏时长", "不足", "继续游戏", "充值时长")));
        // Continuing past the prompt is what opens the queue; no request is checked here.
        StartApp.find(prompt, "tvContinue").performClick();

        View queue = shown(HmyQueueDialog.class).getWindow().getDecorView();
        assertEquals("5分", text(queue, "tvRemainTime"));
    }
}

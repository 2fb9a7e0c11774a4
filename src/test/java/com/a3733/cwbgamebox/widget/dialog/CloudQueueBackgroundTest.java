/*
 * Walks a cloud-play launch whose queue runs in the background. It opens game 103's detail page
 * while logged in, tells the service two users are ahead, and taps start to get the queue dialog.
 * Its background action (后台排队) closes the dialog while the queue goes on. The 排队成功 dialog then
 * offers entry, and its confirm leads to the loading screen, then the play screen, whose stream
 * must be answered. The helpers openDetail, shown, text and waitForStart, and the service and
 * streamer fields, are inherited from CloudPlayTestBase.
 */
package com.a3733.cwbgamebox.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.a3733.lib_solvevia.CloudPlayTestBase;
import com.a3733.lib_solvevia.HmyLoadingActivity;
import com.a3733.lib_solvevia.NewHmyPlayActivity;
import com.a3733.zyy.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cloud-play queue run in the background, then its success. */
@RunWith(RobolectricTestRunner.class)
public class CloudQueueBackgroundTest extends CloudPlayTestBase {

    /** Run in background: the queue goes on unseen; at its end "queue success" counts down, then the game opens. */
    @Test
    public void backgroundQueueSucceedsThenEntersTheGame() throws Exception {
        Activity detail = openDetail(startLoggedIn(), "103");
        // The queue length is set before the start tap, so the queue the tap joins has two ahead.
        service.setQueueAhead(2);
        StartApp.find(detail.getWindow().getDecorView(), "tvBtn").performClick();
        HmyQueueDialog queue = (HmyQueueDialog) shown(HmyQueueDialog.class);
        assertEquals("后台排队", text(queue.getWindow().getDecorView(), "tvBackground"));
        StartApp.find(queue.getWindow().getDecorView(), "tvBackground").performClick();
        // Runs the queued main-thread work so the dialog's dismissal has happened before isShowing
        // is checked.
        StartApp.idle();
        assertFalse(queue.isShowing());

        View success = shown(NewCommonDialog.class, "排队成功").getWindow().getDecorView();
        assertTrue(text(success, "tvSure").startsWith("进入游戏"));
        StartApp.find(success, "tvSure").performClick();

        Intent loading = waitForStart(HmyLoadingActivity.class);
        // A started activity is only recorded here, so the loading screen is built from its intent
        // and set up by hand; only then can it go on to start the play screen.
        Robolectric.buildActivity(HmyLoadingActivity.class, loading).setup();
        waitForStart(NewHmyPlayActivity.class);
        assertTrue("the stream is answered", streamer.awaitAnswer(10000));
    }
}

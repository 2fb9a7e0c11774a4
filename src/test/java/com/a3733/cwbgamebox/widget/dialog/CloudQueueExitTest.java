/*
 * Checks that confirming the queue dialog's exit ends the cloud session. Game 103 is started from
 * its detail page with fifty ahead, so the queue dialog is up. The close icon then asks for
 * confirmation in a 退出排队 dialog, and confirming it must make the service record a stopped session.
 * The queue dialog must also be gone and SolveViaManager must be idle.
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

import app.solvevia.SolveViaManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The queue dialog's exit. */
@RunWith(RobolectricTestRunner.class)
public class CloudQueueExitTest extends CloudPlayTestBase {

    /** Exit queue, confirmed: the dialog closes, the service stops the session and the app holds none. */
    @Test
    public void exitQueueEndsTheSession() throws Exception {
        Activity detail = openDetail(startLoggedIn(), "103");
        // A queue of fifty ahead keeps the test on the exit path: the dialog is closed by the
        // confirmed exit, not by a finished queue.
        service.setQueueAhead(50);
        StartApp.find(detail.getWindow().getDecorView(), "tvBtn").performClick();
        HmyQueueDialog queue = (HmyQueueDialog) shown(HmyQueueDialog.class);

        // The close icon does not leave at once; it only raises the confirm dialog found next.
        StartApp.find(queue.getWindow().getDecorView(), "ivClose").performClick();
        View confirm = shown(NewCommonDialog.class, "退出排队").getWindow().getDecorView();
        StartApp.find(confirm, "tvSure").performClick();

        // The stop reaches the service asynchronously, so this polls for up to 10 s until some cid
        // is recorded as stopped. Only then are the dialog and the manager checked.
        assertTrue(StartApp.waitUntil(() -> !service.stoppedCids().isEmpty(), 10000));
        assertFalse(queue.isShowing());
        assertTrue("no session left", SolveViaManager.getInstance().isIdleStatus());
    }
}

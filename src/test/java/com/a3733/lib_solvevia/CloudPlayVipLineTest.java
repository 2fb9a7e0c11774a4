/*
 * Checks that a non-VIP user cannot switch to the VIP-only line from the queue dialog. The test
 * queues game 105 behind a long line and opens the line selector. It lays the list out so the
 * third row has a view, then clicks it. The rejection is checked from every side: toast, closed
 * selector, opened web page, the priority request, the user's VIP flag and the unchanged line
 * label.
 */
package com.a3733.lib_solvevia;

import android.app.Activity;
import android.view.View;

import com.a3733.zyy.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.UserManager;
import com.a3733.cwbgamebox.widget.dialog.HmyQueueDialog;
import com.a3733.cwbgamebox.widget.dialog.HmyServerSelectDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The VIP-only line while queued.
 *
 * Cloud play with the cloud-game SDK: a logged-in user taps a game's play button; the app gets
 * the game's config (cloud/sdk/init), the SDK queues at its stand-in service, the queue dialog shows
 * the rank and wait, then the loading page and the play screen with the SDK's video view streaming.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlayVipLineTest extends CloudPlayTestBase {

    /** A non-VIP user picks the VIP-only line while queued; it stays closed. */
    @Test
    public void vipOnlyServerStaysClosedToANonVipUser() throws Exception {
        Activity detail = openDetail(startLoggedIn(), "105");
        // Fifty ahead keeps the queue dialog open while the line is changed.
        service.setQueueAhead(50);
        StartApp.find(detail.getWindow().getDecorView(), "tvBtn").performClick();
        View queue = shown(HmyQueueDialog.class).getWindow().getDecorView();
        assertEquals("切换线路", text(queue, "tvChange"));
        StartApp.find(queue, "tvChange").performClick();

        View select = shown(HmyServerSelectDialog.class).getWindow().getDecorView();
        RecyclerView lines = (RecyclerView) StartApp.find(select, "rvServer");
        // At least three items are needed, because position 2 is clicked.
        assertTrue(StartApp.waitUntil(() -> lines.getAdapter().getItemCount() >= 3, 5000));
        // View holders exist only after layout, so the list is measured at 1080 wide and at most
        // 1920 tall and then laid out; without this, findViewHolderForAdapterPosition returns
        // null.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        lines.layout(0, 0, 1080, lines.getMeasuredHeight());
        View vipLine = lines.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("会员专线", text(vipLine, "tvTitle"));
        vipLine.performClick();
        StartApp.idle();

        // The selector closes, the VIP web page is started, the priority-list request carried
        // priority "1", and the queue keeps 普通线路.
        assertEquals("尚未开通会员，请先开通会员", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isShown());
        assertNotNull("the VIP page opens", waitForStart(com.a3733.gamebox.ui.etc.WebViewActivity.class));
        assertEquals("1", server.last("cloud/sdk/getPriorityList").get("priority"));
        assertFalse(UserManager.getInstance().isHmyVip());
        assertEquals("普通线路", text(queue, "tvServer"));
    }
}

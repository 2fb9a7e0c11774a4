package com.a3733.lib_solvevia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.a3733.zyy.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.solvevia.SolveViaManager;
import com.a3733.cwbgamebox.widget.dialog.HmyQueueDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * pccloud J13 with the cloud-game SDK: a logged-in user taps a game's play button; the app gets
 * the game's config (cloud/sdk/init), the SDK queues at its stand-in service, the queue dialog shows
 * the rank and wait, then the loading page and the play screen with the SDK's video view streaming.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlayJobTest extends CloudPlayTestBase {

    /** pccloud J13: play button -> cloud/sdk/init -> queue dialog -> loading page -> play screen streaming. */
    @Test
    public void playButtonQueuesThenStreamsOnThePlayScreen() throws Exception {
        Activity detail = openDetail(startLoggedIn(), "103");
        service.setQueueAhead(2);
        StartApp.find(detail.getWindow().getDecorView(), "tvBtn").performClick();

        View queue = shown(HmyQueueDialog.class).getWindow().getDecorView();
        assertEquals("赤焰赛道", text(queue, "tvTitle"));
        assertEquals("1", text(queue, "tvRank"));
        assertEquals("45秒", text(queue, "tvWaitingTime"));
        assertEquals("普通线路", text(queue, "tvServer"));
        assertEquals("103", server.last("cloud/sdk/init").get("game_id"));

        Intent loading = waitForStart(HmyLoadingActivity.class);
        Robolectric.buildActivity(HmyLoadingActivity.class, loading).setup();
        Intent play = waitForStart(NewHmyPlayActivity.class);
        NewHmyPlayActivity screen = Robolectric.buildActivity(NewHmyPlayActivity.class, play).setup().get();
        assertSame(SolveViaManager.getInstance().getVideoView(), screen.getHmcpVideoView());
        assertSame(screen.playView.binding.rlPlay, screen.getHmcpVideoView().getParent());
        assertTrue("the stream is answered", streamer.awaitAnswer(10000));
        JSONObject queued = null;
        for (JSONObject request : service.received()) {
            if ("12010".equals(request.optString("action"))) {
                queued = request;
            }
        }
        assertEquals("103", queued.getString("extraId"));
    }
}

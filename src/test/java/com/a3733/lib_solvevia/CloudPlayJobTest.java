/*
 * Follows cloud play from the play button to a streaming play screen with the microphone on. The
 * server, the SDK queue service and the streamer come from CloudPlayTestBase. The test sets the
 * queue length, clicks, and then reads the queue dialog built from the init and queue responses.
 * It then builds the loading activity and the play activity from the intents each one starts. It
 * checks that the play screen holds the SDK's shared video view and that the stream was answered.
 * Finally it grants the microphone permission by hand, because Robolectric does not return
 * permission results on its own.
 */
package com.a3733.lib_solvevia;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.view.View;

import com.a3733.zyy.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.solvevia.SolveViaManager;
import com.a3733.cwbgamebox.widget.dialog.HmyQueueDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cloud play with the cloud-game SDK: a logged-in user taps a game's play button; the app gets
 * the game's config (cloud/sdk/init), the SDK queues at its stand-in service, the queue dialog shows
 * the rank and wait, then the loading page and the play screen with the SDK's video view streaming;
 * the microphone starts once the user allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlayJobTest extends CloudPlayTestBase {

    /** Play button -> cloud/sdk/init -> queue dialog -> loading page -> play screen streaming. */
    @Test
    public void playButtonQueuesThenStreamsOnThePlayScreen() throws Exception {
        Activity detail = openDetail(startLoggedIn(), "103");
        // Set before the click, so the first queue response already carries it; the rank and wait
        // checked below come from the service with this setting.
        service.setQueueAhead(2);
        StartApp.find(detail.getWindow().getDecorView(), "tvBtn").performClick();

        View queue = shown(HmyQueueDialog.class).getWindow().getDecorView();
        assertEquals("赤焰赛道", text(queue, "tvTitle"));
        assertEquals("1", text(queue, "tvRank"));
        assertEquals("45秒", text(queue, "tvWaitingTime"));
        assertEquals("普通线路", text(queue, "tvServer"));
        assertEquals("103", server.last("cloud/sdk/init").get("game_id"));

        // The play intent appears only after the loading activity has been set up, so the two
        // builds must stay in this order.
        Intent loading = waitForStart(HmyLoadingActivity.class);
        Robolectric.buildActivity(HmyLoadingActivity.class, loading).setup();
        Intent play = waitForStart(NewHmyPlayActivity.class);
        NewHmyPlayActivity screen = Robolectric.buildActivity(NewHmyPlayActivity.class, play).setup().get();
        // Identity checks: the play screen uses the instance held by SolveViaManager, and that
        // view is attached directly inside rlPlay.
        assertSame(SolveViaManager.getInstance().getVideoView(), screen.getHmcpVideoView());
        assertSame(screen.playView.binding.rlPlay, screen.getHmcpVideoView().getParent());
        assertTrue("the stream is answered", streamer.awaitAnswer(10000));
        // Keeps the last request with this action, so the most recent queue request is checked; if
        // there is none, queued stays null and getString throws NullPointerException.
        JSONObject queued = null;
        for (JSONObject request : service.received()) {
            if ("12010".equals(request.optString("action"))) {
                queued = request;
            }
        }
        assertEquals("103", queued.getString("extraId"));

        // The microphone: the play screen asks for it; 去授权, allowed, and recording starts.
        Dialog ask = shown(Dialog.class, "需要申请语音权限才能使用该功能");
        clickText(ask.getWindow().getDecorView(), "去授权");
        // The request code must be 2001. The permission is granted in the shadow application
        // before onRequestPermissionsResult is called, so later permission checks agree with the
        // result passed in.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(2001, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(2001, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Passes if any entry under the HmAudioManager tag has exactly this text.
        assertTrue("the microphone is on", ShadowLog.getLogsForTag("HmAudioManager").stream()
                .anyMatch(l -> "Microphone mute = false".equals(l.msg)));
    }
}

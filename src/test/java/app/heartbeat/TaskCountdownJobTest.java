/*
 * Checks a timed task's countdown against a stub server. The test points api.url at the server,
 * logs in, opens the main screen, takes task 5 through CloudApi, and opens the third tab's my-task
 * sheet. It reads the countdown line twice to see it change, then dismisses the sheet and checks
 * that the adapter's heartbeat coroutine has stopped. tearDown stops the activity and the server
 * and clears the property, so the next test does not see this server's address.
 */
package app.heartbeat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.pccloud.widget.dialog.MyTaskDialog;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import api.CloudApi;
import api.ResponseCallback;
import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The heartbeat timer drives the countdown of a time-limited task in the welfare tab's
 * "my tasks" sheet: the remaining time shows and counts down each second; closing the sheet stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCountdownJobTest {

    private StubServer server;
    private ActivityController<? extends Activity> mainScreen;

    @After
    public void tearDown() {
        // mainScreen stays null if the test fails before the activity is built, and teardown then
        // skips it.
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void takenTaskCountsDownInMyTasks() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        Intent next = StartApp.launchToMainScreen();
        StartApp.login("player01", "cloud123");
        mainScreen = Robolectric.buildActivity(StartApp.activityClass(next), next).setup();
        Activity main = mainScreen.get();
        View root = main.getWindow().getDecorView();
        // Both callbacks are empty, so the test learns that the task was taken only by waiting for
        // the server to record the take request.
        CloudApi.getInstance().takeCloudTask(main, "5", new ResponseCallback<JBeanBase>() {
            @Override
            public void onError(int status, String errorInfo) {
            }

            @Override
            public void onSuccess(JBeanBase info) {
            }
        });
        assertTrue("the task is taken", StartApp.waitUntil(() -> server.last("cloud/CloudTask/take") != null, 15000));

        StartApp.sleep(1100);
        ((ViewGroup) StartApp.find(root, "rbTab3")).getChildAt(0).performClick();
        StartApp.idle();
        StartApp.find(root, "vMyTask").performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof MyTaskDialog);
        View sheetRoot = sheet.getWindow().getDecorView();
        AtomicReference<String> first = new AtomicReference<>();
        assertTrue("the remaining time shows", StartApp.waitUntil(() -> {
            first.set(countdown(sheetRoot));
            return first.get() != null;
        }, 15000));
        // The limit is 60 minutes, so a read taken about a second after the task was taken shows
        // 00:59:ss, or 00:60:ss if the display still starts at the full limit; the pattern accepts
        // both.
        assertTrue(first.get(), first.get().matches("任务倒计时：00:(59|60):\\d\\d"));
        assertTrue(StartApp.visibleTexts(sheetRoot).contains("时限要求：领取后60分钟内完成"));

        // The second read must differ within five seconds; at one tick a second, several ticks
        // fall inside that window.
        assertTrue("it counts down", StartApp.waitUntil(() -> !first.get().equals(countdown(sheetRoot)), 5000));
        assertNotEquals(first.get(), countdown(sheetRoot));

        sheet.dismiss();
        // The coroutine's state is read straight after dismiss, with no wait, so stopping it must
        // be part of dismissing the sheet.
        assertFalse("closing the sheet stops the timer", ((MyTaskDialog) sheet).adapter.getHeartbeatCoroutine().getRunning());
    }

    /**
     * Returns the first visible text with the countdown prefix, or null while none is on screen; a
     * null keeps the wait loop polling.
     */
    private static String countdown(View root) {
        for (String text : StartApp.visibleTexts(root)) {
            if (text.startsWith("任务倒计时：")) {
                return text;
            }
        }
        return null;
    }
}

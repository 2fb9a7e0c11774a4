/*
 * Drives the close-account dialog's code button through one full cycle: send a text code, count
 * down, offer the fallback, then send a voice code. RxJava's computation and I/O schedulers are
 * swapped for one TestScheduler, so time passes only when the test says so. step advances that
 * clock and then drains work. until polls a condition without moving time forward. Each sendSms
 * request is read back from the inherited stub server to check its type and voice flag.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.a3733.gamebox.ui.etc.CloseAccountActivity;
import com.a3733.zyy.MainScreenTest;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The code button of the close-account dialog sends the code to the bound phone and counts
 * 60 seconds down; after that it offers "收不到验证码？", and the voice choice sends a voice code. The
 * Rx clock is a test clock so that the minute passes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class GetCodeButtonJobTest extends MainScreenTest {

    /**
     * Virtual time moves only through advanceTimeBy; triggerActions runs only what is already due.
     * This makes each countdown tick land exactly where the test puts it.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void logInOnTheTestClock() {
        StartApp.login("player01", "cloud123");
        // Installed after StartApp.login, so only work scheduled from here on runs on the test
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
    }

    @After
    public void resetClock() {
        // Removes both handlers, so later tests get the real schedulers again.
        RxJavaPlugins.reset();
    }

    @Test
    public void countsDownThenOffersAVoiceCode() {
        Activity close = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        step(100);
        StartApp.find(close.getWindow().getDecorView(), "btnCloseAccount").performClick();
        step(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = (TextView) StartApp.find(dialog.getWindow().getDecorView(), "btnGetCode");
        assertEquals("获取验证码", button.getText().toString());

        button.performClick();
        step(600);
        assertTrue("a code is sent", until(() -> server.last("user/user/sendSms") != null));
        assertEquals("9", server.last("user/user/sendSms").get("type"));
        assertEquals("0", server.last("user/user/sendSms").get("voice"));
        assertEquals("重新发送(60秒)", button.getText().toString());
        assertFalse(button.isEnabled());
        // Worked example: the label reads 60 s right after the send; 1000 ms of virtual time gives
        // 59 s; 59000 ms more completes the 60 s total, so the next lines see the fallback text
        // and an enabled button.
        step(1000);
        assertEquals("重新发送(59秒)", button.getText().toString());
        step(59000);
        assertEquals("收不到验证码？", button.getText().toString());
        assertTrue(button.isEnabled());

        // The second click on the re-enabled button opens a new dialog; assertNotSame shows it is
        // not the code dialog.
        button.performClick();
        step(600);
        Dialog voice = ShadowDialog.getLatestDialog();
        assertNotSame("the voice or text choice is offered", dialog, voice);
        step(1500);
        StartApp.find(voice.getWindow().getDecorView(), "btnVoiceCode").performClick();
        step(600);
        // server.last returns the latest sendSms request, so voice turns from "0" to "1" only once
        // the voice request has arrived.
        assertTrue("a voice code is sent", until(() -> "1".equals(server.last("user/user/sendSms").get("voice"))));
        assertEquals("重新发送(60秒)", button.getText().toString());
    }

    /**
     * Tries up to 300 times with 30 ms sleeps, which is about 9 s plus idle time. Before each
     * check it drains the main looper and runs due clock actions. It never advances virtual time,
     * so it only finishes work that is already due.
     */
    private boolean until(java.util.function.Supplier<Boolean> condition) {
        for (int i = 0; i < 300; i++) {
            StartApp.idle();
            clock.triggerActions();
            if (condition.get()) return true;
            StartApp.sleep(30);
        }
        return false;
    }

    /** Moves the Rx clock on and lets the main thread and the requests catch up. */
    private void step(long ms) {
        // Advances time first so timers fire. Then five rounds of idle, trigger and sleep let
        // responses from other threads reach the main thread, and let any actions they schedule at
        // the current time run.
        clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 5; i++) {
            StartApp.idle();
            clock.triggerActions();
            StartApp.sleep(20);
        }
    }
}

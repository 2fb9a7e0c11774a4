/*
 * Checks the small window for a member and the return to the play screen, along with the virtual
 * gamepad's visibility in each place. The server makes player01 a member, and app op 24 is set to
 * allowed before the play screen opens. A tap at the centre of the pad's A button must reach the
 * streamer as the pad's A key. Then miniWindow finishes the play screen and moves the shared video
 * view into the window with the pad hidden. The window's button starts a new play screen that
 * takes the view back and shows the pad again.
 */
package com.a3733.lib_solvevia.menu;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.lib_solvevia.CloudPlayTestBase;
import com.a3733.lib_solvevia.NewHmyPlayActivity;
import com.a3733.zyy.StartApp;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.solvevia.PipWindowManager;
import app.solvevia.SolveViaManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picture-in-picture for a member (the stand-in server makes player01 one; nothing in the app can): the
 * menu's small window takes the stream out of the play screen, and its button brings it back.
 * The game has a virtual gamepad (from the server): it shows on the play screen, not in the window,
 * and a tap on its A reaches the streamer as the pad's A key.
 */
@RunWith(RobolectricTestRunner.class)
public class PipWindowTest extends CloudPlayTestBase {

    @Test
    public void memberPlaysInTheSmallWindowAndComesBack() throws Exception {
        server.makeMember("player01");
        Context app = RuntimeEnvironment.getApplication();
        // Sets app op 24 to MODE_ALLOWED for the calling uid and the app's package.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(24, Binder.getCallingUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // 方块农场 has a virtual gamepad (the server's virtual_operate_type 2): it shows over the stream.
        ActivityController<NewHmyPlayActivity> play = playScreen("105");
        NewHmyPlayActivity screen = play.get();
        // The pad is added to the video view some time after the screen opens, so the test waits
        // for it.
        assertTrue("the pad shows", StartApp.waitUntil(() -> pad(screen.getHmcpVideoView()) != null, 10000));
        HmVirtualTextureView pad = pad(screen.getHmcpVideoView());
        assertEquals(View.VISIBLE, pad.getVisibility());
        assertTrue(HmVirtualDeviceManager.get().getXboxLayout().stream().anyMatch(b -> "A".equals(b.getName())));
        // Alpha 1 here, 0 in the small window and 1 again on return; together these show where the
        // pad is visible.
        assertEquals(1f, screen.getHmcpVideoView().getVirtualDeviceAlpha(), 0f);
        // a tap on the pad's A reaches the game as the pad's A key (the pad is laid out for the landscape
        // play screen, the test's screen is portrait: the tap goes straight to the stream view under it)
        Rect a = HmVirtualDeviceManager.get().convertVirBean2View(HmVirtualDeviceManager.get().getXboxLayout(), screen, null,
                HmVirtualDeviceManager.TYPE_STICK).stream().filter(v -> "A".equals(v.getViewBean().getName())).findFirst().get().getRect();
        long t = SystemClock.uptimeMillis();
        // The first child of the video view receives the touch.
        View stream = screen.getHmcpVideoView().getChildAt(0);
        stream.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.exactCenterX(), a.exactCenterY(), 0));
        stream.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, a.exactCenterX(), a.exactCenterY(), 0));
        String padA = "gamePad:" + KeyEvent.keyCodeToString(KeyEvent.KEYCODE_BUTTON_A);
        List<String> aKey = List.of(padA + ":1", padA + ":0");
        assertTrue("at the streamer: " + received(), StartApp.waitUntil(() -> received().containsAll(aKey), 10000));
        screen.onBackPressed();
        StartApp.idle();

        StartApp.find(screen.getWindow().getDecorView(), "miniWindow").performClick();
        StartApp.idle();
        assertTrue(screen.isFinishing());
        play.pause().stop().destroy();
        // 1500 ms of main-looper time lets the window show after the play screen is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        PipWindowManager pip = PipWindowManager.getInstance();
        assertTrue(pip.isWindowShown());
        assertTrue("the window shows", pip.window.isShowing());
        // The singleton's video view is now inside the window's videoLayout, and the session stays
        // active.
        assertSame("the stream plays in it", pip.binding.videoLayout, SolveViaManager.getInstance().getVideoView().getParent());
        assertFalse("the session goes on", SolveViaManager.getInstance().isIdleStatus());
        assertEquals("no pad in the small window", 0f, SolveViaManager.getInstance().getVideoView().getVirtualDeviceAlpha(), 0f);

        // Hides the window and starts a play screen, which is built from the recorded intent on
        // the next line.
        pip.binding.pipMenu.performClick();
        assertFalse(pip.isWindowShown());
        NewHmyPlayActivity back = Robolectric.buildActivity(NewHmyPlayActivity.class, waitForStart(NewHmyPlayActivity.class)).setup().get();
        assertSame("the stream is back on the play screen", back.playView.binding.rlPlay,
                SolveViaManager.getInstance().getVideoView().getParent());
        assertEquals("the pad is back", 1f, SolveViaManager.getInstance().getVideoView().getVirtualDeviceAlpha(), 0f);
    }

    private List<String> received() {
        List<String> texts = new ArrayList<>();
        for (byte[] bytes : streamer.receivedOn("input")) {
            texts.add(new String(bytes, StandardCharsets.UTF_8));
        }
        return texts;
    }

    /**
     * Depth-first search; it returns the first HmVirtualTextureView in child order, or null.
     */
    private static HmVirtualTextureView pad(View view) {
        if (view instanceof HmVirtualTextureView) {
            return (HmVirtualTextureView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HmVirtualTextureView found = pad(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

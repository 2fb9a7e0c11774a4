/*
 * Goes through the in-game menu in one session. A touch reaches the game, the quality is switched,
 * the ping is hidden, the members-only small window is refused, and 重启游戏 is run with touches
 * checked again after it. Typed text is then sent to the game, and the game is left, which ends
 * the session. The back press opens the menu, and its views are found in the play screen's decor
 * view. Progress is judged by the requests the SDK service records, numbered by action, and the
 * payloads the streamer gets on its input channel.
 */
package com.a3733.lib_solvevia.menu;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.lib_solvevia.CloudPlayTestBase;
import com.a3733.lib_solvevia.NewHmyPlayActivity;
import com.a3733.zyy.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.solvevia.PipWindowManager;
import app.solvevia.SolveViaManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-game menu as the app uses it: its picture quality and ping, the small window
 * (members only), 重启游戏 (touches still reach the game), the keyboard (typed text reaches
 * the game), then leaving the game from it, which ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMenuTest extends CloudPlayTestBase {

    @Test
    public void menuSwitchesQualityHidesPingAndExits() throws Exception {
        // Added before the play screen opens, so the quality list holds two entries.
        service.addResolution("2", "高清", "1280x720", false);
        ActivityController<NewHmyPlayActivity> play = playScreen("103");
        NewHmyPlayActivity screen = play.get();
        // A touch on the stream reaches the game (its lift too, or the next touch is lost).
        View stream = screen.getHmcpVideoView();
        tap(stream);
        assertTrue("a touch reaches the game", StartApp.waitUntil(() -> !streamer.receivedOn("input").isEmpty(), 10000));
        // Brings up the menu whose views the following steps look up.
        screen.onBackPressed();
        StartApp.idle();
        View root = screen.getWindow().getDecorView();

        // Measured and laid out by hand so the list has child views. The loop keeps the child
        // titled 高清; if none matches, other stays null and the click throws.
        RecyclerView clarity = (RecyclerView) StartApp.find(root, "rvClarity");
        clarity.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        clarity.layout(0, 0, 1080, clarity.getMeasuredHeight());
        assertEquals(2, clarity.getAdapter().getItemCount());
        View other = null;
        for (int i = 0; i < clarity.getChildCount(); i++) {
            if ("高清".equals(text(clarity.getChildAt(i), "title"))) {
                other = clarity.getChildAt(i);
            }
        }
        other.performClick();
        StartApp.idle();
        assertEquals("已切换高清画质", ShadowToast.getTextOfLatestToast());
        assertTrue("the service is asked for the other quality", StartApp.waitUntil(() -> {
            for (JSONObject r : service.received()) {
                if ("12012".equals(r.optString("action"))) return true;
            }
            return false;
        }, 10000));

        StartApp.find(root, "showPingIv").performClick();
        assertEquals("已隐藏网络状态", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, StartApp.find(root, "gamePing").getVisibility());

        // The small window (picture-in-picture) is for members: player01 gets the offer instead.
        StartApp.find(root, "miniWindow").performClick();
        Dialog offer = shown(Dialog.class, "小窗模式为会员专享");
        StartApp.find(offer.getWindow().getDecorView(), "tvCancel").performClick();
        assertFalse(PipWindowManager.getInstance().isWindowShown());

        // 重启游戏 streams the game again; touches on the stream still reach it, a while later too.
        int asked = count("12010");
        StartApp.find(root, "gameReset").performClick();
        assertEquals("游戏已重新连接~", ShadowToast.getTextOfLatestToast());
        assertTrue("the service is asked again", StartApp.waitUntil(() -> count("12010") > asked, 10000));
        // 20 s of virtual main-looper time passes before the next tap, to check that touches still
        // arrive well after the reconnect.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        // The baseline count, so the wait needs at least one new input payload.
        int sent = streamer.receivedOn("input").size();
        tap(stream);
        assertTrue("the touch reaches the game", StartApp.waitUntil(() -> streamer.receivedOn("input").size() > sent, 10000));

        // The menu's keyboard opens the phone's keyboard; what is typed goes to the game.
        screen.onBackPressed();
        StartApp.idle();
        StartApp.find(root, "openKeyboardIv").performClick();
        StartApp.idle();
        InputMethodManager ime = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The shadow InputMethodManager records whether the soft keyboard was shown.
        assertTrue(shadowOf(ime).isSoftInputVisible());
        EditText typing = editText(screen.getHmcpVideoView());
        assertTrue(typing.isShown());
        // Commits text through the field's input connection, the way a keyboard would.
        typing.onCreateInputConnection(new EditorInfo()).commitText("你好", 1);
        assertTrue("the text reaches the game", StartApp.waitUntil(() -> {
            for (byte[] bytes : streamer.receivedOn("input")) {
                if ("textIM:你好".equals(new String(bytes, StandardCharsets.UTF_8))) return true;
            }
            return false;
        }, 10000));

        screen.onBackPressed();
        StartApp.idle();
        StartApp.find(root, "outGame").performClick();
        Dialog quit = shown(Dialog.class, "确认退出游戏");
        clickText(quit.getWindow().getDecorView(), "退出游戏");
        assertTrue(screen.isFinishing());
        // The lifecycle after finish is driven by hand, so the session teardown runs.
        play.pause().stop().destroy();
        assertTrue("the service stops the session", StartApp.waitUntil(() -> !service.stoppedCids().isEmpty(), 10000));
        assertTrue(SolveViaManager.getInstance().isIdleStatus());
        // The last reportPlay must carry report_type "2", which is sent when the game is left.
        assertEquals("the last play time is reported", "2", server.last("cloud/sdk/reportPlay").get("report_type"));
    }

    private int count(String action) {
        int n = 0;
        for (JSONObject r : service.received()) {
            if (action.equals(r.optString("action"))) n++;
        }
        return n;
    }

    /**
     * Down and up at (100, 100) with the same down time, the up 50 ms later.
     */
    private static void tap(View stream) {
        long t = SystemClock.uptimeMillis();
        stream.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        stream.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Depth-first search in child order; it returns the first EditText found, or null if the tree
     * has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}

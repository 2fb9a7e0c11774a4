/*
 * Checks that input on the play screen reaches the streamer after a full stop and restart. press
 * sends key down and up pairs. A hand-built joystick MotionEvent stands for the left stick.
 * received decodes everything the streamer got on its input channel, and the test waits until all
 * expected messages are among them.
 */
package com.a3733.lib_solvevia;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.a3733.zyy.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Input as the app uses it: on the play screen, keyboard keys, a pad's A button and its left
 * stick reach the streamer; the user first leaves the play screen a while and comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayInputTest extends CloudPlayTestBase {

    @Test
    public void keysAndPadReachTheStreamerAfterComingBack() throws Exception {
        ActivityController<NewHmyPlayActivity> play = playScreen("103");
        NewHmyPlayActivity screen = play.get();
        // Stop, then 20 s of virtual main-looper time, then restart, start and resume, so input is
        // checked only after a complete background cycle.
        play.pause().stop();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        play.restart().start().resume();

        press(screen, KeyEvent.KEYCODE_W, InputDevice.SOURCE_KEYBOARD);
        press(screen, KeyEvent.KEYCODE_SPACE, InputDevice.SOURCE_KEYBOARD);
        press(screen, KeyEvent.KEYCODE_BUTTON_A, InputDevice.SOURCE_GAMEPAD);
        MotionEvent.PointerProperties[] pointer = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] stick = {new MotionEvent.PointerCoords()};
        stick[0].setAxisValue(MotionEvent.AXIS_X, 0.5f);
        stick[0].setAxisValue(MotionEvent.AXIS_Y, -1f);
        long t = SystemClock.uptimeMillis();
        // One pointer with X 0.5 and Y -1, device id 7, source SOURCE_JOYSTICK. The arguments are
        // down and event time, action, pointer count, properties, coords, meta and button state, x
        // and y precision, device id, edge flags, source and flags.
        MotionEvent move = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1, pointer, stick, 0, 0, 1f, 1f, 7, 0,
                InputDevice.SOURCE_JOYSTICK, 0);
        // Gives the event an input device named "pad".
        shadowOf(move).setDevice(ShadowInputDevice.makeInputDeviceNamed("pad"));
        screen.dispatchGenericMotionEvent(move);

        // Keyboard keys arrive as keyDown and keyUp pairs with numeric codes. The pad's A button
        // arrives as its KeyEvent name with 1 and then 0. The stick arrives as X 0.5 and Y -1 to
        // four decimals, followed by two zero values. containsAll ignores order and extra
        // messages.
        List<String> expected = List.of("keyDown:87", "keyUp:87", "keyDown:32", "keyUp:32",
                "gamePad:" + KeyEvent.keyCodeToString(KeyEvent.KEYCODE_BUTTON_A) + ":1",
                "gamePad:" + KeyEvent.keyCodeToString(KeyEvent.KEYCODE_BUTTON_A) + ":0",
                "gamePad:MOVE_EVENT:0.5000:-1.0000:0.0000:0.0000");
        assertTrue("at the streamer: " + received(), StartApp.waitUntil(() -> received().containsAll(expected), 10000));
    }

    private static void press(NewHmyPlayActivity screen, int keyCode, int source) {
        long t = SystemClock.uptimeMillis();
        // Down and up share a down time, and the up comes 50 ms later; both use device id 7 and
        // the given source.
        screen.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 7, 0, 0, source));
        screen.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, keyCode, 0, 0, 7, 0, 0, source));
    }

    /**
     * A new list is built on each call, so polling in waitUntil sees payloads that arrive later.
     */
    private List<String> received() {
        List<String> texts = new ArrayList<>();
        for (byte[] bytes : streamer.receivedOn("input")) {
            texts.add(new String(bytes, StandardCharsets.UTF_8));
        }
        return texts;
    }
}

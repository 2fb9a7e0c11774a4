/*
 * Recognises game pads from source bits on devices and events, and drives a pad's own vibrator by
 * its position among attached pads. Pads are counted in the order InputDevice.getDeviceIds lists
 * them, and startVibrator and stopVibrator look the pad up again on every call, so an index names
 * whichever pad holds that position at call time. The vendor appears only in a log line.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

/** Game pads attached to the phone, and their vibration. */
public class HmInputDeviceManager {
    private static final String TAG = "HmInputDeviceManager";

    /** The maker of a pad, as the cloud's pad driver names it. */
    public enum Vendor {
        XBOX, PS
    }

    private static boolean isJoyStickSource(int sources) {
        // Every bit of the source constant must be set, not just some, and either a gamepad or a
        // joystick source is enough.
        return (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    public static boolean isJoyStick(InputDevice device) {
        // Virtual devices are left out, so a soft keyboard never counts as a pad.
        return device != null && !device.isVirtual() && isJoyStickSource(device.getSources());
    }

    public static boolean isJoyStick(InputEvent event) {
        // An event has no device test here; a virtual source with pad bits would still match.
        return event != null && isJoyStickSource(event.getSource());
    }

    public static boolean isJoyStick(KeyEvent event) {
        return isJoyStick((InputEvent) event);
    }

    public static boolean isJoyStick(MotionEvent event) {
        return isJoyStick((InputEvent) event);
    }

    /** A pad is attached now. */
    public static boolean hasJoyStick() {
        for (int id : InputDevice.getDeviceIds()) {
            if (isJoyStick(InputDevice.getDevice(id))) {
                return true;
            }
        }
        return false;
    }

    /** Pads' own vibrators are reachable through the platform from Android 12 (API 31). */
    public static boolean isSystemAPISupportVibrator() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    private static Vibrator padVibrator(int joyId) {
        // seen counts pads only; with devices listed as keyboard, pad A, pad B, joyId 1 selects
        // pad B.
        int seen = 0;
        for (int id : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(id);
            if (isJoyStick(device)) {
                if (seen == joyId) {
                    Vibrator v = device.getVibrator();
                    // A pad with no motor gives null, the same as a missing pad.
                    return v != null && v.hasVibrator() ? v : null;
                }
                seen++;
            }
        }
        return null;
    }

    public static void startVibrator(int joyId, Vendor vendor, int amplitude, int milliseconds, Context context) {
        Vibrator vibrator = padVibrator(joyId);
        // A duration of zero or less is dropped because createOneShot takes only positive
        // durations.
        if (vibrator == null || milliseconds <= 0) {
            LogUtils.d(TAG, "no vibrator on pad " + joyId + " (" + vendor + ")");
            return;
        }
        // Amplitude is clamped to createOneShot's 1..255 range: 0 becomes 1 and 300 becomes 255.
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, Math.max(1, Math.min(255, amplitude))));
    }

    public static void stopVibrator(int joyId, Vendor vendor, Context context) {
        Vibrator vibrator = padVibrator(joyId);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}

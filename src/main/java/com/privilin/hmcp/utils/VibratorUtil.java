/*
 * Starts and stops vibration on the device's own vibrators. Plain calls use the default Vibrator.
 * Indexed calls go through VibratorManager only when isSupportDualVibrator finds at least two
 * vibrator ids; otherwise they fall back to the plain calls. Every amplitude passes through clamp
 * before an effect is built.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.os.Build;
import android.os.CombinedVibration;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

/** The phone's own vibrators (one, or a left and a right one on some phones). */
public class VibratorUtil {

    private static Vibrator defaultVibrator(Context context) {
        return context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static boolean isSupportDualVibrator(Context context) {
        // VibratorManager exists only from API 31 (S). On older builds, or with a null context,
        // this returns false, and the indexed methods then use the default vibrator.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        VibratorManager vm = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
        return vm != null && vm.getVibratorIds().length >= 2;
    }

    public static void startVibrate(Context context, int amplitude, int duration) {
        Vibrator vibrator = defaultVibrator(context);
        // createOneShot throws for a non-positive duration, so a zero or negative duration does
        // nothing.
        if (vibrator == null || !vibrator.hasVibrator() || duration <= 0) {
            return;
        }
        vibrator.vibrate(VibrationEffect.createOneShot(duration, clamp(amplitude)));
    }

    /** Vibrates one of the phone's vibrators (0 left, 1 right). */
    public static void startVibrate(Context context, int amplitude, int duration, int vibratorIndex) {
        // A non-positive duration also takes this branch, and the plain method then returns
        // without vibrating.
        if (!isSupportDualVibrator(context) || duration <= 0) {
            startVibrate(context, amplitude, duration);
            return;
        }
        VibratorManager vm = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
        int[] ids = vm.getVibratorIds();
        // The index is clamped into the id array. With two ids, -1 picks ids[0] and 5 picks
        // ids[1].
        int id = ids[Math.max(0, Math.min(ids.length - 1, vibratorIndex))];
        vm.vibrate(CombinedVibration.startParallel()
                .addVibrator(id, VibrationEffect.createOneShot(duration, clamp(amplitude))).combine());
    }

    public static void stopVibrate(Context context) {
        Vibrator vibrator = defaultVibrator(context);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public static void stopVibrate(Context context, int vibratorIndex) {
        if (!isSupportDualVibrator(context)) {
            stopVibrate(context);
            return;
        }
        VibratorManager vm = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
        int[] ids = vm.getVibratorIds();
        // Uses the same clamping as the indexed start, so start and stop with one index reach the
        // same vibrator.
        Vibrator v = vm.getVibrator(ids[Math.max(0, Math.min(ids.length - 1, vibratorIndex))]);
        if (v != null) {
            v.cancel();
        }
    }

    public static void stopAllVibrators(Context context) {
        // VibratorManager.cancel stops every vibrator at once, with no loop over the ids.
        if (isSupportDualVibrator(context)) {
            ((VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).cancel();
        } else {
            stopVibrate(context);
        }
    }

    private static int clamp(int amplitude) {
        // createOneShot accepts 1..255 or DEFAULT_AMPLITUDE (-1). The clamp maps 0 and -1 to 1,
        // and 300 to 255.
        return Math.max(1, Math.min(255, amplitude));
    }
}

package com.privilin.hmcp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Checks made before a game action that needs a device permission. */
public class GameActionUtil {

    /** Whether the app holds the microphone permission (needed to send the voice to the game). */
    public static boolean isRecordPermissionAllowed(Context context) {
        // A null context gives false instead of throwing. checkCallingOrSelfPermission also counts
        // the permission of a process calling in over IPC.
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}

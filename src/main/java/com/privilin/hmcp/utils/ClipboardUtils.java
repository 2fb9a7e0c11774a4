/*
 * Writes strings to the system clipboard one at a time on the main thread, spacing queued writes
 * 200 ms apart. setClipboardContent enqueues the text and posts the runnable only when none is
 * pending. Each run takes one item, sets isClipboardReceived and reposts itself while items
 * remain.
 */
package com.privilin.hmcp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

public class ClipboardUtils {
    private final static String TAG = ClipboardUtils.class.getSimpleName();

    /**
     * Captured from the first call and kept for all later writes.
     */
    private static Context sContext;

    private static Queue<String> clipboardQueue = new LinkedList<>();

    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True while a run is posted or reposting, so new content only joins the queue instead of
     * posting a second runnable.
     */
    private static volatile boolean isRunnableScheduled = false;

    public static volatile boolean isClipboardReceived = false;

    private static int delayMillis = 200;

    /**
     * Resets both flags; queued strings stay in the queue.
     */
    public static void clear() {
        isClipboardReceived = false;
        isRunnableScheduled = false;
    }

    public static boolean isClipboardReceived() {
        return isClipboardReceived;
    }

    private static void setClipboard(String content) {
        ClipData clip = ClipData.newPlainText("label", content);
        ClipboardManager clipboardManager = (ClipboardManager) sContext.getSystemService(Context.CLIPBOARD_SERVICE);
        LogUtils.e(TAG, "==setClipboardRunnable=>setPrimaryClip content=" + content);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip);
        }
    }

    private static Runnable setClipboardRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "==setClipboardRunnable=>run");
            if (!clipboardQueue.isEmpty()) {
                String runContent = clipboardQueue.poll();
                isClipboardReceived = true;
                setClipboard(runContent);
                if (!clipboardQueue.isEmpty()) {
                    // Example: three strings queued at once are written at about 0, 200 and 400
                    // ms.
                    handler.postDelayed(this, delayMillis);
                } else {
                    isRunnableScheduled = false;
                }
            }
        }
    };

    public static void setClipboardContent(Context context, String content) {
        if (sContext == null) {
            sContext = context;
        }
        clipboardQueue.offer(content);
        if (!isRunnableScheduled) {
            handler.post(setClipboardRunnable);
            isRunnableScheduled = true;
        }
    }

    public static void setClipboardReceived(boolean isClipboardReceived) {
        ClipboardUtils.isClipboardReceived = isClipboardReceived;
    }
}

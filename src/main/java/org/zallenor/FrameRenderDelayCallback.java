/*
 * Collects render timestamps in a fixed ring buffer and, while a frame callback is set, passes
 * them to it in batches from a background thread that wakes about once a second. pushRenderedTime
 * writes at pushIndex; popData reads from popIndex up to pushIndex and then moves popIndex up to
 * match. setFrameCallback swaps the callback under a lock and replaces the background thread.
 */
package org.zallenor;

import java.util.Arrays;

public class FrameRenderDelayCallback {
    private static final String TAG = "FrameRenderDelayCallback";
    private EglRenderer.FrameCallback mFrameCallback;

    private final int BUFFER_SIZE = 120;
    private long[] buffer = new long[BUFFER_SIZE];

    private int pushIndex;
    private int popIndex;

    private Object frameCallbackLock = new Object();

    private void popData() {

        if (popIndex == pushIndex)
            return;

        // When the write index has wrapped behind the read index, the batch is split into the tail
        // and the head of the buffer and delivered in two calls.
        if (pushIndex > popIndex) {
            long[] data = Arrays.copyOfRange(buffer, popIndex, pushIndex);
            synchronized (frameCallbackLock) {
                if (mFrameCallback != null)
                    mFrameCallback.onFrameRendered(data);
            }
        } else {

            long[] data = Arrays.copyOfRange(buffer, popIndex, BUFFER_SIZE - 1);
            synchronized (frameCallbackLock) {
                if (mFrameCallback != null)
                    mFrameCallback.onFrameRendered(data);
            }
            data = Arrays.copyOfRange(buffer, 0, pushIndex);
            if (mFrameCallback != null)
                if (mFrameCallback != null)
                    mFrameCallback.onFrameRendered(data);

        }

        popIndex = pushIndex;
    }

    public void pushRenderedTime(long time) {
        // Wraps once pushIndex reaches 119, so only slots 0 to 118 are written; the tail copy in
        // popData stops before index 119 to match.
        if (pushIndex >= buffer.length - 1)
            pushIndex = 0;

        buffer[pushIndex++] = time;
    }

    RenderDataThread renderDataThread;

    public class RenderDataThread extends Thread {
        private RenderDataThread() {}

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    break;
                }
                // Runs on this background thread, so the callback receives its batches off the
                // caller's thread.
                popData();
            }
            Logging.d(TAG, "RenderDataThread interrupte");
        }
    }

    public void setFrameCallback(EglRenderer.FrameCallback frameCallback) {

        synchronized (frameCallbackLock) {
            this.mFrameCallback = frameCallback;
        }

        // The old poller is interrupted and exits at its next sleep or loop check; a null callback
        // starts no new poller.
        if (renderDataThread != null)
            renderDataThread.interrupt();

        if (frameCallback != null) {
            renderDataThread = new RenderDataThread();
            renderDataThread.start();
        }
    }
}

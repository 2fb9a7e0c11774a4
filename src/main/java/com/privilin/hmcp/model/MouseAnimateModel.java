/*
 * Runs a looping cursor animation by passing one frame resource to a listener every 100 ms. start
 * picks the frame array for the style, resets the index and stop flag, and emits the first frame
 * at once. Each emitted frame schedules the next through a main-looper handler. stop sets the flag
 * and drops pending messages, which ends the chain.
 */
package com.privilin.hmcp.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.privilin.hmcp.widgets.view.MouseView;

public class MouseAnimateModel {
    private static final int MSG_FRAME = 1;
    private static final int DURATION = 100;
    private static final int[] WORKING = MouseView.WORKING_FRAMES;
    private static final int[] BUSY = MouseView.BUSY_FRAMES;
    private MouseStyle mouseStyle;

    public MouseStyle getMouseStyle(){
        return mouseStyle;
    }
    public enum MouseStyle {
        WORKING,
        BUSY,
    }

    /**
     * Wraps to 0 on reaching the array length, so a four-frame array plays 0,1,2,3,0,…
     */
    private int frameIndex = 0;
    private boolean stop = false;
    private int[] mouseFrames;
    private MouseAnimateListener listener;
    public interface MouseAnimateListener {
        void onMouseFrame(int res);
    }

    public MouseAnimateModel() {

    }

    public void setListener(MouseAnimateListener listener) {
        this.listener = listener;
    }

    /**
     * Bound to the main looper, so every frame after the first is delivered on the main thread;
     * the first runs on start's caller thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            getFrame();
        }
    };

    private void getFrame() {
        // Once stop() has run, no frame is sent and no next message is scheduled.
        if (stop) {
            return;
        }
        // The wrap happens before the read, so the index used below stays in range.
        if (frameIndex >= mouseFrames.length) {
            frameIndex = 0;
        }
        if (listener != null) {
            listener.onMouseFrame(mouseFrames[frameIndex]);
        }
        frameIndex++;

        mHandler.sendEmptyMessageDelayed(MSG_FRAME, DURATION);
    }

    /**
     * Any style other than WORKING, null included, selects the BUSY frames.
     */
    private void initFrames(MouseStyle style) {
        if (style == MouseStyle.WORKING) {
            mouseFrames = WORKING;
        } else {
            mouseFrames = BUSY;
        }
    }

    private void reset() {
        frameIndex = 0;
        stop = false;
    }

    public void start(MouseStyle mouseStyle) {
        this.mouseStyle = mouseStyle;
        reset();
        initFrames(mouseStyle);
        getFrame();
    }

    public void stop() {
        stop = true;
        mHandler.removeCallbacksAndMessages(null);
        mouseStyle = null;
    }
}

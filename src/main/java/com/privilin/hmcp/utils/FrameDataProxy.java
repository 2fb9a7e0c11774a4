package com.privilin.hmcp.utils;

import com.privilin.hmcp.listeners.HmFrameCallback;

import org.zallenor.EglRenderer;

/**
 * Passes the renderer's per-frame timing on to the app's HmFrameCallback, which can be set or
 * cleared at any time while the renderer keeps the same proxy.
 */
public class FrameDataProxy {
    private volatile HmFrameCallback mHmFrameCallback;

    /**
     * One instance for the proxy's life, so the renderer keeps the same callback while the app's
     * one is swapped or cleared.
     */
    private final EglRenderer.FrameCallback mFrameCallbackImp = new EglRenderer.FrameCallback() {
        @Override
        public void onFrameRendered(long[] data) {
            // Read the field once, so a reset() on another thread between the check and the call
            // cannot lead to a call on null.
            HmFrameCallback callback = mHmFrameCallback;
            if (callback != null) {
                callback.onFrameRendered(data);
            }
        }
    };

    public void setHmFrameCallback(HmFrameCallback callback) {
        this.mHmFrameCallback = callback;
    }

    public EglRenderer.FrameCallback getFrameCallbackImp() {
        return mFrameCallbackImp;
    }

    /** The stream stopped: no frame timing goes out until a callback is set again. */
    public void reset() {
        mHmFrameCallback = null;
    }
}

/*
 * Shared base for input senders: it holds the video view they send through, the current input
 * config and the callback that gets connection and message events, all protected so each subclass
 * reads them directly.
 */
package com.privilin.hmcp.input.sender;

import com.privilin.hmcp.input.HMInputConfig;
import com.privilin.hmcp.input.listener.HMInputCallback;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public abstract class AbsHMInputSender implements IHMInputSender {

    private static final String TAG = "AbsHMInputSender";

    protected HMInputConfig mHmInputConfig;

    protected AbsIjkVideoView mIjkVideoView;

    protected HMInputCallback mHmInputSenderCallback;

    public AbsHMInputSender(AbsIjkVideoView absIjkVideoView) {
        this.mIjkVideoView = absIjkVideoView;
        // A default config is made here, so a sender can connect before setConfig is ever called.
        mHmInputConfig = new HMInputConfig();
    }

    @Override
    public void setCallback(HMInputCallback callback) {
        this.mHmInputSenderCallback = callback;
    }

    @Override
    public void setConfig(HMInputConfig inputConfig) {
        LogUtils.d(TAG, "setConfig:" + inputConfig);
        this.mHmInputConfig = inputConfig;
    }
}

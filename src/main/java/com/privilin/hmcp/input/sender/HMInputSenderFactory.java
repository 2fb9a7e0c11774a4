/*
 * Builds an input sender for the requested transport, making a new instance on each call, and
 * keeps the latest one until release is called.
 */
package com.privilin.hmcp.input.sender;

import com.privilin.hmcp.input.HMInputType;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

// Sender 工厂
public class HMInputSenderFactory implements IHMInputSenderFactory {
    private static final String TAG = "HMInputSenderFactory";

    private IHMInputSender mHmInputSender;

    @Override
    public IHMInputSender getInputSender(AbsIjkVideoView mIjkVideoView, HMInputType inputType) {
        LogUtils.d(TAG,"getInput inputType: "+inputType);
        // Types other than these two cases leave the field unchanged, so the call returns the
        // earlier sender or null.
        switch (inputType) {
            case ARM_WEB_SOCKET:
                mHmInputSender=new WebSocketInputSender(mIjkVideoView);
                break;
            case ARM_WEB_RTC_DC:
                mHmInputSender=new RtcDatachannelSender(mIjkVideoView);
                break;
        }

        return mHmInputSender;
    }


    /**
     * Only drops this factory's reference; the sender itself is not disconnected here.
     */
    public void release(){
        if (mHmInputSender!=null){
            mHmInputSender = null;
        }
    }
}

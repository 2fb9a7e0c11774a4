/*
 * A Runnable that, when run, passes its file and its wait strategy to a KeepAliveTimerCallback as
 * a timeout. setStrategy should be called before run, otherwise the callback receives null for the
 * strategy. cancel sets a flag and clears every reference, so both getters return null afterwards
 * and a later run does nothing.
 */
package com.privilin.hmcp.cloud.video.job;

import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.cloud.video.strategy.KeepAliveWaitStrategy;

public class KeepAliveTimerJob implements Runnable{

    private KeepAliveTimerCallback mKeepAliveTimerCallback;
    private InnerCloudFile mInnerCloudFile;
    private KeepAliveWaitStrategy mWaitStrategy;
    private boolean cancel;

    public KeepAliveTimerJob(InnerCloudFile mInnerCloudFile, KeepAliveTimerCallback mKeepAliveTimerCallback) {
        this.mInnerCloudFile = mInnerCloudFile;
        this.mKeepAliveTimerCallback = mKeepAliveTimerCallback;
    }

    public void cancel(){
        cancel = true;
        mKeepAliveTimerCallback = null;
        mInnerCloudFile = null;
        mWaitStrategy = null;
    }

    public InnerCloudFile getInnerCloudFile() {
        return mInnerCloudFile;
    }

    public KeepAliveWaitStrategy getStrategy() {
        return mWaitStrategy;
    }

    @Override
    public void run() {
        if(cancel){
            return;
        }
        // After cancel this check never passes, because cancel nulls the callback along with
        // setting the flag.
        if (mKeepAliveTimerCallback != null) {
            mKeepAliveTimerCallback.onTimeOut(mInnerCloudFile, mWaitStrategy);
        }
    }

    public void setStrategy(KeepAliveWaitStrategy strategy){
        this.mWaitStrategy = strategy;
    }

    public interface KeepAliveTimerCallback {
        void onTimeOut(InnerCloudFile file, KeepAliveWaitStrategy waitStrategy);
    }
}

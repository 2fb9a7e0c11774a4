/*
 * A Runnable that, when run, hands its file to a DownloadRetryCallback. cancel sets a flag and
 * drops the callback, so a later run does nothing, while getFile still returns the file.
 */
package com.privilin.hmcp.cloud.video.job;

import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.utils.LogUtils;

public class DownloadRetryJob implements Runnable {

    private static final String TAG = DownloadRetryJob.class.getSimpleName();

    private InnerCloudFile mInnerCloudFile;
    private DownloadRetryCallback mCallback;
    private boolean cancel;

    public DownloadRetryJob(InnerCloudFile file, DownloadRetryCallback callback) {
        mInnerCloudFile = file;
        mCallback = callback;
    }

    public void cancel(){
        cancel = true;
        mCallback = null;
        LogUtils.d(TAG, "download-file: download retry job cancel");
    }

    public InnerCloudFile getFile(){
        return mInnerCloudFile;
    }

    @Override
    public void run() {
        if(cancel){
            return;
        }
        if(mCallback != null){
            mCallback.onDownloadRetry(mInnerCloudFile);
        }
        LogUtils.d(TAG, "download-file: download retry job is execute");
    }

    /**
     * Receives the same file the job was built with.
     */
    public interface DownloadRetryCallback {
        void onDownloadRetry(InnerCloudFile file);
    }
}

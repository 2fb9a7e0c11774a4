/*
 * Asks a callback for the current download progress on each run and counts how many runs in a row
 * saw no increase. When that count reaches the configured limit, it reports a freeze through the
 * callback and starts counting again. A progress of -1, or a call to cancel, stops all further
 * work.
 */
package com.privilin.hmcp.cloud.video.job;

import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.utils.LogUtils;

public class CheckDownloadProgressJob implements Runnable {

    private static final String TAG = CheckDownloadProgressJob.class.getSimpleName();

    private InnerDownloadCallback mCallback;

    private long mCheckedProgress;
    private int mProgressFreezeCount; // 进度滞留次数统计
    private int mFreezeCountMax; // 最大检测次数
    private boolean cancel = false;

    public CheckDownloadProgressJob(DownloadConfig downloadConfig, InnerDownloadCallback callback) {
        this.mCallback = callback;
        // Falls back to the default of 10 when no config is given.
        this.mFreezeCountMax = downloadConfig != null ? downloadConfig.progressFreezeCounts : DownloadConfig.PROGRESS_FREEZE_COUNT;
    }

    public void cancel() {
        LogUtils.d(TAG, "download-file: file download progress checker canceled");
        this.cancel = true;
        this.mProgressFreezeCount = 0;
        this.mCallback = null;
    }

    @Override
    public void run() {

        if (this.cancel || mCallback == null) {
            LogUtils.d(TAG, "download-file: file download progress checker is canceled when running");
            return;
        }

        // A reading of -1 is the error signal; it cancels this checker, so later runs return at
        // once.
        long currentProgress = mCallback.onProgressCheck();
        if (currentProgress == -1) {
            String err = "file download progress checker error: progress == -1";
            LogUtils.d(TAG, "download-file: " + err);
            this.cancel();
            return;
        }

        // 更新下载滞留次数
        if (currentProgress > mCheckedProgress) {
            mProgressFreezeCount = 0;
        } else {
            mProgressFreezeCount += 1;
        }
        String info = "file download progress checker: lastProgress="
                + mCheckedProgress + ", currentProgress=" + currentProgress + ", progressFreezeCount=" + mProgressFreezeCount;
        LogUtils.d(TAG, "download-file: " + info);
        mCheckedProgress = currentProgress;
        if (mProgressFreezeCount == mFreezeCountMax) {
            if (mCallback != null) {
                mCallback.onProgressFreeze();
            }
            // Resetting lets another freeze be reported only after another full run of stalled
            // checks.
            mProgressFreezeCount = 0; // reset
        }
    }
}

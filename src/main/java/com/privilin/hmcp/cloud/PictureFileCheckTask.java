/*
 * start() launches one worker thread that inspects the files in order. It reports onError or
 * onSuccess for each file and, at the end, onFinish with only the passed files. stop() and the
 * worker share one volatile status: RUNNING while working, STOPPED once asked to end, and IDLE
 * after a full pass.
 */
package com.privilin.hmcp.cloud;

import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the files of a batch upload before anything is sent: each must be a readable picture of
 * at most 20 MB. Runs on its own thread; stop() ends it between files.
 */
public class PictureFileCheckTask implements ITask {
    private static final String TAG = "PictureFileCheckTask";
    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes. A file of exactly this size passes, because the test
     * below is strictly greater-than.
     */
    public static final long MAX_PICTURE_SIZE = 20L * 1024 * 1024;

    /**
     * Written by start and stop under the lock and read without it by the worker thread, so it is
     * volatile.
     */
    private volatile WorkStatus mStatus = WorkStatus.IDLE;
    private Thread mThread;

    @Override
    public synchronized void start(final List<InternalCloudFile> files, final IWorkListener listener) {
        // A second start while a check is running is ignored, and no callback is made.
        if (mStatus == WorkStatus.RUNNING) {
            return;
        }
        mStatus = WorkStatus.RUNNING;
        // The worker walks a copy, so later changes to the caller's list do not reach it.
        final List<InternalCloudFile> toCheck = new ArrayList<>(files);
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<InternalCloudFile> passed = new ArrayList<>();
                for (InternalCloudFile file : toCheck) {
                    // Checked before each file, so stop() takes effect only between files. onStop
                    // gets the status ordinal (2 for STOPPED) and the whole list, checked or not.
                    if (mStatus != WorkStatus.RUNNING) {
                        listener.onStop(mStatus.ordinal(), "check stopped", toCheck);
                        return;
                    }
                    String error = null;
                    // inspect() runs first because it fills fileSize; the size limit is tested
                    // only on readable pictures.
                    if (!file.inspect()) {
                        error = "not a readable picture: " + file.getPath();
                    } else if (file.fileSize > MAX_PICTURE_SIZE) {
                        error = "picture larger than 20 MB: " + file.getPath();
                    }
                    if (error != null) {
                        LogUtils.d(TAG, "cloud-file: " + error);
                        listener.onError(file, error);
                    } else {
                        passed.add(file);
                        listener.onSuccess(file);
                    }
                }
                // Set to IDLE before onFinish, so the listener may call start again from inside
                // the callback.
                mStatus = WorkStatus.IDLE;
                listener.onFinish(passed);
            }
        }, TAG);
        mThread.start();
    }

    @Override
    public synchronized void stop() {
        // Only a running check moves to STOPPED. If the worker has already passed its last check,
        // it still finishes and resets to IDLE. Otherwise it returns and the status stays STOPPED,
        // which start() accepts as not running.
        if (mStatus == WorkStatus.RUNNING) {
            mStatus = WorkStatus.STOPPED;
        }
    }

    @Override
    public WorkStatus getStatus() {
        return mStatus;
    }
}

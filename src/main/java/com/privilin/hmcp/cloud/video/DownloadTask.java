/*
 * Downloads a queue of cloud files one at a time, resuming partial temp files and asking the
 * server to keep the session alive for each file. Most steps run as separate runnables on a
 * private handler thread, and results reach the app through callbacks posted to the main looper.
 * For each file the chain is scheduleTask, prepareDownloadFile, checkBreakPoint, checkDiskStorage,
 * the keep-alive request and its wait timer, insertDownloadMap, then the download job, whose
 * callbacks lead to the move job and back to scheduleTask. A map file of JSON lines in the per-cid
 * temp folder pairs each file with its temp file name so a later run can resume it. The same task
 * also pauses and resumes the queue, cancels files, replaces the queue, queries the cloud file
 * list over the ws-server socket and scans the temp folder; the setters for request, cid, url and
 * socket manager must be called before execute.
 */
package com.privilin.hmcp.cloud.video;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.cloud.video.bean.DownloadTransferData;
import com.privilin.hmcp.cloud.video.bean.HangUpData;
import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.cloud.video.bean.KeepAliveResponseValidation;
import com.privilin.hmcp.cloud.video.job.CheckDownloadProgressJob;
import com.privilin.hmcp.cloud.video.job.DownloadJob;
import com.privilin.hmcp.cloud.video.job.DownloadRetryJob;
import com.privilin.hmcp.cloud.video.job.KeepAliveTimerJob;
import com.privilin.hmcp.cloud.video.job.MoveFileJob;
import com.privilin.hmcp.cloud.video.job.QueryTimerJob;
import com.privilin.hmcp.cloud.video.job.ScanFileJob;
import com.privilin.hmcp.cloud.video.job.WebSocketOpenTimerJob;
import com.privilin.hmcp.cloud.video.listener.TransferDataCallback;
import com.privilin.hmcp.cloud.video.observer.KeepAliveObserver;
import com.privilin.hmcp.cloud.video.observer.QueryObserver;
import com.privilin.hmcp.cloud.video.observer.WebSocketOpenObserver;
import com.privilin.hmcp.cloud.video.strategy.DownloadRetryStrategy;
import com.privilin.hmcp.cloud.video.strategy.KeepAliveRetryStrategy;
import com.privilin.hmcp.cloud.video.strategy.KeepAliveWaitStrategy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.listeners.OnForceKeepAliveListener;
import com.privilin.hmcp.listeners.QueryCallback;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.listeners.WebSocketObserver;
import com.privilin.hmcp.listeners.WorkingFileCallback;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MediaUtil;
import com.privilin.hmcp.utils.NetworkUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * action: 云视频下载任务
 *
 */
/* package */class DownloadTask implements IDownloadTask, InnerDownloadCallback {

    public static final String TAG = "DownloadTask";
    /**
     * Prefix added to most log lines of this class, so one filter matches all of its download
     * messages.
     */
    public static final String FILTER_TAG = "download-file: ";

    /**
     * 文件写入、更新映射文件buffer大小
     */
    private static final int FILE_WRITE_BUFFER = 1024 * 6;
    /**
     * 开始keep alive重试任务通知token
     */
    private static final String TOKEN_START_KEEP_ALIVE_RETRY = "token_start_keep_alive_retry";

    /**
     * Used to read the external files directory, to check network state, to build the download and
     * move jobs and to run the media scan.
     */
    private final Context mContext;
    /**
     * Bound to the main looper; dispatchMainThread posts every app callback through it.
     */
    private Handler mainHandler;
    /**
     * Worker handler on mHandlerThread; every nextStepPost goes through it, and if it is null the
     * whole task is reported as failed through handleExceptionStata.
     */
    private DownloadHandler mDownloadHandler;
    /**
     * Sends start and stop force-keep-alive requests; execute and toRequestKeepAlive refuse to
     * work when it is null or its isStopPlay flag is set.
     */
    private HmcpRequest mHmcpRequest;
    /**
     * Registered on the access socket while a keep-alive start result is awaited; it is released
     * as soon as a result arrives or a retry begins.
     */
    private KeepAliveObserver mKeepAliveObserver;
    /**
     * Registered on the ws-server socket for one file-list query; while it is set,
     * internalQueryFiles rejects new queries.
     */
    private QueryObserver mQueryObserver;
    /**
     * Times out a query that gets no reply; onQueryTimeOut clears it together with the query
     * observer.
     */
    private QueryTimerJob mQueryTimerJob;
    /**
     * Kept so that replies, timeouts and reconnection results can reach the caller of the latest
     * query.
     */
    private QueryCallback mQueryCallback;
    /**
     * Non-null while a temp-folder scan is pending or running; scanFile refuses a second scan
     * until onDone clears it.
     */
    private ScanFileJob mScanFileJob;
    /**
     * Waits for the ws-server socket to open before a query continues.
     */
    private WebSocketOpenObserver mWsServerOpenObserver;
    /**
     * Waits for the access socket to open before downloading starts; while it and its timer are
     * set, internalCancel defers scheduling to the pending continuation.
     */
    private WebSocketOpenObserver mAccessOpenObserver;
    /**
     * Five-second limit on waiting for the ws-server socket; while set, internalQueryFiles rejects
     * new queries.
     */
    private WebSocketOpenTimerJob mWsServerOpenTimerJob;
    /**
     * Five-second limit on waiting for the access socket.
     */
    private WebSocketOpenTimerJob mAccessOpenTimerJob;
    /**
     * Socket manager for both the access link (keep-alive traffic) and the ws-server link (file
     * queries).
     */
    private IWebSocket mWebSocketManager;
    private HandlerThread mHandlerThread;
    /**
     * Reported to the app with onStart, onFail and onFinish; releaseDownload sets it to null, so
     * both failure and finish callbacks capture it first.
     */
    private DownloadMode mDownloadMode;
    /**
     * Starts as null, which isRunning treats like IDLE; checkStatus sets WORKING and the release
     * and pause paths return it to IDLE.
     */
    private DownloadState mState;
    /**
     * The active download; methods that need the current file check it first and fall back to
     * mCurrentInnerCloudFile.
     */
    private DownloadJob mDownloadJob;
    /**
     * Periodic progress check; it keeps running only while onProgressCheck finds an active
     * download and reposts it.
     */
    private CheckDownloadProgressJob mCheckDownloadProgressJob;
    /**
     * Delayed restart of a failed file; at most one exists because startDownloadRetryJob cancels
     * any earlier one.
     */
    private DownloadRetryJob mDownloadRetryJob;
    /**
     * Wait timer for a keep-alive start result; it also carries the file and wait strategy that
     * handleStartKeepAliveOperationMessage reads back.
     */
    private KeepAliveTimerJob mKeepAliveTimerJob;
    /**
     * Moves a finished temp file to its save path and reports back through onMovedSuccess or
     * onMovedFail.
     */
    private MoveFileJob mMoveFileJob;
    /**
     * Per-cid temp folder, DOWNLOAD_TEMP_FILE_PATH followed by the cid; set in initTask and used
     * to locate the map file.
     */
    private String mTempDownloadPath;

    /**
     * Base address; startDownloadJob appends the cloud path, with a slash added if missing, and
     * the file name to it.
     */
    private String url;
    /**
     * Session id; it names the temp folder, goes with keep-alive requests and must match the
     * hang-up data for a resume.
     */
    private String mCid;
    /**
     * The temp folder itself, despite the name; checkBreakPoint lists it to find a partial temp
     * file.
     */
    private File defaultDownloadFolder;

    // hang up data
    private HangUpData mHangUpData;
    // keep alive response validity
    private KeepAliveResponseValidation keepAliveResponseValidation;

    /**
     * 当前下载项
     */
    private InnerCloudFile mCurrentInnerCloudFile;

    /**
     * 待下载项
     */
    private final ArrayList<InnerCloudFile> mFiles = new ArrayList<>();
    /**
     * Replaced by setConfig; retry and wait strategies, the progress interval and the default
     * keep-alive time all read it when they are created or used.
     */
    private DownloadConfig mConfig = new DownloadConfig();

    /**
     * App listener set by execute; every call to it is guarded against null and, except in a few
     * direct calls, runs on the main looper.
     */
    private DownloadLifeCycleCallback mCallbackToApp;
    /**
     * 临时映射文件路径
     */
    private String mTempMapFileName;

    /**
     * State read by isRunning: checkStatus moves IDLE to WORKING, and releaseDownload,
     * releaseTask, internalPauseTask and init failures move it back to IDLE.
     */
    public enum DownloadState {
        /**
         * 任务空闲一切正常
         */
        IDLE,
        /**
         * 任务运行中
         */
        WORKING
    }

    /**
     * Each cancel helper follows the same pattern: stop the job, remove its runnable from the
     * worker handler so a queued run cannot fire, and null the field so later checks see no job.
     */
    private void cancelAccessOpenTimerJob() {
        if (mAccessOpenTimerJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel access open timer job");
            mAccessOpenTimerJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mAccessOpenTimerJob);
            }
            mAccessOpenTimerJob = null;
        }
    }

    /**
     * action: 取消当前下载项目
     *
     * @return 当前下载任务是否存在，以判断取消的项目是否在下载
     */
    private boolean cancelDownloadingFile(CloudFile cancel) {
        boolean result;
        // Only an active download is compared with the request, and only by name; when none runs
        // but a retry is pending, the retry is dropped whatever file was passed and the result is
        // true.
        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            LogUtils.d(TAG, FILTER_TAG + "prepare to cancel downloading file");
            CloudFile downloadingFile = mDownloadJob.getFile().cloudFile;
            LogUtils.d(TAG, FILTER_TAG + "downloading file=" + downloadingFile + "; cancel file=" + cancel);
            // A name mismatch leaves the active download running and returns false, so the caller
            // can look for the file elsewhere.
            if (downloadingFile.getName().equals(cancel.getName())) {
                mDownloadJob.cancel();
                mDownloadJob = null;
                result = true;
            } else {
                result = false;
            }
        } else if (mDownloadRetryJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel retry download file");
            cancelDownloadRetryJob();
            result = true;
        } else {
            LogUtils.d(TAG, FILTER_TAG + "no downloading file to cancel");
            result = false;
        }
        // 停止当前下载项的保活申请，无需再判断下载文件是否与传入项匹配
        if (result) {
            stopKeepAlive();
            // Dropping the wait timer as well stops a late timeout from starting a new keep-alive
            // request for the cancelled file.
            cancelKeepAliveTimerJob();
        }

        return result;
    }

    /**
     * Called both when a result arrives and on every cancel path, so a stale timer never restarts
     * the keep-alive request.
     */
    private void cancelKeepAliveTimerJob() {
        if (mKeepAliveTimerJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel keep alive timer job");
            mKeepAliveTimerJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mKeepAliveTimerJob);
            }
            mKeepAliveTimerJob = null;
        }
    }

    /**
     * Runs after a move reports success or failure, and on full release, so the finished job is
     * not kept.
     */
    private void cancelMoveFileJob() {
        if (mMoveFileJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel move file job");
            mMoveFileJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mMoveFileJob);
            }
            mMoveFileJob = null;
        }
    }

    /**
     * action: 注销下载进度观察者
     */
    private void cancelProgressChecker() {
        // Clearing the field also stops onProgressCheck from reposting the old job.
        if (mCheckDownloadProgressJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel progress check job");
            mCheckDownloadProgressJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mCheckDownloadProgressJob);
            }
            mCheckDownloadProgressJob = null;
        }
    }

    /**
     * Called before each new query timer starts and after every query outcome.
     */
    private void cancelQueryTimerJob() {
        if (mQueryTimerJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel query timer");
            mQueryTimerJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mQueryTimerJob);
            }
            mQueryTimerJob = null;
        }
    }

    /**
     * Clearing the field is what lets scanFile accept the next scan request.
     */
    private void cancelScanFileJob() {
        if (mScanFileJob != null) {
            mScanFileJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mScanFileJob);
            }
            mScanFileJob = null;
        }
    }

    /**
     * Runs when the ws-server socket opens or its wait times out, so the other path finds no timer
     * left.
     */
    private void cancelWsServerOpenTimerJob() {
        if (mWsServerOpenTimerJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel ws-server open timer job");
            mWsServerOpenTimerJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mWsServerOpenTimerJob);
            }
            mWsServerOpenTimerJob = null;
        }
    }

    private void cancelDownloadRetryJob() {
        // No retry pending means nothing to cancel and no analytics event.
        if (mDownloadRetryJob == null) {
            return;
        }
        LogUtils.d(TAG, FILTER_TAG + "cancel download retry job");
        CountlyUtil.recordEvent("12630","cancel download retry job");
        mDownloadRetryJob.cancel();
        if (mDownloadHandler != null) {
            mDownloadHandler.removeCallbacks(mDownloadRetryJob);
        }
        mDownloadRetryJob = null;
    }

    /**
     * Used when a finished or retried download must stop without reporting a failure.
     */
    private void cancelDownloadJob() {
        if (mDownloadJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel download job");
            mDownloadJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mDownloadJob);
            }
            mDownloadJob = null;
        }
    }

    /**
     * Cancels the whole queue: keep-alive, the access wait, the active download or pending retry,
     * and every waiting file, then reports all cancelled files in one callback.
     */
    private void cancelTask(final CancelCallback cancelCallback) {
        final ArrayList<CloudFile> cancelList = new ArrayList<>();
        // action: 停止下载保活申请
        stopKeepAlive();
        cancelKeepAliveTimerJob();
        // action: 取消access链接打开监听
        releaseAccessOpenObserver();
        cancelAccessOpenTimerJob();
        // action: 取消下载任务
        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            // The active file is passed back into cancelDownloadingFile, so its name always
            // matches and the job is stopped.
            CloudFile cancelFile = mDownloadJob.getFile().cloudFile;
            if (cancelDownloadingFile(cancelFile)) {
                cancelList.add(cancelFile);
            }

        } else if (mDownloadRetryJob != null) {
            InnerCloudFile retryFile = mDownloadRetryJob.getFile();
            // A retry job may hold no file; it is still cancelled, but only a real file is added
            // to the reported list.
            if (cancelDownloadingFile(retryFile != null ? retryFile.cloudFile : null) && retryFile != null) {
                cancelList.add(retryFile.cloudFile);
            }
        }
        // action: 清空待下载文件列表
        synchronized (mFiles) {
            // Files are moved out under the queue lock so the worker thread and callers of
            // internalWorkingFiles do not see a half-cleared list.
            for (InnerCloudFile inner : mFiles) {
                cancelList.add(inner.cloudFile);
            }
            mFiles.clear();
        }
        // The callback gets the list even when it is empty.
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (cancelCallback != null) {
                    cancelCallback.onCanceled(cancelList);
                }
            }
        });

        // Something was cancelled, so scheduleTask runs and, with the queue now empty, ends the
        // task through onDownloadFinish; with nothing cancelled no scheduling is posted and the
        // task state is left as it was.
        if (!cancelList.isEmpty()) {
            // action: 任务调度
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    scheduleTask();
                }
            });
        }
    }

    private void checkBreakPoint(InnerCloudFile file) {
        // Looks up the file in the map by name, adopts the recorded temp file name, and sets
        // downloadedSize from that temp file so the download can resume instead of starting over.
        LogUtils.d(TAG, FILTER_TAG + "check file break-point, file name: " + file.cloudFile.getName());
        String success;
        // Reset first so a file with no map entry or no temp file starts from zero.
        file.downloadedSize = 0L;
        // check if the file is temp file in file-map
        try {
            CloudFile cloudFile = file.cloudFile;
            Map<String, InnerCloudFile> maps = getDownloadMaps(1);
            InnerCloudFile match = maps.get(cloudFile.getName());
            if (match != null) {
                LogUtils.d(TAG, FILTER_TAG + "check file break-point, the "
                        + cloudFile.getName() + " find in file-map, tmp name: " + match.tempFileName);
                final String tmpFileName = match.tempFileName;
                // The mapped temp name replaces the fresh one from prepareDownloadFile, so the
                // download appends to the earlier temp file.
                file.tempFileName = tmpFileName;
                if (!TextUtils.isEmpty(tmpFileName)) {
                    File[] tempFilesList = defaultDownloadFolder.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File file, String name) {
                            return name.equals(tmpFileName);
                        }
                    });
                    if (tempFilesList != null && tempFilesList.length > 0) {
                        LogUtils.d(TAG, FILTER_TAG + "find tmp file from sdcard");
                        long tempFileLen = tempFilesList[0].length();
                        // The resume point is rounded down to a whole 6144-byte write block: a
                        // 20000-byte temp file gives 20000 - 1568 = 18432, and a file of 6144
                        // bytes or less gives 0.
                        file.downloadedSize = tempFileLen > FILE_WRITE_BUFFER ?
                                tempFileLen - (tempFileLen % FILE_WRITE_BUFFER) : 0;
                        success = "download-file: the tmp file break point: "
                                + file.downloadedSize;
                    } else {
                        success = "download-file: not find tmp file from sdcard";
                    }
                    LogUtils.d(TAG, success);
                }
            } else {
                success = "download-file: check file break-point, the "
                        + cloudFile.getName() + " not find in file-map";
                LogUtils.d(TAG, success);
            }
        } catch (Exception e) {
            // Any failure reading the map or listing the folder fails only this file with code
            // 1003; the next file is then scheduled.
            success = Log.getStackTraceString(e);
            LogUtils.d(TAG, FILTER_TAG + "check file break-point exception： " + success);
            CountlyUtil.recordEvent("12630", success);
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(file, 1003, "IO error");
                }
            });
            return;
        }
        // check download progress
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                // Runs only after the resume point is known, because the space check subtracts the
                // bytes already downloaded.
                checkDiskStorage(file);
            }
        });
    }

    /**
     * action:  检测当前是否有挂起任务可以继续
     */
    private boolean checkContinueTask() {
        // check has task to continue compel
        if (mHangUpData == null) {
            LogUtils.d(TAG, FILTER_TAG + "no paused task");
            return false;
        }
        // An empty hang-up list is dropped here, so checkHangUpData then reports false.
        if (mHangUpData.mHangUpFiles.isEmpty()) {
            mHangUpData = null;
            LogUtils.d(TAG, FILTER_TAG + "no file to continue task");
            return false;
        }
        // check the paused task cid and SDK init cid are the same
        if (!TextUtils.equals(mHangUpData.mHangUpCid, mCid)) {
            LogUtils.d(TAG, FILTER_TAG + "not match cid to continue task");
            // A hang-up from another cid cannot be resumed; the data is cleared on the worker
            // thread and the whole task fails with code 1002.
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    mHangUpData = null;
                    onDownloadFail(1002, "cid not match for task");
                }
            });
            return false;
        }
        // continue task
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                internalContinueTask();
            }
        });
        // True only means the resume was posted; internalContinueTask checks the same conditions
        // again because the hang-up data can change before it runs.
        return true;
    }

    /**
     * action: 检查磁盘空间
     */
    private void checkDiskStorage(final InnerCloudFile file) {
        // check download need fixed space and block available
        long fileSize = file.cloudFile.getSize();
        // Needs the remaining bytes plus the full file size plus a 20 MB reserve; for a 100 MB
        // file with 40 MB done that is 60 + 100 + 20 = 180 MB, 188743680 bytes.
        long blockSizeNeed = file.downloadedSize > 0 ? (fileSize - file.downloadedSize) : fileSize;
        // reserve 20 MB besides the file data
        long downloadNeed = blockSizeNeed + fileSize + 20971520L;
        long blockAvailableSize = getDiskAvailableStorage();
        // -1 is the sentinel from getDiskAvailableStorage for an unmounted, missing or unreadable
        // external directory, and fails only this file.
        if (blockAvailableSize == -1) {
            final String message = "external storage state error, state: " + Environment.getExternalStorageState();
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(file, 1003, message);
                }
            });
            return;
        }
        final String message = "check external storage: block available total="
                + blockAvailableSize + "; file size="
                + fileSize + "; download need storage="
                + downloadNeed;
        LogUtils.d(TAG, FILTER_TAG + message);
        CountlyUtil.recordEvent("12630", message);
        // The comparison is strict, so exactly enough space still counts as too little.
        boolean canWrite = downloadNeed < blockAvailableSize;
        if (!canWrite) {
            final String message2 = "is not enough storage to download file: " + file;
            LogUtils.d(TAG, FILTER_TAG + message2);
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    // Low space ends the whole task through the two-argument onDownloadFail, which
                    // clears the queue, rather than failing only this file.
                    onDownloadFail(1005, "Not enough external storage");
                }
            });
            return;
        }
        // action: 开始下载保活申请
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                // Each file starts with fresh retry and wait strategies built from the current
                // config.
                startKeepAlive(file, new KeepAliveRetryStrategy(mConfig),
                        new KeepAliveWaitStrategy(mConfig));
            }
        });
    }

    /**
     * action: 检测下载任务状态
     *
     * @param files 待下载文件列表
     */
    private void checkStatus(final List<CloudFile> files) {
        // A running task does not queue the new files; onRunning only tells the app with
        // onDownloading.
        if (mState == DownloadState.WORKING) {
            LogUtils.d(TAG, FILTER_TAG + "download task is running...");
            onRunning(files);
        } else {
            LogUtils.d(TAG, FILTER_TAG + "download task init");
            // WORKING is set before initialisation and put back to IDLE if it fails, so isRunning
            // reflects the attempt in progress.
            mState = DownloadState.WORKING;
            if (initTask(files)) {
                dispatchMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallbackToApp != null) {
                            mCallbackToApp.onStart(mDownloadMode);
                        }
                    }
                });
                nextStepPost(new Runnable() {
                    @Override
                    public void run() {
                        // The map file must exist before any file is checked for a resume point or
                        // recorded.
                        createMapFile();
                    }
                });
            } else {
                LogUtils.d(TAG, FILTER_TAG + "task init fail");
                mState = DownloadState.IDLE;
                // This failure callback is called directly on the calling thread rather than
                // through the main handler.
                if (mCallbackToApp != null) {
                    mCallbackToApp.onFail(mDownloadMode, 1003, "IO exception");
                }
            }
        }
    }

    /**
     * Runs the continuation on the worker thread once the access socket is connected, waiting up
     * to five seconds for it to open; with no socket manager the whole task fails with code 1001.
     */
    private void checkWebSocketState(final Runnable runnable) {
        LogUtils.d(TAG, FILTER_TAG + "check web-socket state");
        if (this.mWebSocketManager == null) {
            LogUtils.d(TAG, FILTER_TAG + "WebSocketManager is null or is not connect");
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(1001, "web-socket is not ready");
                }
            });
            return;
        }
        if (!this.mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS)) {
            LogUtils.d(TAG, FILTER_TAG + "access is not connect and wait access`s open");
            CountlyUtil.recordEvent("12630","access is not connect and wait access`s open");
            // action: 等待access链接打开
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    // Any previous access observer is released first so only one continuation is
                    // registered.
                    releaseAccessOpenObserver();
                    mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_ACCESS,
                            createAccessOpenObserver(runnable));
                }
            });
            // action: 开始access链接打开监听定时
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    // Restarting the timer after the observer is added means each wait has exactly
                    // one fresh timeout.
                    cancelAccessOpenTimerJob();
                    startAccessOpenTimerJob(runnable);
                }
            });
            return;
        }
        nextStepPost(runnable);
    }

    /**
     * Same wait as checkWebSocketState but for the ws-server socket, and failures go to the query
     * callback instead of failing a download.
     */
    private void checkWsServerSocketState(final Runnable runnable) {
        LogUtils.d(TAG, FILTER_TAG + "check ws-server socket state");
        if (this.mWebSocketManager == null) {
            LogUtils.d(TAG, FILTER_TAG + "WebSocketManager is null");
            dispatchMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mQueryCallback != null) {
                        mQueryCallback.onQueryFail(1004, "web-socket is not init");
                    }
                }
            });
            return;
        }
        if (!this.mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            LogUtils.d(TAG, FILTER_TAG + "ws-server is not connect and wait ws-server`s open");
            CountlyUtil.recordEvent("12630","ws-server is not connect and wait ws-server`s open");
            // action: 等待ws-server链接打开
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    releaseWsServerOpenObserver();
                    // Only one ws-server observer stays registered, so the continuation runs once
                    // when the socket opens.
                    mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER,
                            createWsServerOpenObserver(runnable));
                }
            });
            // action: 开启ws-server链接打开监听定时
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    cancelWsServerOpenTimerJob();
                    startWsServerOpenTimerJob(runnable);
                }
            });
            return;
        }
        nextStepPost(runnable);
    }

    private void createMapFile() {
        // The map file path comes from the temp folder; an empty path or a create failure ends the
        // task with IDLE state and code 1003.
        mTempMapFileName = InnerCloudFile.getDownloadMapFile(mTempDownloadPath);
        if (TextUtils.isEmpty(mTempMapFileName)) {
            LogUtils.d(TAG, FILTER_TAG + "download map file name is null");
            CountlyUtil.recordEvent("12630","download map file name is null");
            mState = DownloadState.IDLE;
            if (mCallbackToApp != null) {
                mCallbackToApp.onFail(mDownloadMode, 1003, "IO exception");
            }
            return;
        }
        File mapFile;
        try {
            mapFile = new File(mTempMapFileName);
            if (!mapFile.exists()) {
                // An existing map file is kept, since its lines are what later resumes read.
                mapFile.createNewFile();
            }
        } catch (IOException e) {
            mapFile = null;
        }
        if (mapFile == null) {
            LogUtils.d(TAG, FILTER_TAG + "download map file create fail");
            CountlyUtil.recordEvent("12630","download map file create fail");
            mState = DownloadState.IDLE;
            if (mCallbackToApp != null) {
                mCallbackToApp.onFail(mDownloadMode, 1003, "IO exception");
            }
            return;
        }

        nextStepPost(new Runnable() {
            @Override
            public void run() {
                // Downloading waits for the access link because the keep-alive requests travel
                // over it.
                checkWebSocketState(new Runnable() {
                    @Override
                    public void run() {
                        scheduleTask();
                    }
                });
            }
        });
    }

    /**
     * The observer ignores close events; on open it posts three steps in order: cancel the
     * timeout, unregister itself, then run the continuation.
     */
    private WebSocketObserver createAccessOpenObserver(final Runnable runnable) {
        LogUtils.d(TAG, FILTER_TAG + "create access link open observer");
        CountlyUtil.recordEvent("12630","create access link open observer");
        // The field is kept so releaseAccessOpenObserver can unregister this exact instance later.
        mAccessOpenObserver = new WebSocketOpenObserver(
                new WebSocketOpenObserver.WebSocketStateCallback() {
                    @Override
                    public void onClose() {
                        // empty implement
                    }

                    @Override
                    public void onOpen() {
                        LogUtils.d(TAG, FILTER_TAG + "access is open and task continue");
                        CountlyUtil.recordEvent("12630","access is open and task continue");
                        nextStepPost(new Runnable() {
                            @Override
                            public void run() {
                                cancelAccessOpenTimerJob();
                            }
                        });
                        nextStepPost(new Runnable() {
                            @Override
                            public void run() {
                                releaseAccessOpenObserver();
                            }
                        });
                        nextStepPost(runnable);
                    }
                });
        return mAccessOpenObserver;
    }

    /**
     * The observer reports back through this task's callbacks; the field is kept so
     * releaseKeepAliveObserver can unregister it.
     */
    private WebSocketObserver createKeepAliveObserver() {
        mKeepAliveObserver = new KeepAliveObserver(this);
        return mKeepAliveObserver;
    }

    /**
     * The observer delivers query results to onQuerySuccess or onQueryFail; keeping it in the
     * field marks a query as in flight.
     */
    private WebSocketObserver createQueryObserver() {
        mQueryObserver = new QueryObserver(this);
        return mQueryObserver;
    }

    /**
     * Mirrors createAccessOpenObserver for the ws-server socket, ending with the query
     * continuation.
     */
    private WebSocketObserver createWsServerOpenObserver(final Runnable runnable) {
        LogUtils.d(TAG, FILTER_TAG + "create ws-server open observer");
        CountlyUtil.recordEvent("12630","create ws-server open observer");
        mWsServerOpenObserver = new WebSocketOpenObserver(
                new WebSocketOpenObserver.WebSocketStateCallback() {
                    @Override
                    public void onClose() {
                        // empty implement
                    }

                    @Override
                    public void onOpen() {
                        LogUtils.d(TAG, FILTER_TAG + "ws-server is open and continue");
                        CountlyUtil.recordEvent("12630","ws-server is open and continue");
                        nextStepPost(new Runnable() {
                            @Override
                            public void run() {
                                cancelWsServerOpenTimerJob();
                            }
                        });
                        nextStepPost(new Runnable() {
                            @Override
                            public void run() {
                                releaseWsServerOpenObserver();
                            }
                        });
                        nextStepPost(runnable);
                    }
                });
        return mWsServerOpenObserver;
    }

    private void deleteDownloadMap(final InnerCloudFile file) {
        // Removes the map line for this file by reading every line, dropping the first match and
        // writing the rest back over the file.
        LogUtils.d(TAG, FILTER_TAG + "delete map data: " + file.tempFileName);
        String tmpFileMap = InnerCloudFile.getDownloadMapFile(mTempDownloadPath);
        if (TextUtils.isEmpty(tmpFileMap)) {
            LogUtils.d(TAG, FILTER_TAG + "delete download map data fail, cause: tmp map file name is null");
            CountlyUtil.recordEvent("12630","delete download map data fail, cause: tmp map file name is null");
            onDownloadFail(file, 1003, "IO error");
            return;
        }
        ArrayList<String> cores = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(tmpFileMap), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                cores.add(line);
            }
            reader.close();
            // find to delete
            int size = cores.size();
            CloudFile fromData = file.cloudFile;
            int matchIndex = -1;
            for (int i = 0; i < size; i++) {
                String json = cores.get(i);
                // Each line is a JSON object with tmp_file_name, tmp_file_map_name and a data
                // object, as written by insertDownloadMap.
                JSONObject root = new JSONObject(json);
                String rowData = root.optString("data");
                JSONObject rowObject = new JSONObject(rowData);
                String fName = rowObject.optString("name", "");
                String fCloudPath = rowObject.optString("cloudPath", "");
                String fSize = rowObject.optString("size", "");
                double fDuration = rowObject.optDouble("duration", 0.0D);
                rowObject.optString("type", "");
                boolean nameEqual = fName.equals(fromData.getName());
                boolean cloudPathEqual = fCloudPath.equals(fromData.getCloudPath());
                // A line matches only when name, cloud path, size and duration all agree; the
                // duration is compared as an exact double.
                boolean sizeEqual = Long.parseLong(fSize) == fromData.getSize();
                boolean durationEqual = fDuration == fromData.getVideoDuration();
                if (nameEqual && cloudPathEqual && sizeEqual && durationEqual) {
                    LogUtils.d(TAG, FILTER_TAG + "match delete mapping file, index: " + i);
                    matchIndex = i;
                    break;
                }
            }
            if (matchIndex > -1 && matchIndex < cores.size()) {
                LogUtils.d(TAG, FILTER_TAG + "match mapping file and delete, index: " + matchIndex);
                cores.remove(matchIndex);
            } else {
                LogUtils.d(TAG, FILTER_TAG + "no mapping file to delete");
                // With no match the list is cleared, so the rewrite below is skipped and the file
                // stays unchanged.
                cores.clear();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // update file
        if (cores.isEmpty()) {
            return;
        }
        BufferedWriter writer = null;
        try {
            // The stream is opened without append, so the remaining lines replace the whole file.
            writer = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(tmpFileMap), "UTF-8"));
            for (String delete : cores) {
                writer.write(delete);
                writer.newLine();
            }
            writer.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void deleteTmpFile(InnerCloudFile file) {
        // Nothing happens for a null file or one that never got a temp name.
        if (file == null) {
            return;
        }
        String tmpFilePath = file.getTempFileNameWithPath();
        if (TextUtils.isEmpty(tmpFilePath)) {
            return;
        }
        String success = "delete tmp file: " + tmpFilePath;
        LogUtils.d(TAG, FILTER_TAG + success);
        // The map line goes first, so a later resume cannot point at a temp file that is about to
        // be deleted.
        deleteDownloadMap(file);
        File tmpFile = new File(tmpFilePath);
        if (tmpFile.exists()) {
            success = "delete tmp file: " + tmpFile.delete();
            LogUtils.d(TAG, FILTER_TAG + success);
        } else {
            success = "no tmp file to delete";
            LogUtils.d(TAG, FILTER_TAG + success);
        }

    }

    /**
     * Null runnables and a missing main handler are only logged; the callback is then lost.
     */
    private void dispatchMainThread(Runnable runnable) {
        if (runnable == null) {
            LogUtils.d(TAG, FILTER_TAG + "dispatchMainThread fail, cause: runnable is null");
            return;
        }
        if (mainHandler == null) {
            LogUtils.d(TAG, FILTER_TAG + "dispatchMainThread fail, cause: mainHandler is null");
            return;
        }
        mainHandler.post(runnable);
    }

    private long getDiskAvailableStorage() {
        // Returns the free bytes of the app's external files directory, for example 4096-byte
        // blocks times 1000000 free blocks is 4096000000, or -1 when the directory is missing,
        // storage is not mounted or StatFs throws.
        long result = -1;
        try {
            String state = Environment.getExternalStorageState();
            File externalFilesDir = mContext.getExternalFilesDir(null);
            if (externalFilesDir == null) return -1;
            StatFs statFs = new StatFs(externalFilesDir.getPath());
            // The literal is the value of Environment.MEDIA_MOUNTED; any other state leaves the
            // result at -1.
            if ("mounted".equals(state)) {
                long blockSize;
                long availableBlock;
                blockSize = statFs.getBlockSize();
                availableBlock = statFs.getAvailableBlocks();
                result = blockSize * availableBlock;
            } else {
                LogUtils.d(TAG, FILTER_TAG + "external storage state is not MEDIA_MOUNTED");
                CountlyUtil.recordEvent("12630","external storage state is not MEDIA_MOUNTED");
            }
        } catch (Exception e) {
            final String message = "get external storage exception: " + e;
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
        }
        return result;
    }

    private Map<String, InnerCloudFile> getDownloadMaps(int compareType) {
        // A missing or unreadable map file yields an empty map, which callers treat as no recorded
        // temp files.
        Map<String, InnerCloudFile> maps = new HashMap<>();
        String tmpFileMap = InnerCloudFile.getDownloadMapFile(mTempDownloadPath);
        if (TextUtils.isEmpty(tmpFileMap)) {
            LogUtils.d(TAG, FILTER_TAG + "get download maps fail, cause: tmp map file name is null");
            CountlyUtil.recordEvent("12630","get download maps fail, cause: tmp map file name is null");
            return maps;
        }
        ArrayList<String> cores = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(tmpFileMap), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                cores.add(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (cores.isEmpty()) {
            return maps;
        }
        for (String one : cores) {
            // Blank lines, lines without data and lines with bad JSON are skipped one by one, so
            // one bad row does not hide the others.
            if (TextUtils.isEmpty(one)) continue;
            try {
                JSONObject map = new JSONObject(one);
                InnerCloudFile tmpFile = new InnerCloudFile();
                tmpFile.tempFileName = map.optString("tmp_file_name", "");
                // Recorded entries always point at the current cid folder, whatever folder the
                // line was written for.
                tmpFile.tempPath = InnerCloudFile.DOWNLOAD_TEMP_FILE_PATH + mCid;
                CloudFile cloudFile = new CloudFile();
                String data = map.optString("data");
                if (TextUtils.isEmpty(data)) continue;
                JSONObject fromData = new JSONObject(data);
                cloudFile.setName(fromData.optString("name", ""));
                cloudFile.setPath(fromData.optString("path", ""));
                cloudFile.setCloudPath(fromData.optString("cloudPath", ""));
                cloudFile.setSize(fromData.optLong("size", 0L));
                // A missing or non-numeric duration leaves the duration unset instead of dropping
                // the whole line.
                try {
                    String durationStr = fromData.optString("duration", "");
                    double duration = Double.parseDouble(durationStr);
                    cloudFile.setVideoDuration(duration);
                } catch (NumberFormatException e) {/* not affected*/}
                cloudFile.setFileType(fromData.optString("type", ""));
                tmpFile.cloudFile = cloudFile;
                // 1: key by file name, otherwise key by temp file name
                maps.put(compareType == 1 ?
                        cloudFile.getName() : tmpFile.tempFileName, tmpFile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cores.clear();
        return maps;
    }

    private void handleExceptionStata(String message) {
        // The worker handler is gone at this point, so the whole-task failure is posted to the
        // main handler instead.
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                onDownloadFail(1006, "Download task error");
            }
        });
        // Clears query and scan jobs, the queue and the state, without touching download jobs.
        releaseTask();
        LogUtils.d(TAG, FILTER_TAG + "download task is exception stata: " + message);
        CountlyUtil.recordEvent("12630", message);
    }

    private void handleKeepAliveResponse(
            final long timestamp, final boolean success, final String message, final InnerCloudFile innerCloudFile,
            final KeepAliveRetryStrategy keepAliveRetryStrategy, final KeepAliveWaitStrategy keepAliveWaitStrategy
    ) {
        // Without a validation object no request is current, so any response is ignored.
        if (keepAliveResponseValidation == null) {
            LogUtils.d(TAG, FILTER_TAG + "a invalid keep alive response");
            return;
        }
        // Only a response whose timestamp and file pass the check from the latest
        // toRequestKeepAlive call is handled; replies to earlier requests are dropped.
        boolean validity = keepAliveResponseValidation.checkResponseValidity(timestamp, innerCloudFile.cloudFile);
        if (!validity) {
            LogUtils.d(TAG, FILTER_TAG + "a invalid keep alive response");
            return;
        }
        CountlyUtil.recordEvent("12634","response: " + success);
        // On success nothing more happens here; the flow continues from onStartKeepAlive, or from
        // the wait timer if no start result comes.
        if (success) {
            LogUtils.d(TAG, FILTER_TAG + "request download keep alive success, request time-stamp: " + timestamp);
            return;
        }
        // request fail
        // action: 重试请求
        long retryInterval = keepAliveRetryStrategy.getInterval();
        if (retryInterval != -1L) {
            final String logDetail = "request keep alive fail and retry; cause: " + message + "; retry interval: "
                    + retryInterval + " ms";
            LogUtils.d(TAG, FILTER_TAG + logDetail);
            // action: 取消当前keep alive定时任务
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    // The old timer and observer go before the retry so a late result or timeout
                    // from this attempt cannot act on the file.
                    cancelKeepAliveTimerJob();
                    releaseKeepAliveObserver();
                }
            });

            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    // The retry reuses the same retry strategy but a fresh wait strategy, and is
                    // posted with a token so internalCancel can drop it.
                    startKeepAlive(innerCloudFile, keepAliveRetryStrategy, new KeepAliveWaitStrategy(mConfig));
                }
            }, retryInterval, TOKEN_START_KEEP_ALIVE_RETRY);
        } else {
            LogUtils.d(TAG, FILTER_TAG + "request download keep alive retry over limit");
            // With retries used up, the file fails with code 1004 and the queue moves on.
            cancelKeepAliveTimerJob();
            releaseKeepAliveObserver();
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(innerCloudFile, 1004, "Network request timeout");
                }
            });
        }
    }

    private void handleStartKeepAliveOperationMessage(final boolean success) {
        // Reads the file and wait strategy from the pending timer before cancelling it; they are
        // the only record of which file this result belongs to.
        InnerCloudFile file = null;
        KeepAliveWaitStrategy strategy = null;
        if (mKeepAliveTimerJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "get file from keep alive timer job");
            file = mKeepAliveTimerJob.getInnerCloudFile();
            strategy = mKeepAliveTimerJob.getStrategy();
            cancelKeepAliveTimerJob();
        }
        final InnerCloudFile fromKeepAliveTimer = file;
        final KeepAliveWaitStrategy fromKeepAliveWaitStrategy = strategy;
        // A result with no pending timer cannot be matched to a file, so keep-alive is stopped and
        // the next file is scheduled.
        if (fromKeepAliveTimer == null || fromKeepAliveWaitStrategy == null) {
            String message = fromKeepAliveTimer == null ?
                    "file is null when start keep alive response" :
                    "strategy is null when start keep alive response";
            CountlyUtil.recordEvent("12630", message);
            LogUtils.d(TAG, FILTER_TAG + message);
            stopKeepAlive();
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    scheduleTask();
                }
            });
            return;
        }
        // check server result
        if (!success) {
            // A refused start is retried with a fresh retry strategy and the same wait strategy
            // while that strategy is still valid; otherwise the file fails with code 1004.
            if (!fromKeepAliveWaitStrategy.isValid()) {
                LogUtils.d(TAG, FILTER_TAG + "wait strategy invalid when op 41 is false");
                CountlyUtil.recordEvent("12630","wait strategy invalid when op 41 is false");
                nextStepPost(new Runnable() {
                    @Override
                    public void run() {
                        onDownloadFail(fromKeepAliveTimer, 1004, "Network error");
                    }
                });
            } else {
                nextStepPost(new Runnable() {
                    @Override
                    public void run() {
                        startKeepAlive(fromKeepAliveTimer, new KeepAliveRetryStrategy(mConfig),
                                fromKeepAliveWaitStrategy);
                    }
                });
            }
            return;
        }
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                // A granted keep-alive records the file in the map before the download starts, so
                // an interrupted download can be resumed later.
                insertDownloadMap(fromKeepAliveTimer);
            }
        });
    }

    private List<InnerCloudFile> initFiles(List<CloudFile> files) {
        // Wraps each non-null file with its own retry strategy and the temp folder, skipping null
        // entries.
        ArrayList<InnerCloudFile> localFiles = new ArrayList<>();
        for (CloudFile file : files) {
            if (file == null) {
                continue;
            }
            InnerCloudFile localFile = new InnerCloudFile();
            // The wrapper holds the caller's CloudFile itself, so the path changes below are
            // visible to the caller.
            localFile.cloudFile = file;
            DownloadRetryStrategy retryStrategy = new DownloadRetryStrategy(mConfig);
            localFile.downloadRetryStrategy = retryStrategy;
            // An empty path means save to the default location and marks the file for the gallery.
            if (TextUtils.isEmpty(localFile.cloudFile.getPath())) {
                // set video/picture default save-to path
                localFile.isSaveToGallery = true;
                localFile.cloudFile.setPath(InnerCloudFile.DOWNLOAD_DEFAULT_PATH);
            } else {
                String rootPath = localFile.cloudFile.getPath();
                // A trailing slash is added so name concatenation works, for example
                // "/sdcard/movies" becomes "/sdcard/movies/".
                if (!rootPath.endsWith("/")) {
                    rootPath = rootPath + "/";
                }
                localFile.cloudFile.setPath(rootPath);
            }
            // action: 保存项目文件、数据
            localFile.tempPath = mTempDownloadPath;
            localFiles.add(localFile);
        }
        return localFiles;
    }

    private boolean initTask(List<CloudFile> files) {
        // action: 创建默认保存目录、临时文件目录
        if (TextUtils.isEmpty(InnerCloudFile.DOWNLOAD_DEFAULT_PATH)) {
            LogUtils.d(TAG, FILTER_TAG + "DOWNLOAD_DEFAULT_PATH folder is null");
            CountlyUtil.recordEvent("12630", "DOWNLOAD_DEFAULT_PATH folder is null");
            return false;
        }
        // The temp folder is per cid, so files from different sessions do not share resume data.
        mTempDownloadPath = InnerCloudFile.DOWNLOAD_TEMP_FILE_PATH + mCid;
        if (TextUtils.isEmpty(mTempDownloadPath)) {
            String message = "create cid folder error: "
                    + (TextUtils.isEmpty(mCid) ? "cid is null" : "folder is null");
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            return false;
        }
        defaultDownloadFolder = new File(mTempDownloadPath);
        if (!defaultDownloadFolder.exists()) {
            defaultDownloadFolder.mkdirs();
        }
        // action: 创建下载项目
        mFiles.clear();
        // The queue is replaced, not appended to, so a new execute drops any files left from
        // before.
        mFiles.addAll(initFiles(files));
        return true;
    }

    private void insertDownloadMap(final InnerCloudFile downloadFile) {
        // Appends one JSON line that ties this file's data to its temp file name; checkBreakPoint
        // later reads it back to resume.
        LogUtils.d(TAG, FILTER_TAG + "insert map data: " + downloadFile.tempFileName);
        String tmpFileMap = InnerCloudFile.getDownloadMapFile(mTempDownloadPath);
        if (TextUtils.isEmpty(tmpFileMap)) {
            LogUtils.d(TAG, FILTER_TAG + "insert download map data fail, cause: tmp map file name is null");
            CountlyUtil.recordEvent("12630","insert download map data fail, cause: tmp map file name is null");
            // Called directly here because this already runs on the worker thread.
            onDownloadFail(downloadFile, 1003, "IO error");
            return;
        }
        String result = null, append = "";
        try {
            CloudFile from = downloadFile.cloudFile;
            JSONObject dataObj = new JSONObject();
            dataObj.put("name", from.getName());
            dataObj.put("path", from.getPath());
            dataObj.put("cloudPath", from.getCloudPath());
            dataObj.put("size", from.getSize());
            dataObj.put("duration", from.getVideoDuration());
            dataObj.put("type", from.getFileType());

            JSONObject map = new JSONObject();
            map.put("tmp_file_name", downloadFile.tempFileName);
            map.put("tmp_file_map_name", downloadFile.cloudFile.getName());
            map.put("data", dataObj);
            result = map.toString();
        } catch (JSONException e) {
            append = e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            append = e.getMessage();
            e.printStackTrace();
        }
        // If the row cannot be built the file is skipped without a failure callback, and the next
        // file is scheduled.
        if (TextUtils.isEmpty(result)) {
            String message = "make map data error when insert download map data, cause " + append;
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    scheduleTask();
                }
            });
            return;
        }
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(tmpFileMap, true), "UTF-8"));
            writer.write(result);
            writer.newLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        nextStepPost(new Runnable() {
            @Override
            public void run() {
                // Starting the download is the last step of the per-file chain that began in
                // prepareDownloadFile.
                startDownloadJob(downloadFile);
            }
        });
    }

    /**
     * Looks for the file in order: the waiting queue, then the active download or retry, then the
     * file being prepared between steps; the first match is reported as cancelled and any other
     * case fails with code 1006.
     */
    private void internalCancel(final CloudFile cancel, final CancelCallback callback) {
        if (TextUtils.isEmpty(cancel.getName())) {
            dispatchMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCancelFail(cancel, 1002, "The file name is null");
                    }
                }
            });
        }
        ArrayList<CloudFile> cancelList = new ArrayList<>();
        cancelList.add(cancel);
        // check if you can revoke the file in the wait queue
        int waitFileIndex = -1;
        final CloudFile cancelFile = cancel;
        if (!mFiles.isEmpty()) {
            synchronized (mFiles) {
                for (int i = 0, size = mFiles.size(); i < size; i++) {
                    InnerCloudFile inner = mFiles.get(i);
                    boolean nameEqual = inner.cloudFile.getName().equals(cancelFile.getName());
                    // A request with an empty path matches any path, so the name alone decides.
                    boolean pathEqual = TextUtils.isEmpty(cancelFile.getPath())
                            || inner.cloudFile.getPath().equals(cancelFile.getPath());
                    if (nameEqual && pathEqual) {
                        waitFileIndex = i;
                        break;
                    }
                }
                // The range check and reset make sure only a real match is removed and reported.
                if (waitFileIndex > -1 && waitFileIndex < mFiles.size()) {
                    mFiles.remove(waitFileIndex);
                } else {
                    waitFileIndex = -1;
                }
            }
        }
        // A waiting file is just removed from the queue; nothing is running for it, so no
        // rescheduling is needed.
        if (waitFileIndex != -1) {
            // action: 回调app层，取消文件成功
            dispatchMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCanceled(cancelList);
                    }
                }
            });
            return;
        }

        // action: 取消当前下载的文件
        if (!cancelDownloadingFile(cancel)) {
            if (mCurrentInnerCloudFile == null) {
                dispatchMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCancelFail(cancelFile, 1006, "The file is not exist");
                        }
                    }
                });
                return;
            }
            // A file between steps has no job to stop; matching it here lets the cancel succeed
            // before its download starts.
            boolean nameEqual = mCurrentInnerCloudFile.cloudFile.getName().equals(cancelFile.getName());
            boolean pathEqual = TextUtils.isEmpty(cancelFile.getPath())
                    || mCurrentInnerCloudFile.cloudFile.getPath().equals(cancelFile.getPath());
            if (!nameEqual || !pathEqual) {
                dispatchMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCancelFail(cancelFile, 1006, "The file is not exist");
                        }
                    }
                });
                return;
            }
        }
        // cancel success
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCanceled(cancelList);
                }
            }
        });
        // While the access-open wait is pending, its continuation will call scheduleTask; if files
        // remain, posting another scheduleTask would start a second chain.
        if (mAccessOpenObserver != null && mAccessOpenTimerJob != null) {
            if (!mFiles.isEmpty()) {
                return;
            }
            releaseAccessOpenObserver();
            cancelAccessOpenTimerJob();
        }
        // Drops a pending keep-alive retry for the cancelled file, since it was posted with this
        // token.
        removeMessage(TOKEN_START_KEEP_ALIVE_RETRY);
        // action: 调度后续任务
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                scheduleTask();
            }
        });
    }

    /**
     * action: 继续已挂起的任务
     */
    private void internalContinueTask() {
        // check has task to continue compel
        if (mHangUpData == null) {
            LogUtils.d(TAG, FILTER_TAG + "no paused task");
            return;
        }
        if (mHangUpData.mHangUpFiles.isEmpty()) {
            mHangUpData = null;
            LogUtils.d(TAG, FILTER_TAG + "no file to continue task");
            return;
        }
        // check the paused task cid and SDK init cid are the same
        if (!TextUtils.equals(mHangUpData.mHangUpCid, mCid)) {
            LogUtils.d(TAG, FILTER_TAG + "not match cid to continue task");
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    mHangUpData = null;
                    onDownloadFail(1002, "cid not match for task");
                }
            });
            return;
        }
        // Same checks as checkContinueTask, repeated because the hang-up data may have changed
        // since that call.
        StringBuffer buffer = new StringBuffer();
        buffer.append("check hang up files: ");
        for (CloudFile item : mHangUpData.mHangUpFiles) {
            buffer.append("[");
            buffer.append(item);
            buffer.append("]");
            buffer.append(", ");
        }
        LogUtils.d(TAG, FILTER_TAG + buffer);
        CountlyUtil.recordEvent("12630",buffer.toString());
        // call check status
        final List<CloudFile> files = new ArrayList<>(mHangUpData.mHangUpFiles);
        // The list is copied before the hang-up data is cleared, and clearing it stops retry
        // callbacks from adding files to it.
        mHangUpData = null;
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                // Pausing set the state to IDLE, so checkStatus initialises a new run with these
                // files.
                checkStatus(files);
            }
        });
    }

    private void internalHangUp() {
        // The pause returns every unfinished file; storing them with the cid lets continueTask or
        // getTransferData pick them up later.
        List<CloudFile> hangUpFiles = internalPauseTask();
        mHangUpData = new HangUpData();
        mHangUpData.mHangUpCid = mCid;
        mHangUpData.mHangUpFiles = new ArrayList<>(hangUpFiles);
        StringBuffer buffer = new StringBuffer();
        buffer.append("hang up files: ");
        for (CloudFile item : hangUpFiles) {
            buffer.append("[");
            buffer.append(item);
            buffer.append("]");
            buffer.append(", ");
        }
        LogUtils.d(TAG, FILTER_TAG + buffer);
        CountlyUtil.recordEvent("12630", buffer.toString());
    }

    private ArrayList<CloudFile> internalPauseTask() {
        final ArrayList<CloudFile> hangUpList = new ArrayList<>();
        // action: 暂停下载保活
        if (mContext != null) {
            // The stop request is only sent when the network is connected.
            if (NetworkUtil.isNetworkConnected(mContext)) {
                stopKeepAlive();
            }
        }
        cancelAccessOpenTimerJob();
        cancelKeepAliveTimerJob();
        // action: 去重容器
        HashMap<String, CloudFile> removeSameMap = new HashMap<>();
        if (mDownloadRetryJob != null) {
            InnerCloudFile retryFile = mDownloadRetryJob.getFile();
            if (retryFile != null && retryFile.cloudFile != null) {
                String key = retryFile.cloudFile.toString();
                if (!removeSameMap.containsKey(key)) {
                    removeSameMap.put(key, retryFile.cloudFile);
                }
            }
            // The retry is cancelled after its file is saved, so the file is kept for the resume.
            cancelDownloadRetryJob();
        }
        // action: 取消当前的下载
        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            CloudFile cancelFile = mDownloadJob.getFile().cloudFile;
            if (cancelDownloadingFile(cancelFile)) {
                String key = cancelFile.toString();
                if (!removeSameMap.containsKey(key)) {
                    removeSameMap.put(key, cancelFile);
                }
            }
        } else if (mCurrentInnerCloudFile != null) {
            String key = mCurrentInnerCloudFile.cloudFile.toString();
            if (!removeSameMap.containsKey(key)) {
                removeSameMap.put(key, mCurrentInnerCloudFile.cloudFile);
            }
        }
        // action: 清空文件下载队列
        synchronized (mFiles) {
            for (InnerCloudFile file : mFiles) {
                String key = file.toString();
                if (!removeSameMap.containsKey(key)) {
                    removeSameMap.put(key, file.cloudFile);
                }
            }
            mFiles.clear();
        }
        // collect paused cloud files
        for (CloudFile file : removeSameMap.values()) {
            hangUpList.add(file);
        }
        // IDLE lets a later execute or continueTask initialise a new run.
        mState = DownloadState.IDLE;
        return hangUpList;
    }

    /**
     * action: 查询云端视频文件
     *
     * @param queryCallback 查询回调
     */
    private void internalQueryFiles(final QueryCallback queryCallback) {
        // Fails at once when no socket manager is set; this callback runs on the worker thread,
        // not the main one.
        if (mWebSocketManager == null) {
            LogUtils.e(TAG, "cloud-file: query cloud file error: WebSocketManager is null");
            CountlyUtil.recordEvent("12647", "fail; " + "query cloud file error: WebSocketManager is null");
            if (queryCallback != null) {
                queryCallback.onQueryFail(1001, "web-socket is not init");
            }
            return;
        }
        // Only one query runs at a time: a registered query observer or a pending ws-server wait
        // rejects new calls.
        if (mQueryObserver != null || mWsServerOpenTimerJob != null) {
            dispatchMainThread(new Runnable() {
                @Override
                public void run() {
                    if (queryCallback != null) {
                        queryCallback.onQueryFail(1001, "wait for query result");
                    }
                }
            });
            return;
        }
        // Stored before any wait so the reconnection continuation and the results use the same
        // callback.
        mQueryCallback = queryCallback;
        // An unconnected ws-server socket is waited for, and this method runs again with the
        // stored callback once it opens.
        if (!mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            // action: 检测ws-server链接状态
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    checkWsServerSocketState(new Runnable() {
                        @Override
                        public void run() {
                            internalQueryFiles(mQueryCallback);
                        }
                    });
                }
            });
            return;
        }
        // action: 创建查询指令
        String query = null;
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put("type", "download_file");
            body.put("event", "download_file_list");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (body != null) query = body.toString();
        }
        // The query command is the JSON object
        // {"type":"download_file","event":"download_file_list"}.
        final String queryCmd = query;
        LogUtils.d(TAG, FILTER_TAG + "query cloud file order: " + queryCmd);
        // action: 开始查询定时
        startQueryTimerJob();
        // action: 添加消息监听
        mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER,
                createQueryObserver());
        // action: 发送查询命令
        mWebSocketManager.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, queryCmd);
    }

    private void internalTransferData(final TransferDataCallback callback) {
        // Without hang-up data, or with an empty list, the callback gets null instead of a
        // transfer object.
        if (mHangUpData == null) {
            LogUtils.d(TAG, FILTER_TAG + "not data to transfer");
            dispatchMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onData(null);
                    }
                }
            });
            return;
        }
        if (mHangUpData.mHangUpFiles == null || mHangUpData.mHangUpFiles.isEmpty()) {
            LogUtils.d(TAG, FILTER_TAG + "no file to transfer");
            dispatchMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onData(null);
                    }
                }
            });
            return;
        }
        // The transfer holds the cid, a copy of the hang-up files and the current mode; the
        // hang-up data itself is kept.
        final DownloadTransferData data = new DownloadTransferData();
        data.cid = mCid;
        data.files = new ArrayList<>(mHangUpData.mHangUpFiles);
        data.downloadMode = getMode();
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onData(data);
                }
            }
        });
    }

    private void internalUpdateFiles(List<CloudFile> files, final UpdateCallback callback) {
        // Rejects an empty list with code 1002 and a stopped task with code 1001, both reported on
        // the main thread.
        if (files == null || files.isEmpty()) {
            LogUtils.d(TAG, FILTER_TAG + " update files callback is null");
            dispatchMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onUpdateFail(1002, "The file list is null or size is 0");
                    }
                }
            });
            return;
        }
        if (!isRunning()) {
            dispatchMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onUpdateFail(1001, "The download task is not running");
                    }
                }
            });
            return;
        }
        // action: 取出当前下载文件，并校验新的待更新文件列表
        InnerCloudFile downloadingFile = null;
        // The file being downloaded keeps running; the new list may change only its save path, and
        // every other file replaces the queue.
        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            downloadingFile = mDownloadJob.getFile();
        } else {
            // With no active download a pending retry is dropped, and the file between steps, if
            // any, stands as the current file.
            cancelDownloadRetryJob();
            downloadingFile = mCurrentInnerCloudFile;
        }
        String downloadingId = downloadingFile != null ?
                downloadingFile.cloudFile.getCloudPath() + downloadingFile.cloudFile.getName() : "";
        final ArrayList<CloudFile> updateList = new ArrayList<>();
        for (CloudFile file : files) {
            // find same file and compare
            if (downloadingId.equals(file.getCloudPath() + file.getName())) {
                // found file and compare path, if not same will update data
                String oldPath = downloadingFile.cloudFile.getPath();
                String newPath = file.getPath();
                // Empty paths fall back to the default path on both sides before they are
                // compared.
                if (TextUtils.isEmpty(oldPath)) {
                    oldPath = InnerCloudFile.DOWNLOAD_DEFAULT_PATH;
                    downloadingFile.cloudFile.setPath(oldPath);
                }
                if (TextUtils.isEmpty(newPath)) {
                    newPath = InnerCloudFile.DOWNLOAD_DEFAULT_PATH;
                    file.setPath(newPath);
                }
                String message = "downloading path=" + oldPath + ", update path=" + newPath;
                LogUtils.d(TAG, FILTER_TAG + message);
                // A new path gets a trailing separator, for example "/sdcard/b" becomes
                // "/sdcard/b/"; an unchanged path only gains the separator if it lacked one.
                if (!oldPath.equals(newPath)) {
                    newPath = newPath.endsWith("/") ? newPath :
                            newPath + File.separator;
                    downloadingFile.cloudFile.setPath(newPath);
                    LogUtils.d(TAG, FILTER_TAG + "update downloading file path");
                } else if (!oldPath.endsWith("/")) {
                    newPath = oldPath + File.separator;
                    downloadingFile.cloudFile.setPath(newPath);
                    LogUtils.d(TAG, FILTER_TAG + "reset downloading file path");
                }
            } else {
                updateList.add(file);
            }
        }
        // The queue is rebuilt from the remaining files, so files left out of the update are
        // dropped.
        synchronized (mFiles) {
            mFiles.clear();
            mFiles.addAll(initFiles(updateList));
        }
        if (downloadingFile != null) {
            // The reported list puts the current file first, followed by the new queue.
            updateList.add(0, downloadingFile.cloudFile);
        }
        // update success
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onUpdated(updateList);
                }
            }
        });
    }

    /**
     * action: 获取正在工作项
     */
    private List<CloudFile> internalWorkingFiles() {
        // Lists the current file first, the active download or else the file between steps,
        // followed by the queue in order.
        ArrayList<CloudFile> working = new ArrayList<>();
        InnerCloudFile innerCloudFile = null;
        // action: 检查当前任务状态
        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            LogUtils.d(TAG, FILTER_TAG + "get downloading file");
            innerCloudFile = mDownloadJob.getFile();
            working.add(innerCloudFile.cloudFile);
        } else if (mCurrentInnerCloudFile != null) {
            working.add(mCurrentInnerCloudFile.cloudFile);
        }
        // collect wait file
        if (!mFiles.isEmpty()) {
            synchronized (mFiles) {
                for (InnerCloudFile file : mFiles) {
                    working.add(file.cloudFile);
                }
            }
        }
        return working;
    }

    /**
     * Files match when their string forms are equal; a null on either side never matches.
     */
    private boolean isSameFile(final InnerCloudFile innerCloudFile1, final InnerCloudFile innerCloudFile2) {
        if (innerCloudFile1 == null
                || innerCloudFile2 == null
                || innerCloudFile1.cloudFile == null
                || innerCloudFile2.cloudFile == null) {
            return false;
        }
        return innerCloudFile1.cloudFile.toString().equals(innerCloudFile2.cloudFile.toString());
    }

    private void nextStepPost(Runnable runnable) {
        // Every step of the task goes through here; a missing handler or runnable ends the task
        // through handleExceptionStata instead of dropping the step.
        if (runnable == null || mDownloadHandler == null) {
            String message = "download handler is null when post runnable";
            handleExceptionStata(message);
            return;
        }
        mDownloadHandler.post(runnable);
    }

    /**
     * Delayed variant used for timers, retries and the progress checker.
     */
    private void nextStepPost(Runnable runnable, long delay) {
        if (runnable == null || mDownloadHandler == null) {
            String message = "download handler is null when post runnable";
            handleExceptionStata(message);
            return;
        }
        mDownloadHandler.postDelayed(runnable, delay);
    }

    /**
     * Posting with a token at uptime plus delay equals postDelayed, but lets removeMessage drop it
     * later by that token.
     */
    private void nextStepPost(Runnable runnable, long delay, String token) {
        if (runnable == null || mDownloadHandler == null) {
            String message = "download handler is null when post runnable";
            handleExceptionStata(message);
            return;
        }
        mDownloadHandler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delay);
    }

    private void prepareDownloadFile(final InnerCloudFile file) {
        LogUtils.d(TAG, FILTER_TAG + "prepare to download file: " + file);
        // A null file fails with code 1002 and the queue moves on.
        if (file == null) {
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(null, 1002, "The file is null");
                }
            });
            return;
        }
        final CloudFile cloudFile = file.cloudFile;
        // check file params
        if (TextUtils.isEmpty(cloudFile.getName())) {
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(file, 1002, "illegal argument error: name is null");
                }
            });
            return;
        }
        // The save folder must be writable if it exists, or be created now; either failure rejects
        // the file with code 1002.
        File storeParent = new File(cloudFile.getPath());
        if (storeParent.exists() ? !storeParent.canWrite() : !storeParent.mkdirs()) {
            LogUtils.d(TAG, FILTER_TAG + "illegal argument error: path can`t write, "
                    + cloudFile.getPath());
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(file, 1002, "illegal argument error: path can`t write");
                }
            });
            return;
        }
        if (TextUtils.isEmpty(cloudFile.getCloudPath())) {
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(file, 1002, "illegal argument error: cloudPath is null");
                }
            });
            return;
        }
        // A zero or negative size is rejected, since the space check and the map entry depend on
        // it.
        if (cloudFile.getSize() <= 0) {
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(file, 1002, "illegal argument error: size is null");
                }
            });
            return;
        }
        boolean checkSizeFail = false;
        try {
            checkSizeFail = (cloudFile.getSize() <= 0);
        } catch (NumberFormatException e) {
        }
        if (checkSizeFail) {
            final String message = "illegal argument error: size=" + cloudFile.getSize();
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(file, 1002, message);
                }
            });
            return;
        }
        // keep alive time
        if (file.cloudFile.getDownloadTime() != 0) {
            long fileKeepAliveTime = file.cloudFile.getDownloadTime();
            // limit keep alive time: 60s <= fileKeepAliveTime <= 3600s
            fileKeepAliveTime = Math.min(Math.max(fileKeepAliveTime, 60), 3600);
            file.cloudFile.setDownloadTime(fileKeepAliveTime);
            final String message = "reset keep alive time: "
                    + file.cloudFile.getDownloadTime();
            LogUtils.d(TAG, FILTER_TAG + message);
        } else {
            // set default keep alive time
            file.cloudFile.setDownloadTime(mConfig.keepAliveDefaultTime);
        }
        // make temp file
        file.tempFileName = System.currentTimeMillis() + ".tmp";
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                checkBreakPoint(file);
            }
        });
    }

    /**
     * Unregisters the observer from the access socket before releasing it, so it cannot run its
     * continuation afterwards.
     */
    private void releaseAccessOpenObserver() {
        if (mAccessOpenObserver != null) {
            LogUtils.d(TAG, FILTER_TAG + "release access open observer");
            CountlyUtil.recordEvent("12630","release access open observer");
            if (mWebSocketManager != null) {
                mWebSocketManager.removeObserver(WebSocketManager.WebSocketType.TYPE_ACCESS, mAccessOpenObserver);
            }
            mAccessOpenObserver.release();
            mAccessOpenObserver = null;
        }
    }

    /**
     * action: 释放下载任务
     */
    private void releaseDownload() {
        LogUtils.d(TAG, FILTER_TAG + " release download task...");
        // action: 注销JOB
        mDownloadMode = null;
        cancelDownloadJob();
        cancelProgressChecker();
        cancelMoveFileJob();
        cancelKeepAliveTimerJob();
        cancelDownloadRetryJob();
        mFiles.clear();
        LogUtils.d(TAG, FILTER_TAG + "clear download files");
        mState = DownloadState.IDLE;
    }

    /**
     * action: 释放下载任务
     */
    private void releaseJob() {
        // Only the query timer and the scan job are released here.
        cancelScanFileJob();
        cancelQueryTimerJob();
    }

    /**
     * The keep-alive observer listens on the access socket, so it is removed from that type.
     */
    private void releaseKeepAliveObserver() {
        if (mKeepAliveObserver != null) {
            LogUtils.d(TAG, FILTER_TAG + "release keep alive observer");
            if (mWebSocketManager != null) {
                mWebSocketManager.removeObserver(WebSocketManager.WebSocketType.TYPE_ACCESS, mKeepAliveObserver);
            }
            mKeepAliveObserver.release();
            mKeepAliveObserver = null;
        }
    }

    /**
     * Clearing the field lets the next internalQueryFiles call proceed.
     */
    private void releaseQueryObserver() {
        if (mQueryObserver != null) {
            LogUtils.d(TAG, FILTER_TAG + "release query observer");
            if (mWebSocketManager != null) {
                mWebSocketManager.removeObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, mQueryObserver);
            }
            mQueryObserver.release();
            mQueryObserver = null;
        }
    }

    /**
     * action: 释放下载任务
     */
    private void releaseTask() {
        // Used on the handler-missing path; the download jobs themselves are not cancelled here.
        LogUtils.d(TAG, FILTER_TAG + " release download task...");
        // action: 注销JOB
        releaseJob();
        mFiles.clear();
        LogUtils.d(TAG, FILTER_TAG + "clear download files");
        mState = DownloadState.IDLE;
    }

    private void releaseWsServerOpenObserver() {
        if (mWsServerOpenObserver != null) {
            LogUtils.d(TAG, FILTER_TAG + "release ws-server open observer");
            CountlyUtil.recordEvent("12630","release ws-server open observer");
            if (mWebSocketManager != null) {
                mWebSocketManager.removeObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER,
                        mWsServerOpenObserver);
            }
            mWsServerOpenObserver.release();
            mWsServerOpenObserver = null;
        }
    }

    /**
     * Removes every pending runnable posted with this token, meaning delayed keep-alive retries.
     */
    private void removeMessage(String what) {
        if (mDownloadHandler == null) return;
        LogUtils.d(TAG, FILTER_TAG + "remove job token: " + what);
        mDownloadHandler.removeCallbacksAndMessages(what);
    }

    /**
     * action: 调度任务
     */
    private void scheduleTask() {
        // An empty queue ends the whole task; otherwise the head file becomes current and its
        // per-file chain begins.
        if (mFiles.isEmpty()) {
            // action: 下载完成
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFinish();
                }
            });
        } else {
            // action: 下载下一个文件
            LogUtils.d(TAG, FILTER_TAG + "get download file from file list");
            final InnerCloudFile file = mFiles.remove(0);
            // The file is recorded as current while it is prepared, so cancel, pause and listing
            // can still find it before a download job exists.
            mCurrentInnerCloudFile = file;
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    prepareDownloadFile(file);
                }
            });
        }
    }

    private void startAccessOpenTimerJob(final Runnable runnable) {
        // Five seconds for the access socket to open; on timeout the observer and timer are
        // released, and a connection made meanwhile still runs the continuation.
        long timeout = 5 * 1000L;
        LogUtils.d(TAG, FILTER_TAG + "start access open timer-out job, delay: " + timeout);
        CountlyUtil.recordEvent("12630","start access open timer-out job, delay: " + timeout);
        mAccessOpenTimerJob = new WebSocketOpenTimerJob(
                new WebSocketOpenTimerJob.WebSocketOpenTimerCallback() {

                    @Override
                    public void onTimeOut() {
                        nextStepPost(new Runnable() {
                            @Override
                            public void run() {
                                releaseAccessOpenObserver();
                            }
                        });
                        nextStepPost(new Runnable() {
                            @Override
                            public void run() {
                                cancelAccessOpenTimerJob();
                            }
                        });

                        if (mWebSocketManager != null
                                && mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS)) {
                            LogUtils.d(TAG, FILTER_TAG + "wait access` open time out, " +
                                    "but access is connected and task continue");
                            nextStepPost(runnable);
                        } else {
                            LogUtils.d(TAG, FILTER_TAG + "wait access open time out");
                            CountlyUtil.recordEvent("12630","wait access open time out");
                            // Otherwise the whole task fails with code 1001; the failure is posted
                            // twice over, so it runs after the release and cancel steps queued
                            // just above.
                            nextStepPost(new Runnable() {
                                @Override
                                public void run() {
                                    nextStepPost(new Runnable() {
                                        @Override
                                        public void run() {
                                            onDownloadFail(1001, "web-socket is not ready");
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
        nextStepPost(mAccessOpenTimerJob, timeout);
    }

    /**
     * action: 开始下载
     */
    private void startDownloadJob(InnerCloudFile file) {
        String cloudPath = file.cloudFile.getCloudPath();
        String name = file.cloudFile.getName();
        // The address is the base url, the cloud path with a trailing slash, then the name: base
        // url, "videos" and "a.mp4" give base url + "videos/a.mp4".
        String folderEndTag = cloudPath.endsWith("/") ? cloudPath : cloudPath + "/";
        String downloadPath = url + folderEndTag + name;
        final String message = "download url: " + downloadPath;
        LogUtils.d(TAG, FILTER_TAG + message);
        CountlyUtil.recordEvent("12630", message);
        // try to destroy the previous task if it exists
        if (mDownloadJob != null) {
            if (mDownloadJob.isDownloading()) {
                String tagMessage = mDownloadJob.getFile().cloudFile.getName()
                        + " is downloading when the next file to download";
                LogUtils.e(TAG, FILTER_TAG + " " + tagMessage);
                CountlyUtil.recordEvent("12630",tagMessage);
            }
            mDownloadJob.cancel();
            mDownloadJob = null;
        }
        // From here the job stands for the current file, so the between-steps marker is cleared.
        mCurrentInnerCloudFile = null;
        // start download job
        mDownloadJob = new DownloadJob(mContext, file, this);
        mDownloadJob.setUrl(downloadPath);
        mDownloadJob.setCid(mCid);
        mDownloadJob.setConfig(mConfig);
        nextStepPost(mDownloadJob);
    }

    /**
     * action: 开始文件下载重试
     *
     * @param file 需要重试下载的项目
     * @param delayMillis 定时
     */
    private void startDownloadRetryJob(final InnerCloudFile file, final long delayMillis) {
        // Only one retry may be pending, so an earlier one is cancelled first.
        cancelDownloadRetryJob();
        final String message = "start download retry job, file=" + file + ", delay=" + delayMillis;
        CountlyUtil.recordEvent("12630", message);
        LogUtils.d(TAG, FILTER_TAG + message);
        mDownloadRetryJob = new DownloadRetryJob(file, new DownloadRetryJob.DownloadRetryCallback() {
            @Override
            public void onDownloadRetry(final InnerCloudFile file) {
                String message = "to retry download retry, file=" + file;
                LogUtils.d(TAG, FILTER_TAG + message);
                // check hang up data
                if (mHangUpData != null) {
                    LogUtils.d(TAG, FILTER_TAG + "the task is hang up, don`t to download retry");
                    if (mHangUpData.mHangUpFiles.isEmpty()) {
                        mHangUpData.mHangUpFiles.add(file.cloudFile);
                        LogUtils.d(TAG, FILTER_TAG + "no file in hang up task, add retry file into hang up task");
                    } else {
                        boolean has = false;
                        for (CloudFile exist : mHangUpData.mHangUpFiles) {
                            String existId = exist.getCloudPath() + exist.getName();
                            String retryId = file.cloudFile.getCloudPath() + file.cloudFile.getName();
                            if (existId.equals(retryId)) {
                                has = true;
                            }
                        }
                        if (!has) {
                            LogUtils.d(TAG, FILTER_TAG +
                                    "retry file is not in hang up task list, add retry file into hang up task");
                            mHangUpData.mHangUpFiles.add(file.cloudFile);
                        }
                    }
                    cancelDownloadRetryJob();
                    return;
                }
                // A retry skips prepareDownloadFile and starts again at the resume check, keeping
                // its temp name and keep-alive time.
                mCurrentInnerCloudFile = file;
                nextStepPost(new Runnable() {
                    @Override
                    public void run() {
                        checkBreakPoint(file);
                    }
                });
            }
        });
        nextStepPost(mDownloadRetryJob, delayMillis);
    }

    /**
     * action: 开始保活申请
     *
     * @param innerCloudFile 需要重新申请保活的项目
     * @param keepAliveRetryStrategy 重试策略
     * @param keepAliveWaitStrategy  等待策略
     */
    private void startKeepAlive(final InnerCloudFile innerCloudFile,
                                final KeepAliveRetryStrategy keepAliveRetryStrategy,
                                final KeepAliveWaitStrategy keepAliveWaitStrategy
    ) {
        // The wait step is always posted, so keep-alive restarts from timeouts and results never
        // run inside the current callback.
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                waitKeepAliveResult(innerCloudFile, keepAliveRetryStrategy, keepAliveWaitStrategy);
            }
        });
    }

    /**
     * action: 保活定时器
     *
     * @param innerCloudFile 保活项目
     * @param keepAliveWaitStrategy  等待策略
     */
    private boolean startKeepAliveTimerJob(final InnerCloudFile innerCloudFile,
                                           final KeepAliveRetryStrategy keepAliveRetryStrategy,
                                           final KeepAliveWaitStrategy keepAliveWaitStrategy) {
        // A timer left over from an earlier request is cancelled and reported as an error event,
        // so only one wait runs at a time.
        if (mKeepAliveTimerJob != null) {
            InnerCloudFile confusing = mKeepAliveTimerJob.getInnerCloudFile();
            mKeepAliveTimerJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mKeepAliveTimerJob);
            }
            mKeepAliveTimerJob = null;
            String confuseMessage = "has a keep alive timer when wait keep alive result, file: " + confusing;
            LogUtils.e(TAG, FILTER_TAG + confuseMessage);
            CountlyUtil.recordErrorEvent(confuseMessage);
        }
        // start keep alive wait timer and interval is in keepAliveWaitStrategy
        long timeout = keepAliveWaitStrategy.getInterval();
        String startKeepAliveTimerMessage = "to start keep alive timer, timeout=" + timeout
                + "; file=" + innerCloudFile;
        LogUtils.d(TAG, FILTER_TAG + startKeepAliveTimerMessage);
        // An interval of -1 means the wait strategy has run out; the validation is cleared so late
        // responses are ignored, and the file fails with code 1004.
        if (timeout == -1L) {
            String timeoutMessage = "keep alive result strategy over limit: " + keepAliveWaitStrategy;
            LogUtils.e(TAG, FILTER_TAG + timeoutMessage);
            CountlyUtil.recordEvent("12630", timeoutMessage);
            keepAliveResponseValidation = null;
            onDownloadFail(innerCloudFile, 1004, "Keep alive over limit");
            return false;
        }
        mKeepAliveTimerJob = new KeepAliveTimerJob(innerCloudFile, new KeepAliveTimerJob.KeepAliveTimerCallback() {
            @Override
            public void onTimeOut(final InnerCloudFile file, final KeepAliveWaitStrategy strategy) {
                final String message = "start keep alive time out, strategy: " + strategy;
                LogUtils.d(TAG, FILTER_TAG + message);
                CountlyUtil.recordEvent("12637", message);
                nextStepPost(new Runnable() {
                    @Override
                    public void run() {
                        // action: 取消当前keep alive定时任务
                        cancelKeepAliveTimerJob();
                        // On timeout the request is sent again with the same retry strategy and
                        // the wait strategy the job hands back.
                        startKeepAlive(file, keepAliveRetryStrategy, strategy);
                    }
                });
            }
        });
        mKeepAliveTimerJob.setStrategy(keepAliveWaitStrategy);
        // The timer fires after the strategy's interval unless a start result cancels it first.
        nextStepPost(mKeepAliveTimerJob, timeout);
        return true;
    }

    /**
     * action: 开始文件移动任务
     */
    private void startMoveFileJob(final InnerCloudFile file) {
        // start move temp file to path
        mMoveFileJob = new MoveFileJob(mContext, mCid, file, this);
        // The job receives this task as its callback and reports through onMovedSuccess or
        // onMovedFail.
        nextStepPost(mMoveFileJob);
    }

    /**
     * action: 开始进度检测任务
     */
    private void startProgressChecker() {
        // Any previous checker is cancelled before the new one starts, so only one checks
        // progress.
        cancelProgressChecker();
        final String message = "start file download progress checker, interval: "
                + mConfig.progressCheckInterval;
        LogUtils.d(TAG, FILTER_TAG + message);
        mCheckDownloadProgressJob = new CheckDownloadProgressJob(mConfig, this);
        // The first check runs one interval after the download begins; onProgressCheck reposts the
        // job for each later check.
        nextStepPost(mCheckDownloadProgressJob, mConfig.progressCheckInterval);
    }

    /**
     * action: 开始查询定时
     */
    private void startQueryTimerJob() {
        // A query that gets no reply within five seconds ends in onQueryTimeOut.
        cancelQueryTimerJob();
        long timeout = 5 * 1000L;
        LogUtils.d(TAG, FILTER_TAG + "start query timer; time=" + timeout);
        mQueryTimerJob = new QueryTimerJob(this);
        nextStepPost(mQueryTimerJob, timeout);
    }

    private void startScanFileJob(final String cid, final SearchCallback callback) {
        InnerCloudFile downloadingFile = null;
        // The active download's file is handed to the scan job, or null when nothing is
        // downloading.
        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            downloadingFile = mDownloadJob.getFile();
        }

        // action: 启动扫描工作
        LogUtils.d(TAG, FILTER_TAG + "start scan file job");
        mScanFileJob = new ScanFileJob(downloadingFile, new ScanFileJob.ScanFileJobCallback() {
            @Override
            public void onDone(final List<CloudFile> files) {
                // The field is cleared before the results are posted, so a new scan can start
                // right away.
                cancelScanFileJob();
                dispatchMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSearched(files);
                        }
                    }
                });
            }
        });
        String tempFolder = InnerCloudFile.DOWNLOAD_TEMP_FILE_PATH;
        // An empty temp folder constant returns an empty result list instead of scanning.
        if (TextUtils.isEmpty(tempFolder)) {
            LogUtils.d(TAG, FILTER_TAG + "scan file exception, cause tmp folder is null");
            CountlyUtil.recordEvent("12630","scan file exception, cause tmp folder is null");
            dispatchMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSearched(new ArrayList<CloudFile>());
                    }
                }
            });
            return;
        }
        mScanFileJob.setCid(cid);
        mScanFileJob.setScanPath(tempFolder);
        nextStepPost(mScanFileJob);
    }

    /**
     * Same five-second wait as startAccessOpenTimerJob for the ws-server socket; a timeout without
     * a connection reports code 1004 to the query callback.
     */
    private void startWsServerOpenTimerJob(final Runnable runnable) {
        long timeout = 5 * 1000L;
        LogUtils.d(TAG, FILTER_TAG + "start ws-server open timer-out job, delay: " + timeout);
        CountlyUtil.recordEvent("12630","start ws-server open timer-out job, delay: " + timeout);
        mWsServerOpenTimerJob = new WebSocketOpenTimerJob(
                new WebSocketOpenTimerJob.WebSocketOpenTimerCallback() {
                    @Override
                    public void onTimeOut() {
                        nextStepPost(new Runnable() {
                            @Override
                            public void run() {
                                releaseWsServerOpenObserver();
                            }
                        });
                        nextStepPost(new Runnable() {
                            @Override
                            public void run() {
                                cancelWsServerOpenTimerJob();
                            }
                        });

                        if (mWebSocketManager != null
                                && mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
                            LogUtils.d(TAG, FILTER_TAG + "wait ws-server` open time out, " +
                                    "but ws-server is connected and task continue");
                            nextStepPost(runnable);
                        } else {
                            LogUtils.d(TAG, FILTER_TAG + "query cloud file error: wait ws-server open time out");
                            CountlyUtil.recordEvent("12647","fail; "
                                    + "query cloud file error: wait ws-server open time out");
                            dispatchMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mQueryCallback != null) {
                                        mQueryCallback.onQueryFail(1004, "web-socket is not active");
                                    }
                                }
                            });
                        }
                    }
                });
        nextStepPost(mWsServerOpenTimerJob, timeout);
    }

    /**
     * action: 停止下载保活
     */
    private void stopKeepAlive() {
        // A fire-and-forget stop request; the response is only logged and recorded, and nothing
        // waits for it.
        if (mHmcpRequest == null) {
            LogUtils.d(TAG, FILTER_TAG + "stop keep alive error: mHmcpRequest is null");
            CountlyUtil.recordErrorEvent("stop keep alive error: mHmcpRequest is null");
            return;
        }
        LogUtils.d(TAG, FILTER_TAG + "request stop download keep alive");
        CountlyUtil.recordEvent("12635","request");
        mHmcpRequest.requestStopForceKeepAlive(mCid, new OnForceKeepAliveListener() {
            @Override
            public void onKeepAlive(boolean success, String message) {
                CountlyUtil.recordEvent("12635","response: " + success);
                LogUtils.d(TAG, FILTER_TAG + "request stop download keep alive response: " +
                        "success=" + success + "; message=" + message);
            }
        });
    }

    /**
     * action: 申请保活
     */
    private void toRequestKeepAlive(final InnerCloudFile innerCloudFile,
                                    final KeepAliveRetryStrategy keepAliveRetryStrategy,
                                    final KeepAliveWaitStrategy keepAliveWaitStrategy
    ) {
        // A stopped or missing request object ends the whole task with code 1004, after clearing
        // the timer, observer and validation.
        if (mHmcpRequest == null || mHmcpRequest.isStopPlay) {
            LogUtils.d(TAG, FILTER_TAG + "request keep alive, " +
                    "mHmcpRequest is null or mHmcpRequest.isStopPlay is true");
            CountlyUtil.recordEvent("12630","mHmcpRequest is null or mHmcpRequest.isStopPlay is true");
            cancelKeepAliveTimerJob();
            releaseKeepAliveObserver();
            keepAliveResponseValidation = null;
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(1004, "Network status error");
                }
            });
            return;
        }
        // If another file became current meanwhile, this request is silently dropped.
        boolean sameFile = isSameFile(mCurrentInnerCloudFile, innerCloudFile);
        if (mCurrentInnerCloudFile != null && !sameFile) {
            final String message = "before request keep alive, the file is check failed: " + innerCloudFile;
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630",message);
            return;
        }

        LogUtils.d(TAG, FILTER_TAG + "before request keep alive, check file is same");
        // get keep alive time
        long keepAliveTime = innerCloudFile.cloudFile.getDownloadTime();
        String requestKeepAliveMessage = "time: " + keepAliveTime
                + ", strategy: " + keepAliveRetryStrategy
                + "; " + keepAliveWaitStrategy;
        LogUtils.d(TAG, FILTER_TAG + "request keep alive, " + requestKeepAliveMessage);
        CountlyUtil.recordEvent("12634",requestKeepAliveMessage);
        if (keepAliveResponseValidation != null) {
            keepAliveResponseValidation = null;
        }
        // A new validation with this request's time and file replaces the old one, so only the
        // response to this request passes handleKeepAliveResponse.
        keepAliveResponseValidation = new KeepAliveResponseValidation();
        final long timestamp = System.currentTimeMillis();
        keepAliveResponseValidation.setRequestTime(timestamp);
        keepAliveResponseValidation.setCloudFile(innerCloudFile.cloudFile);
        // request keep alive
        mHmcpRequest.requestStartForceKeepAlive(mCid, keepAliveTime, new OnForceKeepAliveListener() {
            @Override
            public void onKeepAlive(boolean success, final String message) {
                LogUtils.d(TAG, FILTER_TAG + "success:" + success + "; message:" + message);
                // The response is handed to the worker thread before it touches any task state.
                nextStepPost(new Runnable() {
                    @Override
                    public void run() {
                        handleKeepAliveResponse(timestamp, success, message, innerCloudFile, keepAliveRetryStrategy,
                                keepAliveWaitStrategy);
                    }
                });
            }
        });
    }

    /**
     * action: 等待结果校验
     */
    private void waitKeepAliveResult(final InnerCloudFile innerCloudFile,
                                     final KeepAliveRetryStrategy keepAliveRetryStrategy,
                                     final KeepAliveWaitStrategy keepAliveWaitStrategy
    ) {
        // check ws-socket has connected
        if (mWebSocketManager == null
                || !mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS)) {
            LogUtils.d(TAG, FILTER_TAG + "WebSocketManager is null or is not connect");
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(innerCloudFile, 1001, "web-socket is not ready");
                }
            });
            return;
        }
        // start keep alive wait timer and interval is in keepAliveWaitStrategy
        boolean started = startKeepAliveTimerJob(innerCloudFile, keepAliveRetryStrategy, keepAliveWaitStrategy);
        if (!started) {
            return;
        }
        // release keep alive observer
        releaseKeepAliveObserver();
        // add keep alive observer
        mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_ACCESS, createKeepAliveObserver());
        // action: 请求保活
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                toRequestKeepAlive(innerCloudFile, keepAliveRetryStrategy, keepAliveWaitStrategy);
            }
        });
    }

    public DownloadTask(Context context) {
        // Creates and starts the worker thread, so steps can be posted as soon as the task exists.
        mContext = context;
        mainHandler = new Handler(Looper.getMainLooper());
        mHandlerThread = new HandlerThread("download-task-thread");
        mHandlerThread.start();
        mDownloadHandler = new DownloadHandler(mHandlerThread.getLooper());
    }

    @Override
    public void cancelDownload(final CloudFile cancel, final CancelCallback callback) {
        // With no worker handler the callback is called directly with code 1001.
        if (mDownloadHandler == null) {
            if (callback != null) {
                callback.onCancelFail(cancel, 1001, "The download task is not ready");
            }
            return;
        }
        // A null file cancels the whole queue; a given file cancels just that file.
        if (cancel == null) {
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    cancelTask(callback);
                }
            });
        } else {
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    internalCancel(cancel, callback);
                }
            });
        }
    }

    @Override
    public boolean checkHangUpData() {
        return mHangUpData != null;
    }

    @Override
    public boolean continueTask() {
        LogUtils.d(TAG, FILTER_TAG + "continue task");
        return checkContinueTask();
    }

    /**
     * action: 任务执行
     */
    @Override
    public void execute(List<CloudFile> files, DownloadMode downloadMode, DownloadLifeCycleCallback lifeCycleCallback) {
        LogUtils.d(TAG, FILTER_TAG + "download task execute...");
        // Preconditions are checked in order: the request object is set, play is not stopped, the
        // cid and the url are non-empty; the first failure is posted as a whole-task failure.
        mCallbackToApp = lifeCycleCallback;
        mDownloadMode = downloadMode;
        boolean fail = false;
        Runnable callFail = null;
        if (mHmcpRequest == null) {
            fail = true;
            LogUtils.d(TAG, FILTER_TAG + "The download task fail, cause mHmcpRequest is null");
            callFail = new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(1001, "Not in service");
                }
            };
        } else if (mHmcpRequest.isStopPlay) {
            fail = true;
            LogUtils.d(TAG, FILTER_TAG + "The download task fail, cause mHmcpRequest.isStopPlay is true");
            callFail = new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(1001, "Not in service");
                }
            };
        } else if (TextUtils.isEmpty(mCid)) {
            fail = true;
            LogUtils.d(TAG, FILTER_TAG + "The download task fail, cause cid is null");
            callFail = new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(1002, "cid is null");
                }
            };
        } else if (TextUtils.isEmpty(url)) {
            fail = true;
            LogUtils.d(TAG, FILTER_TAG + "The download task fail, download url is null");
            callFail = new Runnable() {
                @Override
                public void run() {
                    onDownloadFail(1002, "download url is null");
                }
            };
        }
        if (fail) {
            nextStepPost(callFail);
            return;
        }
        // On success the status check and initialisation run on the calling thread; later steps
        // are posted.
        checkStatus(files);
    }

    @Override
    public DownloadMode getMode() {
        return mDownloadMode;
    }

    @Override
    public void getTransferData(final TransferDataCallback callback) {
        LogUtils.d(TAG, FILTER_TAG + "transfer data");
        // action: 检查当前挂起数据
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                internalTransferData(callback);
            }
        });
    }

    @Override
    public void getWorkingFiles(final CloudOperation cloudOperation, final WorkingFileCallback callback) {
        // The file list is gathered on the worker thread and delivered on the main thread.
        if (mDownloadHandler == null) {
            LogUtils.d(TAG, FILTER_TAG + "DownloadHandler is null");
            callback.onWorkingFail(1001, "The download task is not ready");
            return;
        }
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                final List<CloudFile> file = internalWorkingFiles();
                dispatchMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onWorking(file);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean isRunning() {
        return mState == DownloadState.WORKING;
    }

    /**
     * Applies only when a download job is active; the file is then failed with code 1006, which
     * also stops keep-alive and deletes its temp file.
     */
    @Override
    public void keepAliveTimeUp() {
        if (mDownloadHandler == null) {
            LogUtils.d(TAG, FILTER_TAG + " The task is not ready");
            return;
        }
        if (mDownloadJob == null || !mDownloadJob.isDownloading()) {
            LogUtils.d(TAG, FILTER_TAG + " No file is downloading");
            return;
        }
        final InnerCloudFile timeUpFile = mDownloadJob.getFile();
        String message = "Cancel " + timeUpFile.cloudFile.getName() + " download cause: Keep alive is time out";
        LogUtils.d(TAG, FILTER_TAG + " " + message);
        CountlyUtil.recordEvent("12630",message + "; " + timeUpFile.cloudFile);
        // action: 取消当前的下载
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                onDownloadFail(timeUpFile, 1006, "Download time is use up");
            }
        });
    }

    @Override
    public void onDownload(final InnerCloudFile file) {
        // action: 开始下载进度检测
        startProgressChecker();
        // action: 回调APP开始下载
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackToApp != null) {
                    mCallbackToApp.onDownload(file.cloudFile);
                }
            }
        });
    }

    @Override
    public void onDownloadFail(final int code, final String message) {
        LogUtils.d(TAG, FILTER_TAG + " download task fail: " + message);
        mCurrentInnerCloudFile = null;
        final DownloadMode frozenMode = mDownloadMode;
        releaseDownload();

        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                // action: 回调APP下载失败
                if (mCallbackToApp != null) {
                    mCallbackToApp.onFail(frozenMode, code, message);
                }
            }
        });
    }

    @Override
    public void onDownloadFail(final InnerCloudFile file, final int code, final String message) {
        LogUtils.d(TAG, FILTER_TAG + " download " + file.cloudFile.getName() + " fail: " + message);
        mCurrentInnerCloudFile = null;

        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                // action: 回调APP下载失败
                if (mCallbackToApp != null) {
                    mCallbackToApp.onDownloadFail(file.cloudFile, code, message);
                }
            }
        });
        // The progress checker and the job are stopped before keep-alive is released, so the old
        // file cannot report more progress.
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                // action: 释放下载Job
                cancelProgressChecker();
                if (mDownloadJob != null) {
                    mDownloadJob.cancel();
                    mDownloadJob = null;
                }
            }
        });
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                // action: 下载失败，释放保活
                stopKeepAlive();
            }
        });
        // The temp file and its map entry are deleted, so a failed file starts from zero next
        // time.
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                // action: 删除下载的临时文件和临时映射
                deleteTmpFile(file);
            }
        });
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                // action: 继续执行任务调度
                scheduleTask();
            }
        });
    }

    @Override
    public void onDownloadFinish() {
        LogUtils.d(TAG, FILTER_TAG + " download task finish, DownloadMode: " + mDownloadMode);

        final DownloadMode frozenMode = mDownloadMode;
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                // action: 回调APP下载结束
                if (mCallbackToApp != null) {
                    mCallbackToApp.onFinish(frozenMode);
                }
            }
        });
        // action: 释放下载任务
        releaseDownload();
    }

    @Override
    public void onDownloaded(final InnerCloudFile file) {
        // action: 下载完成，释放保活
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                stopKeepAlive();
            }
        });
        // action: 取消进度检测
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                cancelProgressChecker();
            }
        });
        // action: 取消下载，管理下载资源
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                cancelDownloadJob();
            }
        });
        // action: 转移文件到保存路径中
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                startMoveFileJob(file);
            }
        });
    }

    @Override
    public void onMovedFail(final InnerCloudFile file, final int code, final String message) {
        LogUtils.e(TAG, FILTER_TAG + "move temp file fail: " + message);
        CountlyUtil.recordEvent("12630", message);
        // action: 回收移动文件Job资源
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                cancelMoveFileJob();
            }
        });
        // action: 回调APP下载失败
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackToApp != null) {
                    mCallbackToApp.onDownloadFail(file.cloudFile, code, "I/O error");
                }
            }
        });
        // action: 任务调度
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                scheduleTask();
            }
        });
    }

    @Override
    public void onMovedSuccess(final InnerCloudFile file) {
        LogUtils.d(TAG, FILTER_TAG + "move temp file success");
        // action: scan media file if it is a video or picture
        if (MediaUtil.isSupportVideo(file.getFileSuffix()) || MediaUtil.isSupportPicture(file.getFileSuffix())) {
            nextStepPost(new Runnable() {
                @Override
                public void run() {
                    String scanFile = file.cloudFile.getPath() + file.cloudFile.getDownloadedName();
                    LogUtils.d(TAG, FILTER_TAG + "scan move success file: " + scanFile);
                    MediaUtil.scanMedia(mContext, scanFile);
                }
            });
        }
        // action: 回收移动文件Job资源
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                cancelMoveFileJob();
            }
        });
        // action: 移除文件下载映射数据
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                deleteDownloadMap(file);
            }
        });
        // action: 回调APP下载完成
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackToApp != null) {
                    mCallbackToApp.onDownloaded(file.cloudFile);
                }
            }
        });
        // action: 任务调度
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                scheduleTask();
            }
        });
    }

    @Override
    public void onProgress(final InnerCloudFile file, final long downloaded, final long length) {
        // action: 回调APP下载进度
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackToApp != null) {
                    mCallbackToApp.onProgress(file.cloudFile, downloaded, length);
                }
            }
        });
    }

    @Override
    public long onProgressCheck() {
        long downloaded = -1L;
        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            downloaded = mDownloadJob.getProgress();
            nextStepPost(mCheckDownloadProgressJob, mConfig.progressCheckInterval);
        }
        return downloaded;
    }

    @Override
    public void onProgressFreeze() {
        LogUtils.d(TAG, FILTER_TAG + "file download progress freeze");
        final InnerCloudFile freezeFile = mDownloadJob.getFile();
        // action: 取消当前下载
        mDownloadJob.cancel();
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                onDownloadFail(freezeFile, 1004, "Network error");
            }
        });
    }

    @Override
    public void onQueryFail(final int code, final String message) {
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (mQueryCallback != null) {
                    mQueryCallback.onQueryFail(code, message);
                }
            }
        });
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                cancelQueryTimerJob();
                releaseQueryObserver();
            }
        });
    }

    @Override
    public void onQuerySuccess(final List<CloudFile> cloudFiles) {
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (mQueryCallback != null) {
                    mQueryCallback.onQuery(cloudFiles);
                }
            }
        });
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                cancelQueryTimerJob();
                releaseQueryObserver();
            }
        });
    }

    @Override
    public void onQueryTimeOut() {
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (mQueryCallback != null) {
                    mQueryCallback.onQueryFail(1004, "Query time out");
                }
            }
        });
        cancelQueryTimerJob();
        releaseQueryObserver();
    }

    @Override
    public void onRetry(final InnerCloudFile file, final long delayMillis) {
        if (mDownloadJob == null) {
            return;
        }
        CountlyUtil.recordEvent("12630","download retry, file=" + file + ", delay=" + delayMillis);
        // The checker and job are stopped before the delayed retry so nothing touches the temp
        // file while waiting.
        cancelProgressChecker();
        cancelDownloadJob();
        // action: 启动下载重试任务
        startDownloadRetryJob(file, delayMillis);
    }

    @Override
    public void onRunning(List<CloudFile> files) {
        dispatchMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackToApp != null) {
                    mCallbackToApp.onDownloading();
                }
            }
        });
    }

    @Override
    public void onStartKeepAlive(boolean success) {
        LogUtils.d(TAG, FILTER_TAG + "start keep alive result: " + success);
        // action: 释放无效监听
        releaseKeepAliveObserver();
        // action: 检查申请保活结果
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                handleStartKeepAliveOperationMessage(success);
            }
        });
    }

    @Override
    public void onStopKeepAlive(boolean success) {
        // unused yet
    }

    @Override
    public void pauseTask() {
        if (!isRunning()) return;
        LogUtils.d(TAG, FILTER_TAG + "hang up task");
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                internalHangUp();
            }
        });
    }

    @Override
    public void queryFiles(final QueryCallback callback) {
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                internalQueryFiles(callback);
            }
        });
    }

    @Override
    public void scanFile(final String cid, final SearchCallback callback) {
        if (mDownloadHandler == null) {
            LogUtils.d(TAG, FILTER_TAG + " Scan file fail cause: the task is not ready");
            if (callback != null) {
                callback.onSearchFail(1001, "Scan file fail cause: the task is not ready");
            }
            return;
        }
        if (mScanFileJob != null) {
            LogUtils.d(TAG, FILTER_TAG + " Scan file task is running");
            if (callback != null) {
                callback.onSearchFail(1006, "Scan file task is running");
            }
            return;
        }
        startScanFileJob(cid, callback);
    }

    @Override
    public void setCid(String cid) {
        mCid = cid;
    }

    @Override
    public void setConfig(DownloadConfig config) {
        mConfig = config;
        LogUtils.d(TAG, FILTER_TAG + "config: " + config);
    }

    @Override
    public void setHmcpRequest(HmcpRequest hmcpRequest) {
        mHmcpRequest = hmcpRequest;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setWebSocketManager(IWebSocket webSocketManager) {
        mWebSocketManager = webSocketManager;
    }

    @Override
    public void updateFiles(CloudOperation operation, final List<CloudFile> files, final UpdateCallback callback) {
        if (callback == null) {
            LogUtils.d(TAG, FILTER_TAG + " update files callback is null");
            return;
        }
        if (!isRunning()) {
            LogUtils.d(TAG, FILTER_TAG + "download task is not running");
            callback.onUpdateFail(1001, "The download task is not ready");
            return;
        }
        nextStepPost(new Runnable() {
            @Override
            public void run() {
                internalUpdateFiles(files, callback);
            }
        });
    }

    /**
     * Plain Handler bound to the worker thread's looper; it adds no behaviour of its own.
     */
    public class DownloadHandler extends Handler {

        public DownloadHandler(Looper looper) {
            super(looper);
        }

    }

}

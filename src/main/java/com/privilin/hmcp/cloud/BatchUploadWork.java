/*
 * Runs a two-stage batch flow for cloud files. check() wraps incoming CloudFile objects as
 * InternalCloudFile, runs a PictureFileCheckTask over them and sorts the results into passed and
 * failed lists. batchUploadTaskExecute() then uploads a file list through a new BatchUploadTask,
 * and files that failed the check can be passed in so they join the final failed list. Both stages
 * share mWorkStatus, which goes to RUNNING when a stage starts and back to IDLE on finish, on
 * error or on interrupt().
 */
package com.privilin.hmcp.cloud;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.listeners.BatchCloudOperationListener;
import com.privilin.hmcp.listeners.OrderListener;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/** @hide */
public class BatchUploadWork implements ICloudFile, OrderListener {

    private static final String TAG = "BatchUploadWork";

    private ITask mCheckTask;
    private BatchUploadTask mBatchUploadTask;

    /**
     * These lists are reused across checks and cleared at the start of each check(). Failed files
     * arrive one by one through the check task's onError. Passed files arrive together in its
     * onFinish list.
     */
    private List<InternalCloudFile> mCheckFiles;
    private List<InternalCloudFile> mCheckFailedFiles;
    private List<InternalCloudFile> mCheckSuccessFiles;

    private WorkStatus mWorkStatus;

    public BatchUploadWork() {
        mWorkStatus = WorkStatus.IDLE;

        mCheckFiles = new ArrayList<>();
        mCheckFailedFiles = new ArrayList<>();
        mCheckSuccessFiles = new ArrayList<>();
    }

    /**
     * Builds one FileStatus per file, each with the fixed code 19 and the given message. A null
     * list yields an empty list rather than null.
     */
    private List<BatchCloudOperationListener.FileStatus> convertToFileStatus(List<InternalCloudFile> files, String errorMessage) {
        List<BatchCloudOperationListener.FileStatus> allFailedFiles = new ArrayList<>();

        // 转换校验失败的文件为 FileStatus
        if (files != null) {
            for (InternalCloudFile file : files) {
                allFailedFiles.add(new BatchCloudOperationListener.FileStatus(file.makeCloudFile(),
                        19, errorMessage));
            }
        }

        return allFailedFiles;
    }

    private void setWorkStatus(WorkStatus status) {
        LogUtils.d(TAG, "cloud-file: setWorkStatus: " + status);
        mWorkStatus = status;
    }

    /** @hide */
    public void batchUploadTaskExecute(IWebSocket ws,
                                       CloudFileConfig config,
                                       List<InternalCloudFile> files,
                                       final List<InternalCloudFile> checkFailedFiles,
                                       IUploadSummaryListener summaryListener) {
        // Only one upload task is kept, so a still-running one is stopped and dropped before the
        // new one replaces it.
        if (mBatchUploadTask != null && mBatchUploadTask.isRunning()) {
            mBatchUploadTask.stopTask();
            mBatchUploadTask = null;
        }

        setWorkStatus(WorkStatus.RUNNING);

        mBatchUploadTask = new BatchUploadTask(ws, config);

        // 包装外部传入的 summaryListener
        IUploadSummaryListener batchUploadSummaryListener = new IUploadSummaryListener() {
            @Override
            public boolean onHangUp() {
                return summaryListener != null ? summaryListener.onHangUp() : false;
            }

            @Override
            public void onUploadComplete(List<BatchCloudOperationListener.FileStatus> successFiles, List<BatchCloudOperationListener.FileStatus> failedFiles) {
                // 处理 failedFiles 和 checkFailedFiles
                List<BatchCloudOperationListener.FileStatus> allFailedFiles = new ArrayList<>(failedFiles);
                // Check failures go after the upload failures in a fresh list, so the task's
                // failedFiles list is left unchanged. For example, 2 upload failures and 1 check
                // failure give 3 entries, with the check failure last.
                if (checkFailedFiles != null && !checkFailedFiles.isEmpty()) {
                    allFailedFiles.addAll(convertToFileStatus(checkFailedFiles, "File check failed"));
                }

                // 最后一次回调时，设置工作状态为空闲
                setWorkStatus(WorkStatus.IDLE);
                if (summaryListener != null) {
                    summaryListener.onUploadComplete(successFiles, allFailedFiles);
                }
            }

            @Override
            public void onUploadError(int errorCode, String errorMessage) {
                setWorkStatus(WorkStatus.IDLE);

                // 错误回调时，设置工作状态为空闲
                if (summaryListener != null) {
                    summaryListener.onUploadError(errorCode, errorMessage);
                }
            }
        };

        mBatchUploadTask.start(files, batchUploadSummaryListener);
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void check(List<CloudFile> files, IBaseCheckListener checkListener) {
        setWorkStatus(WorkStatus.RUNNING);

        // files must be non-null, since its size is read before anything else.
        LogUtils.d(TAG, "cloud-file: source files size: " + files.size());

        mCheckFiles.clear();
        mCheckFailedFiles.clear();
        mCheckSuccessFiles.clear();

        for (CloudFile file : files) {
            mCheckFiles.add(new InternalCloudFile(file));
        }

        if (mCheckTask != null) {
            mCheckTask.stop();
            mCheckTask = null;
        }

        // 图片文件校验
        mCheckTask = new PictureFileCheckTask();

        // The check task reports each failing file through onError, then hands the passing files
        // to onFinish. onSuccess and onStop do nothing here, so a stopped check sends nothing to
        // checkListener.
        mCheckTask.start(mCheckFiles, new IWorkListener() {
            @Override
            public void onError(InternalCloudFile file, String errorMsg) {
                mCheckFailedFiles.add(file);
            }

            @Override
            public void onSuccess(InternalCloudFile file) {

            }

            @Override
            public void onFinish(ArrayList<InternalCloudFile> files) {
                // Only an IBatchFileCheckListener gets the result. The lists it receives are these
                // fields themselves, so the next check() empties them.
                setWorkStatus(WorkStatus.IDLE);
                mCheckSuccessFiles.addAll(files);

                // 统一回调校验结果
                if (checkListener != null && checkListener instanceof IBatchFileCheckListener) {
                    ((IBatchFileCheckListener) checkListener).onCheckComplete(mCheckSuccessFiles, mCheckFailedFiles);
                }
            }

            @Override
            public boolean onHangUp() {
                return false;
            }

            @Override
            public void onStop(int taskStatus, String message, List<InternalCloudFile> list) {

            }
        });
    }

    @Override
    public void execute(IWebSocket ws, List<InternalCloudFile> files, CloudFileConfig config, IWorkListener listener) {

    }

    @Override
    public WorkStatus getStatus() {
        if (mCheckTask != null) {
            mCheckTask.getStatus();
        }
        if (mBatchUploadTask != null) {
            mBatchUploadTask.getStatus();
        }

        return mWorkStatus;
    }

    @Override
    public void interrupt() {
        // Status goes to IDLE first, then both tasks are stopped and dropped, so the next check or
        // upload builds fresh tasks.
        setWorkStatus(WorkStatus.IDLE);

        if (mBatchUploadTask != null) {
            mBatchUploadTask.stopTask();
            mBatchUploadTask = null;
        }

        if (mCheckTask != null) {
            mCheckTask.stop();
            mCheckTask = null;
        }
    }
}

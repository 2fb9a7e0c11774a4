/*
 * Collects per-file upload outcomes into success and failure lists of FileStatus. When the batch
 * ends, it hands them to an IUploadSummaryListener. At the batch end, on an overall error and on
 * each file error it logs and records an event through CountlyUtil. setUploadSummaryListener
 * clears both lists, so it has to be called before each batch, or entries from the earlier batch
 * are reported again.
 */
package com.privilin.hmcp.cloud;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.BatchCloudOperationListener;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量上传的结果回调时，需要用到
 */
public class UploadSummaryAdapter {

    private static final String TAG = "TransferSummaryAdapter";

    private IUploadSummaryListener mSummaryListener;

    private List<BatchCloudOperationListener.FileStatus> mSuccessFiles;
    private List<BatchCloudOperationListener.FileStatus> mFailedFiles;

    public UploadSummaryAdapter() {
        mSuccessFiles  = new ArrayList<>();
        mFailedFiles = new ArrayList<>();
    }

    public void onComplete() {
        LogUtils.d(TAG, "Transfer completed successfully");

        CountlyUtil.recordEvent("12606", "batchUploadComplete");

        // The listener receives the adapter's own lists, not copies.
        if (mSummaryListener != null) {
            mSummaryListener.onUploadComplete(mSuccessFiles, mFailedFiles);
        }
    }

    public void onError(int code, String msg) {
        LogUtils.e(TAG, "Transfer error: " + code + " - " + msg);

        CountlyUtil.recordEvent("12605",
                "batchUploadError:" + code + ":" + msg);

        // An overall error passes only the code and message, and the files gathered so far are not
        // delivered.
        if (mSummaryListener != null) {
            mSummaryListener.onUploadError(code, msg);
        }
    }

    public void onFileError(InternalCloudFile file, BatchUploadTask.BatchUploadTaskStatus taskStatus, int code, String msg) {
        LogUtils.e(TAG, "File error: " + file + " - " + code + " - " + msg);

        CountlyUtil.recordEvent("12605",
                "batchUploadSingleFileError:" + code + ":" + msg);


        // 记录失败的文件
        BatchCloudOperationListener.FileStatus fs = new BatchCloudOperationListener.FileStatus(
                file.makeCloudFile(), code, msg);
        if (mFailedFiles != null) {
            mFailedFiles.add(fs);
        }
    }

    public void onFileSuccess(InternalCloudFile file) {
        LogUtils.d(TAG, "File success: " + file.getName());

        BatchCloudOperationListener.FileStatus fs = new BatchCloudOperationListener.FileStatus(
                file.makeCloudFile(), 0, ""); // 使用 0 表示成功

        if (mSuccessFiles != null) {
            mSuccessFiles.add(fs);
        }
    }

    public void onProgress(int completed) {

    }

    public void setUploadSummaryListener(IUploadSummaryListener listener) {
        // Clearing comes before the new listener is stored. For example, 3 success entries left
        // from a previous batch are dropped here.
        mSuccessFiles.clear();
        mFailedFiles.clear();

        mSummaryListener = listener;
    }
}

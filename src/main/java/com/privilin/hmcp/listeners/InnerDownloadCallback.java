/*
 * Declares eighteen callbacks for a download task, covering query results, per-file download and
 * retry, moving, progress and keep-alive start and stop. All are void except onProgressCheck,
 * which hands a long back to its caller. onDownloadFail has two forms: one names the
 * InnerCloudFile, the other carries only a code and a message.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;

import java.util.List;

/** What the download's jobs, timers and websocket observers report back to the download task. */
public interface InnerDownloadCallback {
    void keepAliveTimeUp();
    void onDownload(InnerCloudFile file);
    void onDownloadFail(int code, String message);
    void onDownloadFail(InnerCloudFile file, int code, String message);
    void onDownloadFinish();
    void onDownloaded(InnerCloudFile file);
    void onMovedFail(InnerCloudFile file, int code, String message);
    void onMovedSuccess(InnerCloudFile file);
    void onProgress(InnerCloudFile file, long downloaded, long length);
    long onProgressCheck();
    void onProgressFreeze();
    void onQueryFail(int code, String message);
    void onQuerySuccess(List<CloudFile> cloudFiles);
    void onQueryTimeOut();
    void onRetry(InnerCloudFile file, long delayMillis);
    void onRunning(List<CloudFile> files);
    void onStartKeepAlive(boolean success);
    void onStopKeepAlive(boolean success);
}

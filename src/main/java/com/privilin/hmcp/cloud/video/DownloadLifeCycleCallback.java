package com.privilin.hmcp.cloud.video;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.DownloadMode;

/** A download's course, as the app sees it: the batch and each file. */
public interface DownloadLifeCycleCallback {
    void onStart(DownloadMode mode);

    void onDownloading();

    void onDownload(CloudFile file);

    void onProgress(CloudFile file, long downloaded, long length);

    void onDownloaded(CloudFile file);

    /**
     * One file's failure, with its own code; onFail carries the batch's mode instead.
     */
    void onDownloadFail(CloudFile file, int code, String message);

    void onFail(DownloadMode mode, int code, String message);

    /**
     * Pairs with onStart and carries the same mode.
     */
    void onFinish(DownloadMode mode);
}

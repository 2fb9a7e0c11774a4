package com.privilin.hmcp.cloud.video;

import com.privilin.hmcp.enums.DownloadMode;

public interface DownloadLifeCycleCallback {
    void onDownloading();
    void onFail(DownloadMode p0, int p1, String p2);
    void onFinish(DownloadMode p0);
    void onStart(DownloadMode p0);
    void onDownload(String p0);
    void onDownloadFail(String p0, int p1, String p2);
    void onDownloaded(String p0);
    void onProgress(String p0, long p1, long p2);
}

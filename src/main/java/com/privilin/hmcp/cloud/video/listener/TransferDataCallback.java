package com.privilin.hmcp.cloud.video.listener;

import com.privilin.hmcp.cloud.video.bean.DownloadTransferData;

/** Receives the download left off (null when there is none). */
public interface TransferDataCallback {
    void onData(DownloadTransferData data);
}

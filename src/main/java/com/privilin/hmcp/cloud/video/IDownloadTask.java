/*
 * Setters hand the downloader its URL, session id, request helper, websocket manager and config.
 * execute then runs a batch, and pause, continue, cancel, query, scan and update calls steer it or
 * read its state. Most results come back through the callback passed in rather than as return
 * values.
 */
package com.privilin.hmcp.cloud.video;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.cloud.video.listener.TransferDataCallback;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.listeners.QueryCallback;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.listeners.WorkingFileCallback;

import java.util.List;

/** Download of the instance's videos/files to the phone: its settings and its operations. */
public interface IDownloadTask {
    void cancelDownload(CloudFile cancel, CancelCallback callback);
    boolean checkHangUpData();
    boolean continueTask();
    /**
     * Downloads the given files in the chosen mode. Batch start, per-file progress and results,
     * failure and the end of the batch are reported through the lifecycle callback's methods.
     */
    void execute(List<CloudFile> files, DownloadMode downloadMode, DownloadLifeCycleCallback lifeCycleCallback);
    DownloadMode getMode();
    void getTransferData(TransferDataCallback callback);
    void getWorkingFiles(CloudOperation cloudOperation, WorkingFileCallback callback);
    boolean isRunning();
    void pauseTask();
    void queryFiles(QueryCallback callback);
    void scanFile(String cid, SearchCallback callback);
    void setCid(String cid);
    void setConfig(DownloadConfig config);
    void setHmcpRequest(HmcpRequest hmcpRequest);
    void setUrl(String url);
    void setWebSocketManager(IWebSocket webSocketManager);
    void updateFiles(CloudOperation operation, List<CloudFile> files, UpdateCallback callback);
}

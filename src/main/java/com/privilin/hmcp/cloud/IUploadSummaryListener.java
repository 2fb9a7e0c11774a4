package com.privilin.hmcp.cloud;

import com.privilin.hmcp.listeners.BatchCloudOperationListener;

import java.util.List;

/** Outcome of an upload batch. */
public interface IUploadSummaryListener {
    /**
     * Lists the files that went through and those that failed, each with its status.
     */
    void onUploadComplete(List<BatchCloudOperationListener.FileStatus> successFiles,
                          List<BatchCloudOperationListener.FileStatus> failedFiles);

    /**
     * A failure of the batch as a whole, with a code and a text.
     */
    void onUploadError(int errorCode, String errorMessage);

    /** The upload socket failed on the service's side: true to keep going (reconnect). */
    boolean onHangUp();
}

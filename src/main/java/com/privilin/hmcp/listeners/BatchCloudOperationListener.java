package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;

import java.util.List;

/** Result of a batch upload of pictures to the cloud instance. */
public interface BatchCloudOperationListener {
    void onComplete(List<FileStatus> successFiles, List<FileStatus> failedFiles);

    void onError(int errorCode, String errorMessage);

    /** One file of the batch: 0 when it arrived, else the error code and message. */
    class FileStatus {
        public CloudFile file;
        public int code;
        public String message;

        public FileStatus(CloudFile file, int code, String message) {
            this.file = file;
            this.code = code;
            this.message = message;
        }
    }
}

/*
 * Holds the time and the file of the last keep-alive request, each set by its setter.
 * checkResponseValidity compares an answer against both.
 */
package com.privilin.hmcp.cloud.video.bean;

import android.text.TextUtils;

import com.privilin.hmcp.beans.CloudFile;

/** Tells whether a keep-alive answer belongs to the request made last (same time, same file). */
public class KeepAliveResponseValidation {
    private long requestTime;
    private CloudFile cloudFile;

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setCloudFile(CloudFile cloudFile) {
        this.cloudFile = cloudFile;
    }

    public boolean checkResponseValidity(long timestamp, CloudFile file) {
        // The timestamp must match exactly, and with no file set or given, the answer is rejected.
        if (timestamp != requestTime || cloudFile == null || file == null) {
            return false;
        }
        // The same object matches. Otherwise the name and the cloud path must both be equal, and
        // TextUtils.equals counts two nulls as equal.
        return cloudFile == file || (TextUtils.equals(cloudFile.getName(), file.getName())
                && TextUtils.equals(cloudFile.getCloudPath(), file.getCloudPath()));
    }
}

/*
 * Outcome of a CloudOperation: an error with a string, completion, or success carrying a
 * CloudFile.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.CloudOperation;

public interface CloudOperationListener {
    void onError(CloudOperation p0, String p1);
    void onFinish(CloudOperation p0);
    void onSuccess(CloudOperation p0, CloudFile p1);
}

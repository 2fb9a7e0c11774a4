/*
 * Callbacks a task makes for each file (onError or onSuccess) and at its end (onFinish with the
 * passed files, or onStop).
 */
package com.privilin.hmcp.cloud;

import java.util.ArrayList;
import java.util.List;

/** Progress of a task over files. */
public interface IWorkListener {
    void onError(InternalCloudFile file, String errorMsg);

    void onSuccess(InternalCloudFile file);

    void onFinish(ArrayList<InternalCloudFile> files);

    boolean onHangUp();

    void onStop(int taskStatus, String message, List<InternalCloudFile> list);
}

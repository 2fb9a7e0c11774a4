package com.privilin.hmcp.cloud;

import java.util.List;

/** Result of checking a batch of files: those fit to go, and those not. */
public interface IBatchFileCheckListener extends IBaseCheckListener {
    /**
     * Called once the whole batch has been checked.
     */
    void onCheckComplete(List<InternalCloudFile> successFiles, List<InternalCloudFile> failedFiles);
}

package com.privilin.hmcp.business;

import com.privilin.hmcp.cloud.BatchUploadWork;
import com.privilin.hmcp.enums.CloudOperation;

/**
 * The session's cloud-file transfers (the play view's transfer delegate): it owns the upload work
 * and stops it when the session asks.
 */
public class TransferHelper {
    /**
     * One upload work for the helper's whole life. getUploadWork always returns this same
     * instance.
     */
    private final BatchUploadWork mUploadWork = new BatchUploadWork();

    public BatchUploadWork getUploadWork() {
        return mUploadWork;
    }

    /** Stops the transfers of that kind that are running. */
    public void cancel(CloudOperation operation) {
        // No other operation has work here, so cancelling it does nothing.
        if (operation == CloudOperation.UPLOAD || operation == CloudOperation.BATCH_UPLOAD) {
            mUploadWork.interrupt();
        }
    }
}

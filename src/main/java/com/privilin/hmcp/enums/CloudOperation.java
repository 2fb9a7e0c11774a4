/*
 * Three cloud operations, named in CloudOperationListener callbacks: download, upload, batch
 * upload.
 */
package com.privilin.hmcp.enums;

public enum CloudOperation {
    DOWNLOAD, UPLOAD, BATCH_UPLOAD;
}

/*
 * Runnable that stores every argument of one VcFileUtil.uploadFileBlocks call in final fields at
 * construction. When run, it makes that call with the arguments unchanged, so the upload can be
 * handed to a thread or executor.
 */
package com.vc.videosdk.utils;

import com.vc.videosdk.interfaces.FileOperatorListener;

import java.io.File;

public final class FileOperationTask implements Runnable {
    public final long offset;
    public final long length;
    public final VcFileUtil fileUtil;
    public final String sourcePath;
    public final String targetPath;
    public final FileOperatorListener listener;
    public final String mimeType;
    public final String uploadId;
    public final String name;
    public final String token;
    public final File file;
    public final long size;

    /**
     * Arguments are stored as given, without checks. The order matches the uploadFileBlocks call
     * in run, with name after targetPath.
     */
    public FileOperationTask(long offset, long length, VcFileUtil fileUtil, String sourcePath, String targetPath, String name, FileOperatorListener listener, String mimeType, String uploadId, String token, File file, long size) {
        this.offset = offset;
        this.length = length;
        this.fileUtil = fileUtil;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.name = name;
        this.listener = listener;
        this.mimeType = mimeType;
        this.uploadId = uploadId;
        this.token = token;
        this.file = file;
        this.size = size;
    }

    @Override
    public final void run() {
        // Runs on whichever thread invokes run, and any exception uploadFileBlocks throws reaches
        // that thread or its executor.
        VcFileUtil.uploadFileBlocks(offset, length, fileUtil, sourcePath, targetPath, name, listener, mimeType, uploadId, token, file, size);
    }
}

/*
 * run() reads the temporary file path and the target folder from the InnerCloudFile, picks a free
 * name, then renames the file or copies it. It reports onMovedFail with code 1003 when the
 * temporary file is missing, the folder cannot be made or the copy fails. Otherwise it writes the
 * final name back and reports onMovedSuccess. If cancel() cleared the callback before run began,
 * nothing is done or reported.
 */
package com.privilin.hmcp.cloud.video.job;

import android.content.Context;

import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves a finished download from its temporary file to the target folder under the file's name
 * ("name(1).ext", "name(2).ext"... when taken), then reports the name it got.
 */
public class MoveFileJob implements Runnable {
    private static final String TAG = "MoveFileJob";
    private static final int ERROR_MOVE = 1003;

    private final String mCid;
    private final InnerCloudFile mFile;
    /**
     * Volatile so that a cancel() from another thread is seen by run(); the constructor's Context
     * is not kept.
     */
    private volatile InnerDownloadCallback mCallback;

    public MoveFileJob(Context context, String cid, InnerCloudFile file, InnerDownloadCallback callback) {
        this.mCid = cid;
        this.mFile = file;
        this.mCallback = callback;
    }

    public void cancel() {
        mCallback = null;
    }

    @Override
    public void run() {
        // Read once into a local, so cancel() cannot null it between uses. A cancel after this
        // point no longer stops the job.
        InnerDownloadCallback callback = mCallback;
        if (callback == null) {
            return;
        }
        // The source is tempPath/tempFileName; the target folder is the CloudFile's path.
        File from = new File(mFile.getTempFileNameWithPath());
        File folder = new File(mFile.cloudFile.getPath());
        if (!from.isFile()) {
            callback.onMovedFail(mFile, ERROR_MOVE, "temp file missing: " + from);
            return;
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            callback.onMovedFail(mFile, ERROR_MOVE, "cannot create folder: " + folder);
            return;
        }
        String name = mFile.cloudFile.getName();
        String suffix = mFile.getFileSuffix();
        // Splits the name around its suffix: "clip.mp4" gives base "clip" and ".mp4". With no dot,
        // the suffix is "" and the base is the whole name.
        String base = name.substring(0, name.length() - suffix.length());
        File to = new File(folder, name);
        // Tries numbers until one is free: if clip.mp4 and clip(1).mp4 exist, the file becomes
        // clip(2).mp4.
        for (int i = 1; to.exists(); i++) {
            to = new File(folder, base + "(" + i + ")" + suffix);
        }
        // renameTo can fail, for example across storage volumes, so the file is copied and the
        // temporary file deleted. If the copy throws, the partial target is deleted and the
        // temporary file is kept.
        if (!from.renameTo(to)) {
            try {
                copy(from, to);
                from.delete();
            } catch (IOException e) {
                to.delete();
                LogUtils.e(TAG, "download-file: move " + from + " failed: " + e);
                callback.onMovedFail(mFile, ERROR_MOVE, "move failed: " + e.getMessage());
                return;
            }
        }
        // The chosen name, possibly carrying a "(n)" suffix, is stored on the CloudFile before
        // success is reported.
        mFile.cloudFile.setDownloadedName(to.getName());
        LogUtils.d(TAG, "download-file: " + mCid + " moved to " + to);
        callback.onMovedSuccess(mFile);
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}

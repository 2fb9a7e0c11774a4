package com.privilin.hmcp.cloud.video.bean;

import android.os.Environment;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.cloud.video.strategy.DownloadRetryStrategy;

import java.io.File;

/**
 * A cloud file being downloaded: the file, its temporary file (tempPath/tempFileName) and how much
 * of it has arrived.
 */
public class InnerCloudFile {
    /** Where downloads go when the app names no folder (they also go to the gallery). */
    public static String DOWNLOAD_DEFAULT_PATH = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator;
    /** Root of the per-session temporary folders. */
    public static String DOWNLOAD_TEMP_FILE_PATH = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + ".hmcp_tmp" + File.separator;
    private static final String MAP_FILE_NAME = "download.map";

    public CloudFile cloudFile;
    public String tempPath;
    public String tempFileName;
    public long downloadedSize;
    public boolean isSaveToGallery;
    public DownloadRetryStrategy downloadRetryStrategy;

    /** The file in a temporary folder that lists its downloads. */
    public static String getDownloadMapFile(String tempFolder) {
        // For example, "/t/abc" gives "/t/abc/download.map".
        return tempFolder + File.separator + MAP_FILE_NAME;
    }

    /** The name's extension with its dot (".mp4"), or "" when it has none. */
    public String getFileSuffix() {
        // A missing cloudFile or a missing name both give "", so callers never get null back.
        String name = cloudFile != null ? cloudFile.getName() : null;
        if (name == null) {
            return "";
        }
        // The last dot wins: "a.b.mp4" gives ".mp4", "clip." gives "." and ".hidden" is all
        // suffix.
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    public String getTempFileNameWithPath() {
        // A tempPath that already ends in a separator yields a doubled one, which java.io.File
        // accepts.
        return tempPath + File.separator + tempFileName;
    }
}

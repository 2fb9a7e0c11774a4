/*
 * Scans a download directory and reports, through a callback, the cached download files that
 * belong to the current cid. run deletes every subdirectory whose name is not the cid. In the cid
 * directory it reads the file-map through getDownloadMaps and collects each entry whose name
 * matches a record's temp file name, leaving out the file now downloading. setCid and setScanPath
 * must be called before run. cancel stops the loop and drops the callback.
 */
package com.privilin.hmcp.cloud.video.job;

import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanFileJob implements Runnable {
    private static final String TAG = ScanFileJob.class.getSimpleName();
    private String mPath;
    private String mCid;
    private boolean cancel;
    /**
     * The temp file name of this file is left out of the results; when it is null, nothing is left
     * out.
     */
    private InnerCloudFile mDownloadingFile;
    private ScanFileJobCallback mScanFileCallback;

    public ScanFileJob(InnerCloudFile file, ScanFileJobCallback callback) {
        mDownloadingFile = file;
        mScanFileCallback = callback;
    }

    /**
     * Deletes depth-first, emptying each subdirectory before removing it, because File.delete
     * cannot remove a non-empty directory; a null or missing file is a no-op.
     */
    private void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        File[] list = file.listFiles();
        for (File f : list) {
            if (f.isDirectory()) {
                deleteFile(f);
            } else {
                f.delete();
            }
        }
        file.delete();
    }

    /**
     * Reads all lines as UTF-8 before parsing, and read errors are only printed, so an unreadable
     * file gives an empty or partial map. Blank lines, bad JSON and records with empty data are
     * skipped. key 1 keys the map by cloud file name, and any other value keys it by temp file
     * name; a later duplicate key replaces the earlier one.
     */
    private Map<String, InnerCloudFile> getDownloadMaps(String filePath, int key) {
        Map<String, InnerCloudFile> map = new HashMap<>();
        ArrayList<String> arrayList = new ArrayList<>();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                arrayList.add(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!arrayList.isEmpty()) {
            for (String s : arrayList) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    InnerCloudFile innerCloudFile = new InnerCloudFile();
                    innerCloudFile.tempFileName = jsonObject.optString("tmp_file_name", "");
                    innerCloudFile.tempPath = InnerCloudFile.DOWNLOAD_TEMP_FILE_PATH + mCid;
                    CloudFile cloudFile = new CloudFile();
                    String json = jsonObject.optString("data");
                    if (TextUtils.isEmpty(json)) {
                        continue;
                    }
                    jsonObject = new JSONObject(json);
                    cloudFile.setName(jsonObject.optString("name", ""));
                    cloudFile.setPath(jsonObject.optString("path", ""));
                    cloudFile.setCloudPath(jsonObject.optString("cloudPath", ""));
                    cloudFile.setSize(jsonObject.optLong("size", 0));
                    // A missing or non-numeric duration makes parseDouble throw (the default is
                    // the empty string), so setVideoDuration is skipped.
                    try {
                        cloudFile.setVideoDuration(Double.parseDouble(jsonObject.optString("duration", "")));
                    } catch (NumberFormatException e) {
                    }
                    cloudFile.setFileType(jsonObject.optString("type", ""));
                    innerCloudFile.cloudFile = cloudFile;
                    map.put(key == 1 ? cloudFile.getName() : innerCloudFile.tempFileName, innerCloudFile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            arrayList.clear();
        }
        return map;
    }

    /**
     * A callback that run has already read may still fire once after this.
     */
    public void cancel() {
        cancel = true;
        mScanFileCallback = null;
    }

    @Override
    public void run() {
        LogUtils.d(TAG, "download-file: scan file job is running");

        List<CloudFile> scanFiles = new ArrayList<>();
        // Each exit below reports through onDone when a callback is set, with an empty list when
        // the directory is missing or empty.
        File path = new File(mPath);
        if (!path.exists()) {
            LogUtils.d(TAG, "download-file: Scan file finish, " + mPath + " is not exists");
            // cancel() may clear the field meanwhile, so read it once
            ScanFileJobCallback callback = mScanFileCallback;
            if (callback != null) {
                callback.onDone(scanFiles);
            }
            return;
        }

        File[] files = path.listFiles();
        if (files == null || files.length == 0) {
            LogUtils.d(TAG, "download-file: Scan file finish, no file in " + mPath);
            ScanFileJobCallback callback = mScanFileCallback;
            if (callback != null) {
                callback.onDone(scanFiles);
            }
            return;
        }

        for (File file : files) {
            if (cancel) {
                break;
            }
            if (file.isDirectory()) {
                // Only the cid's directory is kept. Plain files at this level are neither deleted
                // nor reported.
                if (!file.getName().equals(mCid)) {
                    LogUtils.d(TAG, "download-file: scan job, delete file: " + file.getName());
                    deleteFile(file);
                    continue;
                }

                try {
                    String map = file.getAbsoluteFile() + File.separator + "file-map";
                    File targetFile = new File(map);
                    if (!targetFile.exists()) {
                        LogUtils.d(TAG, "download-file: scan job, no file-map in " + file.getName());
                        // break also stops scanning the remaining entries, but the results
                        // gathered so far are still reported.
                        break;
                    }
                    // Key 0 keys records by temp file name, which is how the directory's entries
                    // are named, so f.getName() finds them.
                    Map<String, InnerCloudFile> filesMap = getDownloadMaps(map, 0);
                    File[] targetFiles = file.listFiles();
                    for (File f : targetFiles) {
                        InnerCloudFile innerCloudFile = filesMap.get(f.getName());
                        if (innerCloudFile == null) {
                            continue;
                        }
                        // For example, with a.tmp downloading, an entry a.tmp is skipped and an
                        // entry b.tmp is reported.
                        if (mDownloadingFile == null || !mDownloadingFile.tempFileName.equals(f.getName())) {
                            LogUtils.d(TAG, "download-file: scan job, find file, name: " + innerCloudFile.tempFileName);
                            scanFiles.add(innerCloudFile.cloudFile);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d(TAG, "download-file: scan file exception: " + Log.getStackTraceString(e));
                }
            }
        }

        LogUtils.d(TAG, "download-file: scan file job finish");
        ScanFileJobCallback callback = mScanFileCallback;
        if (callback != null) {
            callback.onDone(scanFiles);
        }
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    public void setScanPath(String scanPath) {
        mPath = scanPath;
    }

    public interface ScanFileJobCallback {
        void onDone(List<CloudFile> scanFiles);
    }
}

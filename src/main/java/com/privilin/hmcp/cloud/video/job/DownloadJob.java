/*
 * Runs one file download through an IHttp client and relays its outcomes to an
 * InnerDownloadCallback, tracking a status and the last reported byte count. Callers construct the
 * job, then call setUrl and setConfig before run. run records an event through CountlyUtil, builds
 * a DownloadFileInfo from the file's sizes, temp path, URL and retry interval, and starts the
 * request. cancel clears the HTTP client and the callback, so listener events that arrive later
 * reach no callback, and a run that starts after cancel returns without requesting.
 */
package com.privilin.hmcp.cloud.video.job;

import android.content.Context;

import com.privilin.hmcp.business.DownloadFileInfo;
import com.privilin.hmcp.business.DownloadResponseListener;
import com.privilin.hmcp.business.HttpVolleyImpl;
import com.privilin.hmcp.business.IHttp;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadJob implements Runnable {

    /**
     * Status values held in status; of these, only DOWNLOADING is exposed, through isDownloading.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_CANCEL = 4;
    private static final String TAG = DownloadJob.class.getSimpleName();
    private final InnerCloudFile mFile;
    private InnerDownloadCallback mCallback;
    private IHttp mHttpImpl;
    private int status = STATUS_IDLE;
    /**
     * Last downloadSize seen in onProgress, read by getProgress; 0 until the first progress event.
     */
    private long mDownloadSize;
    private DownloadConfig mDownloadConfig;
    private String mCid;
    private String mUrl;

    public DownloadJob(Context context, InnerCloudFile file, InnerDownloadCallback callback) {
        mFile = file;
        mCallback = callback;
        // Each job owns its own client, which cancel clears and drops.
        mHttpImpl = new HttpVolleyImpl(context, 0);
    }

    private void setStatus(int status) {
        this.status = status;
    }

    public void cancel() {

        // Makes repeated cancels no-ops, so clear() runs at most once.
        if (status == STATUS_CANCEL) {
            return;
        }

        setStatus(STATUS_CANCEL);

        // 取消请求
        if (mHttpImpl != null) {
            LogUtils.d(TAG, "download-file: file download request cancel");
            mHttpImpl.clear();
        }
        // Dropping the callback breaks the reference, so listener methods that fire later skip
        // their callback calls.
        mHttpImpl = null;
        mCallback = null;     // 打断引用

        LogUtils.d(TAG, "download-file: file download executor cancel");
    }

    public InnerCloudFile getFile() {
        return mFile;
    }

    public long getProgress() {
        return mDownloadSize;
    }

    public boolean isDownloading() {
        return status == STATUS_DOWNLOADING;
    }

    @Override
    public void run() {

        LogUtils.d(TAG, "download-file: file download executor start");

        // The URL goes into the event Base64-encoded. A JSONException only skips the remaining
        // fields, and the event is still recorded.
        JSONObject object = new JSONObject();
        try {
            object.put("event", "request download url");
            object.put("file", mFile);
            object.put("url", StringUtils.encodeToBase64String(mUrl));
        } catch (JSONException ignore) {
        }
        CountlyUtil.recordEvent("12630", object.toString());

        // Passes the total size, the amount already downloaded, and the interval taken from the
        // file's own retry strategy.
        DownloadFileInfo fileInfo = new DownloadFileInfo(
                mFile.cloudFile.getSize(),
                mFile.downloadedSize,
                mFile.getTempFileNameWithPath(),
                mUrl,
                mFile.downloadRetryStrategy.getInterval()
        );
        // setConfig must have been called before run, since the content-type filter is read here
        // without a null check.
        fileInfo.setContentTypeList(mDownloadConfig.contentTypeList);
        // Copied into a local so the null check and the download call use the same reference, even
        // if cancel clears the field meanwhile.
        IHttp http = mHttpImpl;
        if (http == null) {
            LogUtils.d(TAG, "download-file: file download executor already cancelled");
            return;
        }
        http.download(fileInfo, new DownloadResponseListener() {
            @Override
            public void onError(int code, String message, String countlyEventString) {
                LogUtils.d(TAG, "download-file: file download error: " + message);
                // Marks the job as failed and passes the code and message on; the listener's own
                // event string is recorded separately.
                setStatus(STATUS_ERROR);
                if (mCallback != null) {
                    mCallback.onDownloadFail(mFile, code, message);
                }
                CountlyUtil.recordEvent("12630", countlyEventString);
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "download-file: request download file success");
                if (mCallback != null) {
                    mCallback.onDownload(mFile);
                }
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "download-file: file download is complete");
                setStatus(STATUS_FINISH);
                if (mCallback != null) {
                    mCallback.onDownloaded(mFile);
                }
            }

            @Override
            public void onHeaders(HashMap<String, String> headerMap) {
                LogUtils.d(TAG, "download-file: " + JsonUtil.toJsonString(headerMap));
                CountlyUtil.recordEvent("12630", JsonUtil.toJsonString(headerMap));
            }

            @Override
            public void onProgress(long totalSize, long downloadSize) {
                // Stored before the callback check, so getProgress keeps updating even after
                // cancel.
                mDownloadSize = downloadSize;
                if (mCallback != null) {
                    mCallback.onProgress(mFile, totalSize, downloadSize);
                }
            }

            @Override
            public void onRetry(long interval) {
                if (mCallback != null) {
                    mCallback.onRetry(mFile, interval);
                }
            }
        });
        // Status becomes DOWNLOADING only after download() has returned.
        setStatus(STATUS_DOWNLOADING);
        LogUtils.d(TAG, "download-file: to request download file");
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    /**
     * Must be set before run; the value is both encoded into the event and used as the request
     * address.
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    public void setConfig(DownloadConfig config) {
        this.mDownloadConfig = config;
    }

}

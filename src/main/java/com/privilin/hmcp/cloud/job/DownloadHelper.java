/*
 * Downloads one CloudFile through an HttpVolleyImpl client held in static fields. It turns that
 * client's callbacks into CloudOperationListener calls and a simpler success or error pair on
 * onDownloadListener. init() must run once before download(), because download() dereferences the
 * static config, retry strategy and client that init() creates. The single instance comes from a
 * lazily loaded holder class, and cancel() calls clear() on the shared client.
 */
package com.privilin.hmcp.cloud.job;

import android.content.Context;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.DownloadFileInfo;
import com.privilin.hmcp.business.DownloadResponseListener;
import com.privilin.hmcp.business.HttpVolleyImpl;
import com.privilin.hmcp.business.IHttp;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.cloud.video.strategy.DownloadRetryStrategy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 下载帮助类
 *
 */
public class DownloadHelper {

    private static final String TAG = "DownloadHelper";
    /**
     * These static fields are shared by every caller and stay null until init() sets them.
     */
    private static IHttp mHttpImpl;
    private static DownloadConfig mConfig;
    private static Context mContext;

    private static DownloadRetryStrategy mDownloadRetryStrategy;
    /**
     * Each download copies this single-entry array into a new list for the request's content
     * types.
     */
    public static final String[] CONTENT_LIST_DEFAULT = new String[]{"all"};
    private static boolean isInited = false;

    private DownloadHelper() {
    }

    public static DownloadHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void cancel() {
        if(mHttpImpl != null){
            mHttpImpl.clear();
        }
    }

    public static class InstanceHolder {
        public static DownloadHelper instance = new DownloadHelper();

        private InstanceHolder() {
        }
    }


    public void download(final CloudFile cloudFile, final CloudOperationListener mCloudOperationListener, final onDownloadListener downloadListener) {
        // The request starts at offset 0 with the file's size, path and URL, and takes its
        // interval from the retry strategy.
        DownloadFileInfo downloadFileInfo = new DownloadFileInfo(cloudFile.getSize(), 0L, cloudFile.getPath(), cloudFile.getUrl(),mDownloadRetryStrategy.getInterval());

        // The shared config's content type list is replaced on every call, so any other value set
        // on it is overwritten with the default.
        mConfig.contentTypeList = new ArrayList<>(Arrays.asList(CONTENT_LIST_DEFAULT));
        downloadFileInfo.setContentTypeList(mConfig.contentTypeList);

        mHttpImpl.download(downloadFileInfo, new DownloadResponseListener() {
            @Override
            public void onRetry(long retryCount) {
            }

            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "download-file: request download file success");
            }

            // Both listeners hear about an error. The CloudOperationListener gets the detail
            // string prefixed with "detailInfo=".
            @Override
            public void onError(int code, String msg, String detailInfo) {
                LogUtils.d(TAG, "download-file: file download error: " + msg);
                CountlyUtil.recordEvent("12615",detailInfo);
                if (mCloudOperationListener != null) {
                    mCloudOperationListener.onError(CloudOperation.DOWNLOAD, "detailInfo=" + detailInfo);
                }
                if (downloadListener != null) {
                    downloadListener.onError();
                }
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "download-file: file download is complete");
                CountlyUtil.recordEvent("12616");
                if (mCloudOperationListener != null) {
                    mCloudOperationListener.onFinish(CloudOperation.DOWNLOAD);
                }
            }

            @Override
            public void onHeaders(HashMap<String, String> headers) {
                LogUtils.d(TAG, "download-file: " + JsonUtil.toJsonString(headers));
            }

            @Override
            public void onProgress(long totalSize, long readSize) {
                LogUtils.d(TAG, "download-file: file download progress: fileSize=" + totalSize + ", downloadedSize=" + readSize);

                // Success is inferred from progress: once readSize equals totalSize, e.g. 1024 of
                // 1024 bytes, the event is recorded and both listeners fire. onSuccess above only
                // logs.
                if (totalSize == readSize) {
                    CountlyUtil.recordEvent("12612");
                    if (mCloudOperationListener != null) {
                        mCloudOperationListener.onSuccess(CloudOperation.DOWNLOAD, cloudFile);
                    }
                    if (downloadListener != null) {
                        downloadListener.onSuccess();
                    }
                }
            }
        });
    }

    public void init(Context context) {
        // Later calls are ignored, so the first context, client and config stay in place.
        if (!isInited) {
            mContext = context;
            mHttpImpl = new HttpVolleyImpl(context, 0);
            mConfig = new DownloadConfig();
            mDownloadRetryStrategy = new DownloadRetryStrategy(mConfig);
            isInited = true;
        }
    }

    public interface onDownloadListener {
        void onSuccess();

        void onError();
    }
}

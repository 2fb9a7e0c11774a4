/*
 * Callbacks through which an IHttp download reports its headers, progress, retries, success, error
 * and finish.
 */
package com.privilin.hmcp.business;

import java.util.HashMap;

public interface DownloadResponseListener {
    void onError(int p0, String p1, String p2);
    void onFinish();
    void onHeaders(HashMap<String,String> p0);
    void onProgress(long p0, long p1);
    void onRetry(long p0);
    void onSuccess();
}

/*
 * Declares a chainable configuration contract for a download task. Every setter returns a
 * DownloadTaskBuilder, so the name, listeners, interceptor, retry policy, headers, extra tracker,
 * downloader, DNS, timeout and callback can all be set in one expression. start() returns nothing
 * and closes the chain.
 */
package download;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.downloader.am_2;

import task.DownloadListener;
import task.Header;
import task.Listener;
import task.NetworkUtils2;
import task.ProgressListener;
import task.ResumeTracker;
import task.RetryPolicy;
import task.Timeout;

import interceptor.Interceptor;

import network.Dns;
import network.ErrorCallback;

public interface DownloadTaskBuilder {

    DownloadTaskBuilder setName(String etName);

    DownloadTaskBuilder setListener(Listener etListener);

    DownloadTaskBuilder setInterceptor(@NonNull Interceptor _interceptor);

    DownloadTaskBuilder setRetryPolicy(@NonNull RetryPolicy _overallRetryPolicy);

    DownloadTaskBuilder setEventListener(ErrorCallback etDownloadEventListener);

    DownloadTaskBuilder setDownloadListener(DownloadListener downloadListener);

    DownloadTaskBuilder setHeader(@NonNull Header _headers);

    DownloadTaskBuilder setExtra(@NonNull ResumeTracker _extraObject);

    DownloadTaskBuilder setDownloader(am_2 downloader);

    DownloadTaskBuilder setProgressListener(@NonNull ProgressListener progressListener);

    DownloadTaskBuilder setDns(Dns _dns);

    DownloadTaskBuilder setTimeout(@NonNull Timeout _readWriteTimeout);

    DownloadTaskBuilder setCallback(@NonNull NetworkUtils2 _async);

    /**
     * Returns void, so it has to be the last call in a chained expression.
     */
    void start();
}

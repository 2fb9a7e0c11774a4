/*
 * Downloads an APK into the app's cache directory with OkDownload, reports progress to a WebView
 * by calling JSBridge.receiveBoxDownloadProgress, and opens the system installer when the download
 * completes. One shared instance holds the current task and target file, so startDownload,
 * pauseDownload and cancelDownload all act on the most recently started task. initDownloader
 * configures the OkDownload singleton; it takes effect only on its first call and should run
 * before the first task is enqueued. The listener forwards UI work to the activity's UI thread,
 * and onTaskEnd maps each end cause to installing, a toast or a log line.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.util2.FileUtils;
import app.util2.ToastUtils2;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.dispatcher.CallbackDispatcher;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.download.DownloadStrategy;
import com.liulishuo.okdownload.core.file.DownloadUriOutputStream;
import com.liulishuo.okdownload.core.file.ProcessFileStrategy;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ApkDownloader {
    /**
     * Set once by initDownloader and never cleared, so every later initDownloader call returns
     * without doing anything.
     */
    private boolean started = false;
    /**
     * Null until the first startDownload that gets past the running check; each such call replaces
     * it with a new task.
     */
    private DownloadTask downloadTask;

    /**
     * Assigned on every startDownload call, including one that only cancels a running task;
     * cancelDownload deletes this file and taskEnd installs it.
     */
    private File apkFile;

    private ApkDownloader() {
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, and only once, so
     * INSTANCE is created lazily and a single time.
     */
    private static final class SingletonHolder {
        static final ApkDownloader INSTANCE = new ApkDownloader();

        static ApkDownloader getInstance() {
            return INSTANCE;
        }
    }

    public static ApkDownloader getInstance() {
        return ApkDownloader.SingletonHolder.getInstance();
    }

    /**
     * getExternalCacheDir returns null when shared storage is unavailable, in which case the
     * internal cache directory is used.
     */
    public File getDownloadDir(@NonNull Context context) {
        File file = context.getExternalCacheDir();
        if (file == null) {
            return context.getCacheDir();
        }
        return file;
    }

    /**
     * 初始化下载组件，只执行一次
     * @param context
     */
    public void initDownloader(Context context) {
        if (started) {
            return;
        }
        started = true;
        // Default database store, connection factory and Uri output stream, with fresh dispatchers
        // and strategies.
        OkDownload.setSingletonInstance(new OkDownload.Builder(context)
                .downloadStore(Util.createDefaultDatabase(context))
                .callbackDispatcher(new CallbackDispatcher())
                .downloadDispatcher(new DownloadDispatcher())
                .connectionFactory(Util.createDefaultConnectionFactory())
                .outputStreamFactory(new DownloadUriOutputStream.Factory())
                .processFileStrategy(new ProcessFileStrategy())
                .downloadStrategy(new DownloadStrategy())
                .build());
    }

    /**
     * Calling this again for a URL whose download is still running cancels the stored task and
     * returns, so the same call stops a download instead of starting a second one.
     */
    public void startDownload(Activity context, WebView webView, String apkUrl) {
        final Activity activity = context;
        final WebView view = webView;
        final String url = apkUrl;

        File parentFile = getDownloadDir(activity);
        String fileName = FileUtils.getFileName(apkUrl);//获得apk名称

        apkFile = new File(parentFile.getAbsolutePath() + "/" + fileName);

        // OkDownload looks the status up by URL, directory and file name, so a repeat call with
        // the same URL while the first download is in progress sees RUNNING.
        StatusUtil.Status status = StatusUtil.getStatus(url, parentFile.getAbsolutePath(), fileName);
        if (status == StatusUtil.Status.RUNNING) {
            if (downloadTask != null) {
                downloadTask.cancel();
            }
            return;
        }

        // Passing if already completed means an existing complete file ends the task as COMPLETED
        // without downloading again, so it goes straight to install. Progress callbacks arrive at
        // most every 30 ms over a single connection.
        downloadTask = new DownloadTask.Builder(url, parentFile)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .setAutoCallbackToUIThread(true)
                .setConnectionCount(1)
                .setPriority(10)
                .build();
        downloadTask.enqueue(new DownloadListener4WithSpeed() {
            // Both are filled by infoReady, which OkDownload calls before progress, and are read
            // in every progress callback.
            String fileSizeText;
            long totalLength;

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                Log.i("ApkDownloader", "【1、taskStart】");
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause status, @Nullable Exception e, @NonNull SpeedCalculator info) {
                Log.i("ApkDownloader", "【8、taskEnd】");
                // runOnUiThread runs the Runnable immediately when already on the UI thread, as
                // with auto callback to the UI thread enabled.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starts the installer for COMPLETED before the final 100 is pushed to the
                        // page.
                        onTaskEnd(activity, status, apkFile);
                        if (status == EndCause.COMPLETED) {
                            try {
                                if (view != null) {
                                    view.evaluateJavascript("JSBridge.receiveBoxDownloadProgress('100')", null);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long contentLength, @NonNull SpeedCalculator info) {
                Log.i("ApkDownloader", "【5、progressBlock】" + blockIndex + "，" + contentLength);
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestProperties) {
                Log.i("ApkDownloader", "【3、connectStart】" + blockIndex);
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator taskInfo) {
                Log.i("ApkDownloader", "【7、blockEnd】" + blockIndex);
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator info) {
                String currentSize = Util.humanReadableBytes(currentOffset, true);
                String allSize = fileSizeText;
                String speed = info.speed();
                // Example: 5,242,880 of 20,971,520 bytes gives 5242880 / 20971520 * 100 = 25.0.
                final float progress = (float) currentOffset / totalLength * 100;
                Log.i("ApkDownloader", "【6、progress】" + currentOffset
                        + "[" + currentSize + "/" + allSize + "]，速度：" + speed + "，进度：" + progress + "%");

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (view != null) {
                                // Rounded and clamped to 0..100 so the page only receives whole
                                // percentages in range; 99.6 becomes 100.
                                int rounddProgress = Math.round(progress);
                                if (rounddProgress < 0) {
                                    rounddProgress = 0;
                                } else if(rounddProgress > 100){
                                    rounddProgress = 100;
                                }
                                // The percentage is passed as an unquoted number, whereas taskEnd
                                // passes the quoted string '100'.
                                view.evaluateJavascript("JSBridge.receiveBoxDownloadProgress(" + rounddProgress + ")", null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean flag1, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel file) {
                totalLength = info.getTotalLength();
                fileSizeText = Util.humanReadableBytes(totalLength, true);
                // On a resumed download getTotalOffset is already above zero, so this logs the
                // starting percentage.
                Log.i("ApkDownloader", "【2、infoReady】当前进度"+((float) info.getTotalOffset() / totalLength * 100)+ "%，" + info.toString());
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int code, @NonNull Map<String, List<String>> responseProperties) {
                Log.i("ApkDownloader", "【4、connectEnd】" + blockIndex + "，" + code);
            }
        });
    }

    /**
     * Does nothing if no task was ever started; otherwise removes the partial or finished file
     * along with cancelling.
     */
    public void cancelDownload() {
        if (downloadTask != null) {
            FileUtils.delete(apkFile);
            downloadTask.cancel();
        }
    }

    /**
     * Same cancel as cancelDownload but leaves the file on disk.
     */
    public void pauseDownload() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    /**
     * COMPLETED installs, CANCELED does nothing, ERROR shows a toast with the cause name, the busy
     * and pre-allocation causes are only logged, and any other cause is ignored.
     */
    private void onTaskEnd(Context context, @NonNull EndCause cause, File newFile) {
        if (cause == EndCause.COMPLETED) {
            installApk(context, newFile);
        } else if (cause == EndCause.CANCELED) {

        } else if (cause == EndCause.ERROR) {
            ToastUtils2.show(context, "任务出错：" + cause.name());
        } else if (cause == EndCause.FILE_BUSY
                || cause == EndCause.SAME_TASK_BUSY
                || cause == EndCause.PRE_ALLOCATE_FAILED) {
            Log.i("ApkDownloader", "【taskEnd】" +cause.name());
        }
    }

    /**
     * 安装软件
     *
     * @param context
     * @param apkFile
     */
    public void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the content Uri; setFlags replaces any flags
        // already on the intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A FileProvider with this authority, whose paths cover the download directory, must be
        // declared; otherwise getUriForFile throws IllegalArgumentException.
        String authority = context.getPackageName() + ".fileProvider";
        Uri uri = FileProvider.getUriForFile(context, authority, apkFile);
        Log.i("ApkDownloader", "【Uri】" + uri);

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}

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

import g1.k_2;
import g1.l_2;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ApkDownloader {
    private boolean started = false;
    private g1.g_2 downloadTask;

    private File apkFile;

    private ApkDownloader() {
    }

    private static final class SingletonHolder {
        static final ApkDownloader INSTANCE = new ApkDownloader();

        static ApkDownloader getInstance() {
            return INSTANCE;
        }
    }

    public static ApkDownloader getInstance() {
        return ApkDownloader.SingletonHolder.getInstance();
    }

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
        new g1.i_2.a_2(context)
                .e(g3.c.g(context))
                .b(new g7.a_2())
                .d(new g7.b_2())
                .c(g3.c.f())
                .h(new g_.b_2.a_2())
                .i(new g_.e_2())
                .f(new g8.g_2())
                .a();
    }

    public void startDownload(Activity context, WebView webView, String apkUrl) {
        final Activity activity = context;
        final WebView view = webView;
        final String url = apkUrl;

        File parentFile = getDownloadDir(activity);
        String fileName = FileUtils.getFileName(apkUrl);//获得apk名称

        apkFile = new File(parentFile.getAbsolutePath() + "/" + fileName);

        l_2.a_2 status = l_2.e(url, parentFile.getAbsolutePath(), fileName);
        if (status == l_2.a_2.RUNNING) {
            if (downloadTask != null) {
                downloadTask.n();
            }
            return;
        }

        downloadTask = new g1.g_2.a_2(url, parentFile)
                .e(fileName)
                .i(30)
                .j(true)
                .c(true)
                .d(1)
                .l(10)
                .b();
        downloadTask.q(new hc.e_2() {
            String fileSizeText;
            long totalLength;

            @Override
            public void a(@NonNull g1.g_2 task) {
                Log.i("ApkDownloader", "【1、taskStart】");
            }

            @Override
            public void c(@NonNull g1.g_2 task, @NonNull g5.a_2 status, @Nullable Exception e, @NonNull k_2 info) {
                Log.i("ApkDownloader", "【8、taskEnd】");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onTaskEnd(activity, status, apkFile);
                        if (status == g5.a_2.COMPLETED) {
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
            public void e(@NonNull g1.g_2 task, int blockIndex, long contentLength, @NonNull k_2 info) {
                Log.i("ApkDownloader", "【5、progressBlock】" + blockIndex + "，" + contentLength);
            }

            @Override
            public void g(@NonNull g1.g_2 task, int blockIndex, @NonNull Map<String, List<String>> requestProperties) {
                Log.i("ApkDownloader", "【3、connectStart】" + blockIndex);
            }

            @Override
            public void h(@NonNull g1.g_2 task, int blockIndex, g4.a_2 info, @NonNull k_2 taskInfo) {
                Log.i("ApkDownloader", "【7、blockEnd】" + blockIndex);
            }

            @Override
            public void m(@NonNull g1.g_2 task, long currentOffset, @NonNull k_2 info) {
                String currentSize = g3.c.q(currentOffset, true);
                String allSize = fileSizeText;
                String speed = info.p();
                final float progress = (float) currentOffset / totalLength * 100;
                Log.i("ApkDownloader", "【6、progress】" + currentOffset
                        + "[" + currentSize + "/" + allSize + "]，速度：" + speed + "，进度：" + progress + "%");

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (view != null) {
                                int rounddProgress = Math.round(progress);
                                if (rounddProgress < 0) {
                                    rounddProgress = 0;
                                } else if(rounddProgress > 100){
                                    rounddProgress = 100;
                                }
                                view.evaluateJavascript("JSBridge.receiveBoxDownloadProgress(" + rounddProgress + ")", null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void u(@NonNull g1.g_2 task, @NonNull g4.c info, boolean flag1, @NonNull hd.c.b_2 file) {
                totalLength = info.l();
                fileSizeText = g3.c.q(totalLength, true);
                Log.i("ApkDownloader", "【2、infoReady】当前进度"+((float) info.m() / totalLength * 100)+ "%，" + info.toString());
            }

            @Override
            public void v(@NonNull g1.g_2 task, int blockIndex, int code, @NonNull Map<String, List<String>> responseProperties) {
                Log.i("ApkDownloader", "【4、connectEnd】" + blockIndex + "，" + code);
            }
        });
    }

    public void cancelDownload() {
        if (downloadTask != null) {
            FileUtils.delete(apkFile);
            downloadTask.n();
        }
    }

    public void pauseDownload() {
        if (downloadTask != null) {
            downloadTask.n();
        }
    }

    private void onTaskEnd(Context context, @NonNull g5.a_2 cause, File newFile) {
        if (cause == g5.a_2.COMPLETED) {
            installApk(context, newFile);
        } else if (cause == g5.a_2.CANCELED) {

        } else if (cause == g5.a_2.ERROR) {
            ToastUtils2.show(context, "任务出错：" + cause.name());
        } else if (cause == g5.a_2.FILE_BUSY
                || cause == g5.a_2.SAME_TASK_BUSY
                || cause == g5.a_2.PRE_ALLOCATE_FAILED) {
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
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String authority = context.getPackageName() + ".fileProvider";
        Uri uri = FileProvider.getUriForFile(context, authority, apkFile);
        Log.i("ApkDownloader", "【Uri】" + uri);

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}

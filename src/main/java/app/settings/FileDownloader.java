/*
 * Downloads a URL to a local file on an RxJava io thread and reports back through a Handler. The
 * worker streams the body to disk while posting progress percentages, then posts a success or
 * error message. handleMessage runs on the Handler's thread, where it shows or updates an optional
 * ProgressDialog, calls the DownloadListener and toasts failures. Call setActivity first, since
 * setTitle and the error texts read it, then setUrl and setFilePath, then start. The downloading
 * flag is shared with the handler and records whether the first progress message has been seen.
 */
package app.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.a3733.zyy.R;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import api.ApiService;
import app.helper.LogUtils2;
import app.util2.ActivityUtils;
import app.util2.FileUtils;
import app.util2.ToastUtils2;

/**
 * 文件下载器
 */
public class FileDownloader {

    /**
     * Messages are handled only while this activity is non-null and valid; otherwise they are
     * dropped and the listener hears nothing.
     */
    private Activity activity;

    private String url; //下载链接
    private File file; //文件存储路径
    /**
     * When true, a failure is also shown as a toast; the listener is told either way.
     */
    private boolean cancelable = true; // 下载失败是否toast
    /**
     * Set by the first progress message and cleared on success or error, so the first-message
     * check in the handler drives onStart and dialog creation.
     */
    private boolean downloading = false; //是否下载中
    private String title;
    /**
     * The dialog appears only if this is true and the title is non-empty.
     */
    private boolean dialogEnabled = false; //是否弹出Progress对话框

    private DownloadListener listener; //回调监听

    private ProgressDialog progressDialog;

    public static final int MSG_PROGRESS = 0;
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_ERROR = -1;
    public static final int MSG_HTTP_ERROR = -2;
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that creates the
     * downloader; all dialog work and listener calls happen there.
     */
    private final Handler handler = new Handler(new Handler.Callback() {

        public boolean handleMessage(@NonNull Message msg) {
            if (activity == null || ActivityUtils.isActivityInvalid(activity))
                return false;
            switch (msg.what) {
                //进度
                case MSG_PROGRESS:
                    int progress = msg.arg1;
                    // An empty body posts no progress messages, so onStart is never called and no
                    // dialog shows before onSuccess.
                    if (!downloading) { //第一次
                        if (!TextUtils.isEmpty(title) && dialogEnabled) {
                            showProgressDialog();
                        }
                        if (listener != null)
                            listener.onStart();
                    }
                    downloading = true;
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.setProgress(progress);
                    if (listener != null)
                        listener.onProgress(progress);
                    break;

                //下载成功
                case MSG_SUCCESS:
                    downloading = false;
                    dismissProgressDialog();
                    if (listener != null)
                        listener.onSuccess(file);
                    break;

                case MSG_ERROR:
                case MSG_HTTP_ERROR:
                    downloading = false;
                    dismissProgressDialog();
                    // A failed download deletes the partly written file before the listener runs.
                    FileUtils.delete(file);
                    String errorMsg = (String) msg.obj;
                    // Falls back to the generic unknown-error string when the message carries no
                    // text.
                    if (errorMsg == null && activity != null)
                        errorMsg = activity.getString(R.string.unknown_error);
                    if (listener != null)
                        listener.onFailed(msg.what, errorMsg);
                    if (cancelable)
                        ToastUtils2.showToast(activity, errorMsg);
                    break;
            }
            return false;
        }
    });


    private void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing() && !ActivityUtils.isActivityInvalid(activity)) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FileDownloader setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 将输入流中的数据写入file
     *
     * @return true: 写入成功, false: 写入失败
     */
    private boolean writeToFile(InputStream in, long totalByte) {
        FileOutputStream out = null;
        try {
            // Copies in 50 KB chunks, truncating any existing file, and posts one progress message
            // per chunk.
            int bufferSize = 50 * 1024;
            byte[] buffer = new byte[bufferSize];
            out = new FileOutputStream(file, false);
            int readLen;
            int readBytes = 0;
            while ((readLen = in.read(buffer)) != -1) {
                out.write(buffer, 0, readLen);
                readBytes += readLen;
                // Percent of the declared length, e.g. 51200 of 204800 bytes gives 25; the float
                // factor keeps readBytes * 100 from overflowing int.
                int progress = (int) (readBytes * 100.0F / totalByte);
                Message msg = handler.obtainMessage();
                msg.what = MSG_PROGRESS;
                msg.arg1 = progress;
                handler.sendMessage(msg);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = handler.obtainMessage();
            msg.what = MSG_ERROR;
            msg.obj = e.getMessage();
            handler.sendMessage(msg);
        } finally {
            // Both streams are closed whether writing succeeded or failed; close failures are only
            // printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public FileDownloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public FileDownloader setFilePath(String filePath) {
        file = new File(filePath);
        // Missing parent directories are created now, so writeToFile can open the file later.
        File parentDir = file.getParentFile();
        if (!parentDir.exists())
            parentDir.mkdirs();
        return this;
    }

    public FileDownloader setDialogEnabled(boolean enabled) {
        dialogEnabled = enabled;
        // Turning the dialog off also dismisses one that is already showing.
        if (!dialogEnabled)
            dismissProgressDialog();
        return this;
    }

    public FileDownloader setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    private void showProgressDialog() {
        try {
            if (!ActivityUtils.isActivityInvalid(activity)) {
                // Any earlier dialog is dismissed and replaced, so only one is on screen; the user
                // cannot cancel it, and it closes on success or error.
                dismissProgressDialog();
                progressDialog = null;
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgress(0);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); //设置水平进度条
                progressDialog.setTitle(title);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        requestDownload();
    }

    private void requestDownload() {
        // A new Retrofit instance with an RxJava 2 call adapter is built for each start call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://gamebox.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        LogUtils2.warnWithTag("startDownload", url);
        // The request and the whole file write run on an io scheduler thread with no observeOn, so
        // results reach the UI only through handler messages.
        service.downloadStream(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Response<ResponseBody> response) throws Exception {
                        if (response.isSuccessful()) {
                            Message msg;
                            // contentLength is the total used for percentages, and writeToFile
                            // blocks this thread until the stream ends.
                            if (writeToFile(response.body().byteStream(), response.body().contentLength())) {
                                msg = handler.obtainMessage();
                                msg.what = MSG_SUCCESS;
                            } else {
                                msg = handler.obtainMessage();
                                msg.what = MSG_ERROR;
                                if (activity != null)
                                    msg.obj = activity.getString(R.string.download_failed);
                            }
                            // writeToFile has already posted its own error message on failure.
                            if (msg.what == MSG_SUCCESS)
                                handler.sendMessage(msg);
                        } else {
                            // A non-2xx response is reported as MSG_HTTP_ERROR, with its text
                            // taken from the error body object.
                            Message msg = handler.obtainMessage();
                            msg.what = MSG_HTTP_ERROR;
                            msg.obj = response.errorBody().toString();
                            handler.sendMessage(msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Network and other request failures arrive here and are reported as
                        // MSG_ERROR with the throwable's message.
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_ERROR;
                        msg.obj = throwable.getMessage();
                        handler.sendMessage(msg);
                    }
                });
    }

    public FileDownloader setTitle(String title) {
        // An empty title becomes the default downloading string when an activity is set; with no
        // activity it stays as given.
        this.title = TextUtils.isEmpty(title) && activity != null ? activity.getString(R.string.downloading) : title;
        if (progressDialog != null) {
            progressDialog.setTitle(title);
        }
        return this;
    }

    public FileDownloader setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Callbacks run on the handler's thread; onFailed receives MSG_ERROR or MSG_HTTP_ERROR as its
     * type.
     */
    public interface DownloadListener {
        void onStart();
        void onFailed(int type, String msg);
        void onProgress(int progress);
        void onSuccess(File file);
    }

}

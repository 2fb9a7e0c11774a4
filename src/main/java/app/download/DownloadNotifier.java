/*
 * Turns download lifecycle callbacks into an ongoing system notification and posts most of them
 * onto the RxBus for other listeners. The constructor takes the notification id from the digits of
 * the download id, registers the channel on Android O and later, and prepares one shared builder.
 * It then clears any old notification with that id. Progress updates reuse that builder, while
 * finish, remove, error and states 1 and 4 cancel the notification. On finish the APK goes to the
 * installer and completion is reported. Errors may restart the download or become a message for
 * the error callback or a toast.
 */
package app.download;

import app.settings.UmengAnalytics;

import app.analytics.SensorsDataMagic;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import api.CloudApi;

import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.lib_solvevia.utils.HandlerTool;
import com.a3733.zyy.R;
import com.blankj.utilcode.util.NetworkUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import listener.DownloadListener;

import app.util2.FormatUtils;
import app.util2.ToastUtils2;
import app.util2.AppLogger;

import bus.RxBus;

public class DownloadNotifier extends DownloadListener {
    public static final String TAG = "b";

    /**
     * Built once in the constructor and mutated by every progress update, so the icons, ticker and
     * ongoing flag set there carry into each posted notification.
     */
    public final NotificationCompat.Builder builder;
    /**
     * Holds -1 when the download id has no usable digits; updateNotification and
     * cancelNotification then do nothing, so no notification ever appears.
     */
    public final int notificationId;
    public final NotificationManagerCompat notificationManager;
    public final Activity activity;
    public ErrorCallback errorListener;
    /**
     * Disposed in onRemove if set; nothing in this class assigns it.
     */
    public Disposable subscription;
    /**
     * The field initializer runs before the constructor body, so both the channel and the builder
     * see this value.
     */
    public String channelId = "CHANNEL_ID";

    public interface ErrorCallback {
        void notifyError(DownloadInfo downloadInfo, String errorMsg);
    }

    public DownloadNotifier(Activity activity, DownloadInfo downloadInfo) {
        this.activity = activity;
        // The id must exist before cancelNotification at the end of the constructor, and the
        // channel must exist before the builder posts to it.
        notificationId = parseNotificationId(downloadInfo);
        createNotificationChannel2();

        builder = new NotificationCompat.Builder(activity, channelId);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_logo))
                .setTicker(String.format(activity.getString(R.string.start_downloading_placeholder), downloadInfo.getGameTitle()))
                .setOngoing(true);

        notificationManager = NotificationManagerCompat.from(activity);
        // Removes a leftover notification under the same id, such as one from an earlier listener
        // for this download.
        cancelNotification();
    }

    public static void showToast(String text) {
        ToastUtils2.show(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), text);
    }

    @Override
    public void onAdd(DownloadInfo downloadInfo) {
        AppLogger.v(TAG, "onAdd -> " + downloadInfo.getState());
        RxBus.getDefault().post(downloadInfo);
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        AppLogger.d(TAG, "onProgress -> " + downloadInfo.getState());
        RxBus.getDefault().post(downloadInfo);
        // State 2 shows an indeterminate bar and state 3 a real one; any state other than 1 to 4
        // leaves the notification as it was.
        switch (downloadInfo.getState()) {
            // preparing
            case 2:
                builder.setProgress(100, 0, true)
                        .setContentTitle(String.format(activity.getString(R.string.download_placeholder), downloadInfo.getGameTitle()))
                        .setContentText(activity.getString(R.string.in_preparation));
                updateNotification(builder);
                break;
            // downloading
            case 3:
                // The maximum and current values are the byte counts cast to int. For example, 50
                // downloaded of 200 fills a quarter of the bar.
                builder.setProgress((int) downloadInfo.getTotalSize(), (int) downloadInfo.getDownloadedSize(), false)
                        .setContentTitle(String.format(activity.getString(R.string.download_placeholder), downloadInfo.getGameTitle()))
                        .setContentText(buildProgressText(downloadInfo));
                updateNotification(builder);
                break;
            case 1:
            case 4:
                cancelNotification();
                break;
        }
    }

    @Override
    public void onFinish(DownloadInfo downloadInfo) {
        AppLogger.i(TAG, "onFinish -> " + downloadInfo.getState());
        cancelNotification();
        RxBus.getDefault().post(downloadInfo);
        // Installation is started before the stored record is updated and completion is reported.
        DownloadHelper.installApkFile(activity, new File(downloadInfo.getFilePath()), downloadInfo);
        DownloadHelper.getInstance().updateDownloadInfo(downloadInfo);
        onDownloadCompleted(downloadInfo);
    }

    @Override
    public void onRemove(DownloadInfo downloadInfo) {
        AppLogger.w(TAG, "onRemove -> " + downloadInfo.getState());
        cancelNotification();
        if (subscription != null) {
            RxBus.dispose(subscription);
        }
    }

    @Override
    public void onError(DownloadInfo downloadInfo, String errMsg, Exception e) {
        AppLogger.e(TAG, "onError -> " + downloadInfo.getState());
        String err = errMsg;
        // Only a socket error whose message mentions a connection abort or a timeout counts as a
        // network drop.
        if (!TextUtils.isEmpty(errMsg) && (e instanceof SocketException || e instanceof SocketTimeoutException)
                && (errMsg.contains("Software caused connection abort") || errMsg.contains("timeout"))) {
            // When the app is in the foreground and online, the download is restarted and the
            // method returns early. That skips the callback, the bus post and the cancel below.
            if (com.blankj.utilcode.util.AppUtils.isAppForeground() && NetworkUtils.isConnected()) {
                DownloadHelper.getInstance().downloadWithSdCheck(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), downloadInfo);
                return;
            }

            // Otherwise the shown text depends on whether the device is still connected.
            err = NetworkUtils.isConnected() ? "网络异常，请重试" : "网络已断开";
        }
        // Runs after the network check, so a no-space message replaces any text chosen above.
        if (e instanceof IOException) {
            // 内存不足：ENOSPC (No space left on device)
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("ENOSPC")) {
                err = "内存不足";
            }
        }

        if (errorListener != null) {
            errorListener.notifyError(downloadInfo, err);
        } else {
            // Copied into an effectively final local so the lambda can capture it; the toast is
            // posted through HandlerTool.
            String finalErr = err;
            HandlerTool.instance().post(() -> showToast(finalErr));
        }
        RxBus.getDefault().post(downloadInfo);
        cancelNotification();
    }

    public void cancelNotification() {
        if (notificationId != -1) {
            notificationManager.cancel(notificationId);
        }
    }

    public final void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    channelId,
                    "Notify_name",
                    NotificationManager.IMPORTANCE_LOW
            );
            serviceChannel.setDescription("Notify_description");
            NotificationManager manager = activity.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * Removes every non-digit and parses the rest. For example, "a12b3" becomes 123, while "abc"
     * gives "" and a NumberFormatException. Any exception here, such as a null id or too many
     * digits, leaves -1.
     */
    public final int parseNotificationId(DownloadInfo downloadInfo) {
        int id = -1;
        try {
            id = Integer.parseInt(downloadInfo.getId().replaceAll("\\D", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public String buildProgressText(DownloadInfo downloadInfo) {
        // The speed text is shown only once the total size is known, and it is empty before that.
        if (downloadInfo.getTotalSize() > 0)
            return FormatUtils.formatFileSize(downloadInfo.getSpeed()) + "/s";
        return "";
    }

    public final void onDownloadCompleted(DownloadInfo downloadInfo) {
        String channelCode = downloadInfo.getChannelCode();
        // The event name is "download_done" followed directly by the channel code, so each channel
        // gets its own event.
        String umengEvent = "download_done" + channelCode;
        UmengAnalytics.getInstance().trackEvent(activity, umengEvent);
        CloudApi.getInstance().reportDownloadDone(downloadInfo.getId(), channelCode);
        SensorsDataMagic.INSTANCE.trackWithProperties("game_download_completed",
                new SensorsDataMagic.DownloadEvent(activity, downloadInfo));
    }

    public void setErrorListener(ErrorCallback listener) {
        this.errorListener = listener;
    }

    public final void updateNotification(NotificationCompat.Builder builder) {
        if (notificationId != -1) {
            notificationManager.notify(notificationId, builder.build());
        }
    }
}

/*
 * Checks the server for a newer version code and shows an UpgradeDialog. It then downloads the APK
 * into the app's download directory and installs it. Automatic checks are throttled by a
 * per-update reminder record kept in the local database; manual checks skip the throttle. Control
 * runs from requestUpdate through isNewerVersion and shouldRemindUser to buildUpdateDialog, then
 * into downloadInDialog or downloadAndInstall. A download that fails with code -2 marks its URL as
 * failed and asks the server for a replacement through requestDownloadUrl, which starts the
 * download again. The fields isChecking, updateData, downloadUrl, apkFile and failedUrls hold
 * state shared across these callbacks.
 */
package app.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.a3733.gamebox.bean.BeanUrlCheck;
import com.a3733.gamebox.bean.JBeanUpdateCheck;
import com.a3733.gamebox.bean.JBeanUpdateCheck.DataBean;
import com.a3733.gamebox.bean.local.LBeanUpdateAlert;
import com.a3733.gamebox.bean.local.LBeanUpdateAlertDao;
import com.a3733.gamebox.widget.dialog.UpgradeDialog;
import com.a3733.zyy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.CloudApi;
import api.ResponseCallback;
import app.util2.ActivityUtils;
import app.util2.AppInfo;
import app.util2.FileUtils;
import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;

public class UpdateManager {
    public static final String MAGIC_KEY = "AppVersionMagic";
    
    // 更新操作标志常量
    public interface UpdateFlags {
        int FLAG_SILENT = 1;
        int FLAG_FORCE = 2;
    }

    // 更新流程监听器
    public interface UpdateListener {
        void onUpdateCancelled();
        void onNoUpdate();
    }

    // 核心字段
    public final List<String> failedUrls = new ArrayList<>();
    /**
     * Reminder records keyed by update id, read and written only on automatic checks in
     * requestUpdate.
     */
    public final LBeanUpdateAlertDao alertDao;
    public UpdateListener listener;
    public PackageManager packageManager;
    public String packageName;
    /**
     * Set at the start of requestUpdate and cleared on every callback path, so only one check runs
     * at a time.
     */
    public boolean isChecking;
    public Activity activity;
    /**
     * Last update payload received or passed in; every reportUpdateDownload and
     * reportUpdateInstall call sends it.
     */
    public DataBean updateData;
    public File apkFile;
    /**
     * URL of the first download that actually started. Later attempts prefer it over the url
     * argument, and a -2 failure clears it so the replacement URL is used instead.
     */
    public String downloadUrl;

    /**
     * Package manager and package name are captured once for the version comparison in
     * isNewerVersion.
     */
    public UpdateManager(Activity activity) {
        this.activity = activity;
        this.packageManager = activity.getPackageManager();
        this.packageName = activity.getPackageName();
        this.alertDao = DatabaseManager.getInstance()
                .getSession()
                .getLBeanUpdateAlertDao();
    }

    // 启动升级弹窗，并自动开始更新
    public void startUpdateDialog(DataBean data) {
        updateData = data;
        if (!ActivityUtils.isActivityInvalid(activity)) {
            LoadingDialogUtil.show(activity);
        }
        // Passes isManualCheck true so the dialog can always be dismissed, and autoUpdate true so
        // the download starts as soon as it is shown.
        buildUpdateDialog(this.activity, true, data, true);
    }

    // 启动升级下载
    public void startDownload(DataBean data) {
        updateData = data;
        if (!ActivityUtils.isActivityInvalid(activity)) {
            LoadingDialogUtil.show(activity);
        }
        // Skips the upgrade dialog; the progress UI is left to FileDownloader's defaults.
        downloadAndInstall(data.getUrl());
    }
    
    // 手动检查新版本
    public void checkUpdate() {
        requestUpdate(true, false);
    }
    
    // 核心请求方法
    public void requestUpdate(boolean isManualCheck, boolean isSilent) {
        // A call made while a check is in flight is dropped without any listener callback.
        if (isChecking) return;
        isChecking = true;
    
        // 静默模式不显示加载提示
        if (!isSilent) {
            LoadingDialogUtil.showWithMessage(activity, activity.getString(R.string.checking_for_updates));
        }
    
        CloudApi.getInstance().checkUpdate(isManualCheck, activity, new ResponseCallback<JBeanUpdateCheck>() {
            @Override
            public void onSuccess(JBeanUpdateCheck bean) {
                LoadingDialogUtil.dismiss();
                // Silent checks show neither the loading dialog nor the server message.
                if (!isSilent) {
                    ToastUtils2.show(activity, bean.getMsg());
                }
    
                updateData = bean.getData();
                if (isNewerVersion(updateData)) {
                    // 检查提醒频次限制（手动更新不限制）
                    if (!isManualCheck) {
                        // Only the first record for this update id is used.
                        List<LBeanUpdateAlert> records = alertDao.queryBuilder()
                                .where(LBeanUpdateAlertDao.Properties.UpdateId.eq(updateData.getUpdateId()))
                                .list();
    
                        LBeanUpdateAlert alert;
                        if (!records.isEmpty()) {
                            alert = records.get(0);
                            // A suppressed reminder reports "no update" and leaves the record
                            // unchanged, so it does not count against the limit.
                            if (!shouldRemindUser(activity, updateData, alert)) {
                                if (listener != null) {
                                    listener.onNoUpdate();
                                }
                                isChecking = false;
                                return;
                            }
                        } else {
                            alert = new LBeanUpdateAlert();
                            alert.setUpdateId(updateData.getUpdateId());
                        }
                        // Example: with alertNum 3 and a stored count of 2, the dialog shows and
                        // the count becomes 3; the next automatic check returns false from
                        // shouldRemindUser.
                        alert.setAlertCount(alert.getAlertCount() + 1);
                        alert.setLastAlertAt(System.currentTimeMillis());
                        alertDao.insertOrReplace(alert);
                    }
    
                    // 显示升级弹窗
                    showUpdateDialog(activity, isManualCheck, updateData);
                } else if (listener != null) {
                    listener.onNoUpdate();
                }
                // showUpdateDialog only displays the dialog, so the guard is released right away
                // rather than when the dialog closes.
                isChecking = false;
            }
    
            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtil.dismiss();
                // Network or server errors are reported to the listener as "no update".
                isChecking = false;
                if (listener != null) {
                    listener.onNoUpdate();
                }
            }
        });
    }

    // 检查是否需要提醒用户
    public final boolean shouldRemindUser(Context context, DataBean data, LBeanUpdateAlert record) {
        // A forced update always reminds, whatever the count or interval.
        if (data.isForceUpdate()) return true;

        // An alertNum of zero or below means no count limit.
        int remainingAlerts = data.getAlertNum();
        // The period is in seconds and compared in milliseconds. Example: period 3600 and the last
        // alert 600000 ms ago gives 600000 < 3600000, so no reminder.
        int minInterval = data.getAlertPeriod();
        
        // 检查提醒次数
        if (remainingAlerts > 0 && record.getAlertCount() >= remainingAlerts) {
            return false;
        }
        
        // 检查提醒间隔（0表示无限制）
        if (minInterval > 0 && (System.currentTimeMillis() - record.getLastAlertAt() < minInterval * 1000L)) {
            return false;
        }
        return true;
    }

    // 版本号比较工具
    public final boolean isNewerVersion(DataBean data) {
        if (data == null) {
            return false;
        }
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // Compares the integer versionCode only; an equal code is not newer.
            return packageInfo.versionCode < data.getVersionCode();
        } catch (Exception e) {
            // Any lookup failure is treated as "not newer".
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks the server, via checkRepeatDownload, for another URL to replace the failed one. uDialog
     * is null when the download came from downloadAndInstall.
     */
    public final void requestDownloadUrl(UpgradeDialog uDialog, final String msg, final String url) {
        CloudApi.getInstance().checkRepeatDownload(activity, url, new ResponseCallback<BeanUrlCheck>() {

            @Override
            public void onError(int errorCode, String message) {
                LoadingDialogUtil.dismiss();
                // msg is the failure message of the download that triggered this request.
                ToastUtils2.show(activity, msg + "~");
                if (uDialog != null)
                    uDialog.showBtnCancel();
            }

            @Override
            public void onSuccess(BeanUrlCheck bean) {
                // This local url shadows the parameter; it is the replacement the server returned.
                String url = bean.getData().getUrl();
                // Rejecting URLs already in failedUrls stops a retry loop back to an address that
                // just failed.
                if (!TextUtils.isEmpty(url) && !failedUrls.contains(url)) {
                    if (uDialog != null)
                        downloadInDialog(uDialog, url);
                    else
                        downloadAndInstall(url);
                } else {
                    LoadingDialogUtil.dismiss();
                    ToastUtils2.show(activity, msg + "~");
                    if (uDialog != null)
                        uDialog.showBtnCancel();
                }
            }
        });
    }

    /**
     * Entry for retries that have no dialog; replacement downloads go through downloadAndInstall.
     */
    public final void requestDownloadUrlNoDialog(final String msg, final String url) {
        requestDownloadUrl(null, msg, url);
    }

    // 设置监听器
    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    // 显示升级弹窗
    public final void showUpdateDialog(Activity activity, boolean isManualCheck, DataBean data) {
        buildUpdateDialog(activity, isManualCheck, data, false);
    }
    
    public final void buildUpdateDialog(Activity activity, boolean isManualCheck, DataBean data, boolean autoUpdate) {
        if (data == null || ActivityUtils.isActivityInvalid(activity))
            return ;

        data.getDialogStyle();

        String version = "v" + data.getVersionName();
        String sizeMb = "本次更新大小：" + data.getSizeMb() + "M";
        // Manual checks can always be dismissed; automatic ones only when the update is not
        // forced.
        boolean canBack = isManualCheck || !data.isForceUpdate();

        UpgradeDialog uDialog = new UpgradeDialog(activity, sizeMb, version, data.getInfo(), canBack);
        uDialog.setOnClickCallback(new UpgradeDialog.OnUpgradeClickListener() {
            @Override
            public void onUpdateClick(Dialog dialog) {
                if (!ActivityUtils.isActivityInvalid(activity)) {
                    LoadingDialogUtil.show(activity);
                }
                // Passes data.getUrl(), but downloadInDialog still prefers downloadUrl if an
                // earlier download set it.
                downloadInDialog(uDialog, data.getUrl());
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                // Cancelling hides any loading indicator still showing and tells the listener.
                LoadingDialogUtil.dismiss();
                if (listener != null) {
                    listener.onUpdateCancelled();
                }
            }
        });
        uDialog.show();
        
        if (autoUpdate) {
            // A simulated tap runs onUpdateClick, which shows the loading dialog and starts the
            // download.
            uDialog.getBtnUpdate().performClick();
        }
    }
    
    // 下载并安装APK
    public void downloadAndInstall(String url) {
        if (ActivityUtils.isActivityInvalid(activity))
            return ;

        // The download is reported before the file is created, so it is reported even when the
        // browser fallback below is used.
        CloudApi.getInstance().reportUpdateDownload(updateData);

        String dirPath = FileUtils.getExternalDirPath(activity, Environment.DIRECTORY_DOWNLOADS) + "update";
        // The same directory and file name are used on every attempt.
        apkFile = FileUtils.createFile(dirPath, "update.apk");
        if (apkFile == null) {
            LoadingDialogUtil.dismiss();
            // If the file cannot be created, the URL is opened with ACTION_VIEW, handing the
            // download to another app.
            Uri uri = Uri.parse(!TextUtils.isEmpty(downloadUrl) ? downloadUrl : url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ActivityUtils.startActivity(activity, intent);
            return ;
        }

        new FileDownloader().setActivity(activity).setTitle(activity.getString(R.string.le_mans))
                .setFilePath(apkFile.getAbsolutePath())
                .setUrl(!TextUtils.isEmpty(downloadUrl) ? downloadUrl : url).setCancelable(false)
                .setListener(new FileDownloader.DownloadListener() {

                    @Override
                    public void onStart() {
                        LoadingDialogUtil.dismiss();
                        // Records the URL only on the first start, so later attempts reuse it
                        // until a -2 failure clears it.
                        if (TextUtils.isEmpty(downloadUrl)) {
                            downloadUrl = url;
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LoadingDialogUtil.dismiss();
                        CloudApi.getInstance().reportUpdateInstall(updateData);
                        // installApkWithFinish receives true; the install is reported just before
                        // it is started.
                        AppInfo.installApkWithFinish(activity, file, true);
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        // The partial file is removed before any retry or error message.
                        FileUtils.delete(apkFile);
                        if (message == null && !ActivityUtils.isActivityInvalid(activity)) {
                            message = activity.getString(R.string.unknown_error);
                        }
                        // Code -2 is the only case that retries with a server-supplied URL; every
                        // other code ends the flow with a toast.
                        if (errorCode == -2) {
                            //下载地址失败
                            failedUrls.add(url);
                            downloadUrl = null;
                            requestDownloadUrlNoDialog(message, url);
                        } else {
                            LoadingDialogUtil.dismiss();
                            ToastUtils2.show(activity, message);
                        }

                    }
                }).start();
    }

    // 在弹窗中下载
    public void downloadInDialog(UpgradeDialog uDialog, String url) {
        if (ActivityUtils.isActivityInvalid(activity))
            return;

        CloudApi.getInstance().reportUpdateDownload(updateData);

        String dirPath = FileUtils.getExternalDirPath(activity, Environment.DIRECTORY_DOWNLOADS) + "update";
        apkFile = FileUtils.createFile(dirPath, "update.apk");
        if (apkFile == null) {
            LoadingDialogUtil.dismiss();
            Uri uri = Uri.parse(!TextUtils.isEmpty(downloadUrl) ? downloadUrl : url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ActivityUtils.startActivity(activity, intent);
            return;
        }
        // Cancel is hidden during the download and shown again on each failure path that ends the
        // flow.
        uDialog.hideBtnCancel();

        // setDialogEnabled(false) hands progress display to the upgrade dialog's button instead of
        // FileDownloader's own dialog.
        new FileDownloader().setActivity(activity).setTitle(activity.getString(R.string.le_mans))
                .setFilePath(apkFile.getAbsolutePath())
                .setDialogEnabled(false)
                .setUrl(!TextUtils.isEmpty(downloadUrl) ? downloadUrl : url).setCancelable(false)
                .setListener(new FileDownloader.DownloadListener() {

                    @Override
                    public void onStart() {
                        LoadingDialogUtil.dismiss();
                        if (TextUtils.isEmpty(downloadUrl)) {
                            downloadUrl = url;
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Example: progress 42 sets the text to 正在更新（42%）; %% prints a literal
                        // percent sign.
                        uDialog.getBtnUpdate().setText(String.format("正在更新（%s%%）", progress));
                        uDialog.getBtnUpdate().setProgress(progress);
                    }

                    @Override
                    public void onSuccess(File file) {
                        LoadingDialogUtil.dismiss();
                        CloudApi.getInstance().reportUpdateInstall(updateData);
                        AppInfo.installApkWithFinish(activity, file, true);
                        // Sets the button to 100% after the install has been started.
                        uDialog.getBtnUpdate().setText(String.format("正在更新（%s%%）", 100));
                        uDialog.getBtnUpdate().setProgress(100);
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        FileUtils.delete(apkFile);
                        if (message == null && !ActivityUtils.isActivityInvalid(activity)) {
                            message = activity.getString(R.string.unknown_error);
                        }
                        if (errorCode == -2) {
                            //下载地址失败
                            failedUrls.add(url);
                            downloadUrl = null;
                            // Retries within the same dialog so that progress keeps showing on its
                            // button.
                            requestDownloadUrl(uDialog, message, url);
                        } else {
                            LoadingDialogUtil.dismiss();
                            ToastUtils2.show(activity, message);
                            uDialog.showBtnCancel();
                            // The button's text is replaced with the failure label, and the cancel
                            // button is back so the dialog can be closed.
                            uDialog.getBtnUpdate().setText(String.format("下载异常"));
                        }
                    }
                }).start();
    }
    /**
     * Confirms installing from a given URL. The parameter shadows the field only here;
     * downloadAndInstall still prefers the field downloadUrl when it is set.
     */
    public void showInstallConfirm(Activity activity, String downloadUrl) {
        if (downloadUrl == null)
            return ;

        AlertDialog.Builder normalDialog = new AlertDialog.Builder(activity, R.style.CustomDialogTheme);
        normalDialog.setTitle(R.string.start_installing_the_full_version);
        normalDialog.setPositiveButton(R.string.install_now, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Download, reporting and install all go through the same path as startDownload.
                downloadAndInstall(downloadUrl);
            }
        });
        normalDialog.setNegativeButton(R.string.talk_later,
                new DialogInterface.OnClickListener() {
                    // Does nothing; AlertDialog buttons close the dialog by default.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        Dialog dialog = normalDialog.create();
        // Only the buttons or back can close the dialog; touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}

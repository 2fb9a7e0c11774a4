/*
 * Drives a game from its catalogue entry to an installed APK. A download request is checked
 * against the network, the Wi-Fi-only setting, the SD card, the download folder and its required
 * fields, then rebuilt as a DownloadInfo and queued with the shared DownloadManager. A finished
 * file goes through installApkFile, which routes a .zip through background extraction and a plain
 * APK through an archive check and a background certificate check. Only then is the system
 * installer opened. Progress is posted on RxBus as InstallStateEvent codes: 3 and 4 around
 * extraction, 1 and 2 around the certificate check.
 */
package com.a3733.gamebox.download;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.a3733.cwbgamebox.widget.dialog.MIUIDownloadTipDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.error.PackageError;
import com.a3733.gamebox.bean.error.SignError;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.okserver.download.DownloadService;
import com.a3733.pccloud.ui.mine.setting.PcAppSettingsActivity;
import com.blankj.utilcode.util.AppUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import archive.ZipUtils;

import bus.RxBus;

import app.settings.EventReporter;
import app.settings.PrefsManager;
import app.settings.UmengAnalytics;

import dao.DownloadInfoDao;

import downloader.DownloadManager;

import app.model.PackageNameHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.download.DownloadNotifier;

import app.analytics.SensorsDataMagic;

import app.util2.ActivityUtils;
import app.util2.AppInfo;
import app.util2.AppLogger;
import app.util2.DialogUtils2;
import app.util2.FileUtils;
import util.Md5Utils;
import app.util2.NetworkUtils2;
import app.util2.PermissionCallback;
import app.util2.PermissionRequester;
import app.util2.ToastUtils2;

/**
 * 下载管理类
 */
@SuppressLint("CheckResult")
public class DownloadHelper {
    /**
     * Log tag used by the verification methods when they log the expected and local values.
     */
    public static final String TAG = "a";
    public static final int MAX_RETRY_COUNT = 2;
    /**
     * Read timeout for each download request, in milliseconds; 30000 is 30 seconds, applied in
     * submitDownloadRequest.
     */
    public static final long TIMEOUT_MILLIS = 30000L;

    /**
     * Package names whose archives are being extracted. unzipApk adds one entry before extraction
     * and removes it on success or error. remove drops a single occurrence, so two overlapping
     * extractions of the same package add two entries and need both to finish before the name is
     * gone.
     */
    public static List<String> gameIDs = new ArrayList<>();
    /**
     * Created eagerly when the class loads. findDownloadInfo reads tasks through this shared
     * instance rather than through its own receiver.
     */
    public static DownloadHelper instance = new DownloadHelper();

    /**
     * Task store that every instance method delegates to. It is fetched once in the constructor,
     * so it is the manager DownloadService held at that time.
     */
    public final DownloadManager downloadManager;

    public DownloadHelper() {
        downloadManager = DownloadService.getDownloadManager();
    }

    public static DownloadHelper getInstance() {
        return instance;
    }

    /**
     * Static bridge that lets an anonymous dialog listener start a download on a given helper; it
     * shows messages, because startDownload passes showMsg as true.
     */
    public static void downloadOn(DownloadHelper mgr, Activity activity, BeanGame beanGame, DownloadInfo downloadInfo) {
        mgr.startDownload(activity, beanGame, downloadInfo);
    }

    public static void installFromFile(Activity activity, File file, BeanGame beanGame) {
        installApkFile(activity, file, toDownloadInfo(beanGame));
    }

    /**
     * Entry point for installing a finished download. It has three outcomes: a missing file offers
     * to drop the task, a .zip goes to extraction, and an APK goes to the install check. Every
     * branch ends by returning, so at most one dialog or job starts per call.
     */
    public static void installApkFile(Activity activity, File apkFile, DownloadInfo info) {
        // A missing file skips both branches and falls through to the dialog at the end, whose
        // confirm button only removes the task.
        if (apkFile.exists()) {
            // 解压APK安装
            if (apkFile.getAbsolutePath().endsWith(".zip")) {
                // Permissions and later dialogs go to the foreground activity, which may differ
                // from the caller. When it is no longer usable, the zip path stops quietly with no
                // message.
                Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (ActivityUtils.isActivityInvalid(topActivity))
                    return;

                // Storage access is needed to extract the archive. The grant callback reads the
                // install-from-unknown-sources permission afresh each time rather than caching it.
                PermissionRequester.request(topActivity, permissions,
                        "\u9700\u8981\u7533\u8bf7\u5b58\u50a8\u6743\u9650\u624d\u80fd\u8fdb\u884c\u5b89\u88c5",
                        new PermissionCallback() {
                            @Override
                            public void onGranted(boolean allPermissionsGranted) {
                                // Below Android 8.0 there is no per-app install permission, so the
                                // check is skipped and extraction starts at once.
                                boolean isAllowInstallApk = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls();
                                if (isAllowInstallApk) {
                                    extractAndInstall(activity, apkFile, info);
                                } else {
                                    DialogUtils2.showMessageWithAction(topActivity, "\u8be5\u6e38\u620f\u542b\u6709\u6570\u636e\u5305\uff0c\u8bf7\u6253\u5f00\u201c\u5141\u8bb8\u5b89\u88c5\u672a\u77e5\u5e94\u7528\u201d\u540e\u624d\u80fd\u4e0b\u8f7d\u5b89\u88c5",
                                            new DialogInterface.OnClickListener() {
                                                @SensorsDataInstrumented
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Clears the restart flag that unzipApk reads after
                                                    // an extraction error, then opens the system screen
                                                    // where this app can be allowed to install packages.
                                                    PrefsManager.getInstance().setHasShowExitDialog(false);
                                                    Uri uri = Uri.parse("package:" + topActivity.getPackageName());
                                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                                                    topActivity.startActivity(intent);
                                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onDenied() {
                                PermissionRequester.showDeniedMessage(topActivity, activity.getString(R.string.authorization_denied1), "\u6ca1\u6709\u6743\u9650\u65e0\u6cd5\u8fdb\u884c\u5b89\u88c5");
                            }
                        });
                return;
            }

            // The package manager returns null when it cannot parse the file as an APK. That null
            // is the damage check used here.
            PackageInfo packageInfo = activity.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) { // 校验不通过
                // Whether or not a dialog can be shown, the damaged file is deleted and its task
                // removed before returning. Only the dialog path also broadcasts the package name
                // on RxBus.
                Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                if (ActivityUtils.isActivityInvalid(topActivity)) {
                    ToastUtils2.show(activity, activity.getString(R.string.installation_package_damaged));
                    apkFile.delete();
                    DownloadManager.getInstance().removeTask(info.getId());
                    return;
                }

                apkFile.delete();
                DownloadManager.getInstance().removeTask(info.getId());
                RxBus.getDefault().post(new PackageNameHolder(info.getPackageName()));

                // The confirm handler repeats the deletion and task removal already done above, so
                // pressing it has no further effect on the file.
                DialogUtils2.showMessageWithAction(topActivity, topActivity.getString(R.string.installation_package_is_damaged_want_to_delete_it),
                        new DialogInterface.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                apkFile.delete();
                                DownloadService.getDownloadManager().removeTask(info.getId());
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                return;
            }

            // A parsable APK still has its certificate checked before the installer opens; that
            // work runs off the main thread.
            installApkAsync(activity, apkFile, info);
            return;
        }

        DialogUtils2.showMessageWithAction(activity, activity.getString(R.string.the_installation_package_does_not_exist_please_download_it_again),
                new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadService.getDownloadManager().removeTask(info.getId());
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
    }

    /**
     * Compares the package name stored in the DownloadInfo with the one read from the APK file,
     * ignoring case. An empty stored value or an unreadable file counts as a pass, so false means
     * only a definite mismatch. A mismatch is tracked and reported as a PackageError.
     */
    public static boolean verifyFileMd5(Activity activity, File apkFile, DownloadInfo downloadInfo) {
        String expectedMD5 = downloadInfo.getPackageName();
        AppLogger.info(TAG, "S -> " + expectedMD5);
        if (TextUtils.isEmpty(expectedMD5)) {
            return true;
        }

        String localMD5 = AppInfo.getApkPackageName(activity, apkFile);
        AppLogger.info(TAG, "L -> " + localMD5);

        if (TextUtils.isEmpty(localMD5)) {
            return true;
        }

        // Example: stored "com.example.game" against read "COM.EXAMPLE.GAME" passes. Against
        // "com.other.game" it fails and reports both values.
        if (!expectedMD5.equalsIgnoreCase(localMD5)) {
            UmengAnalytics.getInstance().trackEvent(activity, "apk_verify_err" + downloadInfo.getGameTitle());
            PackageError packageError = new PackageError(downloadInfo.getId(), downloadInfo.getGameTitle(), expectedMD5, localMD5);
            EventReporter.getInstance().reportEvent(packageError);

            return false;
        }

        return true;
    }

    /**
     * Checks the APK's signing certificate against the expected hex digest in the DownloadInfo. An
     * empty expectation, a missing signature and an empty local digest are all treated as valid. A
     * mismatch is tracked, reported as a SignError, and returns false.
     */
    public static boolean verifyCertificate(Activity activity, File apkFile, DownloadInfo downloadInfo) {
        String expectedMD5Cert = downloadInfo.getCertMd5();
        AppLogger.debug(TAG, "S -> " + expectedMD5Cert);
        if (TextUtils.isEmpty(expectedMD5Cert)) {
            return true;
        }

        Signature signature = AppInfo.getApkSignature(apkFile.getAbsolutePath());
        if (null != signature) {
            byte[] certBytes = signature.toByteArray();
            // The local value is the MD5 hex of the first signature's raw bytes as returned by
            // AppInfo.getApkSignature. It is compared without case, so "ABCD" and "abcd" match.
            String localMD5Cert = Md5Utils.md5Hex(certBytes);
            AppLogger.debug(TAG, "L -> " + localMD5Cert);

            if (TextUtils.isEmpty(localMD5Cert)) {
                return true;
            }

            if (!expectedMD5Cert.equalsIgnoreCase(localMD5Cert)) {
                UmengAnalytics.getInstance().trackEvent(activity, "cert_verify_err" + downloadInfo.getGameTitle());
                SignError signError = new SignError(downloadInfo.getId(), downloadInfo.getGameTitle(), expectedMD5Cert, localMD5Cert);
                EventReporter.getInstance().reportEvent(signError);

                return false;
            }
        }

        return true;
    }

    /**
     * Runs the certificate check on an IO thread and handles the result on the main thread,
     * bracketed by InstallStateEvent codes 1 and 2 so buttons can reflect the check. A failed
     * check toasts, deletes the file and removes the task. A passed check shows the MIUI tip if it
     * applies and then hands the file to the installer.
     */
    public static void installApkAsync(Activity activity, File apkFile, DownloadInfo downloadInfo) {
        RxBus.getDefault().post(new DownloadButton.InstallStateEvent(downloadInfo.getPackageName(), downloadInfo.getCertMd5(), 1));

        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        boolean valid = isCertificateValid(activity, apkFile, downloadInfo);

                        emitter.onNext(valid);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        // Posted before the result is inspected, so listeners get code 2 on both
                        // success and failure.
                        RxBus.getDefault().post(new DownloadButton.InstallStateEvent(downloadInfo.getPackageName(), downloadInfo.getCertMd5(), 2));
                        if (!Boolean.TRUE.equals(result)) {
                            ToastUtils2.show(activity, activity.getString(R.string.installation_package_damaged));
                            apkFile.delete();
                            DownloadService.getDownloadManager().removeTask(downloadInfo.getId());
                            return;
                        }
                        MIUIDownloadTipDialog.Companion.tryShow(activity, false);
                        AppInfo.installApk(activity, apkFile);
                    }
                });
    }

    /**
     * Extraction path for .zip downloads; unzipApk handles both the result and any failure.
     */
    public static void extractAndInstall(Activity activity, File apkFile, DownloadInfo downloadInfo) {
        unzipApk(activity, apkFile, downloadInfo);
    }

    /**
     * Certificate validity is decided by verifyCertificate alone; the package-name comparison is
     * not part of it.
     */
    public static boolean isCertificateValid(Activity activity, File apkFile, DownloadInfo downloadInfo) {
        return verifyCertificate(activity, apkFile, downloadInfo);
    }

    /**
     * Install step after extraction. The extracted APK goes through the same certificate check as
     * a direct APK, but not through the archive parse in installApkFile.
     */
    public static void installDownloadedApk(Activity activity, File apkFile, DownloadInfo downloadInfo) {
        installApkAsync(activity, apkFile, downloadInfo);
    }

    /**
     * Builds a new DownloadInfo from a catalogue entry. It copies the id as the task id, the
     * download URL and the display and version fields into Params. The target folder, file name
     * and create time are left for prepareDownload to fill in.
     */
    public static DownloadInfo toDownloadInfo(BeanGame beanGame) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setId(beanGame.getId());
        downloadInfo.setUrl(beanGame.getDownA());

        DownloadInfo.Params para = new DownloadInfo.Params();
        para.setTitle(beanGame.getTitle());
        para.setTitlepic(beanGame.getTitlepic());
        para.setPackageName(beanGame.getPackageName());
        para.setVersion(beanGame.getVersion());
        para.setVersionCode(beanGame.getVersionCode());
        para.setClassid(beanGame.getClassid());
        para.setLicenseMd5(beanGame.getLicenseMd5());
        para.setAppMd5(beanGame.getAppMd5());
        para.setCanSpeedup(beanGame.isCanSpeedup2());
        para.setDownloadFrom(beanGame.getDownloadFrom());
        para.setSubtitle(beanGame.getSubtitle());
        para.setMainTitle(beanGame.getMainTitle());
        para.setSectionName(beanGame.getSection_name());
        para.setSizeA(beanGame.getSizeA());
        para.setCate(beanGame.getCate());
        downloadInfo.setParams(para);

        return downloadInfo;
    }

    public static BeanGame toBeanGame(DownloadInfo downloadInfo) {
        BeanGame beanGame = new BeanGame();
        beanGame.setId(downloadInfo.getId());
        beanGame.setDownA(downloadInfo.getUrl());

        DownloadInfo.Params para = downloadInfo.getParams();
        if (null != para) {
            beanGame.setTitle(para.getTitle());
            beanGame.setTitlepic(para.getTitlepic());
            beanGame.setPackageName(para.getPackageName());
            beanGame.setVersion(para.getVersion());
            beanGame.setVersionCode(para.getVersionCode());
            beanGame.setClassid(para.getClassid());
            beanGame.setCanSpeedup(para.isCanSpeedup());
            beanGame.setLicenseMd5(para.getLicenseMd5());
            beanGame.setAppMd5(para.getAppMd5());
            beanGame.setDownloadFrom(para.getDownloadFrom());
            beanGame.setSubtitle(para.getSubtitle());
            beanGame.setMainTitle(para.getMainTitle());
            beanGame.setSection_name(para.getSectionName());
            beanGame.setSizeA(para.getSizeA());
            beanGame.setCate(para.getCate());
        }

        return beanGame;
    }

    /**
     * Extracts a downloaded .zip on an IO thread and continues on the main thread. The result
     * splits three ways: a non-empty path is installed; an empty path offers to delete the
     * archive; an error offers either a restart or deletion. The choice depends on the stored
     * restart flag. In RxJava 2 a null passed to onNext is turned into an error, so a null path
     * from ZipUtils takes the error branch.
     */
    public static void unzipApk(final Activity activity, final File apkFile, final DownloadInfo downloadInfo) {
        // Code 3 is posted before work starts and code 4 after it ends on either branch, so a
        // listener always sees the pair.
        RxBus.getDefault().post(new DownloadButton.InstallStateEvent(downloadInfo.getPackageName(), downloadInfo.getCertMd5(), 3));
        gameIDs.add(downloadInfo.getPackageName());
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Blocking extraction; the returned path names the extracted APK, and an
                        // empty result is handled as failure in the success consumer.
                        String apkPath = ZipUtils.unzipApk(apkFile.getPath());
                        emitter.onNext(apkPath);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Removed before anything else so the package no longer reads as
                        // extracting, even if installation then fails.
                        gameIDs.remove(downloadInfo.getPackageName());
                        RxBus.getDefault().post(new DownloadButton.InstallStateEvent(downloadInfo.getPackageName(), downloadInfo.getCertMd5(), 4));

                        if (!TextUtils.isEmpty(s)) {
                            installDownloadedApk(activity, new File(s), downloadInfo);
                        } else {
                            // With no usable foreground activity the archive is deleted straight
                            // away with a toast. Otherwise the deletion waits for the user's
                            // confirmation.
                            Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                            if (ActivityUtils.isActivityInvalid(topActivity)) {
                                ToastUtils2.show(activity, "\u89e3\u538b\u5b89\u88c5\u5305\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0b\u8f7d");
                                apkFile.delete();
                                DownloadService.getDownloadManager().removeTask(downloadInfo.getId());
                                return;
                            }

                            DialogUtils2.showMessageWithAction(topActivity, "\u89e3\u538b\u5b89\u88c5\u5305\u5931\u8d25\uff0c\u662f\u5426\u5220\u9664\u5b89\u88c5\u5305\uff1f",
                                    new DialogInterface.OnClickListener() {
                                        @SensorsDataInstrumented
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            apkFile.delete();
                                            DownloadService.getDownloadManager().removeTask(downloadInfo.getId());
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Error branch: same bookkeeping as success, then the message depends on
                        // shouldShowExitDialog. When it is set, the archive is kept and a restart
                        // is suggested; when not, deletion is offered.
                        gameIDs.remove(downloadInfo.getPackageName());
                        RxBus.getDefault().post(new DownloadButton.InstallStateEvent(downloadInfo.getPackageName(), downloadInfo.getCertMd5(), 4));

                        Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                        if (ActivityUtils.isActivityInvalid(topActivity)) {
                            // Without a dialog host, the archive is deleted only when the restart
                            // flag is not set.
                            if (PrefsManager.getInstance().shouldShowExitDialog()) {
                                ToastUtils2.show(activity, "\u89e3\u538b\u5b89\u88c5\u5305\u5931\u8d25\uff0c\u8bf7\u91cd\u542f\u5e94\u7528\u540e\u518d\u5b89\u88c5");
                            } else {
                                ToastUtils2.show(activity, "\u89e3\u538b\u5b89\u88c5\u5305\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0b\u8f7d");
                                apkFile.delete();
                                DownloadService.getDownloadManager().removeTask(downloadInfo.getId());
                            }
                            return;
                        }

                        boolean shouldRestart = PrefsManager.getInstance().shouldShowExitDialog();
                        DialogUtils2.showMessageWithAction(topActivity,
                                shouldRestart ? "\u89e3\u538b\u5b89\u88c5\u5305\u5931\u8d25\uff0c\u8bf7\u91cd\u542f\u5e94\u7528\u540e\u518d\u6b21\u5b89\u88c5" : "\u89e3\u538b\u5b89\u88c5\u5305\u5931\u8d25\uff0c\u662f\u5426\u5220\u9664\u5b89\u88c5\u5305\uff1f",
                                shouldRestart ? new DialogInterface.OnClickListener() {
                                    @SensorsDataInstrumented
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Records that the restart prompt has been used, then
                                        // relaunches after 500 ms. The Handler binds to the main
                                        // looper because this runs on the main thread.
                                        PrefsManager.getInstance().setHasShowExitDialog(true);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                AppUtils.relaunchApp(true);
                                            }
                                        }, 500);
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                } : new DialogInterface.OnClickListener() {
                                    @SensorsDataInstrumented
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        apkFile.delete();
                                        DownloadService.getDownloadManager().removeTask(downloadInfo.getId());
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                }
                        );
                    }
                });
    }

    /**
     * Forwards to the manager to start every task it holds.
     */
    public void startAll() {
        downloadManager.startAll();
    }

    /**
     * 下载游戏
     */
    public void downloadGame(Activity activity, BeanGame beanGame, DownloadInfo downloadInfo) {
        // Same as downloadWithNetworkCheck without a listener, so outcomes are not reported back.
        downloadWithNetworkCheck(activity, beanGame, downloadInfo, null);
    }

    /**
     * Gates a new download on the network. The listener receives onStart when a download begins,
     * or onFailed with 1 for no network, 2 when the mobile-data prompt is declined, and 3 when the
     * Wi-Fi-only notice is confirmed. A null listener is allowed throughout.
     */
    public void downloadWithNetworkCheck(Activity activity, BeanGame beanGame, DownloadInfo downloadInfo, DownloadButton.OnClickDownloadListener listener) {
        if (!NetworkUtils2.isNetworkAvailable(activity, true)) {
            if (listener != null) {
                listener.onFailed(1);
            }
            return;
        }

        // When isWifi is true the download starts at once; otherwise the user setting decides
        // between a blocking notice and a confirmation prompt.
        boolean nonMobileNetwork = NetworkUtils2.isWifi(activity, false);
        if (nonMobileNetwork) {
            if (listener != null) {
                listener.onStart();
            }
            startDownload(activity, beanGame, downloadInfo);
        } else {
            boolean onlyWifiDownload = PrefsManager.getInstance().isOnlyWifiDownload();
            if (onlyWifiDownload) { // 如果用户设置了仅wifi
                DialogUtils2.showTitledMessageWithAction(activity, activity.getString(R.string.tips),
                        activity.getString(R.string.currently_wifi_only_download),
                        new DialogInterface.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the Wi-Fi-only notice opens the settings screen and
                                // counts as a failed start; no download begins.
                                ActivityUtils.startActivity(activity, PcAppSettingsActivity.class);
                                if (listener != null) {
                                    listener.onFailed(3);
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
            } else {
                // First listener continues on mobile data and second cancels; the dialog shows the
                // message without a separate title.
                DialogUtils2.showDualButtonMessage(activity, activity.getString(R.string.you_are_not_using_wifi_network_connection),
                        new DialogInterface.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onStart();
                                }
                                downloadOn(DownloadHelper.this, activity, beanGame, downloadInfo);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onFailed(2);
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });

            }
        }
    }

    /**
     * 继续或者开始下载游戏
     */
    public void resumeOrDownload(Activity activity, BeanGame beanGame) {
        // Silently resumes a known task or starts a new one for a game that is not installed. An
        // installed game with no task does nothing. showMsg is false, so validation failures in
        // prepareDownload raise no toast.
        if (!NetworkUtils2.isNetworkAvailable(activity, true)) {
            return;
        }

        // A found task is passed without the BeanGame, so downloadWithOptions resumes it from its
        // stored tag or rebuilds it from its own Params.
        DownloadInfo downloadInfo = findDownloadInfo(beanGame);
        if (downloadInfo != null) {
            downloadWithOptions(activity, null, downloadInfo, false);
        } else if (!isGameInstalled(activity, beanGame)) {
            downloadWithOptions(activity, beanGame, null, false);
        }
    }

    /**
     * Same as resumeOrDownload but only when isWifi is true; on other networks it returns without
     * any message.
     */
    public void resumeOrDownloadChecked(Activity activity, BeanGame beanGame) {
        if (!NetworkUtils2.isNetworkAvailable(activity, true)) {
            return;
        }

        boolean nonMobileNetwork = NetworkUtils2.isWifi(activity, false);
        if (nonMobileNetwork) {
            DownloadInfo downloadInfo = findDownloadInfo(beanGame);
            if (downloadInfo != null) {
                downloadWithOptions(activity, null, downloadInfo, false);
            } else if (!isGameInstalled(activity, beanGame)) {
                downloadWithOptions(activity, beanGame, null, false);
            }
        }
    }

    /**
     * Writes the changed record straight to the DAO singleton, bypassing the download manager.
     */
    public void updateDownloadInfo(DownloadInfo downloadInfo) {
        DownloadInfoDao.INSTANCE.update(downloadInfo);
    }

    /**
     * User-facing start: same as downloadWithOptions with showMsg true, so each validation failure
     * shows a toast.
     */
    public final void startDownload(Activity activity, BeanGame beanGame, DownloadInfo downloadInfo) {
        downloadWithOptions(activity, beanGame, downloadInfo, true);
    }

    /**
     * Chooses between resuming and creating a download. With no BeanGame and no DownloadInfo,
     * every stored task is resumed. A DownloadInfo with a download tag is re-queued as it is. Any
     * other DownloadInfo is converted back to a BeanGame. When a BeanGame is given, the
     * DownloadInfo only affects the MIUI tip, and prepareDownload builds a fresh record.
     */
    public final void downloadWithOptions(Activity activity, BeanGame beanGame, DownloadInfo downloadInfo, boolean showMsg) {
        // The tip is offered only when no existing task was passed, and the flag passed is then
        // always true.
        if (downloadInfo == null) {
            MIUIDownloadTipDialog.Companion.tryShow(activity, downloadInfo == null);
        }

        // 优先继续下载正在下载的游戏
        if (beanGame == null) {
            if (downloadInfo == null) {
                resumeAllDownloads(activity);
                return;
            }

            // A non-empty download tag means the manager already has a request for this record, so
            // it is re-submitted without revalidation.
            if (!TextUtils.isEmpty(downloadInfo.getDownloadTag())) {
                downloadWithSdCheck(activity, downloadInfo);
                return;
            }

            // 此时 beanGame 已失效，需转换
            beanGame = toBeanGame(downloadInfo);
        }

        prepareDownload(activity, beanGame, showMsg);
    }

    /**
     * Checks in order: download URL, id and package name must be non-empty, the SD card must be
     * present, and the download folder must exist or be creatable. The first failure returns, with
     * a toast only when showMsg is true. On success a new task is queued and the addition is
     * tracked.
     */
    public final void prepareDownload(Activity activity, BeanGame beanGame, boolean showMsg) {
        if (TextUtils.isEmpty(beanGame.getDownA())) {
            if (showMsg) {
                ToastUtils2.show(activity, "download url is empty");
            }
            return;
        } else if (TextUtils.isEmpty(beanGame.getId())) {
            if (showMsg) {
                ToastUtils2.show(activity, "id is empty");
            }
            return;
        } else if (TextUtils.isEmpty(beanGame.getPackageName())) {
            if (showMsg) {
                ToastUtils2.show(activity, "package name is empty");
            }
            return;
        }

        if (!FileUtils.isSdCardAvailable()) {
            if (showMsg) {
                ToastUtils2.show(activity, activity.getString(R.string.sd_card_not_detected));
            }
            return;
        }

        // The folder comes from the app's files path for the standard Downloads name. mkdirs runs
        // only when the folder is absent, and its result is the final check.
        String targetPath = FileUtils.getAppFilesPath(activity, Environment.DIRECTORY_DOWNLOADS);
        File dir = new File(targetPath);
        boolean hasDir = dir.exists();
        if (!hasDir) {
            hasDir = dir.mkdirs();
        }
        if (!hasDir) {
            if (showMsg) {
                ToastUtils2.show(activity, activity.getString(R.string.download_directory_creation_error));
            }
            return;
        }

        DownloadInfo downloadInfo = toDownloadInfo(beanGame);
        downloadInfo.setTargetFolder(targetPath);

        String apkName;
        // The extension follows the URL: any URL containing ".zip", even in its query, gets a .zip
        // name so installApkFile later extracts it. For example, id "123" with versionCode 45
        // becomes "123_45.zip", or "123_45.apk" otherwise.
        if (beanGame.getDownA().contains(".zip")) {
            apkName = beanGame.getId() + "_" + beanGame.getVersionCode() + ".zip";
        } else {
            apkName = beanGame.getId() + "_" + beanGame.getVersionCode() + ".apk";
        }
        downloadInfo.setFileName(apkName);
        downloadInfo.setCreateTime(System.currentTimeMillis());

        // The task is queued before the tracking call, so a failure inside tracking happens after
        // the download was already added.
        submitDownloadRequest(activity, downloadInfo);
        onDownloadAdded(activity, downloadInfo);
    }

    /**
     * Wraps the record in a plain GET with the 30-second read timeout and a notifier for this
     * activity, then hands all three to the manager.
     */
    public final void submitDownloadRequest(Activity activity, DownloadInfo downloadInfo) {
        DownloadNotifier notifier = new DownloadNotifier(activity, downloadInfo);
        BaseRequest request = OkGo.get(downloadInfo.getUrl());
        request.readTimeOut(TIMEOUT_MILLIS);
        downloadManager.addTask(downloadInfo, request, notifier);
    }

    public List<DownloadInfo> getAllDownloads() {
        // The boolean passed to getTasks is the same one resumeAllDownloads uses.
        return downloadManager.getTasks(true);
    }

    /**
     * Returns null for a missing BeanGame or an empty id, so callers treat both like a game with
     * no task.
     */
    public final DownloadInfo findDownloadInfo(BeanGame beanGame) {
        if (beanGame != null && !TextUtils.isEmpty(beanGame.getId())) {
            return getInstance().getDownloadInfoById(beanGame.getId());
        }
        return null;
    }

    public DownloadInfo getDownloadInfoById(@NonNull String id) {
        return downloadManager.getTask(id);
    }

    /**
     * Counts tasks by state: with completed true it counts state 5, otherwise every other state.
     * For states [5, 1, 5, 3], both true and false give 2.
     */
    public int countByCompletion(boolean completed) {
        int count = 0;
        List<DownloadInfo> downloadInfoList = downloadManager.getTaskList();
        for (DownloadInfo downloadInfo : downloadInfoList) {
            int status = downloadInfo.getState();
            if (completed && status == 5
                    || !completed && status != 5) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts tasks in states 1, 2 or 3. For states [5, 1, 5, 3] the result is 2, and an empty task
     * list gives 0.
     */
    public int countActive() {
        int count = 0;
        List<DownloadInfo> downloadInfoList = downloadManager.getTaskList();
        for (DownloadInfo downloadInfo : downloadInfoList) {
            int status = downloadInfo.getState();
            if (status == 3
                    || status == 1
                    || status == 2) {
                count++;
            }
        }
        return count;
    }

    /**
     * A missing BeanGame or an empty package name counts as not installed, so the caller may then
     * start a download.
     */
    public final boolean isGameInstalled(Activity activity, BeanGame beanGame) {
        return beanGame != null && !TextUtils.isEmpty(beanGame.getPackageName())
                && AppInfo.isPackageInstalled(activity, beanGame.getPackageName());
    }

    /**
     * Reports a new download twice: as an analytics key built from the title, and as a
     * game_download event with the record's properties.
     */
    public final void onDownloadAdded(Context context, DownloadInfo downloadInfo) {
        // For a title "X" the key is "download_addedX_lb"; a null title is concatenated as the
        // text "null".
        String eventKey = "download_added" + downloadInfo.getGameTitle() + "_lb";
        UmengAnalytics.getInstance().trackEvent(context, eventKey);
        SensorsDataMagic.INSTANCE.trackWithProperties("game_download", new SensorsDataMagic.DownloadEvent(context, downloadInfo));
    }

    public void pauseDownload(String gameId) {
        downloadManager.pauseTask(gameId);
    }

    public void pauseAll() {
        downloadManager.pauseAllTasks();
    }

    public BeanGame getGame(String id) {
        return downloadManager.getGame(id);
    }

    public void removeDownload(String id) {
        downloadManager.removeTask(id);
    }

    public void setDownloadEnabled(boolean enabled) {
        downloadManager.setDownloadEnabled(enabled);
    }

    public void setBackgroundEnabled(boolean enabled) {
        downloadManager.setBackgroundEnabled(enabled);
    }

    public void setFlags(boolean allowBackgroundDownload, boolean allowVideoRecording) {
        downloadManager.setFlags(allowBackgroundDownload, allowVideoRecording);
    }

    /**
     * Re-queues an existing record as it is, after only the SD card check. It does not repeat the
     * network, folder or field checks that prepareDownload makes.
     */
    public void downloadWithSdCheck(Activity activity, DownloadInfo downloadInfo) {
        if (!FileUtils.isSdCardAvailable()) {
            ToastUtils2.show(activity, activity.getString(R.string.sd_card_not_detected));
            return;
        }
        submitDownloadRequest(activity, downloadInfo);
    }

    /**
     * Checks the SD card once up front, then re-queues each stored task through
     * downloadWithSdCheck, which repeats the check for each one. An empty task list does nothing.
     */
    public final void resumeAllDownloads(Activity activity) {
        if (!FileUtils.isSdCardAvailable()) {
            ToastUtils2.show(activity, activity.getString(R.string.sd_card_not_detected));
            return;
        }

        List<DownloadInfo> downloads = downloadManager.getTasks(true);
        for (DownloadInfo info : downloads) {
            downloadWithSdCheck(activity, info);
        }
    }
}

/*
 * Shows one game's download, install and open state as a rounded button with a progress bar behind
 * a label, and turns clicks into download, pause, install or launch actions. init supplies the
 * activity and game, and every refresh reads the game's DownloadInfo from DownloadHelper by game
 * id and passes it to updateProgressView, which sets the label, drawable and bar from the record's
 * state code. While the view is attached, a package broadcast receiver and two RxBus subscriptions
 * (download records and install events) feed that refresh; they are set up in onAttachedToWindow
 * and torn down in onDetachedFromWindow, so the two must stay paired. A click runs through the
 * external listener, the download-config gate, then either the installed-game path or a login
 * check, a server checkDownload call and handleStatusClick.
 */
package com.a3733.gamebox.download;

import app.settings.UmengAnalytics;
import app.settings.UserManager;
import app.settings.IndexConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.download.DownloadNotifier;

import app.util2.DensityUtil;
import cn.melsavio.libraries.base.BasicActivity;

import com.a3733.cwbgamebox.widget.dialog.MIUIDownloadTipDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.LongRangeProgressBar;
import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import api.CloudApi;
import api.ResponseCallback;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.NumberFormat;

import bus.RxBus;

import app.util2.FormatUtils;
import app.util2.ToastUtils2;
import app.util2.AppInfo;
import app.util2.FileUtils;

/**
 * Rounded frame that inflates its own progress bar and label, and acts as its own click listener.
 */
@SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
public class DownloadButton extends RadiusFrameLayout implements View.OnClickListener {
    // When type equals this value, isInstallAllowed skips the signature check.
    public static final int TYPE_ASSIST_ROOM = 1;

    // Read by buildTextSpan to append the game size to the label; mode 0, the default, appends
    // nothing.
    public static final int MODE_SHOW_SIZE_SAME_LINE = 1;
    public static final int MODE_SHOW_SIZE_LINE_FEED = 2;
    // Only adds an analytics event in startDownload; buildTextSpan treats it like mode 0.
    public static final int MODE_SERVER_LIST = 3;

    // Defaults to 0 and is only read in isInstallAllowed, so changing it needs no refresh.
    public int type;
    public int mode;

    public View rootView;
    public LongRangeProgressBar progressBar;
    public TextView textView;
    public Activity activity;
    public BasicActivity basicActivity;
    public BeanGame game;
    // Several of these load the same layer list; pauseDrawable is declared further down and stays
    // null unless a caller assigns it.
    public Drawable openDrawable, downloadingDrawable, waitingDrawable, preparationDrawable, installDrawable;
    // Set to -1 in initView, which equals ViewGroup.LayoutParams.MATCH_PARENT once applyHeight
    // copies it into the layout params.
    public int height;
    public boolean isResize = true;
    // When true, a download click from a logged-out user opens LoginActivity instead of
    // downloading.
    public boolean needLogin;

    // Posts RxBus updates to the main thread, because only that thread may touch the views.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Field initializers run after the super constructor, so getContext() already returns the
    // context here.
    public String downloadText = getContext().getString(R.string.download);
    public final String openText = getContext().getString(R.string.open);
    public String downloadingText = "";
    // buildTextSpan compares labels with this text, so a label equal to it never gets the size
    // suffix.
    public String pauseText = "已暂停";

    public final int textColor =
            getContext().getColor(R.color.color_171713);

    // Both disposables are created on attach and disposed in unregisterAll on detach.
    public Disposable downloadSubscription;
    public Disposable installSubscription;

    public OnClickDownloadListener clickDownloadListener;
    public ExternalClickListener openGameListener;
    public ProgressListener2 progressListener;
    public DownloadInfoListener externalListener;
    public ExternalClickListener externalClickListener;

    // Refreshes the button on every package add, remove or change, and also clears the download
    // notification when this game's package is added.
    public final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Runs for every package event, not only this game's, since any of them may follow an
            // install or uninstall of this game.
            updateProgressView(getDownloadInfo());
            if (externalListener != null) {
                externalListener.onInfoChanged(getDownloadInfo());
            }
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                String packageName = null;
                try {
                    // If the intent carries no data URI, the exception is caught, packageName
                    // stays null and the method returns below.
                    packageName = intent.getData().getSchemeSpecificPart();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }
                try {
                    // Only the add event for this game's own package cancels the notification.
                    if (game != null && packageName.equals(game.getPackageName())) {
                        DownloadInfo downloadInfo = getDownloadInfo();
                        if (downloadInfo == null) {
                            return;
                        }
                        Object listener = downloadInfo.getListener();
                        if (listener instanceof DownloadNotifier) {
                            ((DownloadNotifier) listener).cancelNotification();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    // Each constructor calls initView, so every instance has its children and drawables before any
    // setter runs.
    public DownloadButton(Context context) {
        super(context);
        initView(context);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Inflates the layout, then sets the default radius, text style and drawables; the fields it
    // sets are used by every other method.
    @SuppressLint("ObsoleteSdkInt")
    public void initView(Context context) {
        // 设置默认圆角为 50dp
        setRadius(DensityUtil.dpToPx(50.0F));
        this.height = -1;

        // Because the layout is attached to this view, inflate returns this view itself, not the
        // inflated child.
        rootView = View.inflate(context, R.layout.layout_download_button, this);
        progressBar = rootView.findViewById(R.id.progressBarDB);
        textView = rootView.findViewById(R.id.textViewDB);
        textView.setTextColor(textColor);

        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Bold 16sp is the default; setTextSize and setTextBold can override it later.
        setTextBold(true);
        setTextSize(16); // 默认16sp
        setOnClickListener(this);

        openDrawable = getResources().getDrawable(R.drawable.layer_list_download_normal, null);
        installDrawable = getResources().getDrawable(R.drawable.layer_list_download_normal, null);
        downloadingDrawable = getResources().getDrawable(R.drawable.layer_list_download_downing3, null);
        preparationDrawable = getResources().getDrawable(R.drawable.layer_list_download_normal, null);
        // A non-empty downloading text makes state 3 show this fixed label; clearing it with
        // setDownloadingText shows the speed instead.
        setDownloadingText("下载中");
        waitingDrawable = getResources().getDrawable(R.drawable.layer_list_download_normal, null);
    }

    public void setOnClickDownloadListener(OnClickDownloadListener clickDownloadListener) {
        this.clickDownloadListener = clickDownloadListener;
    }

    // Call before the button is clicked: activity and game are used by nearly every click path,
    // and a null game shows a toast instead of acting.
    public void init(Activity activity, BeanGame game, boolean needLogin) {
        this.needLogin = needLogin;
        this.activity = activity;
        if (activity instanceof BasicActivity) {
            this.basicActivity = (BasicActivity) activity;
        }
        this.game = game;

        // With a null game or no record, updateProgressView falls back to resetState and shows the
        // idle download label.
        updateProgressView(getDownloadInfo());
        applyHeight();
    }

    // Sets isResize again so applyHeight acts even if it was switched off.
    public void setHeight(int height) {
        this.height = height;
        isResize = true;
        applyHeight();
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setTextBold(boolean bold) {
        if (textView != null) {
            textView.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public TextView getTextView() {
        return textView;
    }

    // Refreshes at once because buildTextSpan uses the mode for the size suffix.
    public void setMode(int mode) {
        this.mode = mode;
        updateProgressView(getDownloadInfo());
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPauseText(String pauseText) {
        if (!TextUtils.isEmpty(pauseText)) {
            this.pauseText = pauseText;
        }
    }

    // A null or empty value becomes "", and the label is rebuilt right away.
    public void setDownloadText(String downloadText) {
        this.downloadText = TextUtils.isEmpty(downloadText) ? "" : downloadText;
        updateProgressView(getDownloadInfo());
    }

    // Does not refresh; the new text appears on the next state-3 update.
    public void setDownloadingText(String downloadingText) {
        this.downloadingText = TextUtils.isEmpty(downloadingText) ? "" : downloadingText;
    }

    public void setOnOpenGameClickListener(ExternalClickListener listener) {
        this.openGameListener = listener;
    }

    public void setOnNewProgressListener(ProgressListener2 progressListener) {
        this.progressListener = progressListener;
    }

    public void setExternalListener(DownloadInfoListener externalListener) {
        this.externalListener = externalListener;
    }

    /**
     * 设置外部按钮监听，若返回true则DownloadButton不响应点击
     */
    public void setOnExternalClickListener(ExternalClickListener externalClickListener) {
        this.externalClickListener = externalClickListener;
    }

    // Skipped in the layout editor; otherwise refreshes and registers the receiver and both
    // subscriptions on every attach, matching the teardown on detach.
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;
        updateProgressView(getDownloadInfo());
        registerReceiver();
    }

    // Order of checks: external listener, then download config, then null game, installed game, or
    // download.
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (externalClickListener != null) {
            // A listener returning true consumes the click, so the button does nothing itself.
            if (externalClickListener.onExternalClick(game)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
        if (game != null) {
            int downloadConfig = IndexConfig.getInstance().getDownloadConfig();
            // Download config 1 or 2 turns off the button's own action for any game; the click is
            // still tracked.
            if (downloadConfig == 1 || downloadConfig == 2) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
        if (game == null) {
            ToastUtils2.show(activity, getContext().getString(R.string.installation_information_is_empty));
        } else if (isInstalled()) {
            handleInstalledClick();
        } else {
            onDownloadClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Re-enables the button because install events or extraction may have disabled it while
    // attached.
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterAll();
        setEnabled(true);
    }

    public final void registerReceiver() {
        Context context = getContext();
        if (context == null) return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        intentFilter.addDataScheme("package");

        context.registerReceiver(installReceiver, intentFilter);

        subscribeDownloadInfo();
        subscribeInstallEvents();
    }

    // Does nothing while the view has no layout params, and returns early when the height already
    // matches to avoid an extra layout pass.
    public final void applyHeight() {
        if (!isResize) return;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.height == height) return;
            layoutParams.height = height;
            requestLayout();
        }
    }

    public final void showOpenState() {
        changeProgressDrawable(openDrawable);
        textView.setText(openText);
        // changeProgressDrawable has just reset the secondary progress to 0, so it is set to 100
        // here to show a full bar.
        progressBar.setSecondaryProgress(100);
    }

    // A non-null record resumes that download; null starts a fresh one from the game, removing any
    // existing record for the game id first.
    public final void startDownload(DownloadInfo info) {
        onPrepare();
        if (info != null) {
            DownloadHelper.getInstance().downloadWithNetworkCheck(activity, null, info, clickDownloadListener);
            if (mode == MODE_SERVER_LIST) {
                UmengAnalytics.getInstance().trackEvent(activity, "download_from_server_list");
            }
        } else {
            // Without a download address the listener gets CODE_FOUR and nothing is queued.
            if (game == null || TextUtils.isEmpty(game.getDownA())) {
                ToastUtils2.show(activity, "暂不支持下载");
                if (clickDownloadListener != null) {
                    clickDownloadListener.onFailed(DownloadStateCodes.CODE_FOUR);
                }
                return;
            }

            DownloadInfo downloadInfo = getDownloadInfo();
            if (downloadInfo != null) {
                // Removes the old record so the new download for this game id begins from a fresh
                // record.
                DownloadHelper.getInstance().removeDownload(downloadInfo.getId());
            }
            DownloadHelper.getInstance().downloadWithNetworkCheck(activity, game, null, clickDownloadListener);
            if (mode == MODE_SERVER_LIST) {
                UmengAnalytics.getInstance().trackEvent(activity, "download_from_server_list");
            }
        }
    }

    // The listener's return value is ignored here, so it cannot stop the launch.
    public final void openInstalledGame() {
        if (openGameListener != null) {
            openGameListener.onExternalClick(game);
        }
        try {
            Intent intent = getContext().getPackageManager().
                    getLaunchIntentForPackage(game.getPackageName());
            // Needed because getContext() may not be an Activity, and starting an activity from a
            // plain context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Undoes registerReceiver: disposes both subscriptions, unregisters the receiver and dismisses
    // the tip dialog.
    public final void unregisterAll() {
        Context context = getContext();
        if (context == null) return;

        RxBus.dispose(downloadSubscription);
        RxBus.dispose(installSubscription);

        context.unregisterReceiver(installReceiver);

        MIUIDownloadTipDialog.Companion.dismissDialog();
    }

    /**
     * 重置按钮状态，为下载之前的状态。
     */
    public final void resetState() {
        setProgressValue(0);

        // Not installed: idle download label with the size suffix and an empty bar; installed:
        // open or full-bar state from updateInstalledProgress.
        boolean installed = isInstalled();
        if (!installed) {
            textView.setTextColor(textColor);
            progressBar.setMax(100);

            textView.setText(buildTextSpan(downloadText));

            textView.setTextColor(textColor);
            changeProgressDrawable(waitingDrawable);
            progressBar.setSecondaryProgress(0);
        } else {
            updateInstalledProgress();
        }

        if (externalListener != null) {
            externalListener.onInfoChanged(getDownloadInfo());
        }
    }

    /**
     * 是否已安装
     */
    public final boolean isInstalled() {
        // A game with an empty package name counts as not installed.
        return game != null && !TextUtils.isEmpty(game.getPackageName()) &&
                AppInfo.isPackageInstalled(getContext(), game.getPackageName());
    }

    // Null means no record, which shows the reset state; otherwise the label and drawable follow
    // the state code, then the bar is filled from the byte counts.
    public final void updateProgressView(DownloadInfo info) {
        if (info == null) {
            resetState();
            return;
        }
        // States without a case here, such as 7, keep the previous label and drawable and only
        // update the bar below.
        switch (info.getState()) {
            case 6:// 重试
                textView.setText(R.string.retry);
                changeProgressDrawable(waitingDrawable);
                textView.setTextColor(textColor);
                break;
            case 5:// 下载完成
                // A finished download shows the open state once installed, Install while the file
                // exists, and Download Again when it is gone.
                if (isInstalled()) {
                    updateInstalledProgress();
                } else {
                    if (com.blankj.utilcode.util.FileUtils.isFileExists(getFileAbsolutePath())) {
                        changeProgressDrawable(installDrawable);
                        textView.setText(R.string.install);
                    } else {
                        changeProgressDrawable(waitingDrawable);
                        textView.setTextColor(textColor);
                        textView.setText(R.string.download_again);
                    }
                }
                break;
            case 1:// 等待中
                textView.setText(R.string.waiting);
                changeProgressDrawable(waitingDrawable);
                textView.setTextColor(textColor);
                break;
            case 2:// 正在准备中
                textView.setText(R.string.in_preparation);
                textView.setTextColor(textColor);
                changeProgressDrawable(preparationDrawable);
                break;
            case 3:// 下载中
                textView.setTextColor(textColor);

                // The speed goes to the listener even when the label shows the fixed downloading
                // text.
                if (progressListener != null) {
                    progressListener.onSpeedChanged(getSpeedStr2(info));
                }

                String text;//按钮文字
                if (!TextUtils.isEmpty(downloadingText)) {
                    text = downloadingText;
                } else {
                    // 显示当前速度
                    text = getSpeedStr(info);
                }
                textView.setText(text);
                changeProgressDrawable(downloadingDrawable);
                break;
            case 0:
            case 4:// 显示暂停文字
                textView.setTextColor(textColor);
                textView.setText(buildTextSpan(pauseText));
                // pauseDrawable stays null unless a caller sets it, so paused downloads normally
                // reuse the downloading drawable.
                if (pauseDrawable != null) {
                    changeProgressDrawable(pauseDrawable);
                } else {
                    changeProgressDrawable(downloadingDrawable);
                }
                break;
        }

        if (externalListener != null) {
            externalListener.onInfoChanged(info);
        }

        long totalSize = info.getTotalSize();
        long downloadedSize = info.getDownloadedSize();

        // Secondary progress shows the downloaded bytes out of the total.
        progressBar.setLongMax(totalSize);
        progressBar.setLongSecondaryProgress(downloadedSize);

        // Percent for the listener from the bar's int values: a secondary progress of 250 over a
        // max of 1000 gives 0.25, so 25.
        double downRate = (double) progressBar.getSecondaryProgress() / progressBar.getMax();
        int progress = (int) (downRate * 100);

        if (progressListener != null) {
            progressListener.onProgress(progress);
        }

        // Passes the same value as setLongMax, so the main progress sits at the max.
        setProgressValue(totalSize);

        // Matched on the record's package name; the button stays disabled until detach or an
        // install-done or failed event.
        if (DownloadHelper.gameIDs.contains(info.getPackageName())) {
            textView.setText("解压中");
            setEnabled(false);
        }
    }

    public final void setProgressValue(long progress) {//设置主进度条进度值
        progressBar.setLongProgress(progress);
    }

    public Drawable pauseDrawable;

    // Each drawable switch clears the secondary progress; callers that want a full bar set it
    // again afterwards.
    public void changeProgressDrawable(Drawable drawable) {
        progressBar.setSecondaryProgress(0);
        progressBar.setProgressDrawable(drawable);
    }

    // True only when the game is not installed, has a download address, and either has no record
    // or its record is in state 7.
    public boolean isDownloadState() {
        if (game == null
                || TextUtils.isEmpty(game.getDownA())
                || isInstalled()) return false;
        DownloadInfo info = getDownloadInfo();
        if (info == null) return true;
        return info.getState() == 7;
    }

    public final void onPrepare() {

    }

    // A logged-out user is sent to login when needLogin is set; the click is not replayed
    // afterwards.
    public final void onDownloadClick() {
        if (needLogin && !UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }

        // The record is read now, before the server call, and that same object is handled when the
        // response arrives.
        checkDown(getDownloadInfo());
    }

    public void checkDown(DownloadInfo info) {
        if (game == null) {
            ToastUtils2.show(activity, getContext().getString(R.string.game_information_is_empty));
            return;
        }

        // The server must approve the download; an error only shows its message and leaves the
        // button as it was.
        CloudApi.getInstance().checkDownload(game.getId(), activity,
                new ResponseCallback<JBeanBase>() {
                    @Override
                    public void onSuccess(JBeanBase data) {
                        handleInfo(info);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils2.show(activity, msg);
                    }
                });
    }

    // Records are keyed by game id, so a missing game or empty id always means no record.
    public DownloadInfo getDownloadInfo() {
        return game == null || TextUtils.isEmpty(game.getId()) ?
                null : DownloadHelper.getInstance().getDownloadInfoById(game.getId());
    }

    /**
     * 获取资源文件绝对路径
     */
    private String getFileAbsolutePath() {
        // Returns "" when there is no record, which callers treat as no file.
        DownloadInfo info = getDownloadInfo();
        if (info != null) {
            return info.getFilePath();
        } else {
            return "";
        }
    }

    /**
     * 已安装的版本号是否低于游戏最新版本号
     */
    public final boolean isInstalledOutdated() {
        // Dereferences game, so callers must make sure it is set.
        return getInstalledVersion() < getNewestVersion();
    }

    /**
     * @return 已安装的版本号
     */
    private int getInstalledVersion() {
        return AppInfo.getPackageVersionCode(activity, game.getPackageName());
    }

    /**
     * @return 资源的版本号
     */
    public int getNewestVersion() {
        return game.getVersionCode();
    }

    // Percent format multiplies by 100: 0.256 with 1 fraction digit gives "25.6%", with
    // locale-dependent symbols.
    public String getPercent(double value, int fractionDigits) {
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(fractionDigits);
        return percentInstance.format(value);
    }

    public String getSpeedStr(DownloadInfo info) {
        // An unknown total size (0 or less) gives an empty string, so no speed is shown.
        if (info.getTotalSize() > 0L) {
            return FormatUtils.formatSize(info.getSpeed()) + "/s";
        }
        return "";
    }

    public String getSpeedStr2(DownloadInfo info) {
        if (info.getTotalSize() > 0L) {
            // Same as getSpeedStr except for the upper-case "/S" suffix sent to the progress
            // listener.
            return FormatUtils.formatSize(info.getSpeed()) + "/S";
        }
        return "";
    }

    /**
     * @return 下载的资源文件对应的游戏版本号， 0表示无法获取到
     */
    private int getDownloadedVersion() {
        if (getDownloadInfo() == null) return 0;
        String genuinePath = getFileAbsolutePath();
        // Returns 0 when there is no file path, so it counts as older than any positive newest
        // version.
        if (TextUtils.isEmpty(genuinePath)) return 0;
        return AppInfo.getApkVersionCode(activity, genuinePath);
    }

    // Signature passes and version current: launch. Outdated: install the downloaded file only
    // when its version equals the newest, for example installed 10, newest 12, file 12; otherwise
    // handle the record like a normal click, which may download again.
    public final void handleInstalledClick() {
        if (isInstallAllowed()) {
            if (isInstalledOutdated()) {
                if (getDownloadedVersion() == getNewestVersion()) {
                    AppInfo.installApkByPath(activity, getFileAbsolutePath());
                } else {
                    handleStatusClick(getDownloadInfo());
                }
            } else {
                openInstalledGame();
            }
        } else {
            // The signature check failed, so the user can uninstall the package or open it anyway.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("更新失败");
            builder.setMessage("已安装版本可能非本站游戏，需卸载后才可安装本站游戏");
            builder.setPositiveButton(getContext().getString(R.string.uninstall),
                    (dialog, which) -> {
                        AppInfo.uninstallApp(activity, game.getPackageName());
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });
            builder.setNegativeButton(R.string.open_game,
                    (dialog, which) -> {
                        openInstalledGame();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });
            builder.create().show();
        }
    }

    /**
     * 已安装的游戏是否通过校验
     */
    public final boolean isInstallAllowed() {
        // Assist-room buttons and a missing game skip the check entirely.
        if (type == TYPE_ASSIST_ROOM) return true;
        if (game == null) return true;

        DownloadInfo downloadInfo = DownloadHelper.getInstance().
                getDownloadInfoById(game.getId());
        if (downloadInfo != null) {
            if (downloadInfo.getInstallFlag() == 1) { // 标记为1时跳过校验
                return true;
            }
        }

        // Otherwise the installed package's signature MD5 must match the game's license MD5.
        return AppInfo.checkSignatureMd5(getContext().getPackageManager(),
                game.getPackageName(), game.getLicenseMd5());
    }

    // A class with empty defaults, so callers override only what they need; onFailed receives
    // CODE_FOUR when the game has no download address.
    public static class OnClickDownloadListener {
        public void onStart() {
        }

        public void onFailed(int code) {
        }
    }

    // Returning true from onClick's external listener consumes the click; openInstalledGame
    // ignores the result.
    public interface ExternalClickListener {
        boolean onExternalClick(BeanGame game);
    }

    // Only CODE_FOUR is sent from this class, when the game has no download address.
    public interface DownloadStateCodes {
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
    }

    public interface MessageListener {
        void onMessage(String msg);
    }

    // onProgress receives a 0–100 percent; onSpeedChanged receives the "/S" speed text, or "" when
    // the size is unknown.
    public interface ProgressListener2 {
        void onProgress(int progress);

        void onSpeedChanged(String speed);
    }

    public interface DownloadInfoListener {
        void onInfoChanged(DownloadInfo info);
    }

    // Delivered over RxBus and applied only when the package name matches this game's,
    // case-insensitively, and the license MD5 does not conflict.
    public static class InstallStateEvent {
        public static final int STATE_INSTALL_READY = 0x01;
        public static final int STATE_INSTALL_DONE = 0x02;
        public static final int STATE_PENDING = 0x03;
        public static final int STATE_FAILED = 0x04;

        public String packageName3;
        public String licenseMd52;
        public int state;

        public InstallStateEvent(String packageName3, String licenseMd52, int state) {
            this.packageName3 = packageName3;
            this.licenseMd52 = licenseMd52;
            this.state = state;
        }

        public String getPackageName3() {
            return packageName3;
        }

        public void setLicenseMd5(String licenseMd52) {
            this.licenseMd52 = licenseMd52;
        }

        public String getLicenseMd52() {
            return licenseMd52;
        }

        public int getState() {
            return state;
        }
    }

    // 根据下载信息处理点击
    public final void handleInfo(DownloadInfo info) {
        if (info == null) {
            handleNoInfo();
        } else {
            handleStatusClick(info);
        }
    }

    // With no record: installed games take the installed path, others start a fresh download.
    public final void handleNoInfo() {
        if (isInstalled()) {
            handleInstalledClick();
        } else {
            startDownload(null);
        }
    }

    // Waiting, preparing and downloading pause; states 0, 4 and 6 resume the record; 7 starts
    // over; 5 installs or downloads again.
    public final void handleStatusClick(DownloadInfo info) {
        if (info == null) {
            startDownload(null);
            return;
        }
        switch (info.getState()) {
            case 1:// 等待中
            case 2:// 正在准备中
            case 3:// 下载中
                DownloadHelper.getInstance().pauseDownload(info.getId());
                break;
            case 0:
            case 4:
            case 6:
                startDownload(info);
                break;
            case 7:
                startDownload(null);
                break;
            case 5: // 下载完成
                // The current version is already installed, so the click follows the installed
                // path instead of reinstalling.
                if (isInstalled() && !isInstalledOutdated()) {//已经安装此游戏 并且已是最新版
                    handleInstalledClick();
                    return;
                }
                //未安装，或者安装版本不是最新的,需要安装该文件
                File downloadFile = new File(getFileAbsolutePath());
                // Downloads again when the file is missing, or when it is an older version that is
                // not a .zip; a .zip always goes to install.
                if (!downloadFile.exists()
                        || (getDownloadedVersion() < getNewestVersion()
                        && !downloadFile.getPath().endsWith(".zip"))) {//必须保证xxx.zip能安装
                    startDownload(null);
                } else {
                    DownloadHelper.installApkFile(activity, downloadFile, info);
                }
                break;
        }
    }

    // Returns the plain text when there is no game, the class id is "43", the text is the pause
    // text, or the size is empty; otherwise mode adds the size.
    public final SpannableString buildTextSpan(String btText) {
        if (game == null || "43".equals(game.getClassid())) {
            return new SpannableString(btText);
        }
        if (!TextUtils.isEmpty(btText) && btText.equals(pauseText)) {
            return new SpannableString(pauseText);
        }
        if (game == null || TextUtils.isEmpty(game.getSizeA())) {
            return new SpannableString(btText);
        }
        String buttonText = btText;
        switch (mode) {
            case MODE_SHOW_SIZE_SAME_LINE:
                // For "Download" and size "120MB" this gives "Download 120MB"; the spans below
                // make characters 0–8 bold at 16dp and 8–14, including the space, 11dp in a fixed
                // color.
                buttonText = btText + " " + game.getSizeA();
                break;
            case MODE_SHOW_SIZE_LINE_FEED:
                // Puts the size on a second line in full-width parentheses; this mode returns it
                // with no spans.
                buttonText = btText + "\n（" + game.getSizeA() + "）";
                break;
        }
        SpannableString spannableString = new SpannableString(buttonText);
        switch (mode) {
            case MODE_SHOW_SIZE_SAME_LINE:
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, btText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, btText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), btText.length(), buttonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ccffffff")), btText.length(), buttonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            case MODE_SHOW_SIZE_LINE_FEED:
                return spannableString;
        }
        // Modes other than 1 and 2 reach here with buttonText still equal to btText.
        return new SpannableString(buttonText);
    }

    // Filters each posted record down to this game before updating the button.
    public final void subscribeDownloadInfo() {
        downloadSubscription = RxBus.getDefault().toObservable(DownloadInfo.class).
                subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(@NonNull final DownloadInfo info) throws Exception {
                        if (info == null) return;
                        if (game == null) return;

                        int status = info.getState();

                        if (status == 3) {
                            // Skips progress redraws while the hosting activity reports a drag.
                            if (basicActivity != null && basicActivity.isDragging()) {
                                // 正在拖拽不刷新
                                return;
                            }

                            // 正在下载时，只更新当前游戏的进度
                            if (!TextUtils.isEmpty(game.getId())
                                    && !game.getId().equals(info.getId())) {
                                return;
                            }

                        }


                        // 状态不为5时，只处理当前游戏
                        if (status != 5
                                && !TextUtils.isEmpty(game.getId())
                                && !game.getId().equals(info.getId())) {
                            return;
                        }

                        String packageName = info.getPackageName();
                        String currPackageName = game.getPackageName();
                        String licenseMd5 = info.getCertMd5();
                        String currLicenseMd5 = game.getLicenseMd5();

                        // A record without a package name can only reset the button, and only for
                        // the same game id.
                        if (TextUtils.isEmpty(packageName)) {
                            String gameId = info.getId();
                            if (TextUtils.isEmpty(gameId) || !gameId.equals(game.getId())) {
                                return;
                            }
                            resetState();
                            return;
                        }

                        // State 7 for this package resets the button to its idle state.
                        if (!TextUtils.isEmpty(packageName) && packageName.equals(currPackageName)
                                && status == 7) { // 同包名且状态为7时复位按钮
                            resetState();
                            return;
                        }

                        if (TextUtils.isEmpty(currPackageName) || !currPackageName.equalsIgnoreCase(packageName)) {
                            return;
                        }

                        // When both MD5 values are present they must match, case-insensitively; a
                        // missing one is not treated as a conflict.
                        if (!TextUtils.isEmpty(currLicenseMd5) && !TextUtils.isEmpty(licenseMd5) &&
                                !currLicenseMd5.equalsIgnoreCase(licenseMd5)) {
                            return;
                        }

                        // RxBus may deliver on a background thread, so the update is moved to the
                        // main thread when needed.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateProgressView(info);
                                }
                            });
                        } else {
                            updateProgressView(info);
                        }
                    }
                });
    }

    // Install done or failed shows Install with a full bar and re-enables clicks; pending or ready
    // disables the button until one of those follows.
    public final void subscribeInstallEvents() {
        installSubscription = RxBus.getDefault().toObservable(InstallStateEvent.class).
                subscribe(new Consumer<InstallStateEvent>() {
                    @Override
                    public void accept(@NonNull InstallStateEvent event) throws Exception {
                        if (game == null) return;

                        if (TextUtils.isEmpty(game.getPackageName())) {
                            return;
                        }

                        if (!game.getPackageName().
                                equalsIgnoreCase(event.getPackageName3())) return;

                        if (!TextUtils.isEmpty(game.getLicenseMd5())
                                && !TextUtils.isEmpty(event.getLicenseMd52()) &&
                                !game.getLicenseMd5().
                                        equalsIgnoreCase(event.getLicenseMd52())) return;

                        switch (event.getState()) {
                            case InstallStateEvent.STATE_INSTALL_DONE:
                            case InstallStateEvent.STATE_FAILED:
                                // changeProgressDrawable zeroes the secondary progress, so the max
                                // and a full value are set right after it.
                                changeProgressDrawable(installDrawable);
                                textView.setText(R.string.install);
                                progressBar.setMax(100);
                                progressBar.setSecondaryProgress(100);
                                setEnabled(true);
                                break;
                            case InstallStateEvent.STATE_PENDING:
                            case InstallStateEvent.STATE_INSTALL_READY:
                                setEnabled(false);
                                break;
                        }
                    }
                });
    }

    // A failed signature check or an outdated install keeps the current drawable and label and
    // only fills the bar; otherwise the open state is shown.
    public final void updateInstalledProgress() {
        progressBar.setMax(100);
        if (!isInstallAllowed() || isInstalledOutdated()) {
            progressBar.setSecondaryProgress(100);
        } else {
            showOpenState();
        }
    }
}

/*
 * Task-card button that puts a task action badge on top of a game download progress bar. init()
 * copies the task's game fields into a BeanGame; updateTaskUi then chooses the visible layer from
 * the task's is_done value, and updateDownloadUi fills the bar from the game's DownloadInfo.
 * Tapping the badge takes the task (is_done 0) or claims it (is_done 4) through CloudApi. Tapping
 * the button runs a server download check and then starts, pauses or restarts the download. While
 * attached, an RxBus subscription refreshes progress for matching packages and marks a taken task
 * claimable once its download reaches state 5.
 */
package com.a3733.gamebox.download;

import app.settings.UserManager;

import app.helper.MessageTipper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import api.CloudApi;
import api.ResponseCallback;

import com.a3733.cwbgamebox.bean.CloudTaskItem;
import com.a3733.cwbgamebox.widget.dialog.MIUIDownloadTipDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.LongRangeProgressBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import bus.RxBus;

import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;
import app.util2.FastClickUtil;

@SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
public class TaskDownloadButton extends FrameLayout implements View.OnClickListener {

    public View rootView;
    public LongRangeProgressBar progressBar;
    public TextView titleView;
    public DownloadButton.OnClickDownloadListener buttonCallback;
    public DownloadButton.DownloadInfoListener stateListener;
    public Drawable normalDrawable;
    public Drawable customDrawable;
    public Drawable preparingDrawable;
    public Drawable waitingDrawable;
    public Drawable downloadingDrawable;
    public Drawable retryDrawable;
    public String downloadingText;
    public String pausedText;
    // Task being shown; its is_done value drives the badge and is rewritten locally after a take,
    // a claim or a finished download.
    public CloudTaskItem task;
    // Filled from the task in init() and reused on later init() calls; download lookups key on its
    // id.
    public BeanGame game;
    public Activity activity;
    public Disposable subscription;
    public TextView badgeView;
    // When true, a click while logged out opens the login screen instead of running the download
    // check.
    public boolean loginRequired;
    public final String completedText = "去完成";
    public final int textColor;
    // Badge text for is_done 0 and 1; cases 2 and 3 in updateTaskUi declare a local variable of
    // the same name that hides this field.
    public String doneText = completedText;
    public String receiveText = "领取";
    public String finishedText = "已完成";

    public TaskDownloadButton(Context context) {
        super(context);
        // Assigned before initView, because initView applies it to the title.
        textColor = getContext().getColor(R.color.color_171713);
        downloadingText = "";
        pausedText = "已暂停";
        initView(context);
    }

    public TaskDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = getContext().getColor(R.color.color_171713);
        downloadingText = "";
        pausedText = "已暂停";
        initView(context);
    }

    public TaskDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textColor = getContext().getColor(R.color.color_171713);
        downloadingText = "";
        pausedText = "已暂停";
        initView(context);
    }

    public final void initView(Context context) {
        rootView = inflate(context, R.layout.view_task_download_button, this);
        progressBar = rootView.findViewById(R.id.progressBarDB);
        titleView = rootView.findViewById(R.id.textViewDB);
        titleView.setTextColor(textColor);
        setTextBold(true);
        setTextSize(13);
        setOnClickListener(this);
        // Waiting, retry, preparing and normal all load the same layer list; downloadingDrawable
        // is the only one that differs.
        waitingDrawable = getResources().getDrawable(R.drawable.layer_list_download_normal, null);
        retryDrawable = getResources().getDrawable(R.drawable.layer_list_download_normal, null);
        downloadingDrawable = getResources().getDrawable(R.drawable.layer_list_download_downing2, null);
        preparingDrawable = getResources().getDrawable(R.drawable.layer_list_download_normal, null);
        // Replaces the empty string set in the constructor.
        setDownloadingText("下载中");
        normalDrawable = getResources().getDrawable(R.drawable.layer_list_download_normal, null);
        // The badge is added last so it sits above the title and the progress bar.
        createBadgeView();
    }

    public final void createBadgeView() {
        badgeView = new TextView(getContext());
        badgeView.setGravity(Gravity.CENTER); // 设置文本居中显示
        badgeView.setText("");
        badgeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置文本字体粗体
        badgeView.setBackgroundResource(R.drawable.shape_ffe139_r30);
        badgeView.setTextColor(getContext().getResources().getColor(R.color.color_171713));
        badgeView.setTextSize(13);
        badgeView.setClickable(true);
        badgeView.setFocusable(true);
        ((FrameLayout) rootView).addView(badgeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        badgeView.setOnClickListener(this::onBadgeClick);
    }

    // Returns an empty string rather than null when there is no download record.
    private String getFileAbsolutePath() {
        DownloadInfo downloadInfo = getDownloadInfo();
        if (downloadInfo != null) {
            return downloadInfo.getFilePath();
        }
        return "";
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the bus subscription in the layout editor preview.
        if (isInEditMode())
            return;
        subscribeIfAttached();
    }

    public final void subscribeIfAttached() {
        if (this.getContext() != null) {
            subscribeDownloads();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here stops a detached button from handling bus events; the button is then left
        // enabled for when it is reattached.
        unsubscribeDownloads();
        this.setEnabled(true);
    }

    public final void subscribeDownloads() {
        subscription = RxBus.getDefault().toObservable(DownloadInfo.class).subscribe(new Consumer<DownloadInfo>() {
            @Override
            public void accept(@NonNull DownloadInfo downloadInfo) throws Exception {
                // Events are matched on package name only; those without one, or arriving before
                // init() has set task and game, are ignored.
                if (downloadInfo != null && game != null && task != null && !TextUtils.isEmpty(downloadInfo.getPackageName())) {
                    if (downloadInfo.getPackageName().equals(game.getPackageName())) {
                        // A state-5 event for a task already taken (is_done 1) makes it claimable;
                        // the progress UI updates for every matching event either way.
                        if (downloadInfo.getState() == 5) {
                            if (task.is_done() == 1) {
                                markTaskClaimable();
                            }
                        }
                        updateDownloadUi(downloadInfo);
                    }
                }
            }
        });
    }

    public final void unsubscribeDownloads() {
        if (this.getContext() != null) {
            RxBus.dispose(subscription);
            // Also closes the shared download tip dialog.
            MIUIDownloadTipDialog.Companion.dismissDialog();
        }
    }

    public final void resetPlaceholder() {
    }

    /**
     * 修改进度条前景
     */
    public void changeProgressDrawable(Drawable layerList) {
        // Secondary progress is cleared before the drawable swap; updateDownloadUi sets it again
        // afterwards.
        progressBar.setSecondaryProgress(0);
        progressBar.setProgressDrawable(layerList);
    }

    public void checkDown(DownloadInfo downloadInfo) {
        if (game == null) {
            ToastUtils2.show(activity, getContext().getString(R.string.game_information_is_empty));
            return;
        }
        // The start or pause happens only after the server accepts this game id. On error the
        // server message is shown and nothing changes. The record used is the one read at click
        // time, not read again here.
        CloudApi.getInstance().checkDownload(game.getId(), activity, new ResponseCallback<JBeanBase>() {
            @Override
            public void onError(int resultCode, String resultMsg) {
                ToastUtils2.show(activity, resultMsg);
            }

            @Override
            public void onSuccess(JBeanBase data) {
                updateFromInfo(downloadInfo);
            }
        });
    }

    public DownloadInfo getDownloadInfo() {
        // Looks up by game id, so it returns null until init() has set a non-empty id.
        if (game != null && !TextUtils.isEmpty(game.getId())) {
            return DownloadHelper.getInstance().getDownloadInfoById(game.getId());
        }
        return null;
    }

    /**
     * 初始化按钮状态
     *
     * @param activity      Activity
     * @param task          任务数据
     * @param loginRequired 是否需要登录
     */
    public void init(Activity activity, CloudTaskItem task, boolean loginRequired) {
        this.loginRequired = loginRequired;
        this.activity = activity;
        this.task = task;
        // The same BeanGame is reused on re-init; the fields below are overwritten each time and
        // the others keep their earlier values.
        if (this.game == null) {
            game = new BeanGame();
        }
        game.setTitle(task.getGame_title());
        game.setClassid(task.getClassid());
        game.setId(task.getGame_id());
        game.setPackageName(task.getPackage_name());
        game.setLicenseMd5(task.getLicense_md5());
        game.setDownA(task.getDown_a());
        // Task layer first, then the bar from any existing record; with no record the button shows
        // its idle "去完成" state.
        updateTaskUi(task);
        DownloadInfo downloadInfo = getDownloadInfo();
        updateDownloadUi(downloadInfo);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // game is only created in init(), so a click before init() just shows a toast.
        if (game == null) {
            ToastUtils2.show(activity, getContext().getString(R.string.installation_information_is_empty));
        } else {
            onDownloadClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 点击下载按钮触发
     */
    public final void onDownloadClick() {
        // Login is checked before the server download check.
        if (loginRequired) {
            if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity.startForResult(activity);
                return;
            }
        }
        DownloadInfo downloadInfo = getDownloadInfo();
        checkDown(downloadInfo);
    }

    /**
     * 根据下载状态开始或暂停下载
     */
    public final void updateFromInfo(DownloadInfo info) {
        // No record means a fresh download from the game.
        if (info == null) {
            startDownload(null);
            return;
        }
        // States 0, 4 and 6 resume the existing record; 1, 2 and 3 pause it; 5 starts over from
        // the game, removing the old record first; any other state does nothing.
        switch (info.getState()) {
            case 0:
            case 4:
            case 6:
                startDownload(info);
                break;
            case 1:
            case 2:
            case 3:
                DownloadHelper.getInstance().pauseDownload(info.getId());
                break;
            case 5:
                startDownload(null);
                break;
            default:
                break;
        }
    }

    public void setDownloadingText(String text) {
        // Null or empty becomes an empty title, unlike setPauseText, which ignores empty input and
        // keeps the old text.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        downloadingText = text;
    }

    public void setPauseText(String text) {
        if (!TextUtils.isEmpty(text)) {
            pausedText = text;
        }
    }

    public void setTextBold(boolean isBold) {
        if (titleView != null) {
            titleView.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public void setTextSize(float textSize) {
        titleView.setTextSize(textSize);
    }

    /**
     * 没有下载信息时的初始状态
     */
    public final void showCompletedState() {
        // Idle look used when there is no record: an empty bar with a max of 100, the normal
        // drawable and the text "去完成".
        setProgressValue(0);
        resetTextLayout();
        titleView.setTextColor(textColor);
        progressBar.setMax(100);
        titleView.setText("去完成");
        titleView.setTextColor(textColor);
        changeProgressDrawable(normalDrawable);
        progressBar.setSecondaryProgress(0);
        if (stateListener != null) {
            // The listener still fires, with the record read again through getDownloadInfo.
            stateListener.onInfoChanged(getDownloadInfo());
        }
    }

    /**
     * 更新进度值
     *
     * @param value 进度值
     */
    public final void setProgressValue(long value) {
        // Takes a long, so byte counts beyond int range can be passed.
        progressBar.setLongProgress(value);
    }

    public final void startTask(final CloudTaskItem task) {
        // The loading dialog is dismissed in both callbacks; on error nothing else is shown.
        LoadingDialogUtil.show(activity);
        CloudApi.getInstance().takeCloudTask(activity, task.getId(), new ResponseCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase data) {
                LoadingDialogUtil.dismiss();
                if (data != null) {
                    ToastUtils2.show(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), data.getMsg());
                    // Marks the task as taken locally (is_done 1), which hides the badge and shows
                    // the bar. performClick() then runs the download flow as if the user had
                    // tapped it.
                    task.set_done(1);
                    updateTaskUi(task);
                    performClick();
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtil.dismiss();
            }
        });
    }

    public final void cancelTask(final CloudTaskItem task) {
        LoadingDialogUtil.show(activity);
        CloudApi.getInstance().rewardCloudTask(activity, task.getId(), new ResponseCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase data) {
                LoadingDialogUtil.dismiss();
                if (data != null) {
                    // Claim succeeded: mark it finished (is_done 2), refresh the badge, and post
                    // the task on RxBus so other subscribers can update.
                    task.set_done(2);
                    updateTaskUi(task);
                    RxBus.getDefault().post(task);
                    MessageTipper.getInstance().show(activity, data.getMsg(), false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtil.dismiss();
            }
        });
    }

    public final void updateTaskUi(CloudTaskItem task) {
        // is_done 0 shows the yellow action badge over everything; 1 hides the badge to reveal the
        // bar; 2 and 3 show a grey finished or timed-out badge; 4 shows a blue claim badge. Other
        // values leave the views as they are. Colors are read from activity, so init() must have
        // run with a non-null activity.
        switch (task.is_done()) {
            case 0:
                badgeView.setText(doneText);
                badgeView.setBackgroundResource(R.drawable.shape_ffe139_r30);
                badgeView.setTextColor(activity.getColor(R.color.color_171713));
                badgeView.setVisibility(VISIBLE);
                titleView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
            case 1:
                badgeView.setText(doneText);
                badgeView.setBackgroundResource(R.drawable.shape_ffe139_r30);
                badgeView.setTextColor(activity.getColor(R.color.color_171713));
                badgeView.setVisibility(GONE);
                titleView.setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                break;
            case 2:
            case 3:
                String doneText;
                if(task.is_done() == 3) {
                    doneText = "已超时";
                } else {
                    doneText = finishedText;
                }
                badgeView.setText(doneText);
                badgeView.setBackgroundResource(R.drawable.shape_e2e2e2_co30);
                badgeView.setTextColor(activity.getColor(R.color.white));
                badgeView.setVisibility(VISIBLE);
                titleView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
            case 4:
                badgeView.setText(receiveText);
                badgeView.setBackgroundResource(R.drawable.shape_2879f1_co30);
                badgeView.setTextColor(activity.getColor(R.color.white));
                badgeView.setVisibility(VISIBLE);
                titleView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
        }
    }

    public final void updateDownloadUi(DownloadInfo downloadInfo) {
        resetTextLayout();
        if (downloadInfo == null) {
            showCompletedState();
            return;
        }
        // Sizes are read before the switch and applied after it, for every state, including ones
        // the switch does not handle.
        long totalLength = downloadInfo.getTotalSize();
        long readLength = downloadInfo.getDownloadedSize();
        switch (downloadInfo.getState()) {
            case 1:
                titleView.setText(R.string.waiting);
                changeProgressDrawable(normalDrawable);
                titleView.setTextColor(textColor);
                break;
            case 2:
                titleView.setText(R.string.in_preparation);
                titleView.setTextColor(textColor);
                changeProgressDrawable(preparingDrawable);
                break;
            case 3:
                titleView.setTextColor(textColor);
                titleView.setText(downloadingText);
                changeProgressDrawable(downloadingDrawable);
                break;
            case 0:
            case 4:
                titleView.setTextColor(textColor);
                titleView.setText(pausedText);
                // States 0 and 4 use customDrawable when one has been set, and otherwise the
                // downloading drawable.
                if (customDrawable != null) {
                    changeProgressDrawable(customDrawable);
                } else {
                    changeProgressDrawable(downloadingDrawable);
                }
                break;
            case 6:
                titleView.setText(R.string.retry);
                changeProgressDrawable(normalDrawable);
                titleView.setTextColor(textColor);
                break;
            case 5:
                changeProgressDrawable(normalDrawable);
                titleView.setTextColor(textColor);
                titleView.setText("去完成");
                break;
            default:
                break;
        }
        if (stateListener != null)
            stateListener.onInfoChanged(downloadInfo);
        // Max is the total size and secondary progress the downloaded size, while primary progress
        // is set equal to max. For example, 40 of 100 bytes gives max 100, secondary 40 and
        // progress 100.
        progressBar.setLongMax(totalLength);
        progressBar.setLongSecondaryProgress(readLength);
        setProgressValue(totalLength);
    }

    public final void markTaskClaimable() {
        // Only a logged-in user's task becomes claimable (is_done 4); otherwise it stays at
        // is_done 1.
        if(UserManager.getInstance().isLoggedIn()) {
            task.set_done(4);
            updateTaskUi(task);
        }
    }

    /**
     * 开始下载
     */
    public final void startDownload(DownloadInfo downloadInfo) {
        resetPlaceholder();
        // Three paths. An existing record goes through the network check and resumes. With no game
        // or no download address, a toast is shown and failure code 4 is reported to the callback.
        // Otherwise any old record for this game is removed and a new download starts from the
        // game.
        if (downloadInfo != null) {
            DownloadHelper.getInstance().downloadWithNetworkCheck(activity, null, downloadInfo, buttonCallback);
        } else if (game == null || TextUtils.isEmpty(game.getDownA())) {
            ToastUtils2.show(activity, "暂不支持下载");
            if (buttonCallback != null) {
                buttonCallback.onFailed(4);
            }
        } else {
            DownloadInfo info = getDownloadInfo();
            if (info != null) {
                // Removing first means a finished state-5 record is replaced rather than resumed.
                DownloadHelper.getInstance().removeDownload(info.getId());
            }
            DownloadHelper.getInstance().downloadWithNetworkCheck(activity, game, null, buttonCallback);
        }
    }

    /**
     * 复原文本宽度并清除文本图标
     */
    public final void resetTextLayout() {
        // Posted, so it runs after the caller returns. It writes MATCH_PARENT into the title's
        // existing layout params and clears its compound drawables.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                if (titleView != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleView.getLayoutParams();
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    titleView.setCompoundDrawables(null, null, null, null);
                }
            }
        });
    }

    @SensorsDataInstrumented
    private void onBadgeClick(View v) {
        // Quick repeat taps are dropped. Only is_done 0 (take) and 4 (claim) act; every path,
        // including the others, still reports the click to the analytics helper.
        if (!FastClickUtil.isFastClick()) {
            if (task != null) {
                if (task.is_done() == 0) {
                    startTask(task);
                } else if (task.is_done() == 4) {
                    cancelTask(task);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Runs one cloud-game session at a time through HmcpManager and an HmcpVideoView, as a lazily
 * created singleton. initialize must report success before startPlay does anything. startPlay
 * stores the game info and dialog listener, then checkStart either reuses the current video view
 * or looks up a running game and builds a new view in playGame. playerListener turns the view's
 * status JSON into changes of the shared status and netStatus fields, dialogs, queue notifications
 * and page launches. release and releaseGame tear that state back down, and setPlayContext
 * attaches the play screen that receives forwarded events.
 */
package app.solvevia;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import basedialog.BaseDialog;

import dialogs.CommonDialog2;

import app.play.PlayContext;
import app.play.PlayController;
import app.play.PlayDialogListener;
import app.play.PlayInitListener;

import app.util.Callbacks;
import app.util.ConditionalRunnable;

import common.CollectionUtils;

import com.a3733.lib_solvevia.HmyLoadingActivity;
import com.a3733.lib_solvevia.NewHmyPlayActivity;
import com.a3733.lib_solvevia.bean.GameInfo;
import com.a3733.lib_solvevia.bean.UserInfo;
import com.a3733.lib_solvevia.utils.HandlerTool;
import com.a3733.lib_solvevia.view.PlayView;
import com.blankj.utilcode.util.ActivityUtils;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.CheckCloudServiceResult;
import com.privilin.hmcp.beans.IntentExtraData;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.listeners.OnGameIsAliveListener;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.utils.StatusCallbackUtil;
import com.privilin.hmcp.widgets.HmcpVideoView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide controller reached through getInstance. All session state lives in these mutable
 * public fields, so every caller sees the same session.
 */
public class SolveViaManager implements PlayController {

    public static String LOG_TAG = "SolveViaSdk";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile SolveViaManager INSTANCE;

    /**
     * Taken from HmcpManager when the ready status arrives. releaseGame sets it to an empty
     * string, and it stays null until the first ready status.
     */
    public String cloudId; //云设备id
    /**
     * Changed only by the init callbacks. It is the guard that makes initialize a one-time call
     * and that makes startPlay return early.
     */
    public boolean initialized;
    /**
     * Session state from CloudConstants.Status, written through setStatus. checkStart, the status
     * callback and the scene handler all branch on it.
     */
    public int status = CloudConstants.Status.IDLE;
    /**
     * NORMAL, READY after the ready status, or RECONNECTING while the keep-alive poll runs. Status
     * 6 and status 3 act differently depending on it, and checkStart opens the play page when it
     * is READY.
     */
    public int netStatus = CloudConstants.NetStatus.NORMAL;
    public NotificationManager notificationManager;
    /**
     * Picked in startPlay from the game's integer setting and applied to the video view only when
     * the ready status arrives.
     */
    public VirtualOperateType virtualOperateType = VirtualOperateType.VIRTUAL_STICK_XBOX;
    public GameInfo gameInfo;
    public PlayDialogListener dialogListener;
    public HmcpVideoView videoView;
    /**
     * Rebuilt on each showQueueNotification call and cleared whenever queue notifications are
     * cancelled.
     */
    public NotificationCompat.Builder queueNotificationBuilder; //排队消息通知
    /**
     * Grows by 60 on each extendPlayTime call and returns to 60 in releaseGame.
     */
    public long playTime = 60;
    /**
     * Starts from the game info and can be overwritten by setDuration. When it is positive,
     * playGame and extendPlayTime also add to extraPlayTime.
     */
    public long freeTime = 0;
    public long extraPlayTime = 0; //多余游戏时长
    /**
     * Last queue position that was shown. Reset to 0 by cancelQueueNotification so that a later
     * position is not treated as a repeat.
     */
    public int queueIndex;
    /**
     * Attached to each new video view in playGame. All cloud status, scene, network and permission
     * events for the session arrive here.
     */
    public CloudEventListener playerListener = new CloudEventListener() {
        @Override
        public void HmcpPlayerStatusCallback(String jsonStr) {
            try {
                if (getDialogListener() != null && videoView != null) {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int status = jsonObject.getInt(StatusCallbackUtil.STATUS);
                    String data = jsonObject.getString(StatusCallbackUtil.DATA);
                    Log.d(NewHmyPlayActivity.TAG, "HmcpPlayerStatusCallback:" + jsonStr);
                    // Codes not listed here change no state. They are still forwarded to the play
                    // context after the switch.
                    switch (status) {
                        case 1:
                            videoView.play();
                            break;
                        // The fullscreen flag is computed from the status before it is reset, so a
                        // session that was in game reports true here.
                        case 3:
                            Log.e("getCloudId======", "" + HmcpManager.getInstance().getCloudId());
                            getDialogListener().resumePlay();
                            getDialogListener().showNetworkError();
                            // While a reconnect poll or the ready state holds, netStatus is not
                            // NORMAL, so the status stays as it is and the poll decides the
                            // outcome.
                            if (netStatus == CloudConstants.NetStatus.NORMAL) {
                                getDialogListener().setFullscreen(isInGameStatus());
                                setStatus(CloudConstants.Status.IDLE);
                            }
                            break;
                        // data carries the queue JSON with an "index" key. A PAUSED session stays
                        // paused, and any other status becomes PLAYING.
                        case 13:
                            getDialogListener().resumePlay();
                            getDialogListener().fetchUserInfo(getDialogListener().getActivity(), null);
                            if (!isPausedStatus()) {
                                setStatus(CloudConstants.Status.PLAYING);
                            }
                            getDialogListener().sendJsonEvent(getDialogListener().getActivity(), data);
                            updateQueueNotification(data);
                            break;
                        case 11:
                            netStatus = CloudConstants.NetStatus.NORMAL;
                            // These dialogs appear only while the picture-in-picture window is
                            // shown. They are posted through HandlerTool instead of being opened
                            // inside this callback.
                            if (!PipWindowManager.getInstance().isWindowShown()) break;
                            HandlerTool.instance().post(() -> {
                                PlayView.noClickGameOverDialog(getDialogListener().getActivity());
                            });
                            break;
                        case 15:
                            netStatus = CloudConstants.NetStatus.NORMAL;
                            if (!PipWindowManager.getInstance().isWindowShown()) break;
                            HandlerTool.instance().post(() -> {
                                PlayView.noGameTimeDialog(getDialogListener().getActivity());
                            });
                            break;
                        case 36:
                            if (!PipWindowManager.getInstance().isWindowShown()) break;
                            HandlerTool.instance().post(() -> PlayView.noClickGameDialog(getDialogListener().getActivity(), 30L));
                            break;
                        // The ready path: queue notifications are cleared, netStatus becomes
                        // READY, the cloud id is recorded and the virtual controls are applied.
                        // Only after user info comes back does the status switch to IN_GAME and
                        // the play page open.
                        case 102:
                            cancelQueueNotification();
                            netStatus = CloudConstants.NetStatus.READY;
                            cloudId = HmcpManager.getInstance().getCloudId();
                            Log.e("getCloudId======", "" + cloudId);
                            videoView.setVirtualDeviceType(virtualOperateType);
                            getDialogListener().fetchUserInfo(getDialogListener().getActivity(), new Callbacks.ResultCallback<UserInfo>() {
                                @Override
                                public void onSu(UserInfo data) {
                                    // Guards against a repeated ready status or a late callback
                                    // opening the play page and finishing the loading page a
                                    // second time.
                                    if (!isInGameStatus()) {
                                        setStatus(CloudConstants.Status.IN_GAME);
                                        getDialogListener().showTipDialog(getDialogListener().getActivity());
                                        openPlayPage(getDialogListener().getActivity());
                                        ActivityUtils.finishActivity(HmyLoadingActivity.class);
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                            break;
                        case 6:
                            // With a normal network the player is asked to quit or reconnect by
                            // hand. Otherwise a one-second keep-alive poll begins, which either
                            // ends on its own or releases the game.
                            if (netStatus == CloudConstants.NetStatus.NORMAL) {
                                getDialogListener().pausePlay();

                                CommonDialog2.create(
                                        getDialogListener().getActivity(),
                                        "网络异常",
                                        "检测到网络连接异常，请尝试手动重连游戏(" + status + ")",
                                        true,
                                        "退出云游", "重新连接",
                                        new CommonDialog2.ConfirmCallback() {
                                            @Override
                                            public void apply(BaseDialog dialog) {
                                                release();
                                            }
                                        }, new CommonDialog2.ConfirmCallback() {
                                            @Override
                                            public void apply(BaseDialog dialog) {
                                                getDialogListener().hideMenu();
                                            }
                                        });
                            } else {
                                netStatus = CloudConstants.NetStatus.RECONNECTING; //重连中
                                pollUntil(new ConditionalRunnable() {
                                    // Counts one-second ticks. With a keep-alive of 3, the checks
                                    // see 3, 2, 1 and then 0, so the game is released on the
                                    // fourth tick, about 4 seconds in.
                                    private int remainingTime = gameInfo.getKeepAliveTime(); //防断线时间
                                    @Override
                                    public boolean isReady() {
                                        // The poll stops quietly once another status moves
                                        // netStatus away from RECONNECTING, for example the ready
                                        // status setting READY or an error code setting NORMAL.
                                        if (netStatus != CloudConstants.NetStatus.RECONNECTING) {
                                            return true; //不为重连状态
                                        }
                                        if (remainingTime <= 0) {
                                            getDialogListener().setFullscreen(isInGameStatus());
                                            setStatus(CloudConstants.Status.IDLE);
                                            // Passes false, so the game info, activities and play
                                            // context survive for the no-network dialog that
                                            // follows.
                                            releaseGame(false);
                                            PlayView.noNetGameOverDialog(getDialogListener().getActivity());
                                            return true;
                                        }
                                        return false;
                                    }

                                    @Override
                                    public void run() {
                                        remainingTime--;
                                    }
                                }, 1000);
                            }
                            break;
                        case 7:
                            videoView.entryQueue();
                            break;
                        case 16:
                            // When the menu is showing at the moment the queue succeeds, the
                            // listener is also told that play has started.
                            notifyQueueSuccess();
                            if (getDialogListener().isMenuShowing()) {
                                getDialogListener().onPlayStarted();
                            }
                            break;
                        case 29:
                            // Only this exact error code string leads to destroyPlay plus
                            // reconnection. Any other code, or data without errorCode, falls into
                            // the shared network-error handling below.
                            JSONObject errorJson = new JSONObject(data);
                            if (errorJson.has("errorCode") && "200211008".equals(errorJson.getString("errorCode"))) {
                                getDialogListener().destroyPlay();
                                videoView.reconnection();
                                break;
                            }
                            // other error codes show the network error dialog below
                        case 9:
                        case 10:
                        case 18:
                        case 19:
                        case 23:
                        case 24:
                        case 26:
                        case 27:
                        case 40:
                        case 42:
                            // Resetting to NORMAL here also ends any keep-alive poll that is still
                            // running, on its next tick.
                            netStatus = CloudConstants.NetStatus.NORMAL;
                            getDialogListener().pausePlay();

                            CommonDialog2.create(
                                    getDialogListener().getActivity(),
                                    "网络异常",
                                    "检测到网络连接异常，请尝试手动重连游戏(" + status + ")",
                                    true,
                                    "退出云游", "重新连接",
                                    new CommonDialog2.ConfirmCallback() {
                                        @Override
                                        public void apply(BaseDialog dialog) {
                                            release();
                                        }
                                    }, new CommonDialog2.ConfirmCallback() {
                                        @Override
                                        public void apply(BaseDialog dialog) {
                                            getDialogListener().hideMenu();
                                        }
                                    });
                            break;
                    }

                    // Every status that parses, handled or not, reaches the play context, but only
                    // while its weak reference is still alive.
                    if (callbackRef != null && callbackRef.get() != null) {
                        callbackRef.get().setHmyPlayCallbackStatus(status, jsonStr);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleSceneId(@NonNull String sceneId) {
            Log.d(NewHmyPlayActivity.TAG, "parseSceneChanged:" + sceneId);
            if (sceneId.equals("waitStreamingConfirm")) {
                if (!isInGameStatus()) {
                    if (getDialogListener() != null && getDialogListener().isMenuShowing()) {
                        setStatus(CloudConstants.Status.WAITING_STREAMING); //等待开始串流
                    } else {
                        openLoadingPage(getDialogListener().getActivity());
                    }
                }
                //游戏中
                else {
                    if (videoView != null) {
                        videoView.startStreaming();
                    }
                }
            } else if (sceneId.equals("waitStreamingTimeout")) {
                // A streaming timeout releases the game but keeps the game info and activities.
                releaseGame(false);
            }
        }

        @Override
        public void onNetworkChanged(NetWorkState netWorkState) {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onNetworkChanged(netWorkState);
            }
        }

        @Override
        public void onPermissionNotGranted(String permission) {
            if (getActivity2() == null) return;
            Log.e("HmyCloudSdk=======", "onPermissionNotGranted " + permission);
            if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                if (ContextCompat.checkSelfPermission(getActivity2(), permission) != PackageManager.PERMISSION_GRANTED) {
                    CommonDialog2.create(
                            getActivity2(),
                            "权限不足", "需要申请语音权限才能使用该功能",
                            true, "取消", "去授权",
                            null, new CommonDialog2.ConfirmCallback() {
                                @Override
                                public void apply(BaseDialog dialog) {
                                    ActivityCompat.requestPermissions(getActivity2(), new String[]{permission}, 2001);
                                }
                            });
                } else {
                    getInstance().getVideoView().startRecord();
                    Log.e("HmyCloudSdk=======", "startRecord");
                }
            }
            if (Manifest.permission.CAMERA.equals(permission)) {
                if (ContextCompat.checkSelfPermission(getActivity2(), permission) != PackageManager.PERMISSION_GRANTED) {
                    CommonDialog2.create(
                            getActivity2(),
                            "权限不足", "需要申请摄像头权限才能使用该功能",
                            true, "取消", "去授权",
                            null, new CommonDialog2.ConfirmCallback() {
                                @Override
                                public void apply(BaseDialog dialog) {
                                    ActivityCompat.requestPermissions(getActivity2(), new String[]{permission}, 2001);
                                }
                            });
                } else {
                    getInstance().getVideoView().handlePermissionResult(Manifest.permission.CAMERA, true);
                }
            }
        }
    };

    /**
     * Held weakly so the manager does not keep the play screen alive. A full release replaces it
     * with an empty reference instead of null.
     */
    public WeakReference<PlayContext> callbackRef;
    /**
     * Set only by the second callback of the notification-permission dialog. Until then, each
     * queue update on API 26 and above can raise that dialog again.
     */
    public boolean permissionPromptShown = false;

    /**
     * Each tick checks the condition first, posts the next tick if it is not ready, and then
     * always calls run. That means run also executes on the final, ready tick.
     */
    public static void pollUntil(ConditionalRunnable condition, int delayMillis) {
        HandlerTool.instance().postDelayed(new ConditionalRunnable() {
            @Override
            public boolean isReady() {
                return condition.isReady();
            }

            @Override
            public void run() {
                try {
                    try {
                        if (!isReady()) {
                            pollUntil(condition, delayMillis);
                        }
                    } finally {
                        // Being in finally, run still executes even when isReady or the repost
                        // throws, and such an exception is then printed instead of spreading.
                        condition.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);
    }

    /**
     * Double-checked locking: the lock is taken only while INSTANCE is still null.
     */
    public static SolveViaManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SolveViaManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SolveViaManager();
                }
            }
        }
        return INSTANCE;
    }

    public PlayDialogListener getDialogListener() {
        return dialogListener;
    }

    @Override
    public void initialize(Context context, String accessKey, String channelId, boolean isDebug, PlayInitListener listener) {
        if (initialized) return;

        HmcpManager manager = HmcpManager.getInstance();
        Constants.IS_DEBUG = isDebug;
        Constants.IS_ERROR = isDebug;
        Constants.IS_INFO = isDebug;

        Bundle bundle = new Bundle();
        bundle.putString(HmcpManager.ACCESS_KEY_ID, accessKey);
        bundle.putString(HmcpManager.CHANNEL_ID, channelId);
        manager.init(bundle, context, new OnInitCallBackListener() {
            @Override
            public void success() {
                initialized = true;

                if (listener != null) {
                    listener.success();
                }
                Log.e(LOG_TAG, "init success--------");
            }

            @Override
            public void fail(String message) {
                initialized = false;

                if (listener != null) {
                    listener.fail(message);
                }
                Log.e(LOG_TAG, "init fail--------" + message);
            }
        });
    }

    @Override
    public void startPlay(Activity activity, GameInfo info, boolean isRefresh, PlayDialogListener playDialogListener) {
        if (!initialized) { //没有初始化
            if (dialogListener != null) {
                dialogListener.resumePlay();
            }
            return;
        }
        if (info == null || playDialogListener == null) {
            if (dialogListener != null) {
                dialogListener.resumePlay();
            }
            Log.e(LOG_TAG, "参数错误");
            return;
        }
        if (isRefresh) {
            release();
        }
        this.gameInfo = info;
        this.dialogListener = playDialogListener;
        this.freeTime = info.getFreeTime();
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        int virtualType = info.getVirtualOperateType();
        // Mapping: 0 gives no virtual controls and 1 the virtual keyboard. Any other value, for
        // example 2 or -1, keeps the default stick type.
        switch (virtualType) {
            case 0:
                virtualOperateType = VirtualOperateType.NONE;
                break;
            case 1:
                virtualOperateType = VirtualOperateType.VIRTUAL_KEYBOARD;
                break;
            default:
                virtualOperateType = VirtualOperateType.VIRTUAL_STICK_XBOX;
                break;
        }

        checkStart(activity);
    }

    @Override
    public void setDuration(long duration) {
        if (isInGameStatus()) {
            if (callbackRef != null && callbackRef.get() != null) {
                freeTime = duration;
            }
        }
    }

    @Override
    public GameInfo getGameInfo() {
        return gameInfo;
    }

    /**
     * Example: with freeTime 0, two calls raise playTime from 60 to 180 and leave extraPlayTime at
     * 0. With freeTime positive, extraPlayTime also grows by 60 per call.
     */
    public void extendPlayTime() { //增加一分钟游戏时长
        playTime += 60;
        if (freeTime > 0) {
            extraPlayTime += 60;
        }
    }

    @Override
    public void stopGame() {
        if (isInGameStatus() && getDialogListener() != null) {
            getDialogListener().fetchUserInfo(getDialogListener().getActivity(), new Callbacks.ResultCallback<UserInfo>() {
                @Override
                public void onSu(UserInfo data) {
                    if (data != null) {
                        int pt = (int) data.getPlayTime() + 60;
                        if (gameInfo != null) {
                            gameInfo.setPlayTime(pt);
                            try {
                                if (getActivity2() != null && !getActivity2().isFinishing() && getActivity2() instanceof NewHmyPlayActivity) {
                                    ((NewHmyPlayActivity) getActivity2()).playView.gameMenuTool.refreshSettings();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        updatePlayTime(pt);
                        if (isInGameStatus()) {
                            if (callbackRef != null && callbackRef.get() != null) {
                                callbackRef.get().upPlayTime(pt);
                            }
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    public boolean isPausedStatus() {
        return status == CloudConstants.Status.PAUSED;
    }

    public boolean isPlayingStatus() {
        return status == CloudConstants.Status.PLAYING;
    }

    public boolean isInGameStatus() {
        return status == CloudConstants.Status.IN_GAME;
    }

    /**
     * Reports false when no play context is attached or its reference has been collected.
     */
    public boolean isPlayerInPip() {
        if (callbackRef != null && callbackRef.get() != null) {
            return callbackRef.get().isInPip();
        }
        return false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isIdleStatus() {
        return status == CloudConstants.Status.IDLE;
    }

    /**
     * Both PAUSED and PLAYING count as a live session that checkStart can resume.
     */
    public boolean isActiveSession() {
        return isPausedStatus() || isPlayingStatus();
    }

    public boolean isWaitingStreamingStatus() {
        return status == CloudConstants.Status.WAITING_STREAMING;
    }

    @Override
    public void release() {
        releaseGame(true);
        // releaseGame leaves a live view's status to its caller: a full release ends the session.
        setStatus(CloudConstants.Status.IDLE);
    }

    @Override
    public void resumeGame() {
        setStatus(CloudConstants.Status.PAUSED);
    }

    /**
     * The video view leaves the queue before it is released, stopped and destroyed. Without a
     * view, the status is reset here instead. An exception in any step skips all the later steps,
     * including the notification and time-counter resets.
     */
    public void releaseGame(boolean clearAll) {
        Log.e(LOG_TAG, "init.release() " + clearAll);
        try {
            cloudId = "";
            netStatus = CloudConstants.NetStatus.NORMAL;
            if (getDialogListener() != null) {
                getDialogListener().pausePlay();
            }

            if (videoView != null) {
                videoView.exitQueue();
                videoView.release();
                Log.e(LOG_TAG, "release game=" + (gameInfo != null ? gameInfo.getName() : ""));
                videoView.onStop();
                videoView.onDestroy();
                videoView = null;
            } else {
                setStatus(CloudConstants.Status.IDLE);
            }

            if (clearAll) {
                gameInfo = null;
                ActivityUtils.finishActivity(NewHmyPlayActivity.class);
                ActivityUtils.finishActivity(HmyLoadingActivity.class);
                // An empty weak reference, not null, so later callbackRef.get() checks simply see
                // no context.
                callbackRef = new WeakReference<>(null);
                PipWindowManager.getInstance().release2();
            }
            cancelQueueNotification();
            playTime = 60;
            freeTime = 0;
            extraPlayTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every status change goes through here and is logged. No transition is checked.
     */
    public void setStatus(int status) {
        Log.e(NewHmyPlayActivity.TAG, "setStatus=" + status);
        this.status = status;
    }

    /**
     * Does nothing without game info, a notification manager or a dialog listener. On API 26 and
     * above the channel is deleted and created again so that its importance matches this
     * notification, because a channel's importance cannot change after it is created.
     */
    public void showQueueNotification(String title, String content, int id) {
        try {
            if (gameInfo == null || notificationManager == null) return;
            if (getDialogListener() != null) {
                Context context = getDialogListener().getActivity();
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationManager.deleteNotificationChannel(CloudConstants.NotificationIds.CHANNEL);
                    // Success notifications get high importance and every other id gets low
                    // importance. The same choice also drives auto-cancel and priority below.
                    NotificationChannel channel = new NotificationChannel(CloudConstants.NotificationIds.CHANNEL, "排队通知", id == CloudConstants.NotificationIds.SUCCESS ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
                queueNotificationBuilder = new NotificationCompat.Builder(context, CloudConstants.NotificationIds.CHANNEL);
                // Tapping the notification sends a VIEW intent, limited to this app's package, for
                // a cloudplay link built from the game's name, id, class id and steam flag.
                Uri uri = Uri.parse(String.format("cloudplay://launch?inl=&true&gameName=%s&ei=%s&ci=%s&ac=104&is_steam=%s", gameInfo.getName(), gameInfo.getId(), gameInfo.getClass_id(), gameInfo.isSteam()));
                Intent intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                PendingIntent pending = PendingIntent.getActivity(context, 0, intent, 0);
                queueNotificationBuilder.setContentIntent(pending);
                queueNotificationBuilder.setSmallIcon(getDialogListener().getAppIcon())
                        .setContentTitle(title).setContentText(content).setContentIntent(pending)
                        .setAutoCancel(id == CloudConstants.NotificationIds.SUCCESS).setPriority(id == CloudConstants.NotificationIds.SUCCESS ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), getDialogListener().getAppIcon()));
                notificationManager.notify(id, queueNotificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The queue notification is cancelled first, so only the success notification is left showing.
     */
    public void notifyQueueSuccess() {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(CloudConstants.NotificationIds.QUEUE);
            }
            queueNotificationBuilder = null;
            showQueueNotification("恭喜，排队成功", "点击即刻进入游戏~", CloudConstants.NotificationIds.SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateQueueNotification(String data) {
        if (gameInfo == null) return;
        try {
            if (notificationManager != null && getDialogListener() != null) {
                // The permission check and prompt happen before the index is parsed. A missing or
                // non-integer index is then caught and printed, and no notification is shown.
                if (!permissionPromptShown && Build.VERSION.SDK_INT >= 26) {
                    if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(getDialogListener().getActivity(), "android.permission.POST_NOTIFICATIONS")) {
                        getDialogListener().createAlertDialog(0, "开启通知权限",
                                "是否开启排队通知权限，防止错过排队消息",
                                "前往开启", "取消",
                                v -> {
                                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getDialogListener().getActivity().getPackageName());
                                    getDialogListener().getActivity().startActivity(intent);
                                }, v -> permissionPromptShown = true);
                    }
                }
            }
            JSONObject jsonObject = new JSONObject(data);
            int index = jsonObject.getInt("index");
            // Repeated positions are skipped. For the indices 5, 5, 4, only 5 and 4 produce
            // notifications. Right after a reset, an index of 0 is also taken as already shown.
            if (index == queueIndex) {
                return;
            } else {
                queueIndex = index;
            }
            showQueueNotification(String.format("正在排队%s", gameInfo.getName()), "请稍后，前排还有" + index + "位玩家", CloudConstants.NotificationIds.QUEUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waiting in the queue is over once loading starts, so the queue notifications are cleared
     * before the loading activity opens.
     */
    public final void openLoadingPage(Activity activity) {
        if (getDialogListener() != null) {
            getDialogListener().pausePlay();
        }
        cancelQueueNotification();
        activity.startActivity(new Intent(activity, HmyLoadingActivity.class));
    }

    /**
     * Unlike the loading page, this leaves notifications alone. The ready status has already
     * cancelled them before it calls this.
     */
    public void openPlayPage(Activity activity) {
        if (getDialogListener() != null) {
            getDialogListener().pausePlay();
        }
        activity.startActivity(new Intent(activity, NewHmyPlayActivity.class));
    }

    @Override
    public void setPlayContext(PlayContext callback) {
        callbackRef = new WeakReference<>(callback);
        callbackRef.get().setDialogListener(dialogListener);
    }

    @Override
    public void upPlayTime(long playTimeMinutes) {
        if (gameInfo != null) {
            gameInfo.setPlayTime(playTimeMinutes + 60);
        }
        if (isInGameStatus()) {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().upPlayTime(playTimeMinutes + 60);
            }
        }
    }

    /**
     * queueIndex is always reset, but the notifications and builder are cleared only once a
     * notification manager exists.
     */
    public void cancelQueueNotification() {
        Log.e(LOG_TAG, "cancelQueueNotification");
        queueIndex = 0;
        if (notificationManager != null) {
            notificationManager.cancel(CloudConstants.NotificationIds.QUEUE);
            notificationManager.cancel(CloudConstants.NotificationIds.SUCCESS);
            queueNotificationBuilder = null;
        }
    }

    /**
     * Empty after a release, and null before any ready status.
     */
    public String getCloudId2() {
        return cloudId;
    }

    /**
     * A no-op without a video view. The view is built with auto-streaming off, so this is one way
     * streaming gets started.
     */
    public void startStreaming2() {
        if (this.videoView != null) {
            this.videoView.startStreaming();
        }
    }

    /**
     * Reuses the cid of the first channel returned for this user. An empty list, a null first
     * entry or a failed lookup all start a new game with an empty cid and a forced new request.
     */
    public void checkGameAlive(Activity activity) {
        HmcpManager.getInstance().checkPlayingGame(gameInfo.getUserInfo(), new OnGameIsAliveListener() {
            @Override
            public void success(List<CheckCloudServiceResult.ChannelInfo> list) {
                String cid = "";
                boolean forceRequest = CollectionUtils.isEmpty(list);
                if (!forceRequest) {
                    if (list.get(0) != null) {
                        cid = list.get(0).cid;
                    } else {
                        forceRequest = true;
                    }
                }
                playGame(activity, cid, forceRequest);

            }

            @Override
            public void fail(String message) {
                playGame(activity, "", true);
            }
        });
    }

    /**
     * A leftover view with IDLE status is released fully before anything else. Without a view, the
     * running-game lookup decides how to start. Otherwise an in-game or READY session reopens the
     * play page, and an active session resumes playing.
     */
    public void checkStart(Activity activity) {
        if (videoView != null && isIdleStatus()) {
            release();
        }
        if (videoView == null) {
            checkGameAlive(activity);
            return;
        }
        if (!isInGameStatus() && netStatus != CloudConstants.NetStatus.READY) {
            if (isActiveSession()) {
                if (isPausedStatus()) {
                    setStatus(CloudConstants.Status.PLAYING);
                }
                videoView.play();
            } else if (isWaitingStreamingStatus()) {
                openLoadingPage(activity);
            }
        } else {
            openPlayPage(activity);
        }
        Log.e(LOG_TAG, "checkStart status=" + status + " netStatus=" + netStatus);
    }

    public void playGame(Activity activity, String cid, boolean forceRequest) {
        //开始游戏
        if (gameInfo == null) return;
        // Sets extraPlayTime to exactly 60 rather than adding, so each new game starts from the
        // same extra time.
        if (freeTime > 0) {
            extraPlayTime = 60L;
        }
        videoView = new HmcpVideoView(activity);
        videoView.setHmcpPlayerListener(playerListener);
        videoView.setUserInfo(gameInfo.getUserInfo());
        videoView.setConfigInfo(gameInfo.getConfigInfo());
        if (gameInfo.getExtraParams() != null && !gameInfo.getExtraParams().isEmpty()) {
            IntentExtraData data = new IntentExtraData();
            HashMap<String, String> customeParams = new HashMap<>();
            // Entries that are null or have an empty key are skipped. With a repeated key, the
            // later value replaces the earlier one.
            for (GameInfo.Params params : gameInfo.getExtraParams()) {
                if (params != null && !TextUtils.isEmpty(params.getKey())) {
                    customeParams.put(params.getKey(), params.getValue());
                }
            }
            data.setStringExtra(customeParams);
            videoView.setExtraData(data);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("orientation", gameInfo.isPortrait() ? ScreenOrientation.PORTRAIT : ScreenOrientation.LANDSCAPE);
        // Play time is multiplied by 1000, so 120 is sent as 120000.
        bundle.putLong("playTime", gameInfo.getPlayTime() * 1000L);
        bundle.putInt("priority", gameInfo.getPriority());
        bundle.putString("appName", gameInfo.getPackageName());
        bundle.putString("appChannel", gameInfo.getAppChannel());
        bundle.putString("cToken", gameInfo.getUserInfo().getC_token());
        bundle.putString("extraId", gameInfo.getExtra_id());
        // Because streaming stays off here, handleSceneId or startStreaming2 must start it later.
        bundle.putBoolean("disableAutoStream", true); //游戏启动后延迟开始拉流
        bundle.putInt("streamType", StreamType.WEBRTC.ordinal());
        bundle.putString("protoData", gameInfo.getProtoData());
        bundle.putInt("noInputLimitTime", 210); //3.5分钟无操作，断开连接
        // A known cid is passed only when non-empty. A forced request also asks the SDK to clear
        // its cached cid.
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        if (forceRequest) { //清除缓存，申请新的cid
            bundle.putInt("cleanCacheCid", 1);
        }
        videoView.play(bundle);
    }

    /**
     * Uses the same times-1000 scaling as playGame. User id and token are added only when user
     * info exists, and the update's result is only logged.
     */
    public void updatePlayTime(long playTimeMinutes) {
        if (gameInfo == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong("playTime", playTimeMinutes * 1000L);
        bundle.putString("message", "时长更新成功");
        bundle.putString("protoData", gameInfo.getProtoData());
        if (gameInfo.getUserInfo() != null) {
            bundle.putString("userid", gameInfo.getUserInfo().userId);
            bundle.putString("cToken", gameInfo.getUserInfo().getC_token());
        }
        videoView.updateGameUID(bundle, new OnUpdataGameUIDListener() {
            @Override
            public void success(boolean isSuccess) {
                Log.e("hmcpVideoView", "updateGameUID " + isSuccess);
            }

            @Override
            public void fail(String data) {
                Log.e("hmcpVideoView", "updateGameUID " + data);
            }
        });
    }

    /**
     * Returns null when no play context is attached or its reference has been collected.
     */
    public Activity getActivity2() {
        if (callbackRef != null && callbackRef.get() != null) {
            return callbackRef.get().getActivity();
        }
        return null;
    }

    public HmcpVideoView getVideoView() {
        return videoView;
    }

    public int getNetStatus() {
        return netStatus;
    }
}

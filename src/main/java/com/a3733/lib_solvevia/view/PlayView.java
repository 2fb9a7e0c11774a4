/*
 * Hosts one cloud-game session on screen: it moves a shared streaming view and a ping overlay into
 * its own layout, then runs a once-per-second tick that counts down play time and colours the
 * latency and packet-loss readout. The SDK reports session events through playerStatusCallback,
 * which clears the playing flag for codes that end the session and posts the matching dialog to
 * the UI thread. Static helpers build those dialogs and share one countdown dialog through
 * currentDialog. The public lifecycle methods forward to the video view, and init must run before
 * any other method because it creates the binding and menu controller.
 */
package com.a3733.lib_solvevia.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.solvevia.CloudConstants;
import app.solvevia.SolveViaManager;
import app.solvevia.PipWindowManager;

import basedialog.BaseDialog;

import dialogs.CommonDialog2;

import app.menu.HmyMenuController;

import app.util.ConditionalRunnable;
import app.util.ReflectUtils;

import com.a3733.lb_solvevia.R;
import com.a3733.lb_solvevia.databinding.HmyDialogNewCommonBinding;
import com.a3733.lb_solvevia.databinding.ViewHmyPlayingBinding;
import com.a3733.lib_solvevia.NewHmyPlayActivity;
import com.a3733.lib_solvevia.bean.GameInfo;
import com.a3733.lib_solvevia.utils.HandlerTool;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.widgets.BaseVideoView;
import com.privilin.hmcp.widgets.HmcpVideoView;

import org.json.JSONObject;

public class PlayView extends FrameLayout  {

    public final String tag = PlayView.class.getSimpleName();
    /**
     * Taken from the SolveViaManager singleton in init, so it can outlive this view; init detaches
     * it from any earlier parent before adding it here.
     */
    public HmcpVideoView videoView;

    public ViewHmyPlayingBinding binding;

    private NewHmyPlayActivity getActivity() {
        return ((NewHmyPlayActivity) getContext());
    }

    private LayoutInflater getLayoutInflater() {
        return getActivity().getLayoutInflater();
    }

    public ViewHmyPlayingBinding getBinding() {
        return binding;
    }

    public PlayView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Copied from the manager only when one is present, so it stays null otherwise.
     */
    public GameInfo gameInfo;
    /**
     * Seeded from the game info, then lowered by one on each one-second tick while playing is
     * true.
     */
    public long playTime = 0;
    /**
     * Refreshed on each tick; until the first tick it is null and the readouts report zero.
     */
    public VideoDelayInfo delayInfo;
    public HmyMenuController gameMenuTool;
    public View rootView;
    /**
     * Set true at the end of init and cleared by playerStatusCallback for session-ending codes;
     * once false, the readouts and colour style fall back to zero.
     */
    public boolean playing;

    /**
     * Returns 0 when not playing, when no latency sample exists yet, or when reading the sample
     * throws.
     */
    public int getNetDelay() {
        try {
            if (!playing) {
                return 0;
            }
            if (delayInfo != null) {
                return delayInfo.getNetDelay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getPacketsLostRate() {
        try {
            if (!playing) {
                return "0";
            }
            if (delayInfo != null) {
                // The fraction is stripped with a regex so the result parses as an int. For
                // example, "3.25" gives "3", and "0.125" gives "0", whatever the number of
                // decimals.
                return String.valueOf(delayInfo.getPacketsLostRate()).replaceAll("[.][0-9]*","");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Takes the worse of two grades, with 0 good, 1 warning and 2 bad. Delay of 30 ms or more
     * gives 1 and 80 ms or more gives 2; loss of 1 or more raises the grade to at least 1 and loss
     * of 5 or more raises it to 2. For example, a delay of 45 with a loss of 6 gives 1 from the
     * delay, and the loss lifts it to 2.
     */
    public int getPingColorStyle() {
        try {
            if (!playing) return 0;
            if (delayInfo == null) return 0;
            int style = 0;
            if (delayInfo.getNetDelay() >= 80) {
                style = 2;
            } else if (delayInfo.getNetDelay() >= 30) {
                style = 1;
            }
            // Relies on getPacketsLostRate having dropped the fraction; if parsing still fails,
            // the catch returns 0.
            int pasc = Integer.parseInt(getPacketsLostRate());
            if (pasc >= 5 && style < 2) {
                style = 2;
            } else if (pasc >= 1 && style < 1) {
                style = 1;
            }
            return style;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public HmcpVideoView getPlayView() {
        return videoView;
    }

    /**
     * Prefers the play activity while it is alive. Once it is finishing, it switches to the
     * listener's current activity if that is a different one, and otherwise keeps the finishing
     * play activity.
     */
    public Activity getShowActivity() {
        Activity activity = getActivity();
        try {
            Activity current = getActivity().getListener().getActivity();
            if (!getActivity().isFinishing()) {
                activity = getActivity();
            } else if (current != getActivity()) {
                activity = current;
            }
            return activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * The binding must be inflated before any of its views are touched, and the video view must be
     * attached before the tick reads latency from it.
     */
    public void init() {
        gameMenuTool = new HmyMenuController(((NewHmyPlayActivity) getContext()));
        binding = ViewHmyPlayingBinding.inflate(getLayoutInflater(), this, true);
        rootView = binding.getRoot();
        // The ping overlay is shown unless the stored isShowPing parameter is false; the value
        // defaults to true.
        binding.gamePing.setVisibility(PipWindowManager.getInstance().getBooleanParam("isShowPing",true) ? VISIBLE : GONE);
        binding.ivTipClose.setOnClickListener(v -> {
            binding.llTips.setVisibility(GONE);
        });
        // Passes request code 1001 so the login result can be told apart in the host activity.
        binding.tvBuyTime.setOnClickListener(v -> SolveViaManager.getInstance().getDialogListener().showLoginDialog(getHostActivity(PlayView.this), 1001));
        videoView = SolveViaManager.getInstance().getVideoView();
        try {
            // Removes an overlay that an earlier PlayView put inside the shared video view, so the
            // new one is not stacked on top of it.
            View gamePing = videoView.findViewById(R.id.gamePing);
            if (gamePing != null) {
                ((ViewGroup) gamePing.getParent()).removeView(gamePing);
            }
            // Reads the SDK's private inner layer by reflection and puts the ping overlay inside
            // it when that layer is a FrameLayout. If the field is missing or of another type, the
            // overlay stays where the binding placed it.
            Object o = ReflectUtils.getFieldValue(videoView, BaseVideoView.class,"hmcpVideoViewInterface");
            if (o instanceof FrameLayout) {
                // An Android view can have only one parent, so the overlay is detached from this
                // layout before it is added to the SDK layer.
                if (binding.gamePing.getParent() != null) {
                    ((ViewGroup) binding.gamePing.getParent()).removeView(binding.gamePing);
                }
                // Uses wrap-content size pinned to the top centre, and index 1 places it directly
                // above the layer's first child.
                FrameLayout.LayoutParams marginLayoutParams = new FrameLayout.LayoutParams(-2, -2);
                marginLayoutParams.gravity = Gravity.CENTER_HORIZONTAL| Gravity.TOP;
                ((FrameLayout) o).addView(binding.gamePing, 1,marginLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SolveViaManager.getInstance().getGameInfo() != null) {
            gameInfo = SolveViaManager.getInstance().getGameInfo();
            playTime = SolveViaManager.getInstance().getGameInfo().getPlayTime();
        }
        if (videoView != null) {
            Log.e(NewHmyPlayActivity.TAG, "开始加载");
            // Empties the play container and detaches the shared video view from any previous
            // host, since addView throws if the child already has a parent.
            binding.rlPlay.removeAllViews();
            try {
                if (videoView.getParent() != null) {
                    ((ViewGroup) videoView.getParent()).removeView(videoView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fills the container in both directions.
            binding.rlPlay.addView(videoView, new FrameLayout.LayoutParams(-1,-1));
            videoView.setAttachContext(getContext());
        }
        // Starts a chain of ticks one second apart that keeps rescheduling itself until the host
        // activity is finishing.
        posts(new ConditionalRunnable() {

            @Override
            public boolean isReady() {
                // Never ready, so posts keeps rescheduling; only the activity finishing stops the
                // chain.
                return false;
            }

            @Override
            public void run() {
                if (isPlaying(PlayView.this)) {
                    // Treats each tick as one second of used play time, so playTime counts in
                    // seconds.
                    playTime -= 1;
                    gameMenuTool.refreshSettings();
                }
                // Reads a fresh latency sample on every tick, even when not playing; the getters
                // then ignore it.
                delayInfo = getVideoView(PlayView.this).getClockDiffVideoLatencyInfo();
                binding.netDelay.setText(String.format("延迟：%sms", getNetDelay()));
                binding.packetsLostRate.setText(String.format("丢包：%s%%", getPacketsLostRate()));
                int color;
                // Maps the grade to colours: 1 gives orange, 2 gives red, and 0 or anything else
                // gives green, applied to both texts and the network icon.
                switch (getPingColorStyle()) {
                    case 1:
                        color = 0xFFFF9500;
                        break;
                    case 2:
                        color = 0xFFFF453A;
                        break;
                    default:
                        color = 0xFF32B768;
                        break;
                }
                binding.netDelay.setTextColor(color);
                binding.packetsLostRate.setTextColor(color);
                binding.netIcon.setColorFilter(color);
            }
        }, 1000);
        // Set only after the tick has been scheduled; the first tick fires a second later, so it
        // already sees true.
        playing = true;
        Log.e("getCloudId======",""+HmcpManager.getInstance().getCloudId());
        // Derives the initial network state once. Only Wi-Fi and mobile are recognised; any other
        // transport counts as no network, just like having no active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        NetWorkState netWorkState;
        if (activeNetwork == null) {
            netWorkState = NetWorkState.NO_NETWORK;
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            netWorkState = NetWorkState.ISWIFI;
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            netWorkState = NetWorkState.NOTWIFI;
        } else {
            netWorkState = NetWorkState.NO_NETWORK;
        }
        onNetworkChanged(netWorkState);
        // Delayed by one second, presumably so the stream can settle before recording starts.
        postDelayed(this::startRecording, 1000);
    }

    /**
     * Leaves the icon unchanged for NO_NETWORK, so it keeps the last Wi-Fi or mobile image.
     */
    private void updateNetIcon(NetWorkState netWorkState) {
        if (netWorkState == NetWorkState.ISWIFI) {
            binding.netIcon.setImageResource(R.mipmap.hmy_ping_wifi);
        } else if (netWorkState == NetWorkState.NOTWIFI) {
            binding.netIcon.setImageResource(R.mipmap.hmy_ping_4g);
        }
    }

    public void onNetworkChanged(NetWorkState netWorkState) {
        // Posts the update so the icon is changed on the UI thread even when the SDK reports a
        // change from another thread.
        post(() -> updateNetIcon(netWorkState));
    }

    /**
     * Static, so the idle countdown dialog is shared by all PlayView instances. It is non-null
     * only while that dialog is open.
     */
    public static CommonDialog2 currentDialog;
    public static void gameCloseDialog(Activity activity) {
        // Shows nothing unless the picture-in-picture window is up or the caller is the play
        // activity itself. The same guard opens every dialog helper below.
        if (!PipWindowManager.getInstance().isWindowShown() && !(activity instanceof NewHmyPlayActivity)) {
            return;
        }
        CommonDialog2.showWithMode(activity, "异常提醒",
                "你已关闭游戏，自动退出云游戏", true,
                "退出游戏", (CommonDialog2.ConfirmCallback) baseDialog -> ((BaseDialog) baseDialog).finishActivity()
        );
    }

    public static void noClickGameOverDialog(Activity activity) {
        if (!PipWindowManager.getInstance().isWindowShown() && !(activity instanceof NewHmyPlayActivity)) {
            return;
        }
        // Closes the pending countdown dialog first so it cannot stay open under the disconnect
        // notice; clearing the field also makes the countdown's next check stop.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        CommonDialog2.showWithMode(activity, "长时间未操作提示",
                "检测到您长时间内未操作，已为您断开连接", true,
                "退出游戏", (CommonDialog2.ConfirmCallback) baseDialog -> ((BaseDialog) baseDialog).finishActivity()
        );
    }

    public static void noNetGameOverDialog(Activity activity) {
        if (!PipWindowManager.getInstance().isWindowShown() && !(activity instanceof NewHmyPlayActivity)) {
            return;
        }
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        CommonDialog2.showWithMode(activity, "网络异常",
                "检测到网络连接异常，已为你断开连接", true,
                "退出游戏", (CommonDialog2.ConfirmCallback) baseDialog -> dismissDialog(baseDialog)
        );
    }

    /**
     * Confirming this dialog finishes its activity, just like the other exit dialogs.
     */
    public static void dismissDialog(BaseDialog baseDialog) {
        baseDialog.finishActivity();
    }

    public static void connectErrorDialog(Activity activity) {
        if (!PipWindowManager.getInstance().isWindowShown() && !(activity instanceof NewHmyPlayActivity)) {
            return;
        }
        CommonDialog2.create(activity, "网络异常",
                "检测到网络连接异常，请尝试手动重连游戏", true,
                "退出云游", "重新连接",
                baseDialog -> ((BaseDialog) baseDialog).finishActivity(),
                baseDialog -> {
                    // Tears down the current play through the listener before asking the shared
                    // video view to reconnect.
                    SolveViaManager.getInstance().getDialogListener().destroyPlay();
                    SolveViaManager.getInstance().getVideoView().reconnection();
                });
    }

    public static void noGameTimeDialog(Activity activity) {
        if (!PipWindowManager.getInstance().isWindowShown() && !(activity instanceof NewHmyPlayActivity)) {
            return;
        }
        CommonDialog2.showWithMode(activity, "游戏时长已耗尽",
                "您的游戏时长已耗尽，已为您断开连接", true,
                "退出游戏", (CommonDialog2.ConfirmCallback) baseDialog -> ((BaseDialog) baseDialog).finishActivity()
        );
    }

    /**
     * Shows no dialog. It only turns the remaining seconds into a minute label, rounding up and
     * capping at ten minutes. For example, 61 gives the 2-minute label, 600 gives 10, and 0 or a
     * negative value gives 1. Anything above 600 returns the empty string, which callers use to
     * hide the tip.
     */
    public static String gameTimeInsufficientDialog(Activity activity, int ahead) {
        if (!PipWindowManager.getInstance().isWindowShown() && !(activity instanceof NewHmyPlayActivity)) {
            return "";
        }
        String aheadTime = "";
        if (ahead <= 60) {
            aheadTime = "1分钟";
        } else if (ahead <= 120) {
            aheadTime = "2分钟";
        } else if (ahead <= 180) {
            aheadTime = "3分钟";
        } else if (ahead <= 240) {
            aheadTime = "4分钟";
        }  else if (ahead <= 300) {
            aheadTime = "5分钟";
        }  else if (ahead <= 360) {
            aheadTime = "6分钟";
        }  else if (ahead <= 420) {
            aheadTime = "7分钟";
        }  else if (ahead <= 480) {
            aheadTime = "8分钟";
        }  else if (ahead <= 540) {
            aheadTime = "9分钟";
        }  else if (ahead <= 600) {
            aheadTime = "10分钟";
        }
        return aheadTime;
    }

    public static void noClickGameDialog(Activity activity, long second) {
        if (!PipWindowManager.getInstance().isWindowShown() && !(activity instanceof NewHmyPlayActivity)) {
            return;
        }
        // Creates the dialog only once and later just refreshes its text. Cancelling it runs
        // onDialogDismissed, which clears the field and resets the input timer.
        if (currentDialog == null) {
            (currentDialog = CommonDialog2.create(activity, "长时间未操作提示",
                    String.format("检测到您长时间内未操作，%ss后即将为您断开连接", second), true,
                    "退出游戏", "返回游戏", baseDialog -> ((BaseDialog) baseDialog).finishActivity(), null))
                    .setCancelListener(dialog -> onDialogDismissed(dialog));
        } else {
            ((HmyDialogNewCommonBinding) currentDialog.binding).tvMsg.setText(String.format("检测到您长时间内未操作，%ss后即将为您断开连接", second));
            ((HmyDialogNewCommonBinding) currentDialog.binding).tvMsg2.setText(String.format("检测到您长时间内未操作，%ss后即将为您断开连接", second));
        }

        // Counts down once per second while the dialog is shown
        postsStatic(new ConditionalRunnable() {
            // Every call starts its own countdown chain from the given number of seconds,
            // including calls that only refresh an existing dialog.
            long time = second;
            @Override
            public boolean isReady() {
                // Also performs the timeout. postsStatic checks readiness before each run, so with
                // second = 30 the text shows 30 down to 1, and on the 31st tick time is 0: the
                // game is released and the over dialog replaces this one.
                if (currentDialog != null) {
                    if (time <= 0) {
                        // Skips the release when the manager already reports no status, but still
                        // ends the chain.
                        if (SolveViaManager.getInstance().getNetStatus() != CloudConstants.StatusType.NONE) {
                            SolveViaManager.getInstance().releaseGame(false);
                            PlayView.noClickGameOverDialog(activity);
                        }
                        return true;
                    }
                    return false;
                } else {
                    // The dialog was dismissed or replaced, so the chain stops without
                    // disconnecting.
                    return true;
                }
            }

            @Override
            public void run() {
                if (currentDialog != null) {
                    ((HmyDialogNewCommonBinding) currentDialog.binding).tvMsg.setText(String.format("检测到您长时间内未操作，%ss后即将为您断开连接", time));
                    ((HmyDialogNewCommonBinding) currentDialog.binding).tvMsg2.setText(String.format("检测到您长时间内未操作，%ss后即将为您断开连接", time));
                    // Counts down only while the dialog exists, so a stopped chain leaves time
                    // unchanged.
                    time--;
                }
            }
        }, 1000);
    }

    // Runs the task after each delay, rescheduling until it reports ready
    public static void postsStatic(ConditionalRunnable task, int delay) {
        HandlerTool.instance().postDelayed(new ConditionalRunnable() {

            @Override
            public boolean isReady() {
                return task.isReady();
            }

            @Override
            public void run() {
                try {
                    try {
                        // The readiness check comes before the run, and the run sits in finally so
                        // the task runs even on the tick that ends the chain.
                        if (!isReady()) {
                            postsStatic(task, delay);
                        }
                    } finally {
                        task.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delay);
    }

    /**
     * Assumes the context is the play activity; any other context makes the cast throw.
     */
    public final void finishActivity() {
        ((NewHmyPlayActivity) getContext()).finish();
    }

    public void noPermissionDialog() {
        CommonDialog2.create(getActivity(),
                "权限不足",
                "需要申请创建桌面快捷方式权限才能使用该功能",
                true,
                "取消", "去授权", null,
                baseDialog -> {
                    // Opens the system details page for the host app's package so the user can
                    // grant the shortcut permission there.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getHostActivity(PlayView.this).getPackageName()));
                    getHostActivity(PlayView.this).startActivity(intent);
                });
    }

    public static HmcpVideoView getVideoView(PlayView view) {
        return view.videoView;
    }

    public static boolean isPlaying(PlayView view) {
        return view.playing;
    }

    public static NewHmyPlayActivity getHostActivity(PlayView view) {
        return view.getActivity();
    }

    public static CommonDialog2 getCurrentDialog() {
        return currentDialog;
    }

    /**
     * Gives the user 30 seconds before the idle disconnect.
     */
    private void showNoClickDialog() {
        noClickGameDialog(getActivity(), 30);
    }

    private void showNoClickOverDialog() {
        noClickGameOverDialog(getActivity());
    }

    private void showGameCloseDialog() {
        gameCloseDialog(getActivity());
    }

    private void showGameTimeEndedDialog() {
        noGameTimeDialog(getActivity());
    }

    /**
     * A parse failure of the finish message shows the same time-ended dialog as a normal time-out.
     */
    private void showGameTimeErrorDialog() {
        noGameTimeDialog(getActivity());
    }

    private void showInsufficientTimeTip(String message) {
        try {
            // The message's data field holds JSON in a string, so it is parsed a second time
            // before ahead is read. A parse failure leaves the tip as it was.
            String time = gameTimeInsufficientDialog(getActivity(), new JSONObject(new JSONObject(message).getString("data")).getInt("ahead"));
            // Shows the tip bar only when the remaining time is ten minutes or less, since longer
            // times give an empty label.
            binding.llTips.setVisibility(TextUtils.isEmpty(time) ? GONE : VISIBLE);
            binding.tvTips.setText("您的游戏时长不足" + time + "，时长耗尽后将断开连接。");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status callbacks are ignored once the activity is finishing. Codes that end the session fall
     * through to clear playing. Codes 1, 30 and 36 and any unlisted code return and keep it set. Code
     * 1 resets the input timer, so a user input there means the session is not idle.
     */
    public void playerStatusCallback(int code, String message) {
        if (getActivity().isFinishing()) {
            return ;
        }
        BaseVideoView videoView = this.videoView;
        if (videoView != null) {
            switch (code) {
                case 15:
                    // Closes every open dialog before the end-of-session dialog is shown.
                    getActivity().getListener().dismissAll();
                    try {
                        // Shows the game-closed dialog only for one fixed finish tip; any other
                        // tip, including a missing one, shows the time-ended dialog instead.
                        String finishTip = new JSONObject(new JSONObject(message).getString("data")).getString("finishTip");
                        if (finishTip != null && finishTip.equals("游戏结束，感谢使用")) {
                            post(this::showGameCloseDialog);
                        } else {
                            post(this::showGameTimeEndedDialog);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        post(this::showGameTimeErrorDialog);
                    }
                    break;
                case 9:
                case 10:
                    break;
                case 1:
                    videoView.resetInputTimer();
                    return;
                case 11:
                    post(this::showNoClickOverDialog);
                    break;
                case 30:
                    post(() -> showInsufficientTimeTip(message));
                    return;
                case 36:
                    post(this::showNoClickDialog);
                    return;
                case 18:
                case 19:
                case 40:
                case 42:
                case 23:
                case 24:
                case 26:
                case 27:
                case 29:
                    break;
                default:
                    return;
            }
            // Reached only by the break cases; after this the readouts show zero while the tick
            // keeps running.
            playing = false;
        }
    }

    /**
     * Runs once, one second after init. A failure here is logged and does not stop the session.
     */
    private void startRecording() {
        try {
            if (videoView != null) {
                ResolutionInfo resolutionInfo = videoView.getCurResolution();
                if (resolutionInfo != null) {
                    // Re-applies the current resolution before recording starts; when no
                    // resolution is reported, recording starts without it.
                    videoView.onSwitchResolution(0, resolutionInfo, 0);
                }
                videoView.startRecord();
                Log.e("HmyCloudSdk=======","startRecord");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike postsStatic, it stops rescheduling once the host activity is finishing and skips
     * running the task then. The reschedule check and the run are guarded separately.
     */
    public void posts(ConditionalRunnable task, int delay) {
        HandlerTool.instance().postDelayed(new ConditionalRunnable() {
            @Override
            public boolean isReady() {
                return task.isReady();
            }

            @Override
            public void run() {
                try {
                    if (!isReady() && getContext() != null && !getHostActivity(PlayView.this).isFinishing()) {
                        posts(task, delay);
                    }
                } catch (Throwable t) {
                    // If the reschedule check throws, the chain ends; the task still runs once if
                    // the activity is alive, and any exception that follows is only logged.
                    try {
                        if (getHostActivity(PlayView.this) != null && !getHostActivity(PlayView.this).isFinishing()) {
                            task.run();
                            throw t;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Runs the task after scheduling the next tick, so an exception in the task is
                // logged without breaking the chain.
                try {
                    if (getHostActivity(PlayView.this) != null && !getHostActivity(PlayView.this).isFinishing()) {
                        task.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delay);
    }

    /**
     * Each lifecycle call does nothing when no video view was supplied.
     */
    public void onDestroy() {
        if (videoView != null) {
            videoView.onDestroy();
        }
    }

    public void onStart() {
        if (videoView != null) {
            videoView.onStart();
        }
    }

    public void onRestart() {
        if (videoView != null) {
            // Passes -1 to the SDK's restart call.
            videoView.onRestart(-1);
        }
    }

    public void onStop() {
        if (videoView != null) {
            videoView.onStop();
        }
    }

    public void onResume() {
        if (videoView != null) {
            videoView.onResume();
        }
    }

    public void onPause() {
        if (videoView != null) {
            videoView.onPause();
        }
    }

    public void setScreenOrientation(ScreenOrientation orientation) {
        if (videoView != null) {
            videoView.setScreenOrientation(orientation);
        }
    }

    /**
     * Guards against a call made before init has inflated the binding.
     */
    public void showMenu() {
        if (binding == null) {
            return;
        }
        gameMenuTool.show(binding.gameMenu);
    }

    /**
     * Resets the idle timer on the shared video view, because dismissing the warning means the
     * user is back. It then clears the field so the countdown stops and the next warning builds a
     * new dialog.
     */
    public static void onDialogDismissed(DialogInterface dialog) {
        SolveViaManager.getInstance().getVideoView().resetInputTimer();
        currentDialog = null;
    }

    /**
     * Cancel has no callback and only closes the dialog; confirm finishes the dialog's activity.
     */
    public static void quitGameDialog(Activity activity) {
        if (!PipWindowManager.getInstance().isWindowShown() && !(activity instanceof NewHmyPlayActivity)) {
            return;
        }
        CommonDialog2.create(activity, "确认退出游戏",
                "退出游戏后，再次进入需要重新排队", true,
                "取消", "退出游戏", null,
                baseDialog -> ((BaseDialog) baseDialog).finishActivity());
    }
}

/*
 * Runs the app side of a cloud-gaming session: it decides whether a game may start, has the user
 * pick a Steam account when needed, requests the game config and passes it to SolveViaManager,
 * then acts as that session's listener by showing queue, success, VIP and alert dialogs. All state
 * lives in this singleton: currentGame and gameConfig describe the session, launchingGame records
 * the newest start request so a late launch for another game is dropped, and a Timer sends
 * periodic play-time reports. The start path runs startGame, checkCanStart, the Steam account
 * dialogs or startSteamGame, then launchGameIfNeeded or launchGame, then
 * SolveViaManager.startPlay. Reporting begins in showTipDialog and ends in setFullscreen, in
 * stopReportTimer, or when the session leaves the in-game state.
 */
package com.a3733.cwbgamebox.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.AdManager
import api.CloudApi
import app.util.Callbacks
import app.helper.ListUtils
import app.helper.ActionNavigator
import app.solvevia.CloudConstants
import app.solvevia.SolveViaManager
import app.play.PlayContext
import app.play.PlayDialogListener
import app.settings.IndexConfig
import app.settings.UserManager
import app.steam.SteamAccountStore
import app.util2.ActivityUtils
import app.util2.LoadingDialogUtil
import com.a3733.cwbgamebox.bean.HmyGameConfigBean
import com.a3733.cwbgamebox.widget.dialog.HmyQueueDialog
import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog
import com.a3733.cwbgamebox.widget.dialog.OpenHmyVipDialog
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.ui.etc.ServiceCenterActivity
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.lib_solvevia.HmyLoadingActivity
import com.a3733.lib_solvevia.NewHmyPlayActivity
import com.a3733.lib_solvevia.bean.GameInfo
import com.a3733.lib_solvevia.bean.HmyUserInfo
import com.a3733.lib_solvevia.bean.UserInfo
import com.a3733.pccloud.bean.BeanSteamAccount
import com.a3733.pccloud.widget.dialog.SteamAccountBindDialog
import com.a3733.pccloud.widget.dialog.SteamAccountSelectDialog
import com.a3733.zyy.R
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.qq.e.ads.PortraitADActivity
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

object SolveViaMagic: PlayDialogListener {

    /**
     * Shown by sendJsonEvent and refreshed in place while it is showing; isMenuShowing compares
     * the class of its activity with the top activity.
     */
    @SuppressLint("StaticFieldLeak")
    internal var queueDialog: HmyQueueDialog? = null

    @SuppressLint("StaticFieldLeak")
    internal var commonDialog: NewCommonDialog? = null

    /**
     * Created by onPlayStarted only when none is showing, and dismissed by pausePlay; dismissing
     * it cancels the running countdown.
     */
    @SuppressLint("StaticFieldLeak")
    private var queueSuccessDialog: NewCommonDialog? = null

    @SuppressLint("StaticFieldLeak")
    private var vipDialog: OpenHmyVipDialog? = null

    /**
     * Holds at most one live countdown, because startCountDown cancels the previous one before it
     * replaces it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set only in launchGame, and only when the request matches launchingGame; checkCanStart
     * compares game ids against it.
     */
    internal var currentGame: BeanGame? = null

    /**
     * Also carries cloud_user, which buildUserInfo stores; getUserInfo returns null until that has
     * happened.
     */
    internal var gameConfig: HmyGameConfigBean.DataBean? = null

    private var reportTask: ReportTimerTask? = null
    private var reportTimer: Timer? = null
    /**
     * Once a foreground or background report has been sent, later reportPlayTime calls return
     * early until startReportTimer clears this flag; pause reports never set it.
     */
    internal var reportSent = false
    /**
     * Used in seconds as both the first delay and the period of the report timer. For example, 60
     * becomes 60000 ms. launchGame replaces it only with a positive report_play_time.
     */
    private var reportIntervalSeconds: Int = 60
    /**
     * Recorded in startGame before any async work, so launchGame can tell whether a callback
     * belongs to the newest request.
     */
    private var launchingGame: BeanGame? = null

    /**
     * Has a side effect: userData is saved as the current config's cloud_user. Nothing is saved
     * when gameConfig is null. serverTimeMs defaults to 0, and getUserInfo relies on that default.
     */
    internal fun buildUserInfo(
        userData: com.a3733.cwbgamebox.bean.BeanHmyUserInfo.DataBean,
        serverTimeMs: Long = 0
    ): UserInfo {
        gameConfig?.cloud_user = userData
        return UserInfo(
            UserManager.getInstance().isLoggedIn(),
            UserManager.getInstance().isOfficial(),
            UserManager.getInstance().isHmyVip(),
            userData.end_time,
            userData.play_time,
            serverTimeMs,
        )
    }

    fun releaseSession() {
        SolveViaManager.getInstance().release()
    }

    /**
     * A non-background report stops the timer and sends nothing when the session is not in game. A
     * background report stops the timer but is still sent. For example, showTipDialog starts the
     * timer and sends a pause report with reportSent left false. The first tick's foreground
     * report then goes out and sets the flag, so later ticks return early.
     */
    fun reportPlayTime(reportType: Int = CloudConstants.GameStatus.GAME_STATUS_FOREGROUND) {
        val isPause = reportType == CloudConstants.GameStatus.GAME_STATUS_PAUSE
        val isBackground = reportType == CloudConstants.GameStatus.GAME_STATUS_BACKGROUND
        if (!isBackground && !SolveViaManager.getInstance().isInGameStatus()) {
            stopReportTimer()
            return
        }
        if (isBackground) stopReportTimer()
        if (reportSent) return
        reportSent = !isPause

        Log.e(SolveViaManager.LOG_TAG,"游戏时长:report type=$reportType")
        CloudApi.getInstance().reportHmyPlay(getActivity(),
            currentGame?.id,
            SolveViaManager.getInstance().getCloudId2(),
            gameConfig?.once_token,
            gameConfig?.game_name,
            reportType,
            PlayTimeReportCallback(isBackground, reportType))
    }

    /**
     * The activity argument is ignored, and both the loading dialog and the request use the top
     * activity; type goes to the request and to PriorityUpdateCallback.
     */
    fun requestGameAction(activity: Activity?, type: Int, param: String?) {
        LoadingDialogUtil.show(getActivity())
        CloudApi.getInstance().requestPriorityList(getActivity(), param, type, PriorityUpdateCallback(type))
    }

    /**
     * Defaults to currentGame, which is how hideMenu restarts the same game after releasing the
     * session.
     */
    fun startGame(activity: Activity?, game: BeanGame? = currentGame) {
        if (!checkCanStart(getActivity(), game)) {
            Log.e(SolveViaManager.LOG_TAG, "启动失败game is null? ${currentGame == null}")
            return
        }

        launchingGame = game
        // Clears the success, VIP, alert and queue dialogs and the loading dialog before the new
        // flow shows its own.
        pausePlay()
        finishStubActivities()

        // Steam games need an account. With none stored, the bind dialog opens; otherwise the
        // select dialog lists them. Both callbacks receive the game. Other games go straight on
        // with a null account.
        if (game?.isSteam == true) {
            val allAccounts = SteamAccountStore.getAccounts()
            if (ListUtils.isNullOrEmpty(allAccounts)) {
                getActivity()?.let { SteamAccountBindDialog(it, "", SteamAccountSelected(game)) }?.show()
            } else {
                getActivity()?.let { SteamAccountSelectDialog(it, allAccounts, SteamAccountChosen(game)) }?.show()
            }
        } else {
            startSteamGame(game, null)
        }
    }

    /**
     * Checks three session states in order: in game, active (queued), and waiting to stream. If a
     * different game is requested, the first two ask for confirmation, and "切换" releases the
     * session and calls startGame again; the third switches without asking. If the same game is
     * requested, it reconnects. Each of these returns false. Otherwise any leftover session is
     * released and the start may proceed.
     */
    private fun checkCanStart(activity: Activity?, game: BeanGame?): Boolean {
        if (currentGame != null && SolveViaManager.getInstance().isInGameStatus()) {
            if (game?.id != currentGame?.id) {
                createAlertDialog(0,
                    "你正在游戏中",
                    "你正在游戏中，切换游戏将重新排队",
                    "切换", activity?.getString(R.string.cancel),
                    { _: View? ->
                        releaseSession()
                        startGame(getActivity(), game)
                    },
                    { _: View? -> })
            } else {
                reconnectGame(activity)
            }
            return false
        }
        if (currentGame != null && SolveViaManager.getInstance().isActiveSession()) {
            if (game?.id != currentGame?.id) {
                createAlertDialog(0,
                    "你正在排队中",
                    "你正在排队中，切换游戏将重新排队",
                    "切换", activity?.getString(R.string.cancel),
                    { _: View? ->
                        releaseSession()
                        startGame(getActivity(), game)
                    },
                    { _: View? -> })
            } else {
                reconnectGame(activity)
            }
            return false
        }
        // The switch calls startGame again, so checkCanStart runs once more after the release.
        if (currentGame != null && SolveViaManager.getInstance().isWaitingStreamingStatus()) {
            if (currentGame?.id != game?.id) {
                releaseSession()
                startGame(getActivity(), game)
            } else {
                reconnectGame(activity)
            }
            return false
        }
        releaseSession()
        return true
    }

    /**
     * Shows loading and asks CloudApi to initialise the SDK for this game id; the account and the
     * game go to SteamAccountLaunchCallback.
     */
    internal fun startSteamGame(game: BeanGame?, steamAccount: BeanSteamAccount?) {
        LoadingDialogUtil.show(getActivity())
        CloudApi.getInstance().initHmySdk(getActivity(), game?.id, SteamAccountLaunchCallback(steamAccount, game))
    }

    /**
     * Initialises SolveViaManager with the config's bid and channel_id; LaunchStateCallback
     * receives the game, the config and the context.
     */
    private fun launchChannelGame(context: Context, game: BeanGame? = null, gameInfo: HmyGameConfigBean.DataBean) {
        SolveViaManager.getInstance().initialize(
            context,
            gameInfo.bid,
            gameInfo.channel_id,
            false,
            LaunchStateCallback(game, gameInfo, context)
        )
    }

    fun isCloudActivity(activity: Activity?): Boolean {
        return activity is PlayContext ||
                activity is HmyLoadingActivity
    }

    /**
     * Returns true exactly when the manager reports idle status.
     */
    fun isGameRunning(): Boolean {
        return SolveViaManager.getInstance().isIdleStatus()
    }

    /**
     * Cancels any earlier countdown first, so only one SolveViaMagicCountDownClosure ticks at a
     * time.
     */
    internal fun startCountDown(time: Long, onTick: (Int) -> Unit, onFinish: () -> Unit) {
        countDownTimer?.cancel()
        countDownTimer = SolveViaMagicCountDownClosure(time, onTick, onFinish).also { it.start() }
    }

    /**
     * Leaves the reference set; a later startCountDown cancels it again before replacing it.
     */
    internal fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    /**
     * "Enter game" after a queue success: the dialog closes and the session goes on with the
     * game's config (the session's checkStart opens the loading page while it waits to stream).
     */
    internal fun startCloudGame(dialog: Dialog?, game: BeanGame?, gameInfo: HmyGameConfigBean.DataBean?) {
        dialog?.dismiss()
        launchGame(getActivity(), game, gameInfo)
    }

    /**
     * If the manager is already initialised, this goes straight to launchGame; otherwise it
     * initialises first through launchChannelGame, which requires a non-null activity.
     */
    internal fun launchGameIfNeeded(activity: Activity?, game: BeanGame, gameInfo: HmyGameConfigBean.DataBean) {
        if (SolveViaManager.getInstance().isInitialized()) {
            launchGame(activity, game, gameInfo)
        } else {
            launchChannelGame(activity!!, game, gameInfo)
        }
    }

    internal fun launchGame(activity: Activity?, game: BeanGame?, gameInfo: HmyGameConfigBean.DataBean?, isSteam: Boolean = false) {
        // A missing game or config only clears the dialogs and loading through pausePlay; no
        // session is started.
        if (game == null || gameInfo == null) {
            pausePlay()
            return
        }
        // A newer launch request wins over a late callback for another game
        if (launchingGame?.id.isNullOrEmpty() || game.id.isNullOrEmpty() || launchingGame?.id == game.id) {
            currentGame = game
            gameConfig = gameInfo
            // Copies the id into the config so that toGameInfo and later reconnects use it.
            gameInfo.game_id = game.id
            if (gameInfo.report_play_time > 0) {
                reportIntervalSeconds = gameInfo.report_play_time
            }
            // Uses the top activity rather than the activity argument, and registers this object
            // as the session's listener.
            SolveViaManager.getInstance().startPlay(getActivity(), toGameInfo(gameInfo), isSteam, this)
        } else {
            // Example: the user taps game A, then game B, so launchingGame is B. When A's launch
            // arrives, its session is released and a log line is written.
            releaseSession()
            Log.e(SolveViaManager.LOG_TAG, "启动游戏不一致，最新启动${launchingGame?.title}，当前触发启动${game.title}")
        }
    }

    /**
     * Copies the config into the SDK's GameInfo. Id, name and icon fall back to currentGame when
     * empty, portrait is set when the value is 1, isSteam comes from currentGame, and play time is
     * set only when cloud_user is present.
     */
    private fun toGameInfo(config: HmyGameConfigBean.DataBean): GameInfo {
        val info = GameInfo()
        info.id = if (config.game_id.isNullOrEmpty()) currentGame?.id else config.game_id
        info.class_id = config.game_classid
        info.detailid = config.detailid
        info.packageName = config.pkg_name
        info.name = if (config.game_name.isNullOrEmpty()) currentGame?.title else config.game_name
        info.icon = if (config.game_icon.isNullOrEmpty()) currentGame?.titlepic else config.game_icon
        info.priority = config.priority
        info.setPortrait(config.portrait == 1)
        info.appChannel = config.app_channel
        info.protoData = config.proto_data
        info.extra_id = config.extra_id
        info.isCollect = config.is_collect()
        info.setKeepAliveTime(config.keep_alive_time)
        config.virtual_operate_type?.let { info.setVirtualOperateType(it) }
        info.setExtraParams(config.extra_params)
        info.setFreeTime(config.free_time)
        info.isSteam = currentGame?.isSteam == true
        config.cloud_user?.let { cloudUser ->
            info.setPlayTime(cloudUser.play_time)
        }

        val userInfo = HmyUserInfo()
        userInfo.userId = config.user_id
        userInfo.userToken = config.user_token
        userInfo.c_token = config.c_token
        info.userInfo = userInfo

        return info
    }

    /**
     * Closes the ad SDK stub activities so that none remains over the game; any exception is
     * printed and ignored.
     */
    internal fun finishStubActivities() {
        try {
            com.blankj.utilcode.util.ActivityUtils.finishActivity(Stub_Standard_Portrait_Activity::class.java)
            com.blankj.utilcode.util.ActivityUtils.finishActivity(Stub_Standard_Landscape_Activity::class.java)
            com.blankj.utilcode.util.ActivityUtils.finishActivity(PortraitADActivity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With recovered set, this does nothing on NewHmyPlayActivity or when the session is not both
     * in game and playing. Every call here uses the default false and always restarts play with
     * the stored config, if there is one. The activity argument is not used.
     */
    private fun reconnectGame(activity: Activity?, recovered: Boolean = false) {
        if (recovered && (getActivity() is NewHmyPlayActivity
                || !SolveViaManager.getInstance().isInGameStatus() || !SolveViaManager.getInstance().isPlayingStatus())
        ) return

        gameConfig?.let { SolveViaManager.getInstance().startPlay(getActivity(), toGameInfo(it), false, this) }
    }

    fun stopSession() {
        SolveViaManager.getInstance().stopGame()
    }

    /**
     * Synchronized with stopReportTimer because ReportTimerTask calls stopReportTimer from the
     * timer thread. Any running timer is replaced, and reportSent is cleared so the next tick may
     * report.
     */
    @Synchronized
    private fun startReportTimer() {
        reportSent = false
        stopReportTimer()
        Log.e(SolveViaManager.LOG_TAG,"游戏时长:start")
        reportTimer = Timer().also {
            reportTask = ReportTimerTask().also { task ->
                val delay = reportIntervalSeconds * 1000L
                it.schedule(task, delay, delay)
            }
        }
    }

    /**
     * Returns early when no timer exists; reportTask keeps its last value.
     */
    @Synchronized
    fun stopReportTimer() {
        if (reportTimer == null) return
        Log.e(SolveViaManager.LOG_TAG,"游戏时长:stop")
        try {
            reportTimer?.cancel()
            reportTimer?.purge()
        } catch (e: Exception) { } finally {
            reportTimer = null
        }
    }

    /**
     * True while paused, or while playing when a queue dialog exists whose activity is not the top
     * one. Otherwise it is true only for an active session while the app is in the background.
     */
    override fun isMenuShowing(): Boolean {
        if (SolveViaManager.getInstance().isPausedStatus()) return true
        // The top activity is dereferenced with !!, so this branch needs a top activity while
        // playing; it applies only once a queue dialog exists.
        if (SolveViaManager.getInstance().isPlayingStatus() && queueDialog != null &&
            queueDialog?.activity?.javaClass?.simpleName != getActivity()!!::class.simpleName
        ) {
            return true
        }
        return SolveViaManager.getInstance().isActiveSession() && !com.blankj.utilcode.util.AppUtils.isAppForeground()
    }

    /**
     * For an active session, the user info is refreshed with no callback; otherwise the session is
     * released.
     */
    override fun dismissAll() {
        if (SolveViaManager.getInstance().isActiveSession()) {
            fetchUserInfo(getActivity(), null)
        } else {
            SolveViaManager.getInstance().release()
        }
    }

    /**
     * Adds cgtab=1 to the VIP url before any fragment, using & when the url already contains ?.
     * For example, "page#tab" becomes "page?cgtab=1#tab", and "page?a=1" becomes
     * "page?a=1&cgtab=1".
     */
    override fun showLoginDialog(activity: Activity?, from: Int) {
        val cloudVipUrl = StringBuilder(IndexConfig.getInstance().getCloudVipUrl())
        val appendParam = if (cloudVipUrl.contains("?")) {
            "&cgtab=1"
        } else {
            "?cgtab=1"
        }

        if (cloudVipUrl.contains("#")) {
            val i = cloudVipUrl.indexOf("#")
            cloudVipUrl.insert(i, appendParam)
        } else {
            cloudVipUrl.append(appendParam)
        }
        ActionNavigator.openVipPageWithUrl(activity, cloudVipUrl.toString())
    }

    /**
     * Returns null until cloud_user is stored. After that it builds a fresh UserInfo on each call,
     * with server time 0.
     */
    override fun getUserInfo(): UserInfo? {
        if (gameConfig?.cloud_user == null) return null
        val userData = gameConfig?.cloud_user
        return userData?.let { buildUserInfo(it) }
    }

    /**
     * Every top-activity lookup in this object goes through here; the result can be null.
     */
    override fun getActivity(): Activity? {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity()
    }

    /**
     * Does nothing without a current game; otherwise it releases the session and starts the same
     * game again.
     */
    override fun hideMenu() {
        if (currentGame == null) return
        releaseSession()
        startGame(getActivity(), currentGame)
    }

    /**
     * Ignored while paused. json is parsed with JSONObject, which throws on invalid text. A
     * showing queue dialog is refreshed; otherwise a new one is created on the given activity.
     */
    override fun sendJsonEvent(activity: Activity?, json: String?) {
        if (SolveViaManager.getInstance().isPausedStatus()) return
        LoadingDialogUtil.dismiss()
        if (ActivityUtils.isActivityInvalid(activity)) return

        if (queueDialog?.isShowing == true) {
            queueDialog?.refresh(gameConfig, JSONObject(json))
            return
        }
        queueDialog = HmyQueueDialog(activity!!, JSONObject(json), gameConfig)
        queueDialog?.show()
    }

    override fun getAppIcon(): Int {
        return R.mipmap.ic_launcher
    }

    /**
     * type is not used. Returns null without a valid top activity. Any earlier alert is dismissed
     * first, and the new one cannot be cancelled, so the user must press one of its buttons.
     */
    override fun createAlertDialog(type: Int, title: String?, msg: String?, okText: String?, leftText: String?, onRightClick: View.OnClickListener?, onLeftClick: View.OnClickListener?): Dialog? {
        val activity = getActivity()
        if (ActivityUtils.isActivityInvalid(activity)) return null
        LoadingDialogUtil.dismiss()
        commonDialog?.dismiss()
        commonDialog = NewCommonDialog.create(activity!!, title, msg, CancelButtonBinder(leftText, onLeftClick), SureButtonBinder(okText, onRightClick))
        commonDialog?.setCancelable(false)
        commonDialog?.setCanceledOnTouchOutside(false)
        commonDialog?.show()
        return commonDialog
    }

    override fun attachMenuLayout(activity: Activity?, layout: FrameLayout?) {

    }

    /**
     * Clears the loading and queue dialogs first. The success dialog's sure button is
     * StartGameDialog, and only one success dialog is shown at a time.
     */
    override fun onPlayStarted() {
        showNetworkError()
        if (queueSuccessDialog?.isShowing == true) return

        val activity = getActivity()
        if (ActivityUtils.isActivityInvalid(activity)) return
        queueSuccessDialog = NewCommonDialog.create(activity, "排队成功", "你已排队成功，否则排队超时将重新排队", QueueCancelBinder(activity), StartGameDialog)
        // Closing the dialog stops the pending countdown
        queueSuccessDialog?.setOnDismissListener {
            countDownTimer?.cancel()
        }
        queueSuccessDialog?.setCancelable(false)
        queueSuccessDialog?.setCanceledOnTouchOutside(false)
        queueSuccessDialog?.show()
    }

    /**
     * Sends nothing when there is no current game. The flag is true only when gameInfo is present
     * and not collected; a null gameInfo gives false.
     */
    override fun queryGameState(activity: Activity?, gameInfo: GameInfo?, callback: Callbacks.IntCallback?) {
        if (ActivityUtils.isActivityInvalid(activity)) return
        LoadingDialogUtil.show(activity)
        currentGame?.let { game ->
            CloudApi.getInstance().collectResource(
                "3",
                game.id,
                gameInfo?.isCollect == false,
                activity, FavoriteStatusCallback(callback)
            )
        }
    }

    override fun fetchUserInfo(activity: Activity?, callback: Callbacks.ResultCallback<UserInfo>?) {
        CloudApi.getInstance().requestUserInfo(activity, UserInfoCallback(callback))
    }

    /**
     * Restarts the report timer and sends a pause report, which leaves reportSent false.
     */
    override fun showTipDialog(activity: Activity?) {
        startReportTimer()
        reportPlayTime(CloudConstants.GameStatus.GAME_STATUS_PAUSE)
    }

    /**
     * Always stops the timer; entering fullscreen also sends a background report.
     */
    override fun setFullscreen(fullScreen: Boolean) {
        stopReportTimer()
        if (fullScreen) {
            reportPlayTime(CloudConstants.GameStatus.GAME_STATUS_BACKGROUND)
        }
    }

    /**
     * Only dismisses dialogs: success, VIP, alert, loading and queue. It does not call
     * SolveViaManager.
     */
    override fun pausePlay() {
        queueSuccessDialog?.dismiss()
        vipDialog?.dismiss()
        releaseMenu()
        showNetworkError()
        resumePlay()
    }

    override fun releaseMenu() {
        commonDialog?.dismiss()
    }

    override fun showNetworkError() {
        LoadingDialogUtil.dismiss()
        queueDialog?.dismiss()
    }

    override fun resumePlay() {
        LoadingDialogUtil.dismiss()
    }

    override fun destroyPlay() {
        LoadingDialogUtil.showLoading(getActivity(), false)
    }

    /**
     * Keeps at most one VIP dialog; a showing one is left as it is.
     */
    override fun onPlayPaused() {
        val activity = getActivity()
        if (ActivityUtils.isActivityInvalid(activity)) return
        if (vipDialog?.isShowing == true) return
        vipDialog?.dismiss()
        vipDialog = OpenHmyVipDialog(activity!!)
        vipDialog?.show()
    }

    override fun showHelpGuide(activity: Activity?, freeTime: Int) {
        WebViewActivity.start(activity, ServiceCenterActivity.getServiceCenterUrl(), freeTime)
    }

    override fun showVipGuide(activity: Activity?, from: Int) {
        ActionNavigator.openVipPage(activity)
    }

    /**
     * VIP and SVIP users get no ad and the layout is cleared. An ad shown less than 60 s ago is
     * put back if its view still has children. For example, one shown 30 s ago is reused, while at
     * 61 s a new banner is requested. A missing or non-Long tag counts as time 0, so a new banner
     * is requested.
     */
    override fun tryShowFloatingWindow(activity: Activity?, adLayout: FrameLayout?, adNowView: View?): Boolean {
        if (UserManager.getInstance().isHmyVip() || UserManager.getInstance().isSvip()) {
            adLayout?.removeAllViews()
            return false
        }
        if (ActivityUtils.isActivityInvalid(activity)) return false

        // The layout tag holds the time the current ad was shown
        val lastShowTime = try { adLayout?.tag as Long } catch (e: Exception) { 0L }
        if (System.currentTimeMillis() - lastShowTime < 60000) {
            if (adNowView is ViewGroup && adNowView.childCount > 0) {
                adLayout?.removeAllViews()
                adLayout?.addView(adNowView)
                return true
            }
        }

        adLayout?.removeAllViews()
        return if (adLayout != null && AdManager.getInstance().showNativeBanner(activity, 0.577f, adLayout, FrameCloseCallback(adLayout))) {
            // Stores the show time that the next call compares against.
            adLayout.tag = System.currentTimeMillis()
            true
        } else false
    }

    /**
     * Runs on the Timer thread. It stops the timer once the game or its config is cleared;
     * otherwise it extends play time and sends a foreground report.
     */
    class ReportTimerTask : TimerTask() {
        override fun run() {
            if (currentGame == null || gameConfig == null) {
                stopReportTimer()
                return
            }
            SolveViaManager.getInstance().extendPlayTime()
            reportPlayTime(CloudConstants.GameStatus.GAME_STATUS_FOREGROUND)
        }
    }

}

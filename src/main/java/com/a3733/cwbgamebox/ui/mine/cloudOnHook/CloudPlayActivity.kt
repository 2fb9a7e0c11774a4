/*
 * Runs a cloud-play screen for one game: it asks the server for a cloud device, shows a staged
 * loading progress while the server keeps the player waiting, then starts the cloud SDK and shows
 * its stream in the container view. requestEquipment is the hub: its answer either starts another
 * polling stage through handleLoadingConfig and startTimer, whose finish calls requestEquipment
 * again, or ends polling by starting the SDK (or, after a reconnect, reattaching it). SDK
 * callbacks drive dialogs, navigation, resizing and the heartbeat. The fields isLoading,
 * isRollPoling, currentCount and the time counters are shared between these steps and the timer,
 * and UI work is mostly posted through postToContainer.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowManager
import api.CloudApi
import api.ErrorCallback
import app.cloud.CloudConfigBuilder
import app.cloud.CloudEventLogger
import app.analytics.CloudManager
import com.a3733.cwbgamebox.bean.BeanCloudEquipment
import com.a3733.cwbgamebox.bean.BeanCloudEquipment.DataBean
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.widget.dialog.CloudCloseTipDialog
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCloudApkInfo
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivityCloudPlayBinding
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.a3733.pccloud.ui.PcCloudMainActivity
import com.a3733.zyy.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.cloud2.CloudFloatWindow
import app.heartbeat.HeartbeatTimer
import app.helper.ActionNavigator
import app.util2.FastClickUtil
import io.reactivex.disposables.Disposable
import bus.RxBus
import screen.ScreenManager
import app.settings.PrefsManager
import app.settings.UserManager
import app.util2.ActivityUtils
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2

class CloudPlayActivity : BaseVBActivity<ActivityCloudPlayBinding>() {

    /**
     * Set from the equipment response's time on the final successful request and handed to the SDK
     * config as the uid.
     */
    var connectTimestamp = 0L

    /**
     * Milliseconds counted by the timer across all polling stages; it is not cleared between
     * stages, so progress covers the whole queue. resetState sets it back to zero.
     */
    var currentSunTimes = 0L

    /**
     * Total of every stage's ask_interval, in milliseconds; the divisor for polling progress, so
     * zero means progress falls back to the single-timer formula.
     */
    var allAskTimes = 0L

    /**
     * Latest equipment data from the server, replaced on every successful request and read by the
     * SDK config and the disconnect tip.
     */
    var data: DataBean? = null

    /**
     * Guards requestEquipment against overlapping requests; cleared in onSuccess and onError.
     */
    var isLoading = false

    var game: BeanGame? = null
    var equipId: String? = null
    var heartbeatCoroutine: HeartbeatTimer? = null
    lateinit var subscribe: Disposable
    var mTimer: CountDownTimer? = null
    var dialog: CloudCloseTipDialog? = null
    var tipDialog: CommonDialog? = null
    var isRollPoling = false
    var currentCount = 0
    var currentSunCount = 0
    /**
     * Updated only by onScreenRotation; applySize uses it to decide whether to swap the configured
     * width and height.
     */
    var isPortrait: Boolean = true

    private fun initRxBus() {
        // The subscription is kept so onDestroy can dispose it; initRxBus must run first because
        // the field is lateinit.
        subscribe = RxBus.getDefault().toObservable(UserManager.UserChangedEvent::class.java)
            .subscribe {
                // Only a change to logged out matters: the cloud session is stopped and the tip's
                // only button closes the screen.
                if (!UserManager.getInstance().isLoggedIn()) {
                    CloudManager.stopCloud()
                    showTipDialog("登录失效", "知道了", false, positiveListener = {
                        onLeaveClick(it)
                    })
                }
            }
    }

    private fun initCloudSdk() {
        CloudManager.attachView(this, binding.container, object : CloudEventLogger() {

            override fun onUpdateGame(apkInfo: BeanCloudApkInfo?) {
                //处理更新游戏逻辑
                postToContainer {
                    // A null apkInfo is ignored; otherwise the equipment is unbound with the
                    // loading dialog and a success toast.
                    if (apkInfo != null) enterGame(true)
                }
            }

            override fun onDealMsg(
                message: Int,
                msg: String?,
                secMsg: String?
            ) {
                super.onDealMsg(message, msg, secMsg)
                CloudManager.dispatchEvent(message, msg, secMsg)
            }

            override fun onInitSuccess() {
                super.onInitSuccess()
            }

            override fun onTipDialog(msg: String?) {
                showTipDialog(msg, getString(R.string.got_it), false)
            }

            override fun onInitFail(code: Int, msg: String?) {
                super.onInitFail(code, msg)
                showTipDialog(msg, getString(R.string.confirm), code != 0)
            }

            override fun onStopped() {
                super.onStopped()
            }

            override fun onConnectSuccess() {
                super.onConnectSuccess()
                LoadingDialogUtil.dismiss()
                postToContainer(
                    callback = {
                        setFullScreen()
                    }
                )
            }

            override fun onAction(action: BeanAction?) {

                if (action == null) return
                // Only these action codes get a confirmation dialog before leaving; any other code
                // is handled at once without asking.
                val title = when (action.getActionCode()) {
                    5, 1047 -> "排行榜"
                    12, 46 -> "首页"
                    17 -> "辅助空间"
                    30 -> "福利中心"
                    else -> null
                }

                if (!title.isNullOrEmpty()) {
                    showTipDialog(
                        "是否关闭当前挂机画面前往${if (action.getNextPageTitle()
                                .isNullOrEmpty()
                        ) title else action.getNextPageTitle()}？\n此操作不会影响您的挂机进程",
                        mActivity.getString(R.string.sure),
                        true,
                        {
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        },
                        {
                            // CLEAR_TOP brings an existing PcCloudMainActivity instance forward,
                            // removing activities above it, before the action is handled on top of
                            // it.
                            val intent = Intent(mActivity, PcCloudMainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            ActivityUtils.startActivity(mActivity, intent)
                            ActionNavigator.handleAction(this@CloudPlayActivity, action)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    )
                } else {
                    ActionNavigator.handleAction(this@CloudPlayActivity, action)
                }
            }

            override fun onConnectFail(code: Int, msg: String?) {
                super.onConnectFail(code, msg)
                // A zero code shows the message alone and hides the negative button; otherwise the
                // code is appended, e.g. msg "busy" with code 7 gives "busy(7)".
                showTipDialog(if (code == 0) msg else "$msg($code)", getString(R.string.confirm), code != 0)
                LoadingDialogUtil.dismiss()
                mTimer?.cancel()
            }

            // The reported delay is passed to the floating window.
            override fun onDelay(delay: Long) {
                super.onDelay(delay)
                CloudFloatWindow.updateDelay(delay)
            }

            override fun onScreenRotation(rotation: Int) {
                super.onScreenRotation(rotation)
                // Only ROTATION_0 counts as portrait, so 90, 180 and 270 are all treated as
                // landscape; the layout is reapplied only when this flips.
                val portrait = rotation == Surface.ROTATION_0
                if (portrait != isPortrait) {
                    isPortrait = portrait
                    postToContainer(callback = { applyScreenConfig() })
                }
            }

            override fun onRenderedFirstFrame(width: Int, height: Int) {
                super.onRenderedFirstFrame(width, height)
                // resetState cancels the timer, zeroes the counters and clears the polling flag
                // first, so the direct onFinish call then sends no further request.
                resetState()
                mTimer?.onFinish()
                // The container is made visible only after a 100 ms delay, and the SDK view is
                // then sized to the first frame's width and height.
                binding.container.postDelayed({
                    binding.container.visibility = View.VISIBLE
                    onScreenSizeChange(width, height)
                }, 100L)
                // Started here so reporting begins only once a frame has actually been shown.
                startHeartbeat()
            }

            override fun onClose() {
                postToContainer(
                    callback = {
                        finish()
                    }
                )
            }

            override fun onDisconnected(code: Int) {
                super.onDisconnected(code)
                LoadingDialogUtil.dismiss()
                // A non-empty timeout_tip from the server wins; a null or empty one falls back to
                // the string resource.
                val errorMsg1 = data?.timeout_tip?.takeIf { it.isNotEmpty() } ?: getString(R.string.cloud_disconnecting_long_time)
                // Only this exact code uses the timeout text; every other code shows the generic
                // retry text. The positive button reconnects and the default cancel closes the
                // screen.
                val errorMsg = if (196626 != code) {
                    getString(R.string.cloud_disconnecting_fail_and_retry)
                } else {
                    errorMsg1
                }
                showTipDialog(errorMsg, positiveListener = {
                    onReconnectClick(it)
                })
            }
        })
    }

    companion object {
        /**
         * Only the game extra is set here, so equipId starts null and is filled from the first
         * successful equipment response.
         */
        fun start(context: Context?, game: BeanGame?) {
            context?.startActivity(
                Intent(context, CloudPlayActivity::class.java)
                    .putExtra("game", game)
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_cloud_play

    override fun initData2() {
        this.equipId = intent?.getStringExtra("id")
        this.game = intent?.getSerializableExtra("game") as BeanGame?

    }

    override fun init() {
        binding.activity = this
        game?.let {
            binding.game = it
        }
        binding.tvProgress.typeface = Typeface.createFromAsset(assets, "D-DIN-Bold.ttf")
        // Shows the cloud key when one is present, otherwise the generic loading tip.
        binding.tvTip.text = if (CloudManager.cloudKey.isNullOrEmpty()) {
            getString(R.string.cloud_loading_tips)

        } else {
            CloudManager.cloudKey
        }
        setFullScreen()


        initRxBus()
        // The request is started before CloudManager.init; the config reads its fields only when
        // its getters are called.
        requestEquipment()
        CloudManager.init(
            application,
            object : CloudConfigBuilder() {
                // Both getters return the field's value at call time, so a later successful
                // request changes what they report.
                override fun getUid(): Long {
                    return connectTimestamp
                }

                override fun getEquipment(): DataBean? {
                    return data
                }

            }.buildPlayerConfig()
        )
    }

    @SensorsDataInstrumented
    private fun finishOnClick(view: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    private fun startHeartbeat() {
        if (heartbeatCoroutine == null) {
            // Created once and reused; each tick reports through reportJumpLog with empty
            // callbacks, so success and failure are both ignored.
            heartbeatCoroutine = HeartbeatTimer(60_000L).apply {
                onTick = {
                    CloudApi.getInstance().reportJumpLog(this@CloudPlayActivity, object : ErrorCallback<JBeanBase?>() {
                        override fun onError(code: Int, msg: String?) {
                        }

                        override fun onSuccess(jBeanBase: JBeanBase?) {
                        }
                    })
                }
            }
        }
        // Called on every first-frame render, so an existing timer is started again rather than
        // replaced.
        heartbeatCoroutine?.start()
    }

    private fun startTimer(
        loadingText: String? = getString(R.string.cloud_loading_text),
        delayTime: Long = 2000L,
        isShowProgressText: Boolean? = true
    ) {
        // Drives the loading progress; while polling, a finished stage asks for the next one
        mTimer = object : CountDownTimer(delayTime, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                // While polling, progress is elapsed time over the whole queue: e.g. intervals of
                // 3 s and 5 s give allAskTimes 8000, and after 40 ticks currentSunTimes is 4000,
                // so 50%. Otherwise it is elapsed over delayTime: 500 ms into 2000 ms gives 25%.
                val progress = if (isRollPoling && allAskTimes > 0L) {
                    // Each tick adds the 100 ms tick interval instead of reading the real elapsed
                    // time.
                    currentSunTimes += 100L
                    (currentSunTimes * 100L / allAskTimes).toInt()
                } else if (delayTime > 0L) {
                    ((delayTime - millisUntilFinished) * 100L / delayTime).toInt()
                } else {
                    // Guards the division when delayTime is zero.
                    0
                }
                binding.progress.progress = progress
                binding.tvProgress.text = "$progress%"
            }

            override fun onFinish() {
                // Outside polling the finish does nothing, so calling onFinish directly is
                // harmless when polling is off.
                if (isRollPoling) {
                    // Moving to the next stage index before asking again; handleLoadingConfig uses
                    // this index to pick the stage or to detect that all stages are used up.
                    currentCount++
                    requestEquipment()
                }
            }
        }
        binding.tvProgressTxt.text = loadingText
        binding.tvProgress.visibility = if (isShowProgressText == true) View.VISIBLE else View.GONE
        mTimer?.start()
    }

    private fun requestEquipment(initSuccess: Boolean = false) {
        // Any guard silently drops the call, including a polling-stage request made within the
        // fast-click period.
        if (FastClickUtil.isFastClick() || ActivityUtils.isActivityInvalid(this@CloudPlayActivity) || isLoading) return
        isLoading = true
        // Counts requests in the current sequence and is sent with the stage index; reset to zero
        // on error and when the device is finally assigned.
        currentSunCount++
        CloudApi.getInstance().requestCloudEquipment(
            this@CloudPlayActivity,
            game?.id,
            game?.getPackageName(),
            currentCount,
            currentSunCount,
            object : ErrorCallback<BeanCloudEquipment>() {
                override fun onError(code: Int,
                                     msg: String?
                ) {
                    isLoading = false
                    LoadingDialogUtil.dismiss()
                    // Any error ends polling and clears the counters, but only codes at or below
                    // -10000 are shown to the user.
                    resetState()
                    currentSunCount = 0
                    if (code <= -10000){
                        showTipDialog(msg, getString(R.string.confirm), false)
                    }
                }

                // Shows the tip whose only button closes the screen.
                override fun openLogin(activity: Activity?) {
                    showTipDialog("登录失效", getString(R.string.got_it), false, positiveListener = {
                        onLeaveClick(it)
                    })
                }

                override fun onSuccess(equipment: BeanCloudEquipment?) {
                    isLoading = false
                    data = equipment?.data
                    // Keeps the equipment id so enterGame can unbind it later.
                    equipId = data?.info?.id

                    // A non-empty loading_config_list means the server wants the player to wait;
                    // the SDK is not started on this path.
                    if (!data?.loading_config_list.isNullOrEmpty()) {
                        handleLoadingConfig(data)
                    } else {
                        if (equipment != null) {
                            connectTimestamp = equipment.time
                        }
                        currentSunCount = 0

                        LoadingDialogUtil.dismiss()

                        data?.loading_end?.let(binding.tvProgressTxt::setText)
                        CloudFloatWindow.setPlayName(equipment?.data?.info?.title)
                        CloudFloatWindow.setVisible(equipment?.data?.is_show_home_btn == true)
                        // initSuccess is true only for the reconnect path, which reattaches the
                        // activity to the running SDK instead of initialising it again.
                        if (initSuccess) {
                            CloudManager.attachActivity(this@CloudPlayActivity)
                        } else {
                            // While polling the stage timer is already running, so no extra
                            // default timer is started.
                            if (!isRollPoling) {
                                startTimer()
                            }
                            initCloudSdk()
                        }
                    }
                }
            })
    }

    /**
     * Each call shows one stage of the server's loading queue, indexed by currentCount, and starts
     * a timer whose finish asks the server again.
     */
    private fun handleLoadingConfig(data: DataBean?) {
        data ?: return
        // All stages have been used up: polling is reset and an error dialog offers exit on the
        // cancel button and retry on the positive one.
        if (currentCount >= data.loading_config_list!!.size) {
            resetState()
            mTimer?.onFinish()
            showTipDialog(data.error_msg, getString(R.string.sure), true, {
                exitOnClick(it)
            }, {
                onRetryClick(it)
            })
            return
        }

        // Only on the first stage: the plain loading timer is stopped and the queue's total time
        // is computed, e.g. intervals 3 and 5 give 8000 ms.
        if (!isRollPoling) {
            binding.progress.progress = 0
            mTimer?.cancel()
            mTimer?.onFinish()
            allAskTimes = 0L

            data.loading_config_list?.forEach {
                allAskTimes += it.ask_interval
            }
            allAskTimes *= 1000L
        }

        isRollPoling = true
        // Shows the back button while polling so the user can leave the queue.
        binding.ivBack.visibility = View.VISIBLE
        binding.tvMsg.text = data.loading_config_list!![currentCount].loading_tip
        // The stage's interval is in seconds and becomes the timer length in milliseconds; the
        // server's is_show_progress_text decides whether the percentage is shown.
        startTimer(
            data.loading_config_list!![currentCount].loading_text,
            data.loading_config_list!![currentCount].ask_interval.toLong() * 1000,
            data.is_show_progress_text
        )
    }

    fun clickBackgroundLoading(view: View) {
        finish()
    }

    /**
     * Every callback runs on the container's handler after delayMillis and is skipped if the
     * activity is finishing or destroyed by then.
     */
    private fun postToContainer(delayMillis: Long = 0L, callback: () -> Unit) {
        binding.container.postDelayed(
            {
                if (!ActivityUtils.isActivityInvalid(this)) callback()
            },
            delayMillis
        )
    }

    /**
     * Leaves currentSunCount alone; callers reset it themselves where needed.
     */
    private fun resetState() {
        mTimer?.cancel()
        allAskTimes = 0L
        currentSunTimes = 0L
        currentCount = 0
        isRollPoling = false
    }

    @SensorsDataInstrumented
    private fun exitOnClick(view: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Shows the floating window, then resizes the SDK view to the given frame size on its next
     * post.
     */
    private fun onScreenSizeChange(width: Int, height: Int) = postToContainer(
        callback = {
            CloudFloatWindow.showFloatWindow(this, PlayerEventListener(this))
            runOnContainerChild { sdkView ->
                sdkView.layoutParams.width = width
                sdkView.layoutParams.height = height
                sdkView.requestLayout()
            }
        }
    )

    /**
     * Heartbeat, dialogs and the loading dialog are stopped before super.onDestroy; the timer,
     * floating window, cloud session and login subscription are released after it.
     */
    override fun onDestroy() {
        heartbeatCoroutine?.stop()
        LoadingDialogUtil.dismiss()
        dialog?.dismiss()
        tipDialog?.dismiss()
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDestroy()
        mTimer?.cancel()
        CloudFloatWindow.release()
        CloudManager.stopCloud()
        RxBus.dispose(subscribe)
    }

    override fun onStop() {
        super.onStop()
        // Paired with resumeCloud in onResume.
        CloudManager.pauseCloud()
    }

    override fun onBackPressed() {
        // The close tip is skipped when no cloud session is running or the user turned the tip off
        // in preferences.
        if (!CloudManager.isCloudRunning() || PrefsManager.getInstance().isCloudPlayCloseNotTips()) {
            super.onBackPressed()
        } else {
            showCloseTipDialog()
        }
    }

    private fun showCloseTipDialog() {
        // Built once and reused; the positive button closes the screen and cancel only dismisses
        // the dialog.
        if (dialog == null) {
            dialog = CloudCloseTipDialog(this)
            // FLAG_NOT_FOCUSABLE keeps focus and key input on the activity window underneath.
            dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog?.setTitle(getString(R.string.back_app))
            dialog?.setMsg(getString(R.string.cloud_play_close_tips))
            dialog?.setPositiveBtn(getString(R.string.confirm)) {
                onLeaveClick(it)
            }
            dialog?.setCancelBtn(getString(R.string.cancel)) {
                dismissCloseTipDialog(it)
            }
        }

        dialog?.show()
    }

    @SensorsDataInstrumented
    private fun onLeaveClick(view: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun dismissCloseTipDialog(view: View?) {
        dialog?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showTipDialog(
        msg: String?,
        positiveText: String = getString(R.string.confirm),
        showNegativeBtn: Boolean = true,
        cancelListener: View.OnClickListener? = View.OnClickListener { finishOnClick(it) },
        positiveListener: View.OnClickListener? = View.OnClickListener { exitOnClick(it) }
    ) {
        // A null or empty message, or an invalid activity, shows nothing.
        msg ?: return
        if (msg.isEmpty() || ActivityUtils.isActivityInvalid(this@CloudPlayActivity)) return
        postToContainer {
            // A single CommonDialog is reused. Each call sets its own cancel and positive
            // buttons, message and negative-button visibility.
            tipDialog?.dismiss()
            if (tipDialog == null) {
                tipDialog = CommonDialog(this)
                // NOT_FOCUSABLE plus NOT_TOUCH_MODAL lets touches outside the dialog reach the
                // window behind it.
                tipDialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                tipDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                tipDialog?.setTitle(getString(R.string.tips))
                tipDialog?.setCanceledOnTouchOutside(false)
                // The dialog can be closed only through its buttons.
                tipDialog?.setCancelable(false)
            }
            tipDialog?.show()
            tipDialog?.setCancelBtn(getString(R.string.cancel), cancelListener)
            tipDialog?.setPositiveBtn(positiveText, positiveListener)
            tipDialog?.setMsg(msg)
            tipDialog?.setShowNegativeBtn(showNegativeBtn)
        }
    }

    override fun isHelperEnabled() = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CloudManager.onConfigChanged(newConfig)
    }

    override fun onResume() {
        setFullScreen()
        super.onResume()
        // Reapplies the selected screen size each time the screen comes back.
        applyScreenConfig()
        CloudManager.resumeCloud()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // Every finger lift anywhere on the screen collapses the floating window before
                // normal dispatch.
                CloudFloatWindow.collapse()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun applyScreenConfig() {
        // Does nothing when no screen config is selected in the floating window.
        CloudFloatWindow.getSelectedConfig()?.let { applySize(it) }
    }

    fun applySize(config: BeanCloudScreenConfig) {
        runOnContainerChild { sdkView ->
            val width = if (isPortrait) config.width else config.height
            val height = if (isPortrait) config.height else config.width
            // The new size is applied only when checkScreenConfig returns false.
            if (!CloudManager.checkScreenConfig(config, width, height)) {
                sdkView.layoutParams.width = width
                sdkView.layoutParams.height = height
                sdkView.requestLayout()
            }
        }
    }

    private fun runOnContainerChild(block: (View) -> Unit) {
        // Treats the container's first child as the SDK view; an empty container makes this a
        // no-op.
        if (binding.container.childCount == 0) return
        binding.container.getChildAt(0)?.let {
            // Posted so the block runs on the view's handler.
            it.post { block(it) }
        }
    }

    fun setFullScreen() {
        ScreenManager.create()
            .setStatusBarVisible(false)
            .applyTo(this)
    }

    fun enterGame(isRefresh: Boolean) {
        if (FastClickUtil.isFastClick()) return
        if (isRefresh) LoadingDialogUtil.show(this)
        // Unbinds the current equipment; fullscreen is restored on both outcomes, and the toast
        // appears only on a successful refresh.
        CloudApi.getInstance().unbindEquipment(this, equipId, game?.packageName, object : ErrorCallback<JBeanBase?>() {
            override fun onError(code: Int, msg: String?) {
                setFullScreen()
                LoadingDialogUtil.dismiss()
            }
            override fun onSuccess(jBeanBase: JBeanBase?) {
                LoadingDialogUtil.dismiss()
                setFullScreen()
                if (isRefresh) ToastUtils2.show(this@CloudPlayActivity, getString(R.string.refresh_success))
            }
        })
    }

    @SensorsDataInstrumented
    private fun onRetryClick(view: View?) {
        // The dialog's tap has just started the fast-click quiet period, which requestEquipment
        // also checks, so the request waits until that period is over.
        postToContainer(1_000L) { requestEquipment(false) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    @SensorsDataInstrumented
    private fun onReconnectClick(view: View?) {
        // Waits 5 s before asking again, with the initSuccess path that reattaches the SDK instead
        // of restarting it.
        postToContainer(5_000L) { requestEquipment(true) }
        LoadingDialogUtil.showWithMessage(this@CloudPlayActivity, getString(R.string.cloud_reconnection))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/*
 * Shows a full-width, non-cancelable bottom dialog with a cloud-play queue position for one game:
 * icon, name, remaining play time, rank, estimated wait and current server line. refresh() binds
 * from a config bean and a queue JSON object, and it can be called again with new data. The
 * buttons let the user leave the queue after a confirmation that releases the session, send the
 * game to the background, fetch servers and pick another line in a reused selector, or open the
 * VIP guide. Dismissing this dialog also closes any child dialog it opened.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import app.settings.UserManager
import app.solvevia.SolveViaManager
import app.util2.LoadingDialogUtil
import api.CloudApi
import api.ResponseCallback
import com.a3733.cwbgamebox.bean.HmyGameConfigBean
import com.a3733.cwbgamebox.bean.HmyGameConfigBean.DataBean
import com.a3733.cwbgamebox.utils.SolveViaMagic
import com.a3733.gamebox.databinding.DialogHmyQueueBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class HmyQueueDialog(
    val activity: Activity,
    var obj: JSONObject?,
    var beanConfig: DataBean?
) : BaseVBDialog<DialogHmyQueueBinding>(activity, R.style.DialogStyleBottom) {

    /**
     * This is kept so the confirmation's own buttons and this dialog's dismiss() can close it.
     */
    private var exitConfirmDialog: NewCommonDialog? = null
    /**
     * It is created on first use and then reused; it holds the callback that switches lines.
     */
    private var serverSelectDialog: HmyServerSelectDialog? = null
    /**
     * This is the priority_list entry whose priority equals the bean's priority, or null when
     * there is no such entry or no list.
     */
    private var currentPriority: HmyGameConfigBean.BeanPriority? = null
    private var svipClicked = false

    override fun getLayoutRes(): Int {
        return R.layout.dialog_hmy_queue
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        RxView.clicks(binding.ivClose).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onExitQueueClick(it)
        }
        RxView.clicks(binding.tvBackground).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onBackgroundClick(it)
        }
        RxView.clicks(binding.tvChange).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onChangeClick(it)
        }
        RxView.clicks(binding.ivSvip).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onSvipClick(it)
        }
    }

    override fun initView() {
        // Because the dialog cannot be cancelled, the user can leave only through the close
        // button's confirmation or the background button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        refresh()
    }

    /**
     * The defaults reuse the stored values, so refresh() alone redraws the current state. Both
     * arguments are stored before the null check, so a null obj is kept and nothing is drawn.
     */
    fun refresh(bean: DataBean? = beanConfig, obj: JSONObject? = this.obj) {
        beanConfig = bean
        this.obj = obj
        // formatTime reads this as seconds, and a missing value counts as 0.
        val playTime = bean?.cloud_user?.play_time ?: 0L
        val queue = obj
        if (queue == null)
            return
        binding.tvTitle.text = bean?.game_name
        ImageLoader.showRoundedUrl(activity, bean?.game_icon, binding.ivIcon, 16f, 0)
        // Anything under a minute formats to an empty string, which is shown as 0.
        val remainingTime = formatTime(playTime).toString().ifEmpty { "0" }
        binding.tvRemainTime.text = remainingTime
        // getInt and getLong throw JSONException if index or time is missing.
        val index = queue.getInt("index")
        val waitTime = queue.getLong("time")
        binding.tvRank.text = "$index"
        // The wait is rounded down to whole minutes: 150 s shows as 2 minutes, and 45 s shows as
        // 45 seconds.
        val minutes = waitTime / 60
        val waitStr = StringBuilder().apply {
            if (minutes > 0) {
                append(minutes).append("分钟")
            } else {
                append(waitTime).append("秒")
            }
        }.toString()
        binding.tvWaitingTime.text = waitStr
        val priorityList = bean?.priority_list
        currentPriority = if (bean != null && priorityList != null) {
            priorityList.find {
                it.priority == bean.priority
            }
        } else null
        binding.tvServer.text = currentPriority?.title //线路

        binding.tvStatus.isSelected = true

        if (UserManager.getInstance().isHmyVip()) {
            binding.ivSvip.setImageResource(R.mipmap.ic_hmy_queue_is_svip)
        } else {
            binding.ivSvip.setImageResource(R.mipmap.ic_hmy_queue_no_svip)
        }
    }

    private fun onExitQueueClick(o: Any?) {
        // Confirming closes both dialogs and releases the cloud session; cancelling closes only
        // the confirmation.
        exitConfirmDialog = NewCommonDialog.create(
            activity,
            "退出排队",
            "退出排队后，如需继续云玩，需重新进行排队操作",
            { _, tvCancel ->
                tvCancel.text = activity.getString(R.string.cancel)
                RxView.clicks(tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                    exitConfirmDialog?.dismiss()
                }
            },
            { _, tvSure ->
                tvSure.text = activity.getString(R.string.sure)
                RxView.clicks(tvSure).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                    exitConfirmDialog?.dismiss()
                    dismiss()
                    SolveViaMagic.releaseSession()
                }
            }
        )
        exitConfirmDialog?.setCanceledOnTouchOutside(false)
        exitConfirmDialog?.setCancelable(false)
        exitConfirmDialog?.show()
    }

    private fun onBackgroundClick(o: Any?) {
        // This hides the queue dialog; unlike the exit path, it does not call releaseSession.
        SolveViaManager.getInstance().resumeGame()
        dismiss()
    }

    private fun onChangeClick(o: Any?) {
        queryQueueStatus()
    }

    private fun onSvipClick(o: Any?) {
        svipClicked = true
        SolveViaMagic.showVipGuide(activity, 1001)
    }

    override fun dismiss() {
        exitConfirmDialog?.dismiss()
        serverSelectDialog?.dismiss()
        super.dismiss()
    }

    private fun queryQueueStatus() {
        // Nothing happens without a config. Otherwise destroyPlay runs before the request,
        // whatever the request's outcome.
        val bean = beanConfig ?: return
        SolveViaMagic.destroyPlay()
        CloudApi.getInstance().requestPriorityList(
            activity, beanConfig?.game_id,
            bean.priority, object : ResponseCallback<HmyGameConfigBean>() {
                override fun onError(code: Int, t: String?) {
                    LoadingDialogUtil.dismiss()
                }

                override fun onSuccess(result: HmyGameConfigBean?) {
                    LoadingDialogUtil.dismiss()
                    if (result == null)
                        return
                    val data = result.data
                    if (data == null)
                        return
                    // Only the list is replaced; a null result or one without data leaves the old
                    // list and opens no selector.
                    beanConfig?.priority_list = data.priority_list
                    showServerSelect()
                }

            })
    }

    private fun showServerSelect() {
        val priorityList = beanConfig?.priority_list
        if (priorityList != null) {
            priorityList.forEach {
                // This marks the line currently in use so the selector can highlight it.
                it.isSelected = beanConfig?.priority == it.priority
            }
            if (serverSelectDialog == null) {
                // Picking a line closes this queue dialog and requests the game on the chosen
                // line.
                serverSelectDialog = HmyServerSelectDialog(activity) {
                    dismiss()
                    SolveViaMagic.requestGameAction(activity, it, beanConfig?.game_id)
                }
            }
            serverSelectDialog?.let {
                // The selector is shown only if hidden and is refreshed every time, so a second
                // fetch updates an open selector in place.
                if (!it.isShowing) {
                    it.show()
                }
                it.refresh(priorityList)
            }
        }
    }

    private fun formatTime(seconds: Long): String {
        val timeText = StringBuilder()
        // For example, 3725 s gives 1 hour and 2 minutes, and leftover seconds are dropped. From
        // 100000 hours up, minutes are left out and only hours show.
        val hours = TimeUnit.SECONDS.toHours(seconds)
        val minutes = TimeUnit.SECONDS.toMinutes(seconds - TimeUnit.HOURS.toSeconds(hours))
        var flagList = true
        if (hours > 0) {
            if (hours >= 100000) {
                flagList = false
            }
            timeText.append(hours).append("小时")
        }
        if (minutes > 0 && flagList) {
            timeText.append(minutes).append("分")
        }
        return timeText.toString()
    }
}

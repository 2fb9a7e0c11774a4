/*
 * A text button that shows a cloud task's state and moves it on when tapped. initTask stores the
 * task, and setBtnStyle maps type and is_done to text, background and text colour taken from the
 * public style properties. Throttled clicks reach onClick: a type 0 task calls submitTask, any
 * other type calls startTask or finishTask depending on is_done. Each request shows a loading
 * dialog that both callbacks dismiss. On success it updates is_done locally, restyles the button
 * and posts the task on RxBus for other listeners. Every request casts context to Activity, so the
 * button must be created with an Activity context.
 */
package com.a3733.pccloud.widget

import ads.AdManager
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import api.CloudApi
import api.ResponseCallback
import com.a3733.cwbgamebox.bean.CloudTaskItem
import com.a3733.cwbgamebox.utils.SolveViaMagic
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity
import com.a3733.zyy.R
import com.blankj.utilcode.util.ActivityUtils
import com.jakewharton.rxbinding2.view.RxView
import bus.RxBus
import app.helper.MessageTipper
import java.util.concurrent.TimeUnit
import app.solvevia.PipWindowManager
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2

class TaskButton : AppCompatTextView {

    private var task: CloudTaskItem? = null

    /**
     * These public properties are read only inside setBtnStyle, so a change takes effect on the
     * next initTask or setBtnStyle call. The constructors use the fixed text and the default
     * doTaskBgRes.
     */
    var doTaskText: String = "去完成"
    var submitTaskText: String = "领取"
    var completedTaskText: String = "已完成"

    var doTaskTextColor = R.color.color_171713
    var submitTaskTextColor = R.color.white
    var completedTaskTextColor = R.color.white

    var doTaskBgRes = R.drawable.shape_ffe139_r30
    var submitTaskBgRes = R.drawable.shape_2879f1_co30
    var completedBgRes = R.drawable.shape_e2e2e2_co30

    constructor(context: Context) : super(context) {
        text = "去完成"
        textSize = 13f
        setBackgroundResource(doTaskBgRes)

        // 设置点击按钮效果
        RxView.clicks(this)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> onClick(o) }
    }

    /**
     * A null task is ignored. A type 0 task acts only while is_done is 0. Other types act only for
     * is_done 0 or 1, so done or expired tasks ignore taps.
     */
    private fun onClick(o: Any?) {
        if (task != null) {
            // 每日签到

            if (task?.type == 0) {
                if (task?.is_done == 0) {
                    submitTask(task)
                }
            } else {
                // 未开始

                if (task?.is_done == 0) {
                    startTask(task)
                } else if (task?.is_done == 1) {
                    finishTask(task)
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        text = "去完成"
        textSize = 13f
        setBackgroundResource(doTaskBgRes)

        // 设置点击按钮效果
        RxView.clicks(this)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> onClick(o) }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        text = "去完成"
        textSize = 13f
        setBackgroundResource(doTaskBgRes)

        // 设置点击按钮效果
        RxView.clicks(this)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> onClick(o) }
    }

    fun initTask(task: CloudTaskItem?) {
        this.task = task
        setBtnStyle(task)
    }

    /**
     * A null task, or a non-zero type whose is_done is not 0 to 3, returns early and keeps the
     * previous look. A type 0 task only tells 0 from any other value. For example, type 1 with
     * is_done 3 shows "已超时" with the completed background and colour.
     */
    fun setBtnStyle(task: CloudTaskItem?) {
        if (task == null) return
        val text: String
        val bgRes: Int
        val textColor: Int
        if (task.type == 0) {
            if (task.is_done == 0) {
                text = "签到"
                bgRes = doTaskBgRes
                textColor = doTaskTextColor
            } else {
                text = completedTaskText
                bgRes = completedBgRes
                textColor = completedTaskTextColor
            }
        } else {
            //未完成
            if (task.is_done == 0) {
                text = doTaskText
                bgRes = doTaskBgRes
                textColor = doTaskTextColor
            } else if (task.is_done == 1) {
                //已开始
                text = submitTaskText
                bgRes = submitTaskBgRes
                textColor = submitTaskTextColor
            } else if (task.is_done == 2 || task.is_done == 3) {
                // 0-未完成 1-已开始，未完成
                // 2-已完成  3- 过期未领取
                text = if (task.is_done == 3) {
                    "已超时"
                } else {
                    completedTaskText
                }

                bgRes = completedBgRes
                textColor = completedTaskTextColor
            } else {
                return
            }
        }

        this.text = text
        setBackgroundResource(bgRes)
        // textColor holds a colour resource id, resolved here through the resources.
        setTextColor(context.resources.getColor(textColor))
    }

    fun submitTask(task: CloudTaskItem?) {
        LoadingDialogUtil.show(context as Activity)
        CloudApi.getInstance().signDaily(context as Activity, object : ResponseCallback<JBeanBase>() {
            override fun onError(code: Int, errMsg: String) {
                LoadingDialogUtil.dismiss()
                // Every error dismisses the dialog. Only code -41 also calls
                // SolveViaMagic.onPlayPaused, and the task state never changes on error.
                if (code == -41) {
                    SolveViaMagic.onPlayPaused()
                }
            }

            override fun onSuccess(bean: JBeanBase?) {
                LoadingDialogUtil.dismiss()
                // A null bean only dismisses the dialog. Otherwise the daily task is marked done
                // (2) and the server message is shown.
                bean?.let {
                    task?.is_done = 2
                    setBtnStyle(task)
                    RxBus.getDefault().post(task)
                    MessageTipper.getInstance().show(context as Activity, it.msg, false);
                }
            }
        })
    }

    fun startTask(task: CloudTaskItem?) {
        LoadingDialogUtil.show(context as Activity)
        CloudApi.getInstance().takeCloudTask(context as Activity, task?.id, object :
            ResponseCallback<JBeanBase>() {
            override fun onError(code: Int, errMsg: String) {
                LoadingDialogUtil.dismiss()
            }

            override fun onSuccess(bean: JBeanBase?) {
                LoadingDialogUtil.dismiss()
                bean?.let {
                    if (task == null) return
                    // A type 1 task is not marked started here. It plays a reward ad on the
                    // activity from SolveViaMagic.getActivity(), and the task is posted only after
                    // the reward claim inside showRewardAd succeeds. Other types are marked
                    // started (1), restyled, posted and then sent to the game detail page.
                    if (task.type == 1) {
                        showRewardAd(
                            SolveViaMagic.getActivity(), task.id, task.duration, {
                                RxBus.getDefault().post(task)
                            })
                    } else {
                        ToastUtils2.show(ActivityUtils.getTopActivity(), it.msg)
                        task.is_done = 1
                        setBtnStyle(task)
                        // A list asked again meanwhile may have handed the button an older copy
                        // of the task; the lists are asked again now the task is taken.
                        RxBus.getDefault().post(task)

                        // Nothing opens when game_id is empty or "0".
                        goToGameDetail(task)
                    }
                }
            }
        })
    }

    fun finishTask(task: CloudTaskItem?) {
        LoadingDialogUtil.show(context as Activity)
        CloudApi.getInstance().rewardCloudTask(context as Activity, task?.id, object :
            ResponseCallback<JBeanBase>() {
            override fun onError(code: Int, errMsg: String) {
                LoadingDialogUtil.dismiss()
            }

            override fun onSuccess(bean: JBeanBase?) {
                LoadingDialogUtil.dismiss()
                bean?.let {
                    // A successful reward claim marks the task done (2), restyles the button and
                    // posts it so lists holding the task can update.
                    task?.is_done = 2
                    setBtnStyle(task)
                    RxBus.getDefault().post(task)
                    MessageTipper.getInstance().show(context as Activity, it.msg, false);
                }
            }
        })
    }

    /**
     * Defaults to the stored task. Only a task with a game_id that is non-empty and not "0" opens
     * the detail page. For example, game_id "0" does nothing.
     */
    fun goToGameDetail(task: CloudTaskItem? = this.task) {
        if (task != null && !TextUtils.isEmpty(task.game_id) && task.game_id != "0") {
            val game = BeanGame()
            game.classid = task.classid
            game.id = task.game_id
            PcCloudGameDetailActivity.start(context as Activity, game.id)
        }
    }

    companion object {
        /**
         * Plays a rewarded video with the given duration, and claims the task reward through
         * rewardCloudTask only after the ad reports success. A claim whose bean.code is above 0
         * runs rewarded and shows the message. A claim with code 0 or below only toasts the
         * message. notRewarded runs on every ad close, whatever the ad result. Both the error and
         * close paths reset PipWindowManager.adPlaying to false.
         */
        fun showRewardAd(
            activity: Activity?,
            taskId: String?,
            duration: String?,
            rewarded: (() -> Unit)?,
            notRewarded: (() -> Unit)? = null
        ) {
            AdManager.getInstance().showRewardVideo(activity, duration, object : AdManager.AdCallback {
                override fun onSuccess() {
                    CloudApi.getInstance().rewardCloudTask(activity, taskId, object : ResponseCallback<JBeanBase?>() {
                        override fun onSuccess(bean: JBeanBase?) {
                            bean?.let {
                                if (bean.code > 0) {
                                    rewarded?.invoke()
                                    MessageTipper.getInstance().show(activity, bean.msg, false)
                                } else {
                                    ToastUtils2.show(activity, bean.msg)
                                }
                            }
                        }

                        // Claim errors are ignored, so neither callback runs and nothing is shown.
                        override fun onError(code: Int, errMsg: String) {}
                    })
                }

                override fun onError() {
                    PipWindowManager.getInstance().adPlaying = false
                }

                override fun onClose() {
                    notRewarded?.invoke()
                    PipWindowManager.getInstance().adPlaying = false
                }
            })
        }
    }
}

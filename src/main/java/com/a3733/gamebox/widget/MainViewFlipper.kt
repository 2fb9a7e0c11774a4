/*
 * Rotates through a list of search keywords, with one inflated row per entry, and turns flipping
 * on once there are at least two. setData builds the rows and wires a throttled click on each row
 * to the callback with that row's index. It also installs its own receiver into ViewFlipper's
 * private mReceiver field by reflection, and that receiver calls ViewFlipper's private
 * updateRunning when the screen is unlocked. setTextColor only restyles rows that already exist,
 * so it has an effect only after setData.
 */
package com.a3733.gamebox.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import app.callback2.ResultCallback
import app.helper.ListUtils
import com.a3733.gamebox.R
import com.a3733.gamebox.bean.DefaultSearchBean
import com.jakewharton.rxbinding2.view.RxView
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import image.ImageLoader
import java.util.concurrent.TimeUnit

/**
 * 用于显示首页搜索热词等自动翻转效果
 */
@SuppressLint("CheckResult", "PrivateApi")
class MainViewFlipper : ViewFlipper {

    constructor(context: Context?) : super(context)  {
        initialize(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)  {
        initialize(context)
    }

    fun initialize(context: Context?) {

    }

    fun constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) {
        initialize(context)
    }

    fun setData(activity: Activity?, datas: List<DefaultSearchBean>,
                textColor: Int, textSize: Float = 14f, callback: ResultCallback<Int>?) {
        try {
            // Runs on every setData call, before the rows are built; if the field lookup fails,
            // the exception is printed and the list is still built, just without the unlock hook.
            val field = ViewFlipper::class.java.getDeclaredField("mReceiver")
            field.isAccessible = true
            field.set(this, userPresentReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null or empty list returns without touching the current rows, auto start or interval.
        if (!ListUtils.isNullOrEmpty(datas)) {
            // Rows from an earlier call are dropped so that a second setData replaces them instead
            // of appending.
            removeAllViews()
            val size = datas.size
            for (i in 0 until size) {
                val view = View.inflate(context,
                    R.layout.item_main_viewflipper, null)
                val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                val ivTag = view.findViewById<ImageView>(R.id.ivTag)
                tvTitle.setText(datas[i].keyword)
                tvTitle.setTextColor(textColor)
                tvTitle.setTextSize(textSize)
                // The tag image is shown only when img is non-empty; otherwise the view is GONE so
                // the title takes its space.
                if (!TextUtils.isEmpty(datas[i].img)) {
                    ivTag.visibility = VISIBLE
                    ImageLoader.showUrl(activity, datas[i].img, ivTag)
                } else {
                    ivTag.visibility = GONE
                }
                addView(view)

                val index = i
                // throttleFirst passes the first tap and drops further taps for 1000 ms, so a
                // double tap reports the index once.
                RxView.clicks(view)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        dispatchItemClick(callback, index, it)
                    }
            }
            // Inside this branch the list is never empty, so this is true only for two or more
            // entries: one keyword stays still, while three keywords rotate every 3000 ms.
            isAutoStart = !(ListUtils.isNullOrEmpty(datas) || datas.size <= 1)
            flipInterval = 3000
        }
    }

    private fun dispatchItemClick(
        onItemClick: ResultCallback<Int>?, index: Int,
        v: Any
    ) {
        // Without a callback the click is swallowed; the clicked view argument is not used either
        // way.
        if (onItemClick == null) {
            return
        }
        onItemClick.accept(index)
    }

    /**
     * 设置文字的颜色
     */
    fun setTextColor(textColor: Int, textSize: Float = 14f) {
        // Rows without a tvTitle are skipped by the safe calls; textSize goes to
        // TextView.setTextSize, which reads it as sp.
        val size = this.childCount
        for (i in 0 until size) {
            val childAt = this.getChildAt(i)
            if (childAt != null) {
                val tvTitle = childAt.findViewById<TextView>(R.id.tvTitle)
                tvTitle?.setTextColor(textColor)
                tvTitle?.setTextSize(textSize)
            }
        }
    }


    // 屏幕解锁后通过反射调用 updateRunning，恢复自动翻转
    private val userPresentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only ACTION_USER_PRESENT triggers the reflective updateRunning call, which lets
        // ViewFlipper recompute whether it should be flipping; any other action only reaches the
        // tracking helper.
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(
                this,
                context,
                intent
            )
            if (Intent.ACTION_USER_PRESENT == intent.action) {
                try {
                    val pro = ViewFlipper::class.java.getDeclaredMethod("updateRunning")
                    pro.isAccessible = true
                    pro.invoke(this@MainViewFlipper)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

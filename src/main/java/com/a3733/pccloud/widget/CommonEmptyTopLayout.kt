/*
 * Shows a placeholder for an empty list, an empty comment list or a failed load by changing the
 * icon, the message and which of two buttons is visible in one inflated layout. Every constructor
 * inflates the layout, sets it as content and subscribes to taps on the whole view, and those taps
 * go to mOnRetryListener. Callers choose the state with one of the show methods, and each call
 * overwrites the icon, text and button visibility left by the previous one.
 */
package com.a3733.pccloud.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.util2.NetworkUtils2
import cn.melsavio.libraries.widget.BaseView
import com.a3733.gamebox.databinding.LayoutNewCommonEmptyTopBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import listener.RetryListener
import java.util.concurrent.TimeUnit

/**
 * 空提示页
 * 网络未连接时显示无网络提示
 */
@SuppressLint("CheckResult")
class CommonEmptyTopLayout : BaseView {
    /**
     * Optional; while it is null, taps on the view do nothing.
     */
    var mOnRetryListener: RetryListener? = null

    val binding: LayoutNewCommonEmptyTopBinding

    constructor(context: Context) : super(context) {
        binding = LayoutNewCommonEmptyTopBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        bindClicks()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutNewCommonEmptyTopBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        bindClicks()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutNewCommonEmptyTopBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        bindClicks()
    }

    fun bindClicks() {
        // The subscription is on this view itself, not on btnRetry; throttleFirst passes the first
        // tap and drops any further taps in the next 500 ms, so a burst of taps starts one retry.
        RxView.clicks(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onRetryClick(it) }
    }

    private fun onRetryClick(v: Any) {
        if (mOnRetryListener != null) {
            mOnRetryListener!!.onRetry()
        }
    }

    private fun onCommentClick(
        onToCommentClickListener: () -> Unit,
        v: Any
    ) {
        onToCommentClickListener.invoke()
    }

    /**
     * A call with only the tip resolves to this overload and not to the one with a defaulted
     * resId, because Kotlin prefers the candidate that needs no default value; so showEmpty(tip)
     * leaves btnCommon visible while showEmpty(tip, 0) hides it.
     */
    fun showEmpty(emptyTip: String?) {
        binding.ivIcon.setImageResource(R.mipmap.ic_common_empty)
        var tip = emptyTip
        if (tip == null) {
            tip = "暂无数据"
        }
        binding.tvMsg.text = tip
        binding.btnRetry.visibility = GONE
        binding.btnCommon.visibility = VISIBLE
    }

    fun showEmpty(emptyTip: String?, resId: Int = 0) {
        // resId 0 selects the default empty icon, and any other value is used as a drawable id.
        binding.ivIcon.setImageResource(if (resId == 0) R.mipmap.ic_common_empty else resId)
        var tip = emptyTip
        if (tip == null) {
            tip = "暂无数据"
        }
        binding.tvMsg.text = tip
        binding.btnRetry.visibility = GONE
        binding.btnCommon.visibility = GONE
    }

    fun showEmpty2(emptyTip: String?) {
        binding.ivIcon.setImageResource(R.mipmap.ic_common_empty)
        var tip = emptyTip
        if (tip == null) {
            tip = "暂无数据"
        }
        binding.tvMsg.text = tip
        binding.btnRetry.visibility = GONE
        binding.btnCommon.visibility = GONE
    }

    fun showGameDetailCommentEmpty(emptyTip: String?) {
        binding.ivIcon.setImageResource(R.mipmap.ic_common_empty)
        var tip = emptyTip
        if (tip == null) {
            tip = "暂无数据"
        }
        binding.tvMsg.text = tip
        binding.btnRetry.visibility = GONE
        binding.btnCommon.visibility = GONE
    }

    /**
     * Shows btnCommon, and a tap on it runs onToCommentClickListener at most once per 500 ms.
     */
    fun showCommentEmpty(
        emptyTip: String?,
        onToCommentClickListener: () -> Unit
    ) {
        binding.ivIcon.setImageResource(R.mipmap.ic_common_empty)
        var tip = emptyTip
        if (tip == null) {
            tip = "暂无数据"
        }
        binding.tvMsg.text = tip
        binding.btnRetry.visibility = GONE
        binding.btnCommon.visibility = VISIBLE
        // Each call subscribes again; RxView.clicks sets btnCommon's click listener on subscribe,
        // so the latest call's listener replaces the earlier one and a tap runs the callback once.
        RxView.clicks(binding.btnCommon)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { v: Any -> onCommentClick(onToCommentClickListener, v) }
    }

    fun showError(tip: String?) {
        var tip = tip
        // When the network check fails, the passed tip is discarded and the no-network string is
        // shown; otherwise the tip is shown, or the fixed fallback when the tip is null. btnRetry
        // is visible in both cases.
        if (!NetworkUtils2.isNetworkAvailable(context, false)) {
            binding.ivIcon.setImageResource(R.mipmap.ic_common_no_network)
            tip = context.getString(R.string.network_disconnected)
        } else {
            binding.ivIcon.setImageResource(R.mipmap.ic_common_error)
        }
        binding.tvMsg.text = tip ?: "出错了，请刷新后查看"
        binding.btnRetry.visibility = VISIBLE
        binding.btnCommon.visibility = GONE
    }
}

/*
 * Base Dialog for data-binding layouts. onCreate runs init, which removes the title, inflates the
 * binding, sets it as content and applies gravity, width and height, and then calls initView and
 * initListener, so subclasses can use binding in both hooks. Gravity is bottom only for the
 * DialogStyleBottom style and center otherwise. Width defaults to screen width minus twice
 * getHorizontalMargin converted to pixels.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util2.DensityUtil
import screen.ScreenUtil
import com.a3733.zyy.R

/**
 * 自定义Dialog的基类
 */
abstract class BaseVBDialog<D : ViewDataBinding>(private val activity: Activity, val style: Int = R.style.DialogStyleCenter) : Dialog(activity, style) {

    /**
     * Assigned in init during onCreate; reading it earlier throws.
     */
    lateinit var binding: D

    val contextActivity: Activity
        get() = activity

    abstract fun getLayoutRes(): Int

    /**
     * 设置dialog的位置、宽度和高度
     */
    open fun setStyle() {

        val window = window
        val params = window?.attributes
        params?.gravity = getGravity()
        params?.width = getWidth()
        params?.height = getHeight()
        window?.attributes = params
    }

    fun init() {
        // Must precede setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(contextActivity), getLayoutRes(), null, false)
        setContentView(binding.root)
        // Applied after setContentView so the window parameters belong to the content window.
        setStyle()

    }

    abstract fun initView()//初始化view

    abstract fun initListener()//初始化监听

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        initView()
        initListener()
    }

    /**
     * True for null or zero length only; whitespace-only text counts as non-empty.
     */
    fun isTvEmpty(str: CharSequence?): Boolean = TextUtils.isEmpty(str)

    /**
     * 根据style设置dialog的位置
     */
    open fun getGravity(): Int = if (style == R.style.DialogStyleBottom) {
        Gravity.BOTTOM
    } else {
        Gravity.CENTER
    }

    /**
     *   dialog左右两侧的边距，dialog的宽度为屏宽减去两侧边距
     */
    open fun getHorizontalMargin(): Float = 30f

    /**
     * 设置dialog宽度
     */
    open fun getWidth(): Int = ScreenUtil.getScreenWidth() - DensityUtil.dpToPx(getHorizontalMargin()) * 2

    /**
     * 设置dialog高度
     */
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun getTvString(tv: TextView): String {
        // Trims the text, so "  " becomes "", unlike the check in isTvEmpty.
        return tv.text.toString().trim()
    }
}

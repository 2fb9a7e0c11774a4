/*
 * Base DialogFragment that inflates a data-binding layout and places its window, by default full
 * width, wrap-content height, at the bottom, with 0.6 dim. Constructors preset position,
 * outside-touch cancel, size and dim. onCreate sets BaseDialogStyle, onCreateView inflates the
 * binding and then calls initData, and onStart pushes the stored window values. The setters store
 * their value and also apply it at once when a dialog exists, so they take effect whether called
 * before or after showing. The lifecycle overrides forward visibility changes to Sensors Data
 * fragment tracking.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.a3733.zyy.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 底部弹出Dialog的基类
 */
abstract class BaseBottomDialog<D : ViewDataBinding> : DialogFragment {

    //弹窗位置（默认底部）
    private var site = Gravity.BOTTOM
    /**
     * Assigned in onCreateView before initData runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: D

    //点击外部是否能够关闭
    private var OnTouchOutSide = true
    /**
     * Null until onCreateView copies the hosting activity into it.
     */
    var context_: Context? = null

    //背景暗度（默认0.6）
    private var dimAmount = 0.6f
    /**
     * Width and height are pixel values or LayoutParams constants and are written to the window on
     * each onStart.
     */
    private var windowWidth = ViewGroup.LayoutParams.MATCH_PARENT
    private var windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun initData()

    /**
     * 设置对话框初始化宽高，对话框位置和背景暗度
     */
    private fun applyWindowParams(gravity: Int) {
        // Before the dialog or its window exists nothing is applied, and the stored fields reach
        // the window later through onStart.
        if (dialog != null && dialog!!.window != null) {
            val p = dialog!!.window!!.attributes
            p.width = windowWidth
            p.height = windowHeight
            p.gravity = gravity
            dialog!!.window!!.attributes = p
            dialog!!.window!!.setDimAmount(dimAmount)
        }
    }

    /**
     * 设置对话框高度
     */
    fun setHeight(height: Int) {
        // The new height is stored first, also before the dialog exists, so a later onStart,
        // which reapplies windowHeight, keeps it.
        windowHeight = height
        if (dialog != null && dialog!!.window != null) {
            val p = dialog!!.window!!.attributes
            p.height = height
            dialog!!.window!!.attributes = p
        }
    }

    /**
     * Returns this so calls can be chained; the stored flag is also applied in onCreateView.
     */
    fun setOnTouchOutSide(onTouchOutSide: Boolean): BaseBottomDialog<*> {
        this.OnTouchOutSide = onTouchOutSide
        if (dialog != null) dialog!!.setCanceledOnTouchOutside(onTouchOutSide)
        return this
    }

    /**
     * 设置对话框显示位置
     * @param viewSite 位置
     * @return 自身对象
     */
    fun setViewSite(viewSite: Int): BaseBottomDialog<*> {
        this.site = viewSite
        // When no dialog exists yet this does nothing, and onStart applies the stored site later.
        applyWindowParams(viewSite)
        return this
    }

    //构造方法
    constructor() {

    }

    //构造方法
    constructor(isOnTouchOutSide: Boolean) {
        this.OnTouchOutSide = isOnTouchOutSide
    }

    //构造方法
    constructor(site: Int) {
        this.site = site
    }

    //构造方法
    //windowWidth 对话框宽度  windowHeight 对话框高度
    constructor(site: Int, windowWidth: Int, windowHeight: Int) {
        this.site = site
        this.windowWidth = windowWidth
        this.windowHeight = windowHeight
    }

    //构造方法
    constructor(alpha: Float, windowWidth: Int, windowHeight: Int) {
        // Only this constructor changes the dim; 0f gives an undimmed window, and the position
        // stays Gravity.BOTTOM.
        dimAmount = alpha
        this.windowWidth = windowWidth
        this.windowHeight = windowHeight
    }

    //构造方法
    constructor(site: Int, isOnTouchOutSide: Boolean) : this(isOnTouchOutSide) {
        // The Boolean constructor runs first and sets the outside-touch flag, then site is stored.
        this.site = site
    }

    /**
     * 加载布局，并绑定DataBinding
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context_ = activity
        // The dialog exists by this point in a DialogFragment, so the stored outside-touch flag
        // can be applied here.
        if (dialog != null) dialog!!.setCanceledOnTouchOutside(OnTouchOutSide)
        // attachToParent is false because DialogFragment places the returned root view into the
        // dialog itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        binding.lifecycleOwner = this
        initData()
        return binding.root //根视图
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the stored size, gravity and dim replace whatever the style set
        // once the window is shown.
        applyWindowParams(site)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before DialogFragment builds the dialog, or the style is not used.
        setStyle(STYLE_NORMAL, R.style.BaseDialogStyle)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each tracked override calls super first, then reports the same event to the Sensors Data
        // helper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

}

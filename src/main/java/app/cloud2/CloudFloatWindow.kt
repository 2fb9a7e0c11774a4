/*
 * Runs a floating overlay for a cloud game session: a draggable icon that, when tapped, is swapped
 * for a panel with home, refresh, quality, pack-up and close buttons, plus a popup listing quality
 * configs. showFloatWindow must be called first, because it stores the listener and lazily builds
 * both windows. Panel button taps are forwarded to FloatListener. Quality configs flow from
 * loadScreenConfigs into a shared list, then into the popup adapter, and back out through
 * onScreenSelected. All state lives in this singleton and outlasts a session until release()
 * clears it.
 */
package app.cloud2

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CloudManager
import app.settings.UserManager
import cn.melsavio.libraries.util.CommonPopupWindowUtils
import com.a3733.cwbgamebox.adapter.CloudScreenConfigAdapter
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.a3733.gamebox.databinding.FloatCloudIconBinding
import com.a3733.gamebox.databinding.FloatCloudPanelBinding
import com.a3733.zyy.R
import com.hjq.window.EasyWindow
import select.SelectManager
import app.util2.DensityUtil
/**
 * 云游戏浮窗
 * 管理两个悬浮窗：小图标 (iconWindow) 和展开面板 (panelWindow)，
 * 以及清晰度选择弹窗 (screenPopup)。
 */
@SuppressLint("StaticFieldLeak")
object CloudFloatWindow {

    /**
     * Built lazily by showFloatWindow and nulled by release; the private setters leave only this
     * object able to swap the windows.
     */
    var iconWindow: EasyWindow<*>? = null
        private set
    var panelWindow: EasyWindow<*>? = null
        private set

    /**
     * Bindings are kept so that tvName, tvScreen and tvDelay can be rewritten after the windows
     * exist.
     */
    private var iconBinding: FloatCloudIconBinding? = null
    private var panelBinding: FloatCloudPanelBinding? = null
    var listener: FloatListener? = null
    private var screenPopup: CommonPopupWindowUtils? = null
    /**
     * Screen coordinates for the quality popup, computed only once, when the popup is first built.
     */
    private var popupX = 0
    private var popupY = 0
    /**
     * Assigned in setupPopupView when the popup's view is inflated; getSelectedConfig checks
     * isInitialized before reading it.
     */
    lateinit var screenConfigAdapter: CloudScreenConfigAdapter
    /**
     * Filled by loadScreenConfigs, handed to the adapter when the popup is built, and emptied only
     * by release.
     */
    private val screenConfigList = ArrayList<BeanCloudScreenConfig>()
    /**
     * Read only when the panel is created, so calling setPlayName after that changes nothing on
     * screen until release lets the panel be rebuilt.
     */
    private var playName: String? = null
    /**
     * Only stored and returned; no window is shown or hidden based on it.
     */
    private var visible = false

    interface FloatListener {
        fun onHome()
        fun onScreenChanged(config: BeanCloudScreenConfig)
        fun onRefresh(refreshStream: Boolean)
        fun onClose()
    }

    /**
     * Each call replaces the listener, so callbacks go to the latest caller.
     */
    fun showFloatWindow(activity: Activity, listener: FloatListener) {
        this.listener = listener

        if (iconWindow == null) createIconWindow(activity)
        if (panelWindow == null) createPanelWindow(activity)

        // Repeated calls do not pop the icon on top of a panel that is already open.
        if (iconWindow?.isShowing != true && panelWindow?.isShowing != true) {
            iconWindow?.show()
        }
    }

    private fun createIconWindow(activity: Activity) {
        iconBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.float_cloud_icon, null, false
        )
        // The icon is draggable, starts 30dp/100dp from the top-left corner, and hides the
        // navigation and status bars while shown.
        iconWindow = EasyWindow.with(activity)
            .setContentView(iconBinding?.root)
            .setDraggable()
            .setXOffset(DensityUtil.dpToPx(30f))
            .setYOffset(DensityUtil.dpToPx(100f))
            .setGravity(Gravity.START or Gravity.TOP)
            .setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
            )
            .setOutsideTouchable(true)
            .setAnimStyle(0)
            .setOnClickListener(R.id.icon) { window, view -> onIconClick(window, view) }
    }

    private fun createPanelWindow(activity: Activity) {
        panelBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.float_cloud_panel, null, false
        )
        // Unlike the icon, the panel is not draggable and sits at a fixed 30dp/40dp offset.
        panelWindow = EasyWindow.with(activity)
            .setContentView(panelBinding?.root)
            .setXOffset(DensityUtil.dpToPx(30f))
            .setYOffset(DensityUtil.dpToPx(40f))
            .setGravity(Gravity.START or Gravity.TOP)
            .setOutsideTouchable(true)
            .setAnimStyle(0)
            .setOnClickListener(R.id.tvPackUp) { window, view -> onPackUpClick(window, view) }
            .setOnClickListener(R.id.tvClose) { window, view -> onCloseClick(window, view) }
            .setOnClickListener(R.id.tvScreen) { window, view -> onScreenClick(activity, window, view) }
            .setOnClickListener(R.id.tvRefresh) { window, view -> onRefreshClick(window, view) }
            .setOnClickListener(R.id.tvHome) { window, view -> onHomeClick(window, view) }

        // INVISIBLE rather than GONE keeps the name's layout space when there is no name.
        if (TextUtils.isEmpty(playName)) {
            panelBinding?.tvName?.visibility = View.INVISIBLE
        } else {
            // The formatted string is parsed as HTML, so any markup in the resource or in playName
            // is rendered.
            panelBinding?.tvName?.text = Html.fromHtml(
                String.format(activity.getString(R.string.cloud_play_equipment_name), playName)
            )
            panelBinding?.tvName?.visibility = View.VISIBLE
        }
    }

    private fun onIconClick(window: EasyWindow<*>, view: View) {
        // The panel is shown before the icon is cancelled, so the overlay never briefly
        // disappears.
        panelWindow?.show()
        iconWindow?.cancel()
    }

    private fun onPackUpClick(window: EasyWindow<*>, view: View) {
        collapse()
    }

    private fun onCloseClick(window: EasyWindow<*>, view: View) {
        listener?.onClose()
    }

    private fun onScreenClick(activity: Activity, window: EasyWindow<*>, view: View) {
        // Logged-out users get no quality popup; the tap is ignored.
        if (!UserManager.getInstance().isLoggedIn) return
        if (screenPopup == null) {
            screenPopup = CommonPopupWindowUtils.Builder(activity)
                .setLayoutId(R.layout.popup_cloud_screen)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(1f)
                .setAnimationStyle(R.style.AnimDown)
                .setOnViewCreatedListener { view, layoutResId -> setupPopupView(activity, view, layoutResId) }
                .setFocusable(true)
                .build()
            screenPopup?.isFocusable = false
            // The position is computed here only, so later panel layout changes are not reflected
            // in popupX/popupY.
            updatePopupPosition()
        }

        // A second tap on tvScreen closes an open popup instead of reopening it.
        if (screenPopup?.isShowing == true) {
            screenPopup?.dismiss()
        } else {
            screenPopup?.showAtLocation(activity.window.decorView, Gravity.START or Gravity.TOP, popupX, popupY)
        }
    }

    /**
     * Runs as the builder's view-created callback and builds a fresh adapter from the current
     * screenConfigList.
     */
    private fun setupPopupView(activity: Activity, view: View, layoutResId: Int) {
        val rvQuality = view.findViewById<RecyclerView>(R.id.rvQuality)
        screenConfigAdapter = CloudScreenConfigAdapter(activity)
        screenConfigAdapter.setEnableFooter(false)
        screenConfigAdapter.addItems(screenConfigList, true)
        screenConfigAdapter.selectManager.setOnSelectListener(object :
            SelectManager.OnSelectListener<BeanCloudScreenConfig> {
            override fun onNormal(position: Int, item: BeanCloudScreenConfig?) {}
            // The popup is dismissed before the choice is applied, so the panel label updates with
            // no popup on top.
            override fun onSelected(position: Int, item: BeanCloudScreenConfig?) {
                screenPopup?.dismiss()
                if (item != null) {
                    onScreenSelected(item)
                }
            }
        })
        rvQuality.layoutManager = LinearLayoutManager(activity)
        rvQuality.adapter = screenConfigAdapter
    }

    /**
     * Example: panel at screen (90, 120), tvScreen.x 200, tvScreen width 80, popup width 160 gives
     * x = 290 and popupX = 290 + 40 − 80 = 250, which centres the popup under the button; popupY
     * is 120 plus the panel height plus 4dp.
     */
    private fun updatePopupPosition() {
        panelWindow?.contentView?.let { panel ->
            val tvScreen = panel.findViewById<TextView>(R.id.tvScreen)
            if (tvScreen != null && screenPopup != null) {
                val location = IntArray(2)
                panel.getLocationOnScreen(location)
                val x = location[0] + tvScreen.x.toInt()
                popupX = x + tvScreen.width / 2 - screenPopup!!.width / 2
                popupY = location[1] + panel.height + DensityUtil.dpToPx(4f)
            }
        }
    }

    private fun onRefreshClick(window: EasyWindow<*>, view: View) {
        // Logged-out users cannot refresh; the popup is closed before the listener asks for a
        // stream refresh.
        if (!UserManager.getInstance().isLoggedIn) return
        screenPopup?.dismiss()
        listener?.onRefresh(true)
    }

    private fun onHomeClick(window: EasyWindow<*>, view: View) {
        listener?.onHome()
    }

    private fun onScreenSelected(config: BeanCloudScreenConfig) {
        // The listener is told first, then the panel's quality label shows the new config name.
        listener?.onScreenChanged(config)
        panelBinding?.tvScreen?.text = config.name
    }

    /** 加载清晰度配置列表 */
    fun loadScreenConfigs(mode: Int) {
        // Loads only while the list is empty, so a later call with a different mode is ignored
        // until release() clears the list.
        if (screenConfigList.isEmpty()) {
            val configs = CloudManager.getScreenConfigs(mode)
            if (configs != null) {
                screenConfigList.addAll(configs)
            }
            // The first config is applied at once, which also calls onScreenChanged on whatever
            // listener is set at that moment.
            if (screenConfigList.isNotEmpty()) {
                onScreenSelected(screenConfigList[0])
            }
        }
    }

    /** 更新延迟显示 */
    fun updateDelay(delay: Long) {
        // Does nothing before the panel exists. Posting to tvDelay's queue lets callers on any
        // thread update the text.
        if (panelWindow != null && panelBinding != null) {
            panelBinding?.tvDelay?.post {
                setDelayText(delay)
            }
        }
    }

    private fun setDelayText(delay: Long) {
        // Example: 120 shows "120ms", while 10000 exceeds 9999 and shows the "latency too high"
        // message.
        panelBinding?.tvDelay?.text = if (delay > 9999) "延时过高" else delay.toString() + "ms"
    }

    /** 设置云设备名称 */
    fun setPlayName(name: String?) {
        this.playName = name
    }

    /** 获取云设备名称 */
    fun getPlayName(): String? = playName

    /** 设置可见性 */
    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    /** 是否正在显示 */
    fun isVisible(): Boolean = visible

    /** 获取当前选中的清晰度配置 */
    fun getSelectedConfig(): BeanCloudScreenConfig? {
        // Until the popup is built for this session the adapter is absent or stale, so the first
        // config, which loadScreenConfigs() applied, stands in as the selection.
        return if (::screenConfigAdapter.isInitialized && screenPopup != null) {
            screenConfigAdapter.selectManager.selectedItem as BeanCloudScreenConfig?
        } else {
            screenConfigList.firstOrNull()
        }
    }

    /** 收起为图标悬浮球 */
    fun collapse() {
        // Copying the properties into locals lets the null checks smart-cast.
        val pw = panelWindow
        val iw = iconWindow
        // Only an open panel is collapsed; otherwise the icon is left as it is.
        if (pw != null && pw.isShowing) {
            screenPopup?.dismiss()
            pw.cancel()
            iw?.show()
        }
    }

    /** 销毁所有悬浮窗 */
    fun release() {
        // Clearing the list lets the next loadScreenConfigs fetch again. Nulling the windows makes
        // showFloatWindow rebuild them, together with fresh bindings and the current playName.
        screenConfigList.clear()
        screenPopup?.dismiss()
        iconWindow?.recycle()
        panelWindow?.recycle()
        iconWindow = null
        panelWindow = null
        screenPopup = null
        listener = null
    }
}

/*
 * Shows a welfare screen with a user header (avatar, nickname, remaining play time, VIP state)
 * above two tabbed child pages. initViews sets up the header margin, the listeners and the tab
 * pager, in that order. The header is refreshed from UserManager, and from a CloudApi
 * remaining-time request when logged in. This happens each time the fragment is shown, when RxBus
 * delivers a CloudTaskItem or user-changed event, and on a refresh result. Header taps are
 * throttled and routed to login, profile, recharge, VIP or dialog screens, mostly gated on login
 * state.
 */
package com.a3733.pccloud.ui.welfare

import android.os.Bundle
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.CloudApi
import api.ResponseCallback
import app.callback.RefreshResultListener
import app.helper.ActionNavigator
import app.settings.UserManager
import app.util2.ActivityUtils
import app.util2.AppUtils
import app.util2.DateUtils
import app.util2.DensityUtil
import app.util2.ToastUtils2
import bus.RxBus
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.bean.CloudTaskItem
import com.a3733.cwbgamebox.ui.base.BaseVBTabFragment
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.databinding.FragmentPcWelfareBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.pccloud.bean.BeanHmyRemainTime
import com.a3733.pccloud.ui.mine.setting.PcMyProfileActivity
import com.a3733.pccloud.widget.dialog.MyTaskDialog
import com.a3733.pccloud.widget.dialog.TaskRuleDialog
import com.a3733.zyy.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PcWelfareFragment : BaseVBTabFragment<FragmentPcWelfareBinding>(), RefreshResultListener {
    /**
     * Assigned in initListener and disposed in onDestroyView, so initListener must have run before
     * the view is destroyed; subscribe1 follows the same rule.
     */
    lateinit var subscribe: Disposable
    lateinit var subscribe1: Disposable

    /**
     * Replaced by a new dialog on every "my task" tap, while taskRuleDialog is built once and then
     * reused.
     */
    var myTaskDialog: MyTaskDialog? = null
    var taskRuleDialog: TaskRuleDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_pc_welfare
    }

    override fun initViews(view: View?, parent: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, parent, savedInstanceState)
        initView()
        initListener()
        initFragment()
    }

    /**
     * Refreshing on every show picks up login, VIP or play-time changes made while this fragment
     * was hidden.
     */
    override fun dispatchShown(shown: Boolean, init: Boolean) {
        super.dispatchShown(shown, init)
        if (shown) {
            refreshRemainTime()
            refreshUserInfo()
        }
    }

    fun initFragment() {
        // A fresh adapter is made on each call, and clear plus removeAllTabs empty both sides, so
        // calling this again does not duplicate pages or tabs.
        pagerAdapter = HMFragmentPagerAdapter(childFragmentManager)
        try {
            pagerAdapter.clear()
            tabLayout.removeAllTabs()

            // Adding order fixes the tab index: index 0 is the task page and index 1 the play-game
            // page.
            pagerAdapter.addItem(PcTaskListFragment(), "做任务赚")
            pagerAdapter.addItem(PcPlayGameFragment(), "玩游戏赚")
            setupTabs()
            var tabCount = tabLayout.tabCount
            // Each tab gets the custom layout and the title of the adapter item at the same index.
            // Only index 0 starts selected, so with two pages tab 0 is dark and tab 1 gray.
            for (i in 0 until tabCount) {
                var tab = tabLayout.getTabAt(i)
                tab?.setCustomView(com.a3733.zyy.R.layout.tablayout_item_up)
                var tabItem = tab?.customView
                var tvTitle = tabItem?.findViewById<TextView>(com.a3733.zyy.R.id.tvTitle)
                tvTitle?.text = (pagerAdapter.items[i] as HMFragmentPagerAdapter.PagerItem).title
                setTabStyle(tab, i == 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initView() {
        // Pushes the title row down by the status bar height so it sits below the bar.
        AppUtils.setTopMargin(
            binding.llTitle,
            DensityUtil.getStatusBarHeight(resources)
        )
    }

    private fun initListener() {
        // Feeds every collapse offset of the app bar into updateBackgroundOnScroll.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, i: Int ->
            updateBackgroundOnScroll(appBarLayout, i)
        })

        // Any CloudTaskItem on the bus triggers a remaining-time request; the item's own content
        // is not read.
        subscribe = RxBus.getDefault().toObservable<CloudTaskItem>(CloudTaskItem::class.java)
            .subscribe(object : Consumer<CloudTaskItem> {
                @Throws(Exception::class)
                override fun accept(cloudTaskItem: CloudTaskItem) {
                    refreshRemainTime()
                }
            })

        subscribe1 = RxBus.getDefault().toObservable<UserManager.UserChangedEvent>(UserManager.UserChangedEvent::class.java)
            .subscribe(object : Consumer<UserManager.UserChangedEvent> {
                @Throws(Exception::class)
                override fun accept(userChangedEvent: UserManager.UserChangedEvent) {
                    refreshUserInfo()
                }
            })

        // throttleFirst passes the first click and drops further clicks for one second, so quick
        // double taps do not open two screens.
        RxView.clicks(binding.ivAvatar).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onAvatarClick(it) }
        RxView.clicks(binding.tvNickname).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onNicknameClick(it) }
        RxView.clicks(binding.tvRecord).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onRecordClick(it) }
        RxView.clicks(binding.openVip).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onOpenVipClick(it) }
        RxView.clicks(binding.vRule).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onRuleClick(it) }
        RxView.clicks(binding.vMyTask).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onMyTaskClick(it) }

        // Selection changes only the title color via setTabStyle; reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the two bus subscriptions are disposed here.
        RxBus.dispose(subscribe)
        RxBus.dispose(subscribe1)
    }

    private fun updateBackgroundOnScroll(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset is 0 when fully expanded and grows negative while collapsing. With
        // totalScrollRange 300, offset -300 gives white, while -120 keeps the gradient.
        if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            binding.root.setBackgroundResource(com.a3733.zyy.R.color.white)
        } else {
            binding.root.setBackgroundResource(com.a3733.zyy.R.drawable.shape_gradation_ffe139_white)
        }
    }

    /**
     * 设置 TabLayout 自定义视图的样式
     */
    fun setTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        // Size and bold are the same in both states; only the color differs, color_171713 when
        // selected and text_666 otherwise. A null tab or a missing tvTitle leaves everything
        // unchanged.
        tab?.apply {
            val customView = customView
            val tvTitle = customView?.findViewById<TextView>(R.id.tvTitle)
            tvTitle?.apply {
                textSize = 18F
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextColor(
                    this@PcWelfareFragment.resources.getColor(
                        if (isSelected) R.color.color_171713
                        else R.color.text_666
                    )
                )
            }
        }
    }

    /**
     * 处理头像点击事件
     *
     * @param obj 点击事件对象
     */
    private fun onAvatarClick(obj: Any?) {
        // Reuses the nickname handler through tvNickname's click listener, so the avatar gets the
        // same login check and the nickname's one-second throttle.
        binding.tvNickname.performClick()
    }

    /**
     * 处理昵称点击事件，根据用户登录状态决定跳转页面。
     */
    private fun onNicknameClick(obj: Any?) {
        // Logged out goes to login; logged in opens the profile screen.
        val isLoggedIn = UserManager.getInstance().isLoggedIn
        if (!isLoggedIn) {
            LoginActivity.start(hostActivity)
            return
        }
        ActivityUtils.startActivity(hostActivity, PcMyProfileActivity::class.java)
    }

    /**
     * 处理记录点击事件，根据用户登录状态决定跳转登录页面或充值页面。
     */
    private fun onRecordClick(obj: Any?) {
        val loggedIn = UserManager.getInstance().isLoggedIn
        if (!loggedIn) {
            LoginActivity.start(hostActivity)
            return
        }
        ActionNavigator.openSvipRecharge(hostActivity)
    }

    /**
     * 处理开通VIP点击事件，跳转VIP页面。
     */
    private fun onOpenVipClick(obj: Any?) {
        ActionNavigator.openVipPage(hostActivity)
    }

    /**
     * 处理规则点击事件，显示任务规则对话框。
     */
    private fun onRuleClick(obj: Any?) {
        showTaskRuleDialog()
    }

    /**
     * 处理我的任务点击事件，显示我的任务对话框。
     */
    private fun onMyTaskClick(obj: Any?) {
        showMyTaskDialog()
    }

    private fun loadAvatar(avatarUrl: String?) {
        // The style suffix is combined with the URL by buildUrlWithStyle, and the last argument
        // picks the fallback image by login state.
        ImageLoader.showCircleWithSize(
            hostActivity,
            ImageLoader.buildUrlWithStyle(
                avatarUrl,
                "?x-oss-process=style/square_middle"
            ),
            binding.ivAvatar,
            if (UserManager.getInstance().isLoggedIn) R.mipmap.ic_pc_login_default else R.mipmap.ic_pc_unlogin_default
        )
    }

    /**
     * 查询用户剩余游戏时间
     *
     */
    private fun refreshRemainTime() {
        // Logged-out users make no request; refreshUserInfo shows "-" for both time fields
        // instead.
        if (!UserManager.getInstance().isLoggedIn) {
            return
        }
        CloudApi.getInstance()
            .requestRemainPlayTime(hostActivity, object : ResponseCallback<BeanHmyRemainTime>() {
                // Errors are ignored, so the last shown times stay on screen.
                override fun onError(code: Int, msg: String?) {
                }

                override fun onSuccess(data: BeanHmyRemainTime?) {
                    // A null response or null inner data skips everything. Otherwise the duration
                    // is stored in UserManager and both time labels are updated.
                    data?.data?.run {
                        UserManager.getInstance().updateDuration(duration)

                        binding.tvTime.text = can_play_time_txt
                        binding.tvExpiredToday.text = today_expire_txt
                    }


                }
            })
    }

    /**
     * 刷新用户信息
     *
     */
    private fun refreshUserInfo() {
        // currentUser is read before the login check but only dereferenced on the logged-in paths
        // below.
        val user = UserManager.getInstance().currentUser
        val isLoggedIn = UserManager.getInstance().isLoggedIn
        if (!isLoggedIn) {
            loadAvatar(null)
            binding.tvNickname.text = "未登录"
            binding.tvTime.text = "-"
            binding.tvExpiredToday.text = "-"
        } else {
            loadAvatar(user.avatar)
            binding.tvNickname.text = user.nickname
        }

        // Only a logged-in SVIP user gets the VIP background and end date. vipEndTime is
        // multiplied by 1000 before formatting, so 86400 becomes 86400000. Every other case shows
        // the promotion text and the no-VIP background.
        if (isLoggedIn && user.isSvip) {
            binding.ivVipBg.setImageResource(R.mipmap.ic_pc_welfare_vip_bg)
            binding.tvVip.text = "到期时间：" + DateUtils.format(
                user.vipEndTime * 1000,
                DateUtils.DATE_PATTERN
            )
        } else {
            binding.tvVip.text = "排队优先 高画质 低延迟"
            binding.ivVipBg.setImageResource(R.mipmap.ic_pc_welfare_no_vip_bg)
        }
    }

    private fun showMyTaskDialog() {
        val isLoggedIn = UserManager.getInstance().isLoggedIn
        if (!isLoggedIn) {
            LoginActivity.start(hostActivity)
            return
        }
        // A new dialog is built per tap and the old reference is dropped.
        myTaskDialog = MyTaskDialog(hostActivity)
        myTaskDialog?.show()
    }

    /**
     * 显示任务规则对话框。
     */
    private fun showTaskRuleDialog() {
        // While sharedValue is null or empty, the rule dialog is refused with a toast.
        if (sharedValue.isNullOrEmpty()) {
            ToastUtils2.show(hostActivity, "数据加载中，请稍后重试")
            return
        }

        // Built lazily on the first allowed tap and reused afterwards.
        if (taskRuleDialog == null) {
            taskRuleDialog = TaskRuleDialog(hostActivity)
        }
        taskRuleDialog?.show()
    }

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance. It starts empty, which
         * blocks the rule dialog until something sets it.
         */
        var sharedValue: String? = ""


    }

    /**
     * A login or refresh result re-renders the header from the current UserManager state; the
     * passed user is not used.
     */
    override fun onRefreshResult(user: BeanUser?) {
        refreshUserInfo()
    }
}

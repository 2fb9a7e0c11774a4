/*
 * Shows the user's profile page: avatar, nickname and account line, a membership banner, three
 * play-time figures, a sideways list of recent games and a vertical list of function entries.
 * Views and both adapters are built in initViews before anything writes to them. The header is
 * filled from the locally held user by updateUserInfo, while membership, times, history and
 * functions come from the server's module list in loadModularList. Both paths run again when the
 * page is shown, on pull-to-refresh and on a user-changed bus event. The two bus subscriptions are
 * released in onDestroyView.
 */
package com.a3733.pccloud.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import api.CloudApi
import api.ErrorCallback
import app.callback.RefreshResultListener
import app.helper.ActionNavigator
import app.helper.NotifyHelper
import app.settings.UnReadCountCache
import app.settings.UserManager
import app.util2.ActivityUtils
import app.util2.AppUtils
import app.util2.ClipboardUtil
import app.util2.DensityUtil
import app.util2.ToastUtils2
import bus.RxBus
import com.a3733.cwbgamebox.ui.base.BaseVBFragment
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.bean.JBeanActionNewList
import com.a3733.gamebox.bean.homepage.BeanUnReadCount
import com.a3733.gamebox.databinding.FragmentPcMineBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.pccloud.adapter.PcUserFunctionAdapter
import com.a3733.pccloud.adapter.PcUserHistoryAdapter
import com.a3733.pccloud.ui.mine.PcMessageActivity
import com.a3733.pccloud.ui.mine.setting.PcMyProfileActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 我的主页
 */
class MainPcMineFragment : BaseVBFragment<FragmentPcMineBinding>(), RefreshResultListener {

    /**
     * Subscription to user-change events, assigned in initRxBus and disposed in onDestroyView;
     * being lateinit, it throws if read before initViews has run.
     */
    lateinit var subscribe: Disposable
    /**
     * Created in setupFunctionList and refilled from the "modular_across" module on each
     * successful module load.
     */
    private lateinit var functionAdapter: PcUserFunctionAdapter
    /**
     * Created in setupHistoryList; both updateUserInfo and loadModularList write to it, so neither
     * may run before initView.
     */
    private lateinit var historyAdapter: PcUserHistoryAdapter
    /**
     * Subscription to unread-count updates, with the same lifecycle as subscribe.
     */
    lateinit var subscribe2: Disposable

    override fun getLayoutId(): Int {
        return R.layout.fragment_pc_mine
    }

    /**
     * The order matters: initView creates the adapters that the bus handlers registered by
     * initRxBus later reach through updateUserInfo and loadModularList.
     */
    override fun initViews(view: View?, viewGroup: ViewGroup?, savedInstanceState: Bundle?) {
        initView()
        bindClickEvents()
        initRxBus()
    }

    override fun dispatchShown(isVisibleToUser: Boolean, isInit: Boolean) {
        super.dispatchShown(isVisibleToUser, isInit)
        if (isVisibleToUser) {
            // The debug button is shown only for a logged-in official account, and this is checked
            // again every time the page is shown.
            binding.btnDebug.visibility =
                if (UserManager.getInstance().isLoggedIn && UserManager.getInstance().isOfficial) View.VISIBLE else View.GONE
            updateUserInfo()
            // The header is redrawn from local data on every show, but the two network requests
            // are skipped when isFrequentClick reports a call within 1500 ms, so quick tab
            // switching does not resend them.
            if (!isFrequentClick(1500L)) {
                refreshUserInfo()
                loadModularList()
            }
        }
        // This runs on every visibility change, whether the page was just shown or just hidden.
        UnReadCountCache.getInstance().refresh(mActivity)
    }

    fun initView() {
        // Pushes the header below the status bar: for example, at density 2 with a 48 px status
        // bar, 13 dp is 26 px, giving a 74 px top margin.
        AppUtils.setTopMargin(
            binding.clUserInfo,
            DensityUtil.dpToPx(13f) + DensityUtil.getStatusBarHeight(resources)
        )
        binding.refreshLayout.setOnRefreshListener {
            // Refreshing while logged out stops the spinner at once and opens login instead of
            // calling the server.
            if (!UserManager.getInstance().isLoggedIn) {
                binding.refreshLayout.isRefreshing = false
                ToastUtils2.showToast(mActivity, getString(R.string.please_login2))
                LoginActivity.startForResult(mActivity)
                return@setOnRefreshListener
            }
            // Only refreshUserInfo's callback stops the spinner; loadModularList does not touch
            // it.
            refreshUserInfo()
            loadModularList()
        }
        setupHistoryList()
        setupFunctionList()
    }

    fun setupHistoryList() {
        historyAdapter = PcUserHistoryAdapter(mActivity)
        historyAdapter.setEnableFooter(false)
        // Laid out horizontally so recent games scroll sideways, with the adapter footer turned
        // off.
        binding.rvHistory.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvHistory.adapter = historyAdapter
    }

    fun setupFunctionList() {
        functionAdapter = PcUserFunctionAdapter(mActivity)
        functionAdapter.setEnableFooter(false)
        // Nested scrolling is off so this list moves with the outer page rather than scrolling on
        // its own.
        binding.rvFunction.isNestedScrollingEnabled = false
        binding.rvFunction.layoutManager = LinearLayoutManager(mActivity)
        binding.rvFunction.adapter = functionAdapter
    }

    /**
     * Each click stream keeps only the first click per second, which stops double launches. Most
     * actions need login and otherwise open the login screen, while the debug button has no such
     * check. The subscriptions are not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    fun bindClickEvents() {
        // 个人信息点击
        RxView.clicks(binding.clUserInfo)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (UserManager.getInstance().isLoggedIn) {
                    ActivityUtils.startActivity(mActivity, PcMyProfileActivity::class.java)
                } else {
                    // This uses start rather than startForResult, unlike the other buttons.
                    LoginActivity.start(mActivity)
                }
            }

        // 用户ID复制
        RxView.clicks(binding.tvUserId)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (UserManager.getInstance().isLoggedIn) {
                    ClipboardUtil.copyText(mActivity, UserManager.getInstance().username)
                    ToastUtils2.showToast(mActivity, "账号复制成功")
                } else {
                    // A logged-out tap on the account line reuses the header's click handler,
                    // which opens login.
                    binding.clUserInfo.performClick()
                }
            }

        // 客服按钮
        RxView.clicks(binding.ivCustomerService)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (UserManager.getInstance().isLoggedIn) {
                    NotifyHelper.openService(mActivity)
                } else {
                    LoginActivity.startForResult(mActivity)
                }
            }

        // 消息中心
        RxView.clicks(binding.ivMessage)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (UserManager.getInstance().isLoggedIn) {
                    ActivityUtils.startActivity(mActivity, PcMessageActivity::class.java)
                } else {
                    LoginActivity.startForResult(mActivity)
                }
            }

        // 开通会员
        RxView.clicks(binding.openVip)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (UserManager.getInstance().isLoggedIn) {
                    ActionNavigator.openVipPage(mActivity)
                } else {
                    LoginActivity.startForResult(mActivity)
                }
            }

        // 时长
        RxView.clicks(binding.ivTimeArrow)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (UserManager.getInstance().isLoggedIn) {
                    ActionNavigator.openSvipRecharge(mActivity)
                } else {
                    LoginActivity.startForResult(mActivity)
                }
            }

        // 最近游戏
        RxView.clicks(binding.ivHistoryArrow)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (UserManager.getInstance().isLoggedIn) {
                    ActivityUtils.startActivity(mActivity, PcGameHistoryActivity::class.java)
                } else {
                    LoginActivity.startForResult(mActivity)
                }
            }

        // 调试
        RxView.clicks(binding.btnDebug)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                ActivityUtils.startActivity(mActivity, DebugActivity::class.java)
            }
    }

    fun initRxBus() {
        subscribe = RxBus.getDefault().toObservable(UserManager.UserChangedEvent::class.java)
            .subscribe {
                updateUserInfo()
                loadModularList()
            }
        subscribe2 = RxBus.getDefault().toObservable(BeanUnReadCount.DataBean::class.java)
            .subscribe { dataBean: BeanUnReadCount.DataBean? ->
                if (dataBean != null && this.isShown) {
                    val num = if (dataBean.tz > 99) "99+" else dataBean.sum.toString()
                    // The message dot depends only on tz: 0 hides it and any other value shows it.
                    // Events are ignored while the page is not shown.
                    binding.redMessagePoint.visibility =
                        if (dataBean.tz == 0) View.GONE else View.VISIBLE
                }
            }
    }

    /**
     * The default argument lets callers without a user object redraw from local state, while
     * onRefreshResult passes the fresh user. A null user resets the page to its logged-out look,
     * blanking the times and clearing history. A non-null user fills only the header, leaving
     * times and history to loadModularList.
     */
    fun updateUserInfo(user: BeanUser? = UserManager.getInstance().getCurrentUser()) {
        if (user == null) {
            loadAvatar(null)
            binding.tvEdit.visibility = View.GONE
            binding.tvNickname.text = "登录/注册"
            binding.tvUserId.text = "点击登录立即畅玩3A大作 "
            binding.tvUserId.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            binding.tvRemainTime.text = "-"
            binding.tvTotalTime.text = "-"
            binding.tvFreeTime.text = "-"

            historyAdapter.clear()
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEdit.visibility = View.VISIBLE
            loadAvatar(user.avatar)
            binding.tvNickname.text = user.nickname
            binding.tvUserId.text = "账号：${user.username}"
            val copyDrawable = mActivity.resources.getDrawable(R.mipmap.ic_pc_user_id_copy)
            binding.tvUserId.setCompoundDrawablesWithIntrinsicBounds(null, null, copyDrawable, null)
        }
    }

    fun loadAvatar(avatar: String?) {
        // Adds the square_middle image style to the avatar address. The placeholder depends on
        // login state, so a logged-out page shows the logged-out icon.
        val url = ImageLoader.buildUrlWithStyle(avatar, "?x-oss-process=style/square_middle")
        ImageLoader.showCircleWithSize(
            mActivity, url, binding.ivAvatar,
            if (UserManager.getInstance().isLoggedIn) R.mipmap.ic_pc_login_default else R.mipmap.ic_pc_unlogin_default
        )
    }

    override fun onRefreshResult(user: BeanUser?) {
        updateUserInfo(user)
    }

    fun refreshUserInfo() {
        // The callback's only job here is to stop the pull-to-refresh spinner once the refresh
        // finishes.
        UserManager.getInstance().refreshUser(mActivity, true) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    fun loadModularList() {
        CloudApi.getInstance().requestMyModular(
            mActivity,
            object : ErrorCallback<JBeanActionNewList>() {
                // This key caches the module response per account. The handling of the "game"
                // entry below still rechecks login before showing any personal data.
                override fun getCacheKey(): String {
                    return "getMyModularList" + (UserManager.getInstance().username ?: "")
                }

                // Failures are ignored, so whatever values are already on screen stay as they are.
                override fun onError(code: Int, msg: String) {
                }

                override fun onSuccess(bean: JBeanActionNewList?) {
                    // Each module is handled by its type and unknown types are skipped; a null
                    // bean, data or list changes nothing.
                    bean?.data?.list?.forEach { moduleInfo ->
                        when (moduleInfo.type) {
                            "svip" -> {
                                binding.tvVip.text = moduleInfo.subtitle
                                // The banner background follows isIsVip, while the banner text is
                                // the module subtitle.
                                binding.ivVipBg.setImageResource(
                                    if (moduleInfo.isIsVip) R.mipmap.ic_pc_user_has_vip_bg
                                    else R.mipmap.ic_pc_user_no_vip_bg
                                )
                            }

                            "game" -> {
                                if (UserManager.getInstance().isLoggedIn) {
                                    binding.tvRemainTime.text = moduleInfo.playTimeText ?: "0"
                                    binding.tvTotalTime.text = moduleInfo.sumGameTimeText ?: "0"
                                    binding.tvFreeTime.text = moduleInfo.remainingFreeDurationText ?: "0"

                                    historyAdapter.addItems(moduleInfo.historyList, true)
                                } else {
                                    binding.tvRemainTime.text = "-"
                                    binding.tvTotalTime.text = "-"
                                    binding.tvFreeTime.text = "-"

                                    historyAdapter.clear()
                                }
                                // The empty hint follows the adapter's contents after the update,
                                // so a null or empty history shows it.
                                binding.tvEmpty.visibility = if (historyAdapter.items.isNullOrEmpty()) View.VISIBLE else View.GONE
                            }

                            "modular_across" -> {
                                functionAdapter.addItems(moduleInfo.list, true)
                            }
                        }
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases both bus subscriptions so events arriving after the view is gone do not touch
        // the old binding.
        RxBus.dispose(subscribe)
        RxBus.dispose(subscribe2)
    }
}

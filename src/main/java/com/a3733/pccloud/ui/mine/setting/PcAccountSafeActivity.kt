/*
 * Shows the account and security screen: bound phone, WeChat nickname, GameHub binding and
 * certification status, plus entries to Steam, password change and account closing. Each row opens
 * a dialog or another screen. Rows refresh from the cached current user through refreshBindInfo,
 * and from the extended user info through loadUserEx, which also stores userEx for the GameHub
 * dialog. Every resume and every dismissal of the phone dialog refreshes the user, and the screen
 * finishes once nobody is logged in. Two RxBus subscriptions bind WeChat when an ItemInfo code
 * arrives and reload extended info on AccountBindEvent; onDestroy disposes both.
 */
package com.a3733.pccloud.ui.mine.setting

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import api.CloudApi
import api.ResponseCallback
import app.helper.ActivityMonitor
import app.settings.DatabaseManager
import app.settings.UserManager
import app.util2.ActivityUtils
import app.comment.AccountBindEvent
import cloud.obrodex.ItemInfo
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.bean.BeanUserEx
import com.a3733.gamebox.bean.JBeanUserEx
import com.a3733.gamebox.bean.JBeanWxBind
import com.a3733.gamebox.databinding.ActivitySettingsAccountSafeBinding
import com.a3733.gamebox.ui.etc.CloseAccountActivity
import com.a3733.pccloud.ui.mine.PcSteamAccountActivity
import com.a3733.pccloud.ui.mine.setting.account.PcCertificationActivity
import com.a3733.pccloud.ui.mine.setting.account.PcResetPasswordActivity
import com.a3733.pccloud.widget.dialog.BindGameBoxAccountDialog
import com.a3733.pccloud.widget.dialog.BindPhoneNewDialog
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.util2.LoadingDialogUtil
import app.util2.AppLogger
import bus.RxBus

/**
 *
 * 账号安全管理界面
 */
class PcAccountSafeActivity : BaseVBActivity<ActivitySettingsAccountSafeBinding>(),
    DialogInterface.OnDismissListener {
    /**
     * Subscription to ItemInfo events carrying a WeChat code; disposed in onDestroy.
     */
    private var wxLoginDisposable: Disposable? = null
    /**
     * Subscription to AccountBindEvent; disposed in onDestroy.
     */
    private var wxUnbindDisposable: Disposable? = null
    /**
     * Last extended user info from loadUserEx. It stays null until the first successful load, and
     * while it is null the GameHub dialog opens in bind mode.
     */
    private var userEx: BeanUserEx? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_settings_account_safe
    }

    override fun initData2() {
    }

    override fun init() {
        // Fills the phone and WeChat rows from the cached user before any network refresh.
        refreshBindInfo()

        initListener()

        subscribeEvents()
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens only one dialog or screen.
        RxView.clicks(binding.itemBindPhone)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> this.onBindPhoneClick(o) }

        RxView.clicks(binding.itemWxUnBind)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> this.onWxUnbindClick(o) }

        RxView.clicks(binding.itemSteamAccount)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> this.onSteamAccountClick(o) }

        RxView.clicks(binding.itemBind3733)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> this.onBind3733Click(o) }

        RxView.clicks(binding.itemCertification)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> this.onCertificationClick(o) }

        RxView.clicks(binding.itemChangePassword)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> this.onChangePasswordClick(o) }

        RxView.clicks(binding.itemAccountLogout)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> this.onLogoutClick(o) }
    }

    private fun onBindPhoneClick(o: Any?) {
        val dialog = BindPhoneNewDialog(mActivity)
        // The activity is the dismiss listener, so closing the phone dialog reruns the login check
        // and refreshes the rows.
        dialog.setOnDismissListener(this)
        dialog.show()
    }

    private fun onWxUnbindClick(o: Any?) {
        // Without a current user the tap does nothing.
        val user = UserManager.getInstance().currentUser ?: return
        val wxNickname = user.wxNickname
        // A blank nickname means WeChat is not bound, so the tap starts binding. Otherwise the
        // password check runs, and WxUnbindPrecheckCallback picks the prompt from its result.
        if (isEmptyText(wxNickname)) {
            ActivityMonitor.getInstance().bindWeChat(mActivity)
        } else {
            CloudApi.getInstance()
                .requestHasPassword(mActivity, WxUnbindPrecheckCallback(this)) // 弹框 用于提示是否解绑微信
        }
    }

    private fun onSteamAccountClick(o: Any?) {
        ActivityUtils.startActivity(
            mActivity,
            PcSteamAccountActivity::class.java
        )
    }

    private fun onBind3733Click(o: Any?) {
        var phone: String? = null
        // phone stays null when no extended info or no bound GameHub user is known, which selects
        // the bind label; a non-empty mobile selects the rebind label.
        if (userEx != null && userEx!!.bindBoxUser != null) {
            phone = userEx!!.bindBoxUser.mobile
        }
        val rightText = if (TextUtils.isEmpty(phone)) "绑定GameHub账号" else "换绑GameHub账号"
        BindGameBoxAccountDialog(mActivity, rightText, "", phone).show()
    }

    private fun onCertificationClick(o: Any?) {
        ActivityUtils.startActivity(
            mActivity,
            PcCertificationActivity::class.java
        )
    }

    private fun onChangePasswordClick(o: Any?) {
        PcResetPasswordActivity.start(this)
    }

    private fun onLogoutClick(o: Any?) {
        ActivityUtils.startActivity(
            mActivity,
            CloseAccountActivity::class.java
        )
    }

    private fun subscribeEvents() {
        // ItemInfo events carry the WeChat authorisation code in name; a null event or an empty
        // name is ignored.
        wxLoginDisposable = RxBus.getDefault().toObservable(
            ItemInfo::class.java
        )
            .subscribe { iItemInfo: ItemInfo? -> // 更新微信的绑定信息
                if (iItemInfo != null) {
                    val wxCode = iItemInfo.name
                    if (!TextUtils.isEmpty(wxCode)) {
                        bindWeChat(wxCode)
                    }
                }
            }

        // Any AccountBindEvent reloads the extended user info.
        wxUnbindDisposable = RxBus.getDefault().toObservable(
            AccountBindEvent::class.java
        )
            .subscribe { loadUserEx() }
    }

    private fun bindWeChat(code: String) {
        LoadingDialogUtil.show(mActivity)
        // On success the nickname is shown in the row and written to the local user record. On
        // error only a log entry is written, and the row keeps its text.
        CloudApi.getInstance().bindWx(
            mActivity, code,
            object : ResponseCallback<JBeanWxBind>() {
                override fun onError(code: Int, errMsg: String) {
                    LoadingDialogUtil.dismiss()
                    AppLogger.log(
                        "微信登录",
                        "账号安全--onNg---> " + "  errCode---> " + code + "   errMsg---> " + errMsg
                    )
                }

                override fun onSuccess(t: JBeanWxBind?) {
                    LoadingDialogUtil.dismiss()
                    val data = t?.data
                    if (data != null) {
                        val wxNickname = data.wxNickname
                        binding.itemWxUnBind.setRightText(wxNickname)
                        saveWxNickname(wxNickname)
                        AppLogger.log(
                            "微信登录",
                            "账号安全--getWxNickname--->" + data.wxNickname
                        )
                    }
                }
            }
        )
    }


    /**
     * Sets the nickname on the cached current user and updates that user in the database. The
     * unbind callbacks pass null here to clear the binding locally.
     */
    fun saveWxNickname(wxNickname: String?) {
        val beanUserDao = DatabaseManager.getInstance().session.beanUserDao
        val user = UserManager.getInstance().currentUser
        user.wxNickname = wxNickname
        beanUserDao.update(user)
    }


    override fun onResume() {
        super.onResume()
        refreshOnResume()
    }

    /**
     * Finishes the screen before any request when nobody is logged in.
     */
    private fun refreshOnResume() {
        if (!UserManager.getInstance().isLoggedIn) {
            finish()
            return
        }
        checkLogin()
    }

    private fun checkLogin() {
        // A null refresh result only redraws from the cached user. A returned user also triggers
        // loadUserEx, which redraws as well.
        UserManager.getInstance().refreshUser(mActivity, true) { user: BeanUser? ->
            if (user == null) {
                this.refreshBindInfo()
            } else {
                this.loadUserEx()
            }
        }
    }

    private fun loadUserEx() {
        CloudApi.getInstance().requestUserInfoEx(
            mActivity,
            object : ResponseCallback<JBeanUserEx?>() {
                override fun onError(code: Int, errMsg: String) {
                    // Errors still redraw the cached rows, but leave userEx and the certification
                    // and GameHub rows as they were.
                    refreshBindInfo()
                }

                override fun onSuccess(baseBean: JBeanUserEx?) {
                    refreshBindInfo()
                    baseBean?.data?.let {
                        userEx = it
                        // The color is reset to grey first because only status 3 sets red, and the
                        // same view is reused across refreshes.
                        binding.itemCertification.tvRight.setTextColor(
                            resources.getColor(
                                R.color.text_999
                            )
                        )
                        val authStatus = userEx?.authStatus
                        // Status 1 shows under review, 2 certified, and 3 failed review in red.
                        // Any other value, including null, shows the go-to-certification prompt.
                        when (authStatus) {
                            3 -> {
                                binding.itemCertification.setRightText(getString(R.string.failed_to_pass_the_review))
                                binding.itemCertification.tvRight.setTextColor(
                                    resources.getColor(
                                        R.color.red_normal
                                    )
                                )
                            }
                            1 -> binding.itemCertification.setRightText(
                                getString(R.string.under_review)
                            )
                            2 -> binding.itemCertification.setRightText(
                                getString(R.string.certified)
                            )
                            else -> {
                                binding.itemCertification.setRightText(
                                    getString(R.string.go_to_certification)
                                )
                            }
                        }
                        // Shows the bound GameHub username, or the set-binding prompt when the
                        // username is blank.
                        val phone =
                            if (TextUtils.isEmpty(userEx?.bindBoxUser?.username)) getString(R.string.set_binding) else userEx?.bindBoxUser?.username
                        binding.itemBind3733.setRightText(phone)
                    }
                }
            })
    }

    /**
     * A missing current user finishes the screen instead of drawing the rows.
     */
    private fun refreshBindInfo() {
        val user = UserManager.getInstance().currentUser
        if (user == null) {
            finish()
            return
        }
        val wxNickname = user.wxNickname
        binding.itemWxUnBind.setRightText(
            if (isEmptyText(wxNickname)) getString(R.string.set_binding)
            else wxNickname
        )

        val phone = user.mobile
        binding.itemBindPhone.setRightText(
            if (isEmptyText(phone)) getString(R.string.click_this_binding)
            else phone
        )
    }

    override fun onDismiss(dialog: DialogInterface?) {
        refreshOnResume()
    }

    override fun initToolbar() {
        super.initToolbar()
        initStatusBar()
        setTitleText(getString(R.string.account_and_security))
    }

    override fun onDestroy() {
        // Dismisses the shared loading dialog so it is not left showing when the screen closes.
        LoadingDialogUtil.dismiss()
        super.onDestroy()
        RxBus.dispose(
            wxLoginDisposable
        )
        RxBus.dispose(
            wxUnbindDisposable
        )
    }
}

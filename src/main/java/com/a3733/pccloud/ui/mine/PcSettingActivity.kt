/*
 * Builds a settings screen whose rows open other screens, web pages, system settings or
 * confirmation dialogs. init fills the view from current state, then wires each row's clicks
 * through a one-second throttle to a private handler. Clearing the cache and logging out both go
 * through NewCommonDialog, which is handed two binder functions; each binder labels one dialog
 * button and subscribes to its clicks. The confirm binders call back into the activity: one to
 * clear the cache and refresh the size label, the other to log out through UserManager, broadcast
 * bus events and finish the screen.
 */
package com.a3733.pccloud.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import api.ApiPaths
import bus.RxBus
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog
import com.a3733.gamebox.bean.rxbus.LogoutEvent
import com.a3733.gamebox.databinding.ActivityPcSettingBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.pccloud.ui.mine.setting.PcAboutUsActivity
import com.a3733.pccloud.ui.mine.setting.PcAccountSafeActivity
import com.a3733.pccloud.ui.mine.setting.PcAppSettingsActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import app.helper.NotifyHelper
import app.settings.UmengAnalytics
import app.settings.IndexConfig
import app.settings.UpdateManager
import app.settings.UserManager
import app.util2.ActivityUtils
import app.util2.AppInfo
import app.util2.FileUtils
import app.util2.LoadingDialogUtil
import java.util.concurrent.TimeUnit

class PcSettingActivity : BaseVBActivity<ActivityPcSettingBinding>() {

    override fun allowsSlideBack(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_pc_setting

    override fun initData2() = Unit

    override fun init() {
        initView()
        initListener()
    }

    /**
     * The Disposable returned by each subscribe call is not kept, so the lint check on ignored
     * results is silenced here.
     */
    @SuppressLint("CheckResult")
    fun initListener() {
        // throttleFirst passes the first click and drops any others for the next 1000 ms. For
        // example, taps at 0 ms and 300 ms open the screen once, and a tap at 1100 ms goes through
        // again.
        RxView.clicks(binding.itemAccountSafe)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onAccountSafeClick(it) }
        RxView.clicks(binding.itemAppSetting)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onAppSettingsClick(it) }
        RxView.clicks(binding.itemAppPermission)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onAppPermissionClick(it) }
        RxView.clicks(binding.itemClearCache)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onClearCacheClick(it) }
        RxView.clicks(binding.itemCheckUpdate)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onCheckUpdateClick(it) }
        RxView.clicks(binding.itemDisclaimer)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onDisclaimerClick(it) }
        RxView.clicks(binding.itemLicense)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onLicenseClick(it) }
        RxView.clicks(binding.itemCustody)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onCustodyClick(it) }
        RxView.clicks(binding.itemUserAgreement)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onUserAgreementClick(it) }
        RxView.clicks(binding.itemPrivacy)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onPrivacyClick(it) }
        RxView.clicks(binding.itemThirdPartSdkList)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onThirdPartSdkListClick(it) }
        RxView.clicks(binding.itemUserInfoHarvestList)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onUserInfoHarvestListClick(it) }
        RxView.clicks(binding.itemAboutUs)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onAboutUsClick(it) }
        RxView.clicks(binding.btnLogout)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onLogoutClick(it) }
    }

    /**
     * Reads state once, when init runs; later in this class only clearCacheAndRefresh updates any
     * of these values again.
     */
    fun initView() {
        binding.itemClearCache.setRightText(FileUtils.getCacheSize(mActivity))
        // The version name is put into the current_version1 format string and shown as the row's
        // right-hand text.
        binding.itemCheckUpdate.tvRight.text = String.format(
            getString(R.string.current_version1),
            AppInfo.getAppVersionName(mActivity)
        )
        // The logout button is shown only when UserManager reports a logged-in user and is hidden
        // (GONE) otherwise.
        binding.btnLogout.visibility =
            if (UserManager.getInstance().isLoggedIn) View.VISIBLE else View.GONE
    }

    override fun initToolbar() {
        super.initToolbar()
        initStatusBar()
        setTitleText(getString(R.string.setting))
    }

    /**
     * Opens a confirmation dialog; the cancel binder only dismisses it, while the sure binder
     * starts the logout. If create returns null, the safe call means no dialog is shown.
     */
    private fun onLogoutClick(v: Any) {
        NewCommonDialog.create(
            mActivity,
            getString(R.string.logout),
            "确定退出登录？",
            LogoutCancelBinder(this),
            LogoutSureBinder(this)
        )?.show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAboutUsClick(v: Any) {
        ActivityUtils.startActivity(mActivity, PcAboutUsActivity::class.java)
    }

    /**
     * Called from the UserManager.logout callback that LogoutSureBinder passes in. It posts three
     * string events and a LogoutEvent on the default RxBus, and only then finishes the given
     * activity.
     */
    private fun onLogoutComplete(pcSettingActivity: PcSettingActivity) {
        RxBus.getDefault().post("float_image_certification_hide")
        RxBus.getDefault().post("float_image_first_coupon_show")
        RxBus.getDefault().post("float_image_user_regression_hide")
        RxBus.getDefault().post(LogoutEvent())
        pcSettingActivity.finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUserInfoHarvestListClick(v: Any) {
        // This URL and the third-party SDK URL come from IndexConfig; the agreement pages below
        // take theirs from ApiPaths.AgreementUrls.
        WebViewActivity.start(mActivity, IndexConfig.getInstance().personalInfoListUrl)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onThirdPartSdkListClick(v: Any) {
        WebViewActivity.start(mActivity, IndexConfig.getInstance().thirdSdkUrl)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPrivacyClick(v: Any) {
        WebViewActivity.start(mActivity, ApiPaths.AgreementUrls.getPrivacyPolicyUrl())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUserAgreementClick(v: Any) {
        WebViewActivity.start(mActivity, ApiPaths.AgreementUrls.getUserAgreementUrl())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCustodyClick(v: Any) {
        WebViewActivity.start(mActivity, ApiPaths.AgreementUrls.getCustodyUrl())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLicenseClick(v: Any) {
        WebViewActivity.start(mActivity, ApiPaths.AgreementUrls.getLicenseUrl())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDisclaimerClick(v: Any) {
        WebViewActivity.start(mActivity, ApiPaths.AgreementUrls.getDisclaimerUrl())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCheckUpdateClick(v: Any) {
        // Each tap builds a new UpdateManager bound to this activity before running the check.
        UpdateManager(mActivity).checkUpdate()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onClearCacheClick(v: Any) {
        NewCommonDialog.create(
            mActivity,
            "清除缓存",
            getString(R.string.ok_to_clear_the_cache),
            ClearCacheCancelBinder(this),
            ClearCacheSureBinder(this)
        )?.show()
    }

    /**
     * Runs its steps in order on the thread that delivered the dialog click. The size label is
     * read again after both caches are cleared, so it shows what is left. The loading dialog is
     * hidden before the confirmation dialog passed in as dialog is dismissed.
     */
    private fun clearCacheAndRefresh(dialog: NewCommonDialog) {
        LoadingDialogUtil.show(mActivity)
        FileUtils.clearCache(mActivity)
        NotifyHelper.clearCache()
        binding.itemClearCache.tvRight.text = FileUtils.getCacheSize(mActivity)
        LoadingDialogUtil.dismiss()
        dialog.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAppPermissionClick(v: Any) {
        // Opens the system's app-details settings page for this app, addressed by a URI built from
        // the package scheme and this package's name.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAppSettingsClick(v: Any) {
        ActivityUtils.startActivity(mActivity, PcAppSettingsActivity::class.java)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAccountSafeClick(v: Any) {
        // Users who are not logged in are sent to LoginActivity.startForResult instead of the
        // account-safety screen.
        if (UserManager.getInstance().isLoggedIn) {
            ActivityUtils.startActivity(mActivity, PcAccountSafeActivity::class.java)
        } else {
            LoginActivity.startForResult(mActivity)
        }
    }

    /**
     * A Function2 that NewCommonDialog receives for one of its buttons. Given the dialog and a
     * button TextView, it sets the cancel label and subscribes to that button's clicks. The
     * activity is kept only to look up string resources.
     */
    private class ClearCacheCancelBinder(activity: PcSettingActivity) :
        Function2<NewCommonDialog, TextView, Unit> {
        private val activity: PcSettingActivity

        override fun invoke(p1: NewCommonDialog, p2: TextView) {
            p2.text = activity.mActivity.getString(R.string.cancel)
            // The dialog buttons use a shorter 500 ms throttle than the 1000 ms used for the
            // settings rows.
            RxView.clicks(p2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { dismissDialog(p1, it) }
        }

        private fun dismissDialog(dialog: NewCommonDialog, it: Any) {
            dialog.dismiss()
        }

        /**
         * Copies the constructor parameter into the val field, which has no initializer and must
         * be assigned exactly once here.
         */
        init {
            this.activity = activity
        }
    }

    /**
     * Same pattern as the cancel binder, but a click calls the activity's private
     * clearCacheAndRefresh, which is reachable because this class is nested in the activity.
     */
    private class ClearCacheSureBinder(activity: PcSettingActivity) :
        Function2<NewCommonDialog, TextView, Unit> {
        private val activity: PcSettingActivity

        override fun invoke(p1: NewCommonDialog, p2: TextView) {
            p2.text = activity.mActivity.getString(R.string.sure)
            RxView.clicks(p2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { activity.clearCacheAndRefresh(p1) }
        }

        init {
            this.activity = activity
        }
    }

    /**
     * Gives the logout dialog a cancel button that only dismisses the dialog, in the same way as
     * ClearCacheCancelBinder.
     */
    private class LogoutCancelBinder(activity: PcSettingActivity) :
        Function2<NewCommonDialog, TextView, Unit> {
        private val activity: PcSettingActivity

        override fun invoke(p1: NewCommonDialog, p2: TextView) {
            p2.text = activity.mActivity.getString(R.string.cancel)
            RxView.clicks(p2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { dismiss(p1, it) }
        }

        private fun dismiss(dialog: NewCommonDialog, it: Any) {
            dialog.dismiss()
        }

        init {
            this.activity = activity
        }
    }

    /**
     * Confirm binder for logout; it holds the activity so it can record analytics and finish the
     * screen once logout completes.
     */
    private class LogoutSureBinder(activity: PcSettingActivity) :
        Function2<NewCommonDialog, TextView, Unit> {
        private val activity: PcSettingActivity

        override fun invoke(p1: NewCommonDialog, p2: TextView) {
            p2.text = activity.mActivity.getString(R.string.sure)
            RxView.clicks(p2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { logout(activity, it) }
        }

        /**
         * The analytics event is sent before logout begins. The activity's cleanup and finish wait
         * for the callback given to UserManager.logout, so if that callback never runs, the screen
         * stays open.
         */
        private fun logout(activity: PcSettingActivity, it: Any) {
            UmengAnalytics.getInstance().trackEvent(activity.mActivity, "logout")
            UserManager.getInstance().logout { activity.onLogoutComplete(activity) }
        }

        init {
            this.activity = activity
        }
    }

}

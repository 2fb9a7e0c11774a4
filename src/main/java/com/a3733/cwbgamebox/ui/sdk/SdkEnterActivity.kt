/*
 * Serves as an invisible entry screen that a game SDK opens with extras, and turns those extras
 * into a navigation action inside the app. initData2 reads the caller's game name, package and
 * token, then gates everything on privacy consent before onPrivacyAccepted starts both loadIndex
 * and loginOrEnter, neither waiting on the other. A successful settings load flows through
 * applyConfig, requestPhonePermission and initSdks, while the login path always ends in
 * handleIntent, which builds a BeanAction for ActionNavigator. The token, the loadingIndex guard
 * and the firstResume flag are shared across these steps. A new intent reruns the whole sequence,
 * and a tap, a FinishEvent or any later resume closes the activity.
 */
package com.a3733.cwbgamebox.ui.sdk

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import app.helper.ActionNavigator
import app.helper.ApkDownloader
import app.helper.AppUtils
import app.helper.GameBoxLaunchState
import app.helper.MainPreManager
import app.model.FinishEvent
import app.settings.IndexConfig
import app.settings.PrefsManager
import app.settings.PushRegistrar
import app.settings.ReyunTracker
import app.settings.TrackingReporter
import app.settings.UmengAnalytics
import app.settings.UserManager
import app.cloud2.AppInitializer
import ads.AdManager
import api.BaseApiClient
import api.CloudApi
import api.ErrorCallback
import api.UrlConfig
import app.util2.DialogUtils2
import app.util2.GsonFactory
import app.util2.PermissionCallback
import app.util2.PermissionRequester
import com.blankj.utilcode.util.ClipboardUtils
import com.a3733.cwbgamebox.bean.BeanSdkLoginCheck
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.app.App
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.JBeanIndexExtra
import com.a3733.gamebox.databinding.ActivitySdkLaunchBinding
import com.a3733.gamebox.widget.dialog.UserPrivacyAndPermissionTipsDialog
import com.a3733.pccloud.ui.PcCloudMainActivity
import com.a3733.zyy.R
import com.blankj.utilcode.util.ActivityUtils
import com.jakewharton.rxbinding2.view.RxView
import com.qiyukf.unicorn.api.Unicorn
import io.reactivex.disposables.Disposable
import manager.ActivityManager2
import bus.RxBus
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult", "MissingSuperCall")
class SdkEnterActivity : BaseVBActivity<ActivitySdkLaunchBinding>() {
    /**
     * Holds the RxBus FinishEvent subscription taken in onCreate so that onDestroy can dispose it.
     */
    private var subscription: Disposable? = null
    /**
     * Blocks a second settings request while one is in flight; both callbacks reset it, so a retry
     * from the error dialog is not blocked.
     */
    private var loadingIndex = false
    private var portrait = true
    private var token = ""
    /**
     * The first onResume is the normal start. Any later resume means the user came back from the
     * screen this activity opened, so onResume finishes it.
     */
    private var firstResume = true

    override fun getLayoutId(): Int = R.layout.activity_sdk_launch

    /**
     * Also rerun by onNewIntent. Any exception finishes the activity rather than leaving an
     * invisible window open.
     */
    override fun initData2() {
        try {
            val intent = intent ?: run {
                finish()
                return
            }
            val gameName = intent.getStringExtra("gameName")
            val packageName = intent.getStringExtra("pn")
            // A missing token becomes an empty string, which loginOrEnter treats as "skip the SDK
            // login check".
            token = intent.getStringExtra("tk") ?: ""

            portrait = intent.getBooleanExtra("isPortrait", false)
            requestedOrientation = if (portrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                    else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

            // Only when the caller supplies a package name are the package and game name stored in
            // the shared GameBoxLaunchState and the state enabled.
            if (!packageName.isNullOrEmpty()) {
                GameBoxLaunchState.getInstance().tipMessage = packageName
                GameBoxLaunchState.getInstance().tipTitle = gameName
                GameBoxLaunchState.getInstance().isEnabled = true
            }

            if (PrefsManager.getInstance().isShowPrivacyTips) {
                checkPrivacy()
            } else {
                isTaskRoot
                onPrivacyAccepted()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Make window fully invisible
        val lp = window.attributes
        // Alpha 0 keeps the window fully transparent while the activity only routes the user
        // onward.
        lp.alpha = 0f
        window.attributes = lp

        AppInitializer.getInstance()
        subscribeFinishEvent()

        // throttleFirst lets the first tap through and drops further taps for one second, so
        // repeated taps call finish only once per second.
        RxView.clicks(binding.page)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { finish() }
    }

    override fun onDestroy() {
        RxBus.dispose(subscription)
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent is required because initData2 and handleIntent read the
        // activity's intent property, not the parameter.
        setIntent(intent)
        initData2()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) firstResume = false
        else finish()
    }

    // ══════════════════════════════════════════════════════════════════
    //  Init
    // ══════════════════════════════════════════════════════════════════

    private fun onPrivacyAccepted() {
        // Privacy-dependent setup runs before any network request, so the settings load and the
        // login check only start after consent.
        App.instance.afterPrivacyResult()
        UmengAnalytics.getInstance().submitPolicyGrant(applicationContext)
        AppUtils.initAppConfig(mActivity)
        loadIndex(false)
        loginOrEnter(token)
    }

    private fun checkPrivacy() {
        if (!PrefsManager.getInstance().isShowPrivacyTips) {
            onPrivacyAccepted()
        } else {
            val dialog = UserPrivacyAndPermissionTipsDialog(mActivity)
            // Declining privacy finishes the activity, so none of the init or routing steps run.
            dialog.setOnPrivacyChoose { accepted ->
                if (accepted) onPrivacyAccepted()
                else finish()
            }
            dialog.show()
        }
    }

    private fun loginOrEnter(token: String) {
        // A non-empty token goes through checkLogin, which calls handleIntent on both success and
        // error. Routing therefore always happens; only its timing depends on the login request.
        if (token.isNotEmpty()) {
            checkLogin(token)
        } else {
            handleIntent()
        }
    }

    private fun requestPhonePermission() {
        if (IndexConfig.getInstance().isAccessTrackingIo) {
            ReyunTracker.getInstance().preInit(this)
        }
        // The phone-state prompt appears only when the remote config enables it and the preference
        // reports a first request. The text is the rationale shown to the user.
        if (IndexConfig.getInstance().isAccessAuthorityIo &&
            PrefsManager.getInstance().consumeFirstDevicePermission()) {
            PermissionRequester.request(this, arrayOf("android.permission.READ_PHONE_STATE"),
                    "是否允许访问设备信息权限，用于识别设备，进行信息推送和安全保证等功能",
                    object : PermissionCallback {
                        override fun onGranted(mayNeverAsk: Boolean) {
                            // The IMEI is saved only when permission is granted. Both outcomes
                            // still reach initSdks, so SDK start-up never depends on the grant.
                            PrefsManager.getInstance().saveImei(mActivity)
                            initSdks()
                        }
                        override fun onDenied() {
                            initSdks()
                        }
                    })
        } else {
            initSdks()
        }
    }

    private fun initSdks() {
        TrackingReporter.getInstance().initSdk(this)
        ReyunTracker.getInstance().init(application)
        ApkDownloader.getInstance().initDownloader(application)
        MainPreManager.getInstance().prepareSplash(this)
    }

    /**
     * isRefresh is passed to both the settings-extra request and the index request; the retry path
     * calls it with true.
     */
    private fun loadIndex(isRefresh: Boolean) {
        if (loadingIndex) return
        loadingIndex = true
        IndexConfig.getInstance().isDataLoaded = true
        val virtualPhoneFlag = PrefsManager.getInstance().virtualPhoneFlag
        CloudApi.getInstance().requestSettingExtra(mActivity, true, isRefresh, virtualPhoneFlag, object : ErrorCallback<JBeanIndexExtra>() {
            override fun onError(errCode: Int, errMsg: String) {
                loadingIndex = false
                showErrorDialog(errMsg)
            }
            override fun onSuccess(extra: JBeanIndexExtra?) {
                loadingIndex = false
                val data = extra?.data
                // Remote data is applied only when IndexConfig is not already ready, so existing
                // data is kept. applyConfig still runs every time.
                if (!IndexConfig.getInstance().isDataReady) {
                    IndexConfig.getInstance().applyData(mActivity, data, true, true)
                }
                applyConfig(data)
            }
            fun showErrorDialog(errMsg: String) {
                DialogUtils2.showDialogWithButtonTexts(mActivity, getString(R.string.tips), errMsg,
                        getString(R.string.retry), { _, _ ->
                            UrlConfig.instance.refreshDomain()
                            val apiUrl = UrlConfig.instance.apiUrl
                            CloudApi.getInstance().init(mActivity, apiUrl)
                            loadIndex(true)
                        }, getString(R.string.quit), { _, _ -> finish() }, false)
            }
        })
        // The index data is requested alongside the settings extra, with a callback that ignores
        // the result.
        IndexConfig.getInstance().requestIndexData(mActivity, isRefresh, virtualPhoneFlag) { _ -> }
    }

    private fun applyConfig(data: JBeanIndexExtra.DataBean?) {
        // With null data all remote settings are skipped, but requestPhonePermission below still
        // runs, so the SDKs are initialised either way.
        data?.let {
            val timeoutSec = it.timeoutSecond
            // Only a positive timeout, for example 15, replaces BaseApiClient.timeoutSeconds;
            // CloudApi is then re-initialised with the current API URL. A value of 0 or below
            // leaves both unchanged.
            if (timeoutSec > 0) {
                BaseApiClient.timeoutSeconds = timeoutSec
                val apiUrl = UrlConfig.instance.apiUrl
                CloudApi.getInstance().init(application, apiUrl)
            }
            AdManager.getInstance().initOnce(mActivity, it.adConfig, true)
            val configsObj = it.configs
            // The copy URL goes to the clipboard at most once, because the preference flag is set
            // right after copying and checked first.
            if (!PrefsManager.getInstance().isTipPolishSaleAccount && configsObj != null &&
                !configsObj.copyUrl.isNullOrEmpty()) {
                ClipboardUtils.copyText(configsObj.copyUrl)
                PrefsManager.getInstance().markTipPolishSaleAccount()
            }
            if (it.pushInfo != null) {
                PushRegistrar.getInstance().init(this, it.pushInfo.id, it.pushInfo.appId)
            }
        }
        requestPhonePermission()
    }

    private fun initUnicorn() {
        Unicorn.initSdk()
    }

    private fun subscribeFinishEvent() {
        subscription = RxBus.getDefault().toObservable(FinishEvent::class.java)
                .subscribe { finish() }
    }

    private fun checkLogin(token: String) {
        CloudApi.getInstance().sdkLogin(this, token, object : ErrorCallback<BeanSdkLoginCheck>() {
            // Returning false disables retries, so a failed login falls straight through to
            // handleIntent.
            override fun shouldRetry(errorNo: Int): Boolean = false
            override fun onError(errCode: Int, errMsg: String?) {
                handleIntent()
            }
            override fun onSuccess(bean: BeanSdkLoginCheck?) {
                bean?.data?.status
                handleIntent()
            }
        })
    }

    // ══════════════════════════════════════════════════════════════════
    //  Intent handling
    // ══════════════════════════════════════════════════════════════════

    private fun handleIntent() {
        try {
            val intent = intent ?: run { finish(); return }
            val inl = intent.getBooleanExtra("inl", false)
            val gameName = intent.getStringExtra("gameName")
            // When the caller asks for login and the user is signed out, one-key login runs first
            // and its callback re-enters handleIntent. The early return prevents routing twice.
            if (inl && !UserManager.instance.isLoggedIn) {
                UserManager.instance.oneKeyLogin(this, false) { _ -> handleIntent() }
                return
            }

            var ac = intent.getIntExtra("ac", 0)
            val actionCode = intent.getIntExtra("action_code", -1)
            // action_code overrides ac unless it is -1. For example, ac=5 with action_code=12
            // gives 12, while action_code absent keeps 5.
            if (actionCode != -1) ac = actionCode
            var wu = intent.getStringExtra("wu")
            val web_url = intent.getStringExtra("web_url")
            // web_url takes precedence over wu, and the chosen URL is URL-decoded once before use.
            if (!web_url.isNullOrEmpty()) wu = web_url
            val urlEmpty = wu.isNullOrEmpty()
            if (!urlEmpty) {
                wu = java.net.URLDecoder.decode(wu, "UTF-8")
            }

            var eid = intent.getStringExtra("ei")
            val gameId = intent.getStringExtra("game_id")
            // game_id takes precedence over ei as the extra id.
            if (!gameId.isNullOrEmpty()) eid = gameId

            var ci = intent.getStringExtra("ci")
            val cateId = intent.getStringExtra("ci")
            if (!cateId.isNullOrEmpty()) ci = cateId

            val t = intent.getStringExtra("t")
            val ti = intent.getStringExtra("ti")
            val hi = intent.getStringExtra("hi")
            val action = intent.getStringExtra("action")
            // A non-empty "action" extra is URL-decoded and parsed as JSON into the whole
            // BeanAction. In that case the individual extras above do not shape the bean, though
            // ac is still used below.
            val bean: BeanAction = if (action.isNullOrEmpty()) BeanAction().apply {
                this.actionCode = ac
                this.webUrl = wu
                this.extraId = eid
                this.cateId = ci
                this.typeId = ti
                this.text1 = t
                this.hejiId = hi
                this.name = gameName
            } else {
                val decoded = java.net.URLDecoder.decode(action, "UTF-8")
                GsonFactory.getGson().fromJson(decoded, BeanAction::class.java)
            }

            // Web URLs on foreign hosts are replaced
            val webUrl = bean.webUrl
            if (!webUrl.isNullOrEmpty()) {
                val host = Uri.parse(bean.webUrl).host
                // Hosts equal to "example" or ending in ".example" are kept. For example,
                // "a.example" passes, while "badexample" or a URL with no host has its webUrl set
                // to "x".
                if (host == null || (host != "example" && !host.endsWith(".example"))) {
                    bean.webUrl = "x"
                }
            }

            // PC cloud actions (103/104) keep the other activities
            if (ac != 103 && ac != 104) {
                // For any ac other than 103 or 104, every activity except PcCloudMainActivity and
                // this one is cleared. The check uses ac from the extras, not bean.actionCode.
                ActivityManager2.getInstance().clearOthers(PcCloudMainActivity::class.java, SdkEnterActivity::class.java)
            }
            // Navigation starts from whatever activity is on top, which after clearing is normally
            // one of the two kept activities.
            ActionNavigator.handleAction(ActivityUtils.getTopActivity(), bean)
        } catch (e: Throwable) {
            e.printStackTrace()
            finish()
        }
    }
}

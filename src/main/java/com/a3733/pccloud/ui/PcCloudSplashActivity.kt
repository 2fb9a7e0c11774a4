/*
 * Runs the app's launch screen. It waits for privacy consent, fetches the index configuration,
 * initialises SDKs, and then shows either an operator banner ad with a skip countdown or a
 * third-party splash ad before opening the main screen and routing any deep link. Control moves
 * through onPostCreate, showPrivacyDialog, onPrivacyAccepted, requestIndexData, handleIndexData,
 * checkPermissionsAndInit, initSdks and then initAndShowSplash. Each way of moving on to the main
 * screen goes through finishSplash, which uses the shared resumed flag so the jump only happens
 * while the activity is in the foreground. When launched into an existing task, it skips all of
 * this and only routes the intent.
 */
package com.a3733.pccloud.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import api.BaseApiClient
import api.CloudApi
import api.ResponseCallback
import api.UrlConfig
import ads.AdManager
import csj.CsjAdHelper
import app.ads.AdHelper
import app.analytics.SensorsDataMagic
import app.helper.ApkDownloader
import app.helper.AppUtils
import app.helper.MainPreManager
import app.settings.AdCache
import app.settings.IndexConfig
import app.settings.PrefsManager
import app.settings.PushRegistrar
import app.settings.ReyunTracker
import app.settings.TrackingReporter
import app.settings.UmengAnalytics
import app.util2.ActivityUtils
import app.util2.DialogUtils2
import app.util2.LoadingDialogUtil
import app.util2.PermissionCallback
import app.util2.PermissionRequester
import app.util2.ToastUtils2
import com.blankj.utilcode.util.ClipboardUtils
import app.util2.DensityUtil
import screen.ScreenUtil
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.app.App
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanPushAd
import com.a3733.gamebox.bean.JBeanIndexExtra
import com.a3733.gamebox.databinding.ActivityPcCloudSplashBinding
import com.a3733.gamebox.ui.etc.FullScreenWebViewActivity
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.widget.dialog.UserPrivacyAndPermissionTipsDialog
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity
import com.a3733.zyy.R
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.jakewharton.rxbinding2.view.RxView
import com.qiyukf.unicorn.api.Unicorn
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PcCloudSplashActivity : BaseVBActivity<ActivityPcCloudSplashBinding>() {
    /**
     * Operator banner ad from the index data. It stays null until handleIndexData sets it; when it
     * is non-null, initAndShowSplash shows it instead of loading a third-party splash ad.
     */
    var indexAd: BeanPushAd? = null
    var linkUrl: String? = null
    var gameId: String? = null
    var classId: String? = null
    var index: String? = null
    var activityClassName: String? = null
    var pushCode: String? = null
    var pushExtra: String? = null
    var action: String? = null
    /**
     * Raw data query parameter, forwarded unchanged to the main activity in openMainActivity.
     */
    var queryData: String? = null
    var tradeId: String? = null
    var isDownload: String? = null
    /**
     * Comes from the url extra, unlike linkUrl, which is the url query parameter. When set, it
     * wins over every other route in routeByIntent.
     */
    var intentUrl: String? = null
    /**
     * Countdown length in milliseconds, set by setupAdLayout: 1000 without an ad, at least 3000
     * with one.
     */
    var splashDuration: Long = 0
    var countDownTimer: CountDownTimer? = null
    var csjSplashAd: CSJSplashAd? = null
    /**
     * Guards startCountDown so the timer is started at most once.
     */
    var countDownStarted = false
    /**
     * Foreground handshake shared by onResume, onPause and finishSplash. If finishSplash runs
     * while paused, it sets this flag so that the next onResume completes the exit.
     */
    var resumed = false
    /**
     * Set by every CSJ load or render callback, so the 5-second fallback in onSplashTimeout does
     * nothing once the SDK has answered.
     */
    var adLoaded = false
    /**
     * Prevents overlapping index requests; it is cleared in both the success and the error
     * callback.
     */
    var loadingIndex = false
    override fun getLayoutId(): Int = R.layout.activity_pc_cloud_splash

    override fun getActName(): String = "开屏页"

    /**
     * Reads the routing parameters from the launch URI's query string, then the url and source
     * extras. Absent values stay null, and routeByIntent treats null or empty as no route.
     */
    override fun initData2() {
        intent.data?.let { uri ->
            linkUrl = uri.getQueryParameter("url")
            gameId = uri.getQueryParameter("gameId")
            isDownload = uri.getQueryParameter("isDownload")
            index = uri.getQueryParameter("index")
            activityClassName = uri.getQueryParameter("activity")
            pushCode = uri.getQueryParameter("code")
            pushExtra = uri.getQueryParameter("extra")
            action = uri.getQueryParameter("action")
            queryData = uri.getQueryParameter("data")
            tradeId = uri.getQueryParameter("tradeId")
            classId = uri.getQueryParameter("classId")
        }
        intentUrl = intent.getStringExtra("url")
        source = intent.getStringExtra("source")
    }

    override fun isCheckJumpGameDetails() = false
    override fun isImmersiveStatusBarEnabled() = false
    override fun isHelperEnabled() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this is not the task root, the app is already running, so only the deep link is
        // handled. No consent, ads or main-screen launch happen here.
        if (!isTaskRoot) {
            routeByIntent()
            finish()
            return
        }
        ActivityUtils.setStatusBarDarkMode(this, false)
        checkSignature()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Clearing indexAd and calling setupAdLayout(null) hides the ad and skip views and resets
        // splashDuration to 1000 ms before consent is handled.
        indexAd = null
        setupAdLayout(null)
        showPrivacyDialog()
    }

    override fun onResume() {
        super.onResume()
        // True here means finishSplash ran while paused, for example after an ad opened another
        // screen, so the deferred exit is completed now. On the first resume the flag is false and
        // is only set.
        if (resumed) {
            finishSplash(null)
        }

        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        // Stops the timer so onFinish cannot call finishSplash after destruction.
        cancelCountDown()
        super.onDestroy()
    }

    fun postInitAndShow() {
        // runOnUiThread runs the block immediately when already on the main thread and posts it
        // otherwise. So initAndShowSplash may run before initSdks sets up the downloader and
        // splash data.
        runOnUiThread { this.initAndShowSplash() }
    }

    fun initAndShowSplash() {
        LoadingDialogUtil.dismiss()
        UmengAnalytics.getInstance().init(selfActivity)
        initCustomerService()
        // Without an operator ad, a configured third-party splash ad takes over and no countdown
        // starts; its own callbacks reach finishSplash. The 1-second countdown runs only when
        // neither ad SDK is ready.
        if (indexAd == null && loadSplashAdIfConfigured()) {
            return
        }
        setupAdLayout(indexAd)
        startCountDown()
    }

    /**
     * Left empty, so the back key does nothing here. The screen can only be left through
     * finishSplash, declining privacy, or the retry dialog's quit.
     */
    override fun onBackPressed() {
    }

    fun prepareAndOpenMain(ad: BeanPushAd?) {
        Log.i("Ghunt", "webAppUrl=: " + PrefsManager.getInstance().webAppUrl)
        Log.i("Ghunt", "SharedPreferMagic.getInstance().getFlavor()==: " + PrefsManager.getInstance().flavor)
        PrefsManager.getInstance().isWebApp = false
        openMainActivity(ad)
    }

    var source: String? = null

    fun openMainActivity(ad: BeanPushAd?) {
        // The source extra from the launching intent travels in this map, alongside the ad and
        // queryData.
        val map = HashMap<String?, String?>()
        map["source"] = source
        PcCloudMainActivity.startMainWithExtras(selfActivity, ad, queryData, map)
    }

    /**
     * Shows the skip button only when an operator ad is displayed, then binds the click listeners
     * and starts the timer. The countDownStarted flag keeps repeated calls from starting a second
     * timer.
     */
    fun startCountDown() {
        countDownTimer = createCountDownTimer()
        if (countDownStarted) return
        countDownStarted = true

        // 设置广告显示逻辑
        if (indexAd != null) {
            binding!!.tvSkip.visibility = View.VISIBLE
        }

        // 设置事件监听器
        bindClickListeners()
        countDownTimer?.start()
    }

    /**
     * Common continuation of the permission step, reached whether the phone-state permission was
     * granted, denied or never requested.
     */
    fun initSdks() {
        TrackingReporter.getInstance().initSdk(this)
        ReyunTracker.getInstance().init(application)
        postInitAndShow()
        // 初始化APK下载器
        ApkDownloader.getInstance().initDownloader(application)
        // 准备启动页数据
        MainPreManager.getInstance().prepareSplash(this)
    }

    fun cancelCountDown() {
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    /**
     * Compares the app's MD5 signing digest with a fixed hex string and shows a toast on mismatch.
     * Start-up continues either way.
     */
    fun checkSignature() {
        val signature = AppUtils.getMd5Signature(this, packageName)
        Log.i("sign_md5", signature)
        Log.i("sign_md5", "8ABD12068D4FCA1D2E82601AA0FDF429")
        if ("8ABD12068D4FCA1D2E82601AA0FDF429" != signature) ToastUtils2.show(this, getString(R.string.inconsistent_signature))
    }

    @SuppressLint("CheckResult")
    fun bindClickListeners() {
        // 广告区域点击
        RxView.clicks(binding!!.layoutAd).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { v: Any -> onAdClick(v) }

        // 跳过按钮点击
        RxView.clicks(binding!!.tvSkip).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { v: Any -> onSkipClick(v) }
    }

    /**
     * The phone-state prompt appears only when the config enables it and
     * consumeFirstDevicePermission() returns true. A grant stores the IMEI before continuing; a
     * denial continues directly.
     */
    fun checkPermissionsAndInit() {
        // 按配置预初始化统计SDK
        if (IndexConfig.getInstance().isAccessTrackingIo()) {
            ReyunTracker.getInstance().preInit(this)
        }

        // 按配置请求设备信息权限
        if (IndexConfig.getInstance().isAccessAuthorityIo() && PrefsManager.getInstance().consumeFirstDevicePermission()) {
            PermissionRequester.request(
                this,
                arrayOf<String>(Manifest.permission.READ_PHONE_STATE),
                "是否允许访问设备信息权限，用于识别设备，进行信息推送和安全保证等功能",
                object : PermissionCallback {
                    override fun onGranted(isAllGranted: Boolean) {
                        PrefsManager.getInstance().saveImei(this@PcCloudSplashActivity)
                        initSdks()
                    }

                    override fun onDenied() {
                        initSdks()
                    }
                }
            )
        } else {
            initSdks()
        }
    }

    /**
     * Leaves only while in the foreground. Example: an ad opens a browser and onPause clears
     * resumed; the timer then ends and calls this, which just sets resumed. On return, onResume
     * sees true and calls back here, which now exits.
     */
    fun finishSplash(ad: BeanPushAd?) {
        if (resumed) {
            cancelCountDown()
            exitToNextScreen(ad)
        } else {
            resumed = true
        }
    }

    /**
     * Starts the main activity first and then any deep-link target, so the target opens above it.
     * This activity then finishes with a translucent transition.
     */
    fun exitToNextScreen(ad: BeanPushAd?) {
        prepareAndOpenMain(ad)
        routeByIntent()
        finish()
        overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit)
    }

    /**
     * renew is false on the first request and true on retries after the domain has been refreshed.
     */
    fun requestIndexData(renew: Boolean) {
        if (loadingIndex) return
        loadingIndex = true
        val imei = PrefsManager.getInstance().virtualPhoneFlag
        CloudApi.getInstance().requestSettingExtra(
            selfActivity, true, renew, imei,
            object : ResponseCallback<JBeanIndexExtra?>() {
                override fun onError(code: Int, errMsg: String) {
                    loadingIndex = false
                    showRetryDialog(errMsg)
                }

                override fun onSuccess(extra: JBeanIndexExtra?) {
                    loadingIndex = false
                    val data = extra?.data
                    // Applies the data to IndexConfig only if it has none yet. It always continues
                    // through handleIndexData, even when the data is null.
                    if (!IndexConfig.getInstance().isDataReady) {
                        IndexConfig.getInstance().applyData(selfActivity, data, true, true)
                    }
                    handleIndexData(data)
                }

                fun showRetryDialog(errMsg: String) {
                    DialogUtils2.showDialogWithButtonTexts(
                        selfActivity, getString(R.string.tips), errMsg,
                        getString(R.string.retry),
                        { dialogInterface: DialogInterface?, witch: Int ->
                            // 更换域名重新请求
                            UrlConfig.getInstance().refreshDomain()
                            // Retry switches to another API domain via refreshDomain and
                            // re-initialises CloudApi with it before requesting again with renew =
                            // true. Quit just finishes the splash.
                            val url = UrlConfig.getInstance().apiUrl
                            CloudApi.getInstance().init(selfActivity, url)
                            requestIndexData(true)
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, witch)
                        },
                        getString(R.string.quit),
                        { dialogInterface: DialogInterface?, witch: Int ->
                            finish()
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, witch)
                        },
                        false
                    )
                }
            })
    }

    /**
     * A null bean skips all settings but still reaches checkPermissionsAndInit, so start-up
     * continues with defaults.
     */
    fun handleIndexData(bean: JBeanIndexExtra.DataBean?) {
        if (bean != null) {
            // 更新超时时间
            if (bean.timeoutSecond > 0) {
                BaseApiClient.timeoutSeconds = bean.timeoutSecond
                val apiUrl = UrlConfig.getInstance().apiUrl
                CloudApi.getInstance().init(application, apiUrl)
            }

            // 初始化广告
            indexAd = bean.indexAd
            AdManager.getInstance().initOnce(selfActivity, bean.adConfig, true)

            // 处理剪贴板
            val configs = bean.configs
            // isTipPolishSaleAccount gates the copy of a non-empty copyUrl, and
            // markTipPolishSaleAccount is called right after copying.
            if (!PrefsManager.getInstance().isTipPolishSaleAccount && configs != null && !TextUtils.isEmpty(configs.copyUrl)) {
                ClipboardUtils.copyText(configs.copyUrl)
                PrefsManager.getInstance().markTipPolishSaleAccount()
            }


            // 初始化推送
            bean.pushInfo?.let {
                PushRegistrar.getInstance().init(
                    this,
                    it.id,
                    it.appId
                )
            }
        }

        checkPermissionsAndInit()
    }

    fun initCustomerService() {
        Unicorn.initSdk()
    }

    /**
     * An SDK counts as ready when enabled or initialised and its placement id is non-empty. If
     * both are ready, toggleCsjSplashAd() returning true picks CsjAdHelper.splashId and false
     * picks AdHelper.nativeId. If only one is ready, that one loads. If neither is, nothing loads
     * and false tells the caller to run its own countdown.
     */
    fun loadSplashAdIfConfigured(): Boolean {
        val toutiaoReady =
            CsjAdHelper.enabled && !TextUtils.isEmpty(CsjAdHelper.splashId)
        val gdtReady =
            AdHelper.initialized && !TextUtils.isEmpty(AdHelper.nativeId)

        if (toutiaoReady && gdtReady) {
            if (!PrefsManager.getInstance().toggleCsjSplashAd()) {
                loadGdtSplashAd(AdHelper.nativeId)
            } else {
                loadCsjSplashAd(CsjAdHelper.splashId)
            }
        } else if (!toutiaoReady) {
            if (gdtReady) {
                loadGdtSplashAd(AdHelper.nativeId)
            }
        } else {
            loadCsjSplashAd(CsjAdHelper.splashId)
        }

        return toutiaoReady || gdtReady
    }

    /**
     * Ticks every 100 ms; the label shows whole seconds plus one, so 2950 ms left gives
     * 2950/1000+1 = 3 and 950 ms gives 1. Both callbacks stop early once the activity is invalid.
     * onFinish shows 0 and then calls finishSplash(null).
     */
    fun createCountDownTimer(): CountDownTimer {
        return object : CountDownTimer(splashDuration, 100) {
            @SuppressLint("DefaultLocale")
            override fun onTick(millisUntilFinished: Long) {
                if (ActivityUtils.isActivityInvalid(selfActivity)) return
                val time = millisUntilFinished / 1000 + 1
                binding!!.tvSkip.text = String.format(getString(R.string.skip_placeholder), time)
            }

            override fun onFinish() {
                if (ActivityUtils.isActivityInvalid(selfActivity)) return
                binding!!.tvSkip.text = String.format(getString(R.string.skip_placeholder), 0)
                finishSplash(null)
            }
        }
    }

    /**
     * Records the click and passes indexAd on, so the main activity receives the clicked ad; skip
     * and the timer pass null instead.
     */
    fun onAdClick(obj: Any) {
        val event = SensorsDataMagic.SplashEvent(indexAd)
        SensorsDataMagic.trackWithProperties("splash_screen_click", event)
        finishSplash(indexAd)
    }

    fun onSkipClick(obj: Any) {
        finishSplash(null)
    }

    /**
     * First hides the ad and skip views and resets the duration, so a null ad leaves a plain 1000
     * ms splash. With an ad, the duration is the larger of 3000 and displayTime: 5000 stays 5000,
     * while 2000 becomes 3000. A full-screen ad hides the logo bar; otherwise the bar is pinned to
     * the bottom. An exposure event is recorded for each shown ad.
     */
    fun setupAdLayout(ad: BeanPushAd?) {
        binding!!.layoutAd.visibility = View.GONE
        binding!!.tvSkip.visibility = View.GONE
        splashDuration = 1000
        if (ad != null) {
            binding!!.rlLogoHor.visibility = View.VISIBLE
            binding!!.layoutAd.visibility = View.VISIBLE
            splashDuration = 3000
            if (ad.displayTime > splashDuration) {
                splashDuration = ad.displayTime.toLong()
            }

            if (ad.isFullScreen) {
                binding!!.rlLogoHor.visibility = View.GONE
            } else {
                val layoutParams = binding!!.rlLogoHor.layoutParams as RelativeLayout.LayoutParams
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                binding!!.rlLogoHor.layoutParams = layoutParams
                binding!!.rlLogoHor.visibility = View.VISIBLE
            }


            AdCache.getShared()
                .loadImageInto(selfActivity, ad, binding!!.ivAD)

            SensorsDataMagic.trackWithProperties(
                "splash_screen_exposure",
                SensorsDataMagic.SplashEvent(ad)
            )
        }
    }

    /**
     * Requests a slot as wide as the screen and as tall as the screen minus 106 dp, given in both
     * px and dp. For example, a 2400 px screen at density 3 gives 2400 - 318 = 2082 px, about 694
     * dp.
     */
    fun loadCsjSplashAd(id: String) {
        val ttan = CsjAdHelper.getAdManager().createAdNative(this)

        val screenWidthPx = ScreenUtil.getScreenWidth()
        val screenWidthDp = DensityUtil.px2dp(screenWidthPx)
        val screenHeightPx =
            ScreenUtil.getScreenHeight() - DensityUtil.dpToPx(106F)
        val screenHeightDp = DensityUtil.px2dp(screenHeightPx)
        val adSlot = AdSlot.Builder()
            .setCodeId(id)
            .setExpressViewAcceptedSize(
                screenWidthDp.toFloat(),
                screenHeightDp.toFloat()
            )
            .setImageAcceptedSize(
                screenWidthPx,
                screenHeightPx
            )
            .build()

        // 超时未拿到广告回调时直接进入下一页
        binding!!.layoutAd.postDelayed(
            { this.onSplashTimeout() },
            5000
        )

        // Load and render failures leave at once. Render success shows the ad in flAd and attaches
        // CsjSplashAdListener, whose close callback leaves. Every callback sets adLoaded, so the
        // 5-second fallback posted above, separate from the 3000 timeout argument here, becomes a
        // no-op.
        ttan.loadSplashAd(
            adSlot,
            object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
                    adLoaded = true
                }

                override fun onSplashLoadFail(ad: CSJAdError) {
                    adLoaded = true
                    finishSplash(null)
                }

                override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                    adLoaded = true

                    this@PcCloudSplashActivity.csjSplashAd = csjSplashAd
                    binding!!.llSplashAd.visibility = View.VISIBLE
                    if (this@PcCloudSplashActivity.csjSplashAd != null) {
                        this@PcCloudSplashActivity.csjSplashAd!!.showSplashView(
                            binding!!.flAd
                        )
                    }
                    if (this@PcCloudSplashActivity.csjSplashAd != null) {
                        this@PcCloudSplashActivity.csjSplashAd!!.setSplashAdListener(
                            CsjSplashAdListener(
                                this@PcCloudSplashActivity
                            )
                        )
                    }
                }

                override fun onSplashRenderFail(
                    csjSplashAd: CSJSplashAd,
                    csjAdError: CSJAdError
                ) {
                    adLoaded = true
                    finishSplash(null)
                }
            },
            3000
        )
    }

    /**
     * The isFinishing check stops a late timeout from running the exit after the activity has
     * already started leaving.
     */
    fun onSplashTimeout() {
        if (!adLoaded && !isFinishing) {
            finishSplash(null)
        }
    }

    /**
     * intentUrl and then pushCode each end routing on their own. gameId, activityClassName and
     * linkUrl are checked independently, so one URI can open several screens.
     */
    fun routeByIntent() {
        // 如果有H5游戏链接，游戏链接直接跳转游戏界面，其他逻辑都不执行
        if (!isEmptyText(intentUrl)) {
            FullScreenWebViewActivity.start(selfActivity, intentUrl, true, null as String?)
            return
        }

        if (!TextUtils.isEmpty(pushCode)) {
            // Builds a push ad whose tuiType comes from code, with extra used as both tuiTypeId
            // and url, and hands it to AppUtils.showPushAdWithViews.
            val ad = BeanPushAd()
            ad.title = ""
            ad.desc = ""
            ad.tuiType = pushCode
            ad.tuiTypeId = pushExtra
            ad.url = pushExtra
            AppUtils.showPushAdWithViews(selfActivity, ad, null, null, null, null)
            return
        }

        if (!isEmptyText(gameId)) {
            val game = BeanGame()
            game.id = gameId
            game.classid = classId
            var position = 0

            if (!isEmptyText(index)) {
                try {
                    position = index!!.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!PrefsManager.getInstance().isShowPrivacyTips) {
                ClipboardUtils.copyText("")
            }
            PcCloudGameDetailActivity.start(selfActivity, game.id)
        }

        if (!isEmptyText(activityClassName)) {
            // Starts the activity named by the activity parameter through reflection; a class that
            // cannot be loaded is caught and only logged.
            try {
                ActivityUtils.startActivity(
                    selfActivity,
                    Class.forName(activityClassName!!)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        linkUrl?.let { WebViewActivity.start(selfActivity, it) }
    }

    fun showPrivacyDialog() {
        // The consent dialog appears only while isShowPrivacyTips is set; otherwise consent counts
        // as already given.
        if (PrefsManager.getInstance().isShowPrivacyTips) {
            UserPrivacyAndPermissionTipsDialog(selfActivity)
                .setOnPrivacyChoose { agree: Boolean -> this.onPrivacyChoose(agree) }
                .show()
        } else {
            onPrivacyAccepted()
        }
    }

    /**
     * Declining finishes the activity, ending start-up.
     */
    fun onPrivacyChoose(agree: Boolean) {
        if (agree!!) {
            onPrivacyAccepted()
        } else {
            finish()
        }
    }

    /**
     * Runs the post-consent setup and starts the index request, which drives the rest of start-up.
     */
    fun onPrivacyAccepted() {
        App.instance.afterPrivacyResult()
        UmengAnalytics.getInstance().submitPolicyGrant(applicationContext)
        AppUtils.initAppConfig(selfActivity)
        requestIndexData(false)
    }

    /**
     * Shows the ad container, creates a SplashAD with a 2000 ms fetch timeout and renders it full
     * screen in flAd. Only the dismissal and no-ad callbacks act, and both leave through
     * finishSplash.
     */
    fun loadGdtSplashAd(id: String) {
        binding!!.llSplashAd.visibility = View.VISIBLE
        val splashAD =
            SplashAD(this, id, object : SplashADListener {
                override fun onADDismissed() {
                    finishSplash(null)
                }

                override fun onNoAD(adError: AdError) {
                    finishSplash(null)
                }

                override fun onADPresent() { //拉去广告素材成功，即将开始显示开屏
                }

                override fun onADClicked() { //开屏广告点击
                }

                override fun onADTick(millisUntilFinished: Long) { //开屏广告剩余展示时间回调
                }

                override fun onADExposure() { //开屏广告曝光
                }

                override fun onADLoaded(expireTimestamp: Long) { //开屏广告加载成功
                }
            }, 2000)
        splashAD.showFullScreenAd(binding!!.flAd)
    }

    /**
     * Static nested class that holds the activity explicitly. Only the close callback acts,
     * leaving through finishSplash.
     */
    class CsjSplashAdListener(val activity: PcCloudSplashActivity) : CSJSplashAd.SplashAdListener {

        override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
        }

        override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
        }

        override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
            activity.finishSplash(null)
        }
    }
}

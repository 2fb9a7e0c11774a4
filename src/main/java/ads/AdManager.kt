/*
 * Picks between the CsjAdHelper and AdHelper ad SDKs and shows banner or reward-video ads through
 * whichever is usable. chooseAndLoad judges each side by its helper's ready flag and a non-empty
 * position id. It then hands the chosen side to a callback, which loads the ad and forwards the
 * results to an AdCallback. Position and app ids come from applyConfigs, reached through initOnce
 * or fetchConfig, so they must be applied before ads are requested.
 */
package ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import api.CloudApi
import api.ResponseCallback
import csj.CsjAdHelper
import app.util2.DensityUtil
import com.a3733.gamebox.bean.JBeanIndexAdConfigExtra
import com.a3733.gamebox.bean.JBeanIndexAdConfigExtra.AdConfigBean
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import app.solvevia.PipWindowManager
import app.settings.PrefsManager
import app.ads.AdHelper
import java.util.Random

/**
 * 全局广告单例，管理穿山甲（CSJ）与优量汇（YLH）两端广告的配置、初始化与展示。
 */
class AdManager {

    /**
     * Holds the last banner loaded through the CSJ path; each successful load replaces it, and
     * destroyAds releases it, with ylhAdView playing the same role for YLH.
     */
    private var csjAd: TTNativeExpressAd? = null
    private var ylhAdView: NativeExpressADView? = null

    /**
     * Set only by initOnce after it gets a non-null context; once true, further initOnce calls
     * return at once.
     */
    var initialized = false

    /**
     * 两端都可用时的选择序号：偶数选 YLH，奇数选 CSJ。
     * 每次 [chooseAndLoad] 开始时先清零，再随机取 0 或 1。
     */
    var switchIndex = 0

    companion object {
        private var instance: AdManager? = null

        /**
         * Created on the first call and reused after that, so every caller shares the fields of
         * this one object.
         */
        fun getInstance(): AdManager = instance ?: AdManager().also { instance = it }
    }

    enum class AdType { CSJ, YLH }

    // ─── 广告选择 + 加载 ───────────────────────────────────────────

    /**
     * 按配置选择广告类型，并通过 [onSelected] 回调选中的类型。
     *
     *   - 两端都可用 → 按 [switchIndex] 奇偶决定
     *   - 仅一端可用 → 选该端
     *   - 两端都不可用 → 回调 null
     *
     * @return 至少一端可用时返回 true
     */
    fun chooseAndLoad(
        csjConfig: String?, ylhConfig: String?,
        onSelected: ((AdType?) -> Unit)?
    ): Boolean {
        switchIndex = 0
        val csjActive = CsjAdHelper.enabled && !TextUtils.isEmpty(csjConfig)
        val ylhActive = AdHelper.initialized && !TextUtils.isEmpty(ylhConfig)
        val type = if (csjActive && ylhActive) {
            // The field was just cleared, so this always takes the random branch: nextInt(2)
            // returning 1 is odd and picks CSJ, while 0 picks YLH.
            switchIndex = if (switchIndex == 0) Random().nextInt(2) else switchIndex + 1
            if (switchIndex % 2 == 0) AdType.YLH else AdType.CSJ
        } else if (!csjActive) {
            // CSJ is inactive here, so the result is YLH when it is active and null otherwise.
            if (ylhActive) AdType.YLH else null
        } else {
            AdType.CSJ
        }
        onSelected?.invoke(type)
        // The result reports only whether a side is usable; it stays true even if the ad later
        // fails to load.
        return csjActive || ylhActive
    }

    // ─── Banner 广告 ──────────────────────────────

    fun showNativeBanner(
        activity: Activity?, scale: Float, view: FrameLayout?,
        listener: AdCallback?
    ): Boolean {
        // Without a container nothing is selected and false is returned.
        view ?: return false
        return chooseAndLoad(CsjAdHelper.bannerId, AdHelper.bannerId) { type ->
            if (type != null) {
                // Loading is posted to the container's message queue, so showBanner reads
                // adLayout.width when that message runs, not during this call.
                view.post { showBanner(type, scale, view, activity, listener) }
            }
        }
    }

    fun showNativeBannerDefault(
        activity: Activity?, view: FrameLayout?,
        listener: AdCallback?
    ): Boolean = showNativeBanner(activity, 0f, view, listener)

    private fun showBanner(type: AdType, widthRatio: Float, adLayout: FrameLayout, activity: Activity?, listener: AdCallback?) {
        if (type == AdType.CSJ) {
            // 高度按宽度比例计算，比例为 0 时传 0
            val heightDp = if (widthRatio != 0f) DensityUtil.pxToDp(adLayout.width * widthRatio) else 0
            CsjAdHelper.loadBannerAd(
                activity, CsjAdHelper.bannerId, DensityUtil.pxToDp(adLayout.width.toFloat()), heightDp, adLayout,
                object : CsjAdHelper.NativeCallback {
                    override fun onAdLoaded(ad: TTNativeExpressAd) {
                        listener?.onSuccess(); csjAd = ad
                    }

                    override fun onAdVideoLoaded(ad: TTFullScreenVideoAd) {}
                    override fun onAdClose() { listener?.onClose() }
                    override fun onAdFailed() { listener?.onError() }
                }
            )
        } else if (type == AdType.YLH) {
            AdHelper.loadNativeAd(
                activity, AdHelper.bannerId, -1, -2, adLayout,
                object : AdHelper.NativeAdCallback {
                    override fun onAdLoaded(view: NativeExpressADView) {
                        listener?.onSuccess(); ylhAdView = view
                    }

                    override fun onAdClose() { listener?.onClose() }
                    override fun onAdFailed() { listener?.onError() }
                }
            )
        }
    }

    // ─── 激励视频广告 ─────────────────────────────────────

    /**
     * 加载并展示激励视频广告
     * @param rewardAmount 奖励数量，传给穿山甲激励视频
     * @param listener 回调接口（onSuccess / onClose / onError 均可能触发）
     * @return true 表示有广告源，false 表示两端都没有可用广告
     */
    fun showRewardVideo(
        activity: Activity?, rewardAmount: String?,
        listener: AdCallback?
    ): Boolean {
        return chooseAndLoad(CsjAdHelper.splashId, AdHelper.splashId) { type ->
            if (type != null) {
                Log.e(
                    "AdsMagic",
                    "loadRewardAD  " + type.name + "   " + CsjAdHelper.splashId + "  " + AdHelper.splashId
                )
                if (type == AdType.CSJ) {
                    CsjAdHelper.loadRewardVideo(
                        activity, CsjAdHelper.splashId, rewardAmount,
                        object : CsjAdHelper.RewardCallback() {
                            override fun onAdClosed() {
                                // Closing always clears the playing flag on PipWindowManager,
                                // whatever the reward result was.
                                listener?.onClose(); PipWindowManager.getInstance().setAdPlaying(false)
                            }

                            override fun onRewardResult(valid: Boolean) {
                                // Only onSuccess depends on valid; the semicolon ends the if, so
                                // setAdPlaying(false) runs for both true and false.
                                if (valid) listener?.onSuccess(); PipWindowManager.getInstance().setAdPlaying(false)
                            }

                            override fun onAdLoaded() {}
                        })
                } else if (type == AdType.YLH) {
                    var video: RewardVideoAD? = null
                    video = AdHelper.loadRewardVideo(activity, AdHelper.splashId,
                        object : AdHelper.RewardAdCallback() {
                            override fun onAdLoaded() {
                                // The playing flag is raised before the checks below, so every
                                // early exit must clear it, which onRewardResult(false) does.
                                PipWindowManager.getInstance().setAdPlaying(true)
                                // If onAdLoaded runs before loadRewardVideo has returned, video is
                                // still null; that case, an ad already shown and an invalid ad are
                                // all reported as a failed reward.
                                if (video == null || video!!.hasShown() || !video!!.isValid) {
                                    onRewardResult(false)
                                    return
                                }
                                video!!.showAD()
                            }

                            override fun onRewardResult(valid: Boolean) {
                                if (valid) listener?.onSuccess(); PipWindowManager.getInstance().setAdPlaying(false)
                            }

                            override fun onAdClosed() {
                                listener?.onClose(); PipWindowManager.getInstance().setAdPlaying(false)
                            }
                        })
                }
            }
        }
    }

    // ─── 生命周期 ───────────────────────────────────────

    /**
     * 单次初始化：context 非空时应用配置并初始化两端 SDK，之后的调用直接忽略。
     */
    fun initOnce(context: Context?, configs: List<AdConfigBean>? = null, force: Boolean = false) {
        // The flag is checked before the context, so a call with a null context returns without
        // setting it, and a later call can still initialize.
        if (initialized) return
        context ?: return
        // Ids are written before the SDKs are initialized, so each helper's appId is in place when
        // initSdk runs.
        applyConfigs(configs, force)
        initialized = true
        CsjAdHelper.initSdk(context.applicationContext)
        AdHelper.initSdk(context.applicationContext)
    }

    /**
     * 将 config 写入 Helper。
     * @param force true 时先把传入 list 存入本地缓存；list 为空时改用本地缓存
     */
    private fun applyConfigs(configs: List<AdConfigBean>?, force: Boolean) {
        // The list is stored exactly as given, before the empty check below.
        if (force) PrefsManager.getInstance().setAdConfig(configs)
        // Example: fetchConfig with a null response passes null, so the cached list is applied
        // instead.
        val list = if (configs.isNullOrEmpty()) PrefsManager.getInstance().getAdConfigList() else configs
        // Entries apply in order, so a later entry with the same type and state overwrites the
        // earlier id, and appId ends as the last entry of its type; unhandled type or state values
        // are ignored.
        list?.forEach { config ->
            when (config.type) {
                1 -> { // CSJ
                    CsjAdHelper.appId = config.appId
                    when (config.state) {
                        1 -> CsjAdHelper.interstitialId = config.positionId
                        2 -> CsjAdHelper.rewardId = config.positionId
                        3 -> CsjAdHelper.bannerId = config.positionId
                        4 -> CsjAdHelper.nativeId = config.positionId
                        5 -> CsjAdHelper.splashId = config.positionId
                    }
                }

                2 -> { // YLH
                    AdHelper.appId = config.appId
                    when (config.state) {
                        1 -> AdHelper.interstitialId = config.positionId
                        2 -> AdHelper.rewardId = config.positionId
                        3 -> AdHelper.bannerId = config.positionId
                        4 -> AdHelper.nativeId = config.positionId
                        5 -> AdHelper.splashId = config.positionId
                    }
                }
            }
        }
    }

    /**
     * 向服务器拉取广告配置，写入 Helper 并保存到本地缓存。
     *
     * 仅改变配置值，不影响 initOnce 的幂等性。
     */
    fun fetchConfig(activity: Activity?) {
        CloudApi.getInstance().requestIndexAd(activity, object : ResponseCallback<JBeanIndexAdConfigExtra>() {
            override fun onSuccess(bean: JBeanIndexAdConfigExtra?) {
                // A null bean or null data yields null, which applyConfigs replaces with the
                // cached list.
                val list = bean?.data?.list
                applyConfigs(list, true)
            }

            override fun onError(code: Int, msg: String?) {
                // 拉取失败时不做处理
            }

            override fun shouldShowError(): Boolean = false
        })
    }

    /**
     * 销毁当前缓存的广告
     */
    fun destroyAds() {
        // Only the most recent banner from each side is tracked, so earlier banners replaced in
        // these fields are not reached here.
        csjAd?.destroy();
        ylhAdView?.destroy()
    }

    // ─── 回调接口 ────────────────────────────────────────────────

    interface AdCallback {
        fun onSuccess()
        fun onClose()
        fun onError()
    }
}

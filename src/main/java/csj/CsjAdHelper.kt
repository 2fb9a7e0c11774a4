/*
 * Holds the ad network's ids as mutable global state and wraps its SDK. initSdk must run, and its
 * asynchronous callback must report success, before any load reaches the network. Each load builds
 * an AdSlot from the given position id and asks the SDK's native-ad factory for the ad. It then
 * maps the SDK's listener onto this object's smaller callback types.
 */
package csj

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * The CSJ (Pangle) ad network: its app id and ad position ids (set from the server's ad config by
 * AdManager), its start-up, and loading banners and reward videos. Until the SDK has started
 * ([enabled]), every load reports that there is no ad.
 */
object CsjAdHelper {

    /**
     * Written only by the init callbacks, which may run after initSdk returns. Loads started
     * before then fail at once.
     */
    var enabled = false
    var appId: String = ""
    var interstitialId: String = ""
    var rewardId: String = ""
    var bannerId: String = ""
    var nativeId: String = ""
    var splashId: String = ""

    interface NativeCallback {
        fun onAdLoaded(ad: TTNativeExpressAd)
        fun onAdVideoLoaded(ad: TTFullScreenVideoAd)
        fun onAdClose()
        fun onAdFailed()
    }

    abstract class RewardCallback {
        abstract fun onAdLoaded()
        abstract fun onRewardResult(valid: Boolean)
        abstract fun onAdClosed()
    }

    /**
     * Fetched from the SDK on every call rather than stored.
     */
    fun getAdManager(): TTAdManager = TTAdSdk.getAdManager()

    /**
     * Starts the SDK when an app id is configured; [enabled] turns true once it has started.
     */
    fun initSdk(context: Context) {
        if (TextUtils.isEmpty(appId)) return
        TTAdSdk.init(context, TTAdConfig.Builder().appId(appId).build(), object : TTAdSdk.InitCallback {
            override fun success() {
                enabled = true
            }

            override fun fail(code: Int, msg: String?) {
                enabled = false
            }
        })
    }

    fun loadBannerAd(
        activity: Activity?, codeId: String?, widthDp: Int, heightDp: Int, container: FrameLayout,
        callback: NativeCallback
    ) {
        if (!enabled || activity == null || TextUtils.isEmpty(codeId)) {
            callback.onAdFailed()
            return
        }
        // The accepted size of the express view, given in dp.
        val slot = AdSlot.Builder().setCodeId(codeId)
            .setExpressViewAcceptedSize(widthDp.toFloat(), heightDp.toFloat()).build()
        getAdManager().createAdNative(activity).loadBannerExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                // Only the error path hides the container; an empty result reports failure but
                // leaves the container as it was.
                container.visibility = View.GONE
                callback.onAdFailed()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // Only the first of the returned ads is passed on.
                val ad = ads?.firstOrNull()
                if (ad == null) {
                    callback.onAdFailed()
                } else {
                    callback.onAdLoaded(ad)
                }
            }
        })
    }

    fun loadRewardVideo(activity: Activity?, codeId: String?, rewardAmount: String?, callback: RewardCallback) {
        if (!enabled || activity == null || TextUtils.isEmpty(codeId)) {
            // Every failure arrives as onRewardResult(false), whether it happens before loading,
            // on a load error, on a video error or on a refused reward. Callers cannot tell these
            // cases apart.
            callback.onRewardResult(false)
            return
        }
        val slot = AdSlot.Builder().setCodeId(codeId).build()
        getAdManager().createAdNative(activity).loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                callback.onRewardResult(false)
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                if (ad == null) {
                    callback.onRewardResult(false)
                    return
                }
                // onAdLoaded is called before the listener is set, and the ad is shown right
                // after, as soon as it loads.
                callback.onAdLoaded()
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {}

                    override fun onAdVideoBarClick() {}

                    override fun onAdClose() {
                        callback.onAdClosed()
                    }

                    override fun onVideoComplete() {}

                    override fun onVideoError() {
                        callback.onRewardResult(false)
                    }

                    override fun onRewardVerify(
                        rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?
                    ) {
                        // The SDK's verification flag becomes the result; the amount, name and
                        // error details are dropped.
                        callback.onRewardResult(rewardVerify)
                    }

                    override fun onSkippedVideo() {}
                })
                ad.showRewardVideoAd(activity)
            }
        })
    }
}

/*
 * Keeps the ad SDK's ids in mutable singleton fields and loads ads only after the SDK has started.
 * initSdk starts it, and its start listener sets initialized; until then, or with no activity or
 * position id, each load reports failure through its callback at once. Native ads go into a
 * caller's container, while reward videos are loaded and returned to the caller.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError

/**
 * The YLH (GDT) ad network: its app id and ad position ids (set from the server's ad config by
 * AdManager), its start-up, and loading banners and reward videos. Until the SDK has started
 * ([initialized]), every load reports that there is no ad.
 */
object AdHelper {

    /**
     * Set only from the start listener, so it is still false just after initSdk returns, and loads
     * made then fail.
     */
    var initialized = false
    var appId: String = ""
    var interstitialId: String = ""
    var rewardId: String = ""
    var bannerId: String = ""
    var nativeId: String = ""
    var splashId: String = ""

    /**
     * onAdClose follows the close of a shown ad, after its container has been emptied.
     */
    interface NativeAdCallback {
        fun onAdLoaded(view: NativeExpressADView)
        fun onAdClose()
        fun onAdFailed()
    }

    /**
     * No failure method: a skipped load and any SDK error arrive as onRewardResult(false); true
     * comes only from the SDK's reward event.
     */
    abstract class RewardAdCallback {
        abstract fun onAdLoaded()
        abstract fun onRewardResult(valid: Boolean)
        abstract fun onAdClosed()
    }

    /**
     * Starts the SDK when an app id is configured; [initialized] turns true once it has started.
     */
    fun initSdk(context: Context) {
        // Without an app id the SDK is never started, so every load fails.
        if (TextUtils.isEmpty(appId)) return
        GDTAdSdk.initWithoutStart(context, appId)
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                initialized = true
            }

            override fun onStartFailed(e: Exception?) {
                initialized = false
            }
        })
    }

    fun loadNativeAd(
        activity: Activity?, posId: String?, width: Int, height: Int, container: FrameLayout,
        callback: NativeAdCallback
    ) {
        if (!initialized || activity == null || TextUtils.isEmpty(posId)) {
            callback.onAdFailed()
            return
        }
        NativeExpressAD(activity, ADSize(width, height), posId, object : NativeExpressAD.NativeExpressADListener {
            override fun onNoAD(error: AdError?) {
                callback.onAdFailed()
            }

            override fun onADLoaded(views: MutableList<NativeExpressADView>?) {
                // Only the first view is used; an empty or null list counts as no ad.
                val view = views?.firstOrNull()
                if (view == null) {
                    callback.onAdFailed()
                } else {
                    // Clearing first keeps a reload from stacking a second ad in the container.
                    container.removeAllViews()
                    container.addView(view)
                    callback.onAdLoaded(view)
                }
            }

            override fun onADClosed(view: NativeExpressADView?) {
                container.removeAllViews()
                callback.onAdClose()
            }
        }).loadAD(1)
    }

    /**
     * Returns the requested ad so the caller can act on it after onAdLoaded; null means nothing
     * was requested.
     */
    fun loadRewardVideo(activity: Activity?, posId: String?, callback: RewardAdCallback): RewardVideoAD? {
        if (!initialized || activity == null || TextUtils.isEmpty(posId)) {
            callback.onRewardResult(false)
            return null
        }
        val ad = RewardVideoAD(activity, posId, object : RewardVideoAD.RewardVideoADListener {
            override fun onADLoad() {
                callback.onAdLoaded()
            }

            override fun onReward(map: MutableMap<String, Any>?) {
                callback.onRewardResult(true)
            }

            override fun onADClose() {
                callback.onAdClosed()
            }

            override fun onError(error: AdError?) {
                callback.onRewardResult(false)
            }
        })
        ad.loadAD()
        return ad
    }
}

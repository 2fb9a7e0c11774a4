/*
 * Wraps the SensorsDataAPI analytics singleton behind the mutable tracking switch and supplies
 * property builders for its events. Each function that calls the SDK returns at once while
 * tracking is false, and catches and prints any Throwable instead of passing it up. The event
 * classes are JSONObject subclasses whose constructor chains run superclass init blocks first.
 * Base keys are therefore written before subclass keys, and a later put of the same key replaces
 * the earlier value. Helpers at the bottom turn cached category and class IDs into display titles
 * for those events.
 */
package app.analytics

import android.content.Context
import android.util.Log
import android.view.View
import app.helper.MainPreManager
import app.settings.UserManager
import cn.melsavio.libraries.base.BaseSensorsDataActivity
import com.a3733.cwbgamebox.bean.BeanAdConfig
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanPushAd
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.bean.UpHomeSelectIndex
import com.a3733.gamebox.download.DownloadHelper
import com.a3733.gamebox.okserver.download.DownloadInfo
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import org.json.JSONObject

object SensorsDataMagic {
    private val TAG = "SensorsDataMagic"
    /**
     * Global switch read by each SDK-facing call below. While it is false they do nothing, and
     * getAnonymousId returns an empty string.
     */
    var tracking = false
    var vip = false
    var svip = false
    fun getTag(): String {
        return TAG
    }

    fun trackExposure(view: View, event: String, exposureIdentifier: String, properties: JSONObject?) {
        if (!tracking) {
            return
        }
        try {
            // Registers the view with the SDK's exposure tracking under this event name and
            // identifier. Properties are attached only when given, and each registration is logged
            // at error level.
            val exposureData = SAExposureData(event, exposureIdentifier)
            properties?.let { exposureData.setProperties(it) }
            SensorsDataAPI.sharedInstance().addExposureView(view, exposureData)
            Log.e(TAG, "addExposureView ====>  key：$event  标识：$exposureIdentifier  参数：${properties?.toString()}")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun getAnonymousId(): String? {
        if (!tracking) {
            return ""
        }
        return try {
            SensorsDataAPI.sharedInstance().anonymousId
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    fun init(context: Context) {
    }

    fun login(user: BeanUser?) {
        if (!tracking) {
            return
        }
        try {
            // A null user or a null userId skips the login call entirely.
            user?.userId?.let {
                SensorsDataAPI.sharedInstance().login(it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun logout() {
        if (!tracking) {
            return
        }
        try {
            SensorsDataAPI.sharedInstance().logout()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun track(key: String) {
        if (!tracking) {
            return
        }
        trackWithProperties(key, null)
    }

    fun trackWithProperties(key: String, properties: JSONObject?) {
        if (!tracking) {
            return
        }
        try {
            // An absent or empty JSONObject selects the key-only track call, so an event without
            // properties is sent through that overload.
            if (properties != null && properties.length() > 0) {
                SensorsDataAPI.sharedInstance().track(key, properties)
            } else {
                SensorsDataAPI.sharedInstance().track(key)
            }
            // Logs every tracked event and its properties at error level once the SDK call has
            // returned.
            Log.e(TAG, "track ====> $key  参数：${properties?.toString()}")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun updateUserFlags(user: BeanUser?) {
        // Runs whether or not tracking is on. A null user clears svip, while vip comes from
        // UserManager and does not depend on the user argument.
        svip = user?.isSvip == true
        vip = UserManager.getInstance().isSqkMember()
    }
    fun defaultValue(): String {
        return ""
    }

    /**
     * Chainable JSONObject builder. putValue skips a null key or value, prints any exception from
     * put and leaves that key unchanged, then returns this.
     */
    open class BaseEvent : JSONObject() {

        fun putValue(key: String?, value: Any?): BaseEvent {
            try {
                if (key != null && value != null) {
                    put(key, value)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return this
        }

        fun putString(key: String?, value: String?): BaseEvent {
            // A null string is stored as a fixed placeholder text, so a non-null key always gets a
            // value. The numeric and boolean puts below pass null through to putValue, which omits
            // the key.
            return putValue(key, value ?: "暂无")
        }

        fun putInt(key: String?, value: Int?): BaseEvent {
            return putValue(key, value)
        }

        fun putFloat(key: String?, value: Float?): BaseEvent {
            return putValue(key, value)
        }

        fun putLong(key: String?, value: Long?): BaseEvent {
            return putValue(key, value)
        }

        fun putBoolean(key: String?, value: Boolean?): BaseEvent {
            return putValue(key, value)
        }

        fun putList(key: String?, list: List<String>?): BaseEvent {
            // A null list becomes an empty list, so the key is still written.
            return putValue(key, list ?: arrayListOf<String>())
        }

        fun delete(key: String?): BaseEvent {
            try {
                if (key != null) {
                    remove(key)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return this
        }
    }

    open class SectionEvent(context: Context, section: UpHomeSelectIndex.DataBean?) : BaseEvent() {
        init {
            putString("section_name", section?.headerTitle)
            putString("section_id", section?.id)
            // The source key is written only when the context is a BaseSensorsDataActivity; any
            // other context leaves it out.
            if(context is BaseSensorsDataActivity) {
                putString("source", context.sourceActName)
            }
        }
    }

    open class PageEvent(context: Context) : BaseEvent() {
        init {
            // The same rule applies to page_name, and every PageEvent subclass inherits it.
            if (context is BaseSensorsDataActivity) {
                putString("page_name", context.sourceActName)
            }
        }
    }

    open class TabGameEvent(context: Context, game: BeanGame?, tabName: String?, gameIndex: String?) : PageEvent(context) {
        init {
            putString("tab_name", tabName)
            putString("game_id", game?.id)
            putString("game_name", buildGameTitle(game))
            putString("game_index", gameIndex)
        }
    }

    open class TabButtonEvent(context: Context, game: BeanGame?, tabName: String?, gameIndex: String?, buttonName: String?) : TabGameEvent(context, game, tabName, gameIndex) {
        init {
            putString("button_name", buttonName)
        }
    }

    open class GamePositionEvent : PageEvent {
        /**
         * Uses the game's real_position unless the game is null or real_position is -1. For
         * example, real_position 5 with pos 2 gives game_index "5", while real_position -1 gives
         * "2".
         */
        constructor(context: Context, game: BeanGame?, pos: Int) : this(context, game?.id, buildGameTitle(game), game?.section_name, if(game != null && game.real_position != -1) game.real_position else pos)

        constructor(context: Context, gameId: String?, gameName: String?, sectionName: String?, pos: Int) : super(context) {
            putString("section_name", sectionName)
            putString("game_id", gameId)
            putString("game_name", gameName)
            putString("game_index", pos.toString())
        }
    }

    open class BannerEvent(context: Context, bannerName: String?, pos: Int) : PageEvent(context) {
        init {
            putString("banner_index", pos.toString())
            putString("banner_name", bannerName)
        }
    }

    open class IconEvent(context: Context, iconName: String?, pos: Int) : PageEvent(context) {
        init {
            putString("icon_index", pos.toString())
            putString("icon_name", iconName)
        }
    }

    open class AdEvent(context: Context, adConfig: BeanAdConfig?) : PageEvent(context) {
        init {
            putString("popup_id", adConfig?.pop_id)
            putString("banner_name", adConfig?.title)
            // toString runs on a nullable value, so a null adConfig or type is stored as the text
            // "null" rather than the placeholder.
            putString("banner_type", adConfig?.type.toString())
        }
    }

    open class ActivityBannerEvent(context: Context, adConfig: BeanAdConfig?) : AdEvent(context, adConfig) {
        init {
            putString("button_name", "活动图")
        }
    }

    open class GameBaseEvent(gameName: BeanGame?) : BaseEvent() {
        init {
            putString("game_id", gameName?.id)
            // Class and category IDs are replaced with titles from the cached class data when
            // found; otherwise the raw IDs are kept.
            putString("game_type", mapClassIdToName(gameName?.classid))
            putString("game_name", buildGameTitle(gameName))
            putList("game_fenlei", mapCateIdsToTitles(gameName?.cate))
        }
    }

    open class ReviewPriceEvent(game: BeanGame?, price: Float, reviewStatus: String?) : PriceEvent(game, price) {
        init {
            putString("review_status", reviewStatus)
        }
    }

    open class PriceEvent(game: BeanGame?, price: Float) : GameBaseEvent(game) {
        init {
            putFloat("alt_account_price", price)
        }
    }

    open class GameSizeEvent(val game: BeanGame?) : GameBaseEvent(game) {
        init {
            putString("game_size", game?.sizeA)
        }
    }

    open class InstallStatusEvent(game: BeanGame?) : GameBaseEvent(game) {
        init {
            // Checks the package on this device when the event is built and stores one of two
            // fixed labels.
            putString("game_installation_status", if(AppUtils.isAppInstalled(game?.packageName)) "已安装" else "未安装")
        }
    }

    open class GameSourceEvent(game: BeanGame?) : GameSizeEvent(game) {
        init {
            putString("source_module", game?.section_name)
            putString("adv_id", "暂无")
        }
    }

    open class PackageQuantityEvent(game: BeanGame?, number: Int, totalValue: Float) : GameBaseEvent(game) {
        init {
            putInt("Package_quantity", number)
            putFloat("total_value", totalValue)
        }
    }

    open class GiftEvent(game: BeanGame?, giftId: String?, giftName: String?) : GameBaseEvent(game) {
        init {
            putString("Package_id", giftId)
            putString("package_name", giftName)
        }
    }

    open class GameDetailEvent(context: Context, game: BeanGame?) : GameSourceEvent(game) {
        init {
            if (context is BaseSensorsDataActivity) {
                // The superclass inits have already stored source_module from the original
                // section_name. This reassignment therefore changes only the passed game object,
                // and it happens only when section_name was non-empty.
                if (!game?.section_name.isNullOrEmpty()) {
                    game?.section_name = context.sourceModule
                }
                // The key is the literal $title; the backslash stops Kotlin from treating it as a
                // string template.
                putString("\$title", context.actName)
                putString("referrer_page_name", context.sourceName)
                putString("referrer_page_button", "暂无")
            }
        }
    }

    /**
     * The DownloadInfo is converted to a BeanGame before any superclass init runs, so every game
     * key comes from that converted object.
     */
    open class DownloadEvent(context: Context, downloadInfo: DownloadInfo?) : GameSourceEvent(DownloadHelper.toBeanGame(downloadInfo)) {
        init {
            if (context is BaseSensorsDataActivity) {
                putString("source_page", context.sourceActName)
            }
        }
    }

    open class PostEvent(game: BeanGame?, content: String?, publishTypeText: String?) : GameSizeEvent(game) {
        init {
            putString("post_type", publishTypeText)
        }
    }

    open class SplashEvent(val pushAd: BeanPushAd?) : BaseEvent() {
        init {
            putString("splash_screen_id", pushAd?.id)
            putString("splash_screen_name", pushAd?.title)
            putString("splash_screen_type", pushAd?.tuiType)
        }
    }

    fun mapCateIdsToTitles(cateIds: String?): List<String>? {
        // Only a string containing a comma is split and looked up; the cached data is fetched
        // again for each element. For example, "3,7" with only 3 known as "RPG" gives ["RPG",
        // "7"]. Null gives an empty list, and a single ID without a comma comes back unmapped as a
        // one-element list.
        if (cateIds != null && cateIds.contains(",")) {
            return cateIds.split(",").map { cateId ->
                val title = MainPreManager.getInstance().getGameClassName()?.data?.cate_ids
                    ?.firstOrNull { cateId == it.id }?.title
                title ?: cateId
            }
        } else if (cateIds == null) {
            return arrayListOf()
        }
        return mutableListOf(cateIds)
    }

    fun mapClassIdToName(classid: String?): String? {
        // Looks the ID up in the cached class list and falls back to the raw ID when the cache is
        // missing or has no match.
        val gameClassName = MainPreManager.getInstance().getGameClassName()?.data?.class_ids
        val classIdTitle = gameClassName
            ?.firstOrNull { classid == it.classid }?.classname
        return classIdTitle ?: classid
    }

    fun buildGameTitle(game: BeanGame?): String? {
        val title = game?.mainTitle
        // Without a main title the plain title is returned, and a null game gives null. Otherwise
        // a non-empty subtitle is appended in full-width parentheses: main "A" with subtitle "B"
        // gives "A（B）".
        if (game == null || title.isNullOrEmpty()) {
            return game?.title
        }
        val subtitle = game.subtitle
        return if (subtitle.isNullOrEmpty()) title else "${title}（${subtitle}）"
    }
}

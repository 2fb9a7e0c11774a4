/*
 * Reads the clipboard when the app is launched and either records a game detail link or saves an
 * invite command to preferences. handleLaunchLink runs only with a usable context and only once
 * the privacy tips flag is off. It compares the clipboard with the last saved content through
 * isSameJumpTarget, which relies on extractFirstUrl. A detail link is handled only when the
 * context is a BasicActivity that opts into the check; otherwise the text after a configured
 * invite key is stored.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import app.settings.IndexConfig
import app.settings.PrefsManager
import com.blankj.utilcode.util.ClipboardUtils
import app.util2.ActivityUtils
import cn.melsavio.libraries.base.BasicActivity
import com.a3733.gamebox.bean.BeanGame

object GameJumpHandler {
    fun handleLaunchLink(context: Context?) {
        // A context that is not an Activity passes this check, while an Activity must not be
        // reported invalid by ActivityUtils.
        if (context != null && (context !is Activity || !ActivityUtils.isActivityInvalid(context))) {
            val isShowPrivacyTips = PrefsManager.getInstance().isShowPrivacyTips
            if (!isShowPrivacyTips) {
                val content = ClipboardUtils.getText().toString()
                val lastContent: String? = PrefsManager.getInstance().getClipboardContent()
                val cacheKey: String? = IndexConfig.getInstance().getInviteKey()
                val inviteCode: String? = PrefsManager.getInstance().getInviteCommand()
                if (content.isNotEmpty()) {
                    val url = "https://m.gamebox.example/jump_detail/"
                    var split: List<String>? = null
                    // 详情链接格式：<url>/<classId>/<gameId>[/<folderId>]
                    if (content.contains(url) && context is BasicActivity && context.isCheckJumpGameDetails()) {
                        // Removing the prefix from the first URL leaves its path, so the prefix
                        // followed by 12/345/6 splits into 12, 345 and 6.
                        val jumpId = extractFirstUrl(content)?.replace(url, "")
                        if (jumpId != null) {
                            split = jumpId.split("/")
                        }
                        // Only the first URLs are compared, so the same link with different
                        // surrounding text counts as already handled.
                        if (!isSameJumpTarget(lastContent, content)) {
                            // Both a class id and a game id are required; a link with one segment
                            // is not saved and gets examined again next time.
                            if (!split.isNullOrEmpty() && split.size > 1) {
                                val game = BeanGame()
                                game.classid = split[0]
                                game.id = split[1]
                                if (split.size > 2) {
                                    val folderId = split[2]
                                }
                                PrefsManager.getInstance().setClipboardContent(content)
                            }
                        }
                    } else if (!cacheKey.isNullOrEmpty()) {
                        // 邀请口令：去掉邀请前缀后保存
                        if (content.contains(cacheKey)) {
                            // Takes the text after the key's first occurrence, so key K in abcK123
                            // gives 123.
                            val key = content.substringAfter(cacheKey, "")
                            if (inviteCode != key) {
                                PrefsManager.getInstance().setInviteCommand(key)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Also returns true when neither string holds a URL, since both sides are then null.
     */
    fun isSameJumpTarget(content1: String?, content2: String?): Boolean {
        return extractFirstUrl(content1) == extractFirstUrl(content2)
    }


    /**
     * Returns null for null or empty input or when no http or https URL is found.
     */
    fun extractFirstUrl(input: String?): String? {
        if (input.isNullOrEmpty()) return null
        val urlRegex = """http[s]?://(?:[a-zA-Z]|[0-9]|[$-_@.&+]|[!*\(\),]|(?:%[0-9a-fA-F][0-9a-fA-F]))+""".toRegex()
        return urlRegex.findAll(input).map { it.value }.toList().firstOrNull()
    }
}

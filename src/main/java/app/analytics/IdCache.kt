/*
 * Reads the device ID on the first call and keeps it in a public field; a null ID is stored as an
 * empty string, while an exception leaves null so the next call tries again.
 */
package app.analytics

import com.blankj.utilcode.util.PhoneUtils

object IdCache {
    @JvmField
    var cachedId: String? = null

    fun getCachedId(): String? {
        try {
            if(cachedId == null) {
                cachedId = PhoneUtils.getDeviceId()
            }
            if(cachedId == null) {
                cachedId = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cachedId
    }

}

package com.a3733.cwbgamebox.bean

/**
 * A named value sent to the cloud app over the message channel (e.g. "cloud_gamebox_info").
 */
class BeanCloudProvider(var name: String) {
    /**
     * timestamp stays 0 and value stays null until assigned; name is the only constructor
     * argument.
     */
    var timestamp: Long = 0
    var value: Any? = null

    /**
     * Which box app the cloud session comes from.
     */
    class BeanCloudFromInfo {
        var boxPackageName: String? = null
        var boxVersionCode: Long = 0
        var cloudType: Int = 0
        var cloudChannel: String? = null
        var isSupportPay: Boolean = false
        var appType: String? = null
    }
}

/*
 * Holds shared string keys and a zero success code as compile-time constants.
 */
package app.analytics

object CloudConstants {
    const val CLOUD_TAG = "ecloud"
    const val CHANNEL_NAME = "ecloud_by"
    const val KEY_MOUNTED = "cloud_mounted"
    const val CODE_OK = 0
}

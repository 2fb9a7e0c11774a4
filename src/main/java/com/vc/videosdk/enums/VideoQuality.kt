package com.vc.videosdk.enums

/**
 * Picture quality asked of the cloud phone's encoder; value is what the service receives.
 */
enum class VideoQuality(val value: Int) {
    /**
     * Sent as "quality" in the auth message of VcSurfaceView.startConnect.
     */
    SMOOTH(1),
    STANDARD_DEFINITION(2),
    HIGH_DEFINITION(3),
    SUPER_DEFINITION(4)
}

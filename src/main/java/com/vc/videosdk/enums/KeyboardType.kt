package com.vc.videosdk.enums

/**
 * Which keyboard types text into the cloud phone: its own (CLOUD) or this device's (LOCAL).
 */
enum class KeyboardType(val value: Int) {
    /**
     * VcSurfaceView sends this value as "value" in a "keyboard" signal.
     */
    LOCAL(0),
    CLOUD(1)
}

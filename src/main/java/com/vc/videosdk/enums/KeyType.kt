package com.vc.videosdk.enums

/**
 * System keys sent to the cloud phone; code is the Android key code.
 */
enum class KeyType(val code: Int) {
    /**
     * These values are Android's KeyEvent key codes.
     */
    HOME(3),
    BACK(4),
    MENU(82)
}

package com.vc.videosdk

/**
 * Frame types of the binary preview stream (see SysPreviewStartConnectListener).
 */
object Constant {
    /**
     * Byte-typed so they compare directly with a frame's type byte.
     */
    const val PICTURE_TYPE: Byte = 1
    const val CONTROL_TYPE: Byte = 2
}

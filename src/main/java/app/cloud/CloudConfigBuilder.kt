/*
 * Builds a stream configuration from cloud equipment data that a subclass supplies. Subclasses
 * provide getEquipment and getUid, and buildPlayerConfig returns an anonymous BaseCloudStream
 * whose setConfig copies the equipment info into the given Config. Both values are read only when
 * setConfig runs, not at build time.
 */
package app.cloud

import app.cloud.stream.BaseCloudStream
import com.a3733.cwbgamebox.bean.BeanCloudEquipment
import com.vc.videosdk.enums.VideoQuality

abstract class CloudConfigBuilder {
    abstract fun getEquipment(): BeanCloudEquipment.DataBean?
    abstract fun getUid(): Long
    fun buildPlayerConfig(): CloudPlayer? {
        val config = object : BaseCloudStream() {
            override fun setConfig(conf: BaseCloudStream.Config?) {
                // If the equipment or its info is null, every assignment below is skipped, and a
                // null conf makes each assignment a no-op. Each info field is copied only when it
                // is non-null, so the Config keeps its current value otherwise.
                val streamInfo = getEquipment()?.info
                streamInfo?.run {
                    // 云游戏信息
                    this.ice_server?.let { conf?.iceServer = it }
                    this.signal_address?.let { conf?.gameAppId = it }
                    this.instance_code?.let { conf?.gameToken = it }
                    this.stream_token?.let { conf?.gameRoomId = it }
                    this.forwardserver_address?.let { conf?.channelKey = it }
                    this.ip?.let { conf?.gameIdt = it }
                    this.control_token?.let { conf?.streamKey = it }
                    // 用户信息
                    conf?.startRunTime = this@CloudConfigBuilder.getUid()
                    conf?.frameRate = fps
                    // For example, quality 2 gives STANDARD_DEFINITION, while 3, 0 or any other
                    // unlisted value gives HIGH_DEFINITION.
                    conf?.videoQuality = when (quality) {
                        1 -> VideoQuality.SMOOTH // 流畅
                        2 -> VideoQuality.STANDARD_DEFINITION // 标清
                        4 -> VideoQuality.SUPER_DEFINITION // 超清
                        else -> VideoQuality.HIGH_DEFINITION // 高清
                    }
                }
            }
        }
        // Returns a fresh instance on every call, typed as CloudPlayer?, though it is never null
        // here.
        return config
    }
}

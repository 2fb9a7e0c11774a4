package app.analytics

/**
 * 时间相关的常量定义
 */
object Durations {
    // 每分钟的毫秒数（60秒 * 1000毫秒 = 60000毫秒）
    const val MINUTE_MILLIS = 60_000L
}

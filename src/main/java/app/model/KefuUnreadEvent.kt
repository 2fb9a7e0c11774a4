package app.model

/**
 * Holds a current unread count and a previous one, both defaulting to zero.
 */
data class KefuUnreadEvent(
    val unreadCount: Int = 0,
    val lastUnreadCount: Int = 0
)

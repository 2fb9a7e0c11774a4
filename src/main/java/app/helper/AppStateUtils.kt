package app.helper

/**
 * Guards against taps and requests repeated in quick succession: each check that passes starts a
 * short quiet period during which the next check reports busy.
 */
object AppStateUtils {
    private const val FAST_CLICK_MS = 500L
    private var lastTime = 0L

    /** True when called again within the quiet period of the last call that passed. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastTime < FAST_CLICK_MS) {
            return true
        }
        lastTime = now
        return false
    }

    /** Same rule as isFastClick, for a request started while one has just started. */
    @JvmStatic
    fun isBusy(): Boolean = isFastClick()
}

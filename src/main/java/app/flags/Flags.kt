/*
 * Integer constants for an idle state and an active state.
 */
package app.flags

object Flags {
    const val STATE_IDLE = 0
    const val STATE_ACTIVE = 1
}

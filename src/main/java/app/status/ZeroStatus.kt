/*
 * A single integer status constant equal to zero, grouped in one object.
 */
package app.status

object ZeroStatus {
    const val STATUS_ZERO = 0
}

/*
 * Integer mode flags, zero and one, held as compile-time constants.
 */
package app.cloud2

object CloudConstants {
    const val MODE_DEFAULT = 0
    const val MODE_ALTERNATE = 1
}

/*
 * Exposes one Long constant, -100, named as an invalid-id marker.
 */
package consts

object LimitConstants {
    const val INVALID_ID: Long = -100
}

/*
 * Two integer mode type constants, 1 and 2, grouped in one object.
 */
package app.mode

object ModeConstants {
    const val TYPE_ONE = 1
    const val TYPE_TWO = 2
}

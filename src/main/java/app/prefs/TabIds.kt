/*
 * Tab identifiers kept as the strings 0, 1 and 2 rather than as integers.
 */
package app.prefs

object TabIds {
    const val TAB_ZERO = "0"
    const val TAB_ONE = "1"
    const val TAB_TWO = "2"
}

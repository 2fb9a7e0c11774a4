/*
 * Two integer status constants, 1 and 2, grouped in one object.
 */
package app.prefs

object StatusFlags {
    const val STATUS_ONE = 1
    const val STATUS_TWO = 2
}

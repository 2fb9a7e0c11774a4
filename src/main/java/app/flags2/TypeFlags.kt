/*
 * Two integer flag constants, 0 and 1, grouped in one object.
 */
package app.flags2

object TypeFlags {
    const val FLAG_ZERO = 0
    const val FLAG_ONE = 1
}

/*
 * Holds the portrait-flag key as a compile-time constant.
 */
package app.link

object OrientationParams {
    const val isPortraitKey = "isPortrait"
}

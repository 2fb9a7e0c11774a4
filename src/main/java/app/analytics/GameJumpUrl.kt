/*
 * Holds one shared base URL constant that ends in a slash.
 */
package app.analytics

object GameJumpUrl {
    const val jumpDetailUrl = "https://m.portal.example/jump_detail/"
}

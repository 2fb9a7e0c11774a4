/*
 * Holds a share type and a share status as mutable integers.
 */
package app.model

class ShareState(
    var shareType: Int,
    var shareStatus: Int
)

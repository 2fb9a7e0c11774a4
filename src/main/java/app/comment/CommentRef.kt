/*
 * Mutable pair of nullable source and comment identifiers, settable after construction.
 */
package app.comment

class CommentRef(sourceId: String? = "", commentId: String? = "") {
    var commentId: String? = commentId
    var sourceId: String? = sourceId
}

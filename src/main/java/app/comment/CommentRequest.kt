/*
 * Request holder for a game's comments: the three constructors set the game id, optionally a
 * comment id, and optionally a comment type, which otherwise stays 0.
 */
package app.comment

class CommentRequest {
    var commentId: String? = null
    var commentType = 0
    var gameId: String? = null
    constructor(gameId: String?) {
        this.gameId = gameId
    }
    constructor(gameId: String?, commentId: String?) {
        this.gameId = gameId
        this.commentId = commentId
    }
    constructor(gameId: String?, commentId: String?, commentType: Int) {
        this.gameId = gameId
        this.commentId = commentId
        this.commentType = commentType
    }
}

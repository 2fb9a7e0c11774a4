/*
 * Holds a list position and an id, plus an optional child id. Position defaults to -1 and the
 * other fields default to null.
 */
package app.model

class ItemPosition {
    var position: Int
    var id: String?
    var childId: String? = null

    constructor(pos: Int = -1, id: String? = null) {
        this.position = pos
        this.id = id
    }

    /**
     * Unlike the two-argument constructor, this one also sets childId.
     */
    constructor(pos: Int = -1, id: String? = null, child_id: String? = null) {
        this.position = pos
        this.id = id
        this.childId = child_id
    }
}

package selection

/**
 * Selection state of list items (e.g. the screen configs offered in a picker).
 */
object SelectHelper {
    /**
     * Items implement this so that SelectManager can read and write their flag.
     */
    interface Selectable {
        fun isSelected(): Boolean
        fun setSelected(isSelected: Boolean)
    }
}

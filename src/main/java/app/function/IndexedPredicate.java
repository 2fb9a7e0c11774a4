package app.function;

/**
 * A test on a list element that also sees its index (ListUtils' indexed matches); the third
 * argument is extra context, which ListUtils passes as null.
 */
public interface IndexedPredicate<T> {
    /**
     * index is the item's position in the list, and extra may be null.
     */
    boolean test(int index, T item, Object extra);
}

/*
 * Null-safe list helpers: index-aware predicate searches run forward or backward, plus emptiness
 * and index-range checks. A null or empty list, or a null predicate, yields false instead of
 * throwing.
 */
package app.helper;

import java.util.Collection;
import java.util.List;

import app.function.IndexedPredicate;

public class ListUtils {
    public static <T> boolean anyMatchIndexed(List<T> list, IndexedPredicate<T> predicate) {
        if (isNullOrEmpty(list) || predicate == null) {
            return false;
        }

        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Stops at the first match; the third predicate argument is always null here.
            if (predicate.test(i, list.get(i), null)) {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean anyMatchReverse(List<T> list, IndexedPredicate<T> predicate) {
        if (isNullOrEmpty(list) || predicate == null) {
            return false;
        }

        // Same as anyMatchIndexed but starts at the last index, so a late match is found first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (predicate.test(i, list.get(i), null)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isNullOrEmpty(list);
    }

    /**
     * Whether index is a position inside the list (a null list has none).
     */
    public static boolean isIndexValid(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }
}

/*
 * Ceiling division, so 21 items at 10 per page gives (21+9)/10 = 3 pages.
 */
package app.analytics

object PagingHelper {
    fun pageCount(itemCount: Int, pageSize: Int): Int = (itemCount + pageSize - 1) / pageSize
}

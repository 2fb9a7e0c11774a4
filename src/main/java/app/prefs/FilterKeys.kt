/*
 * String keys that record whether the filter and the search are shown.
 */
package app.prefs

object FilterKeys {
    const val SHOW_FILTER_KEY = "is_show_filter"
    const val SHOW_SEARCH_KEY = "is_show_search"
}

package com.a3733.cwbgamebox.widget

/**
 * An option row that gives its current choice as request parameters: category key to selected id.
 */
interface OpSelectIdProvider {
    /**
     * Values may be null. Callers must handle a null before putting it into a request.
     */
    fun getOpSelectId(): Map<String, String?>
}

/*
 * Supplies request identifiers: both creatId overloads return a fresh random UUID string.
 */
package com.vc.videosdk.utils

import java.util.UUID

object RequestIdCreatUtil {

    fun creatId(): String {
        return generateUniqueRandom()
    }

    fun creatId(type: String): String {
        return generateUniqueRandom()
    }

    fun generateUniqueRandom(): String {
        return UUID.randomUUID().toString()
    }
}

/*
 * Holds two integer constants, FIRST equal to 1 and SECOND equal to 2.
 */
package com.a3733.pccloud.ui.mine

object PcMineTypes {

    const val FIRST = 1

    const val SECOND = 2
}

/*
 * Describes a cloud screen option by type, name and size, with a selection flag that starts from
 * select and is read and written through SelectHelper.Selectable.
 */
package com.a3733.cwbgamebox.bean

import selection.SelectHelper

data class BeanCloudScreenConfig(
    var type: Int = 0,
    var name: String?,
    var width: Int = 0,
    var height: Int = 0,
    var select: Boolean = false,
) : SelectHelper.Selectable {

    @JvmField
    var isSelected: Boolean = select

    override fun isSelected(): Boolean {
        return isSelected
    }

    override fun setSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }
}

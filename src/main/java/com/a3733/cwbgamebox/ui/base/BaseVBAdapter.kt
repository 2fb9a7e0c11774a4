/*
 * Base list adapter that keeps the activity it was built with for subclasses; adding items simply
 * passes through to the parent adapter, including the refresh flag.
 */
package com.a3733.cwbgamebox.ui.base

import android.app.Activity
import cn.melsavio.libraries.base.HMBaseAdapter

abstract class BaseVBAdapter<T> : HMBaseAdapter<T> {

    /**
     * The activity the list is shown in.
     */
    val mActivity: Activity

    constructor(activity: Activity) : super(activity) {
        mActivity = activity
    }

    override fun addItems(list: List<T>?, refresh: Boolean) {
        super.addItems(list, refresh)
    }


}

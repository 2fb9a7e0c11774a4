/*
 * A no-argument callback that, when invoked, passes the stored activity and select-index entry to
 * PcIndexItemAdapter.openAction.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import com.a3733.gamebox.bean.UpHomeSelectIndex
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SelectIndexAction(
    private val activity: Activity,
    private val bean: UpHomeSelectIndex.DataBean,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        PcIndexItemAdapter.openAction(activity, bean)
    }
}

/*
 * Wraps a header view in a view holder; bind leaves the view unchanged.
 */
package com.a3733.pccloud.ui.gdetail.comment

import android.view.View
import cn.melsavio.libraries.base.HMBaseViewHolder

class PcGameCommentDetailsActivityAddHeaderViewClosure2(view: View?) : HMBaseViewHolder(view) {

    override fun bind(position: Int) {

    }
}

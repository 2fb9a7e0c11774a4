/*
 * A view holder that hides its row entirely, whatever position it is bound to.
 */
package com.a3733.pccloud.adapter

import android.view.View
import cn.melsavio.libraries.base.HMBaseViewHolder

class PcIndexItemAdapterOnCreateClosure(view: View) : HMBaseViewHolder(view) {
    override fun bind(po: Int) {
        itemView.visibility = View.GONE
    }
}

/*
 * Finishes a delete request for one item of a PcGameCommentAdapter: both outcomes close the
 * loading dialog, and only success removes the row at position.
 */
package com.a3733.pccloud.adapter

import api.ResponseCallback
import app.helper.ListUtils
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import com.a3733.gamebox.bean.JBeanGameStars

class DeleteCollectCallback(
    private val adapter: PcGameCommentAdapter,
    private val position: Int
) : ResponseCallback<JBeanGameStars>() {
    override fun onError(i: Int, msg: String?) {
        LoadingDialogUtil.dismiss()
    }

    override fun onSuccess(jBeanGameStar: JBeanGameStars?) {
        LoadingDialogUtil.dismiss()
        ToastUtils2.show(adapter.mActivity, "已删除")
        if (ListUtils.isIndexValid(adapter.getItems(), position)) {
            adapter.getItems().removeAt(position)
            adapter.notifyItemRemoved(position)
            val items = adapter.getItems()
            // Rows after the removed one shift up and are rebound: removing index 2 of 5 leaves 4
            // items and rebinds 2 of them starting at index 2, while removing index 4 makes
            // position equal size and skips this.
            if (items != null && (position != adapter.getItems()?.size)) {
                adapter.notifyItemRangeChanged(position, items.size - position)
            }
        }
    }
}
